/*
 * Parses GET DATA responses, given as hex text, into result beans: the AID list for 2F00, free
 * space and installable application count for FF20 or FF21, and the key information template.
 * Every parser first reads the status word and command counter through parseHeader, then branches
 * on the ins field fixed by the constructor. In the CA layout the value is bounded by a length
 * byte, found after the echoed P1P2 or after one skipped byte for the key template. In the CB
 * layout everything after the six-character header is taken as data. Failures are thrown through
 * sneakyThrow as checked Exceptions with no throws clause.
 */
package com.garbebex.gpep.gpunpack.apdu.apdu2_2;

import com.garbebex.gpep.gpunpack.bean.ApplicationListInfo;
import com.garbebex.gpep.gpunpack.bean.CardSpaceAndAppNum;
import com.garbebex.gpep.gpunpack.bean.KeyInfo;
import com.garbebex.gpep.gpunpack.bean.KeysInfo;
import com.garbebex.gpep.gpunpack.bean.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * GP 2.2数据解析相关类
 */
public class UnpackGetDataGp2_2 {
	/**
	 * Either "CA" or "CB". Only the cla constructor can make it CB, and every parser reads it to
	 * decide whether a length byte bounds the data.
	 */
	private String ins;

	/**
	 * 无参数构造
	 */
	public UnpackGetDataGp2_2() {
		this.ins = "CA";

	}

	/**
	 * 带参数构造（cla）
	 * 
	 * @param cla
	 */
	public UnpackGetDataGp2_2(String cla) {
		this.ins = "CA";

		// cla is read as hex, so "4F" decodes to 79 and "CA" to 202. Text that is not hex makes
		// decode throw NumberFormatException.
		Integer claNum = Integer.decode("0x" + cla);

		// && binds tighter than ||, so this tests three ranges: 0x00-0x0F, 0x40-0x4F and 0x60-0x6F
		// select the CB layout, as GetDataGp2_2 picks INS CB for them. Every other CLA keeps CA.
		if ((0 <= claNum) && (claNum <= 15) || (64 <= claNum)
				&& (claNum <= 79) || (96 <= claNum) && (claNum <= 111)) {
			this.ins = "CB";
		}

	}

	/**
	 * 解析GetData 2F00命令数据
	 * 
	 * @param respDataStr
	 *            响应数据
	 * @return 应用aid列表信息
	 */
	public ApplicationListInfo parseGetData_2F00(String respDataStr) {
		ApplicationListInfo resp = new ApplicationListInfo();
		parseHeader(respDataStr, resp);
		if ("CA".equals(this.ins)) {
			// CA layout: the status word (4 chars), counter (2) and P1P2 (4) come first, then the
			// length byte. Example: 9000 01 2F00 0A gives 10 bytes, so respData spans chars 12 to
			// 32.
			String respDataLenStr = respDataStr.substring(10, 12);
			int respDataLen = Integer.parseInt(respDataLenStr, 16);
			String respData = respDataStr.substring(12, 12 + (respDataLen << 1));
			parseAidList(respData, resp);
		} else {
			// CB layout has no length byte, so everything after the header must be 61 entries, or
			// parseAidList throws.
			String apdu_data = respDataStr.substring(6,
					respDataStr.length());
			parseAidList(apdu_data, resp);
		}
		return resp;
	}

	/**
	 * 
	 * 解析GetData 2F00命令数据，获得aid列表数据 ，包含Application aid和Module aid。
	 * 
	 * @param remainRespData
	 * @throws Exception
	 */
	private void parseAidList(String remainRespData,
			ApplicationListInfo resp) {

		// Each pass consumes one 61 entry. The loop ends when nothing is left, and leftover text
		// not starting with 61 throws.
		while (true) {
			if ((remainRespData == null) || (remainRespData.length() <= 0)) {
				break;
			}
			String expectedTag = "61";
			String tag = remainRespData.substring(0, 2);
			if (!expectedTag.equals(tag)) {
				throw sneakyThrow(new Exception("Data format is error"));
			}
			String contentLen = remainRespData.substring(2, 4);
			int contentLenInt = Integer.decode("0x" + contentLen);
			// A zero-length 61 entry adds no AID but is still skipped by its four header chars.
			if (contentLenInt > 0) {
				// The inner value must start with 4F, and the AID takes the length its length byte
				// gives. Example: 61 07 4F 05 A000000003 gives AID "A000000003".
				String content = remainRespData.substring(4, 4 + (contentLenInt << 1));
				expectedTag = "4F";
				tag = content.substring(0, 2);
				if (!expectedTag.equals(tag)) {
					throw sneakyThrow(new Exception("Data format is error"));
				}
				String valueLen = content.substring(2, 4);
				int valueLenInt = Integer.decode("0x" + valueLen);

				if (valueLenInt > 0) {
					String applicationLoadFileAID = content.substring(4, 4 + (valueLenInt << 1));
					resp.addAppAid(applicationLoadFileAID);
				}
			}
			// Advances past the tag, the length and the value: 4 + 2*len chars, so the next entry
			// starts at its own tag.
			remainRespData = remainRespData
					.substring(4 + (contentLenInt << 1));
		}
	}

	/**
	 * 根据P1P2（FF20或FF21）解析卡剩余空间和可加载应用个数，只适用于CA
	 * 
	 * @param respDataStr
	 * @return 卡剩余空间和可加载应用个数
	 */
	public CardSpaceAndAppNum parseCardSpace(String respDataStr) {
		// The FF20/FF21 choice below relies on the echoed P1P2, which only the CA layout carries.
		if (!"CA".equals(this.ins)) {
			throw sneakyThrow(new Exception("isn must be CA"));
		}
		CardSpaceAndAppNum resp = new CardSpaceAndAppNum();
		parseHeader(respDataStr, resp);
		String p1p2 = respDataStr.substring(6, 10);
		int respDataLen = Integer.parseInt(respDataStr.substring(10, 12), 16);
		// The four P1P2 chars at 6-10 pick the parser: FF20 takes the fixed layout, FF21 the
		// tagged one. Anything else throws with both the P1P2 and the full data in the message.
		if (p1p2.startsWith("FF") && p1p2.endsWith("20")) {
			parseSpaceAndAppNum(respDataStr.substring(12, 12 + (respDataLen << 1)), resp);
		} else {
			if (!p1p2.startsWith("FF") || !p1p2.endsWith("21")) {
				throw sneakyThrow(new Exception("unknow p1p2 [" + p1p2 + "], in data [" + respDataStr + "]"));
			}
			parseTags(respDataStr.substring(12, 12 + (respDataLen << 1)), resp);
		}
		return resp;
	}

	/**
	 * 解析GetData FF20命令数据 ，包含卡剩余空间和可加载应用个数。
	 * 
	 * @param respDataStr
	 * @return 卡剩余空间和可加载应用个数
	 */
	public CardSpaceAndAppNum parseGetData_FF20(String respDataStr) {
		CardSpaceAndAppNum resp = new CardSpaceAndAppNum();
		parseHeader(respDataStr, resp);
		if ("CA".equals(this.ins)) {
			String respDataLenStr = respDataStr.substring(10, 12);
			int respDataLen = Integer.parseInt(respDataLenStr, 16);
			String respData = respDataStr.substring(12, 12 + (respDataLen << 1));
			parseSpaceAndAppNum(respData, resp);
		} else {
			// 对于CB在某些情况下不带TLV格式
			String apdu_data = respDataStr.substring(6,
					respDataStr.length());
			parseSpaceAndAppNum(apdu_data, resp);
		}
		return resp;
	}
	
	

	/**
	 * 解析GetData FF21命令数据，包含卡剩余空间和可加载应用个数。
	 * 
	 * @param respDataStr
	 * @return 卡剩余空间和可加载应用个数
	 */
	public CardSpaceAndAppNum parseGetData_FF21(String respDataStr) {
		CardSpaceAndAppNum resp = new CardSpaceAndAppNum();
		parseHeader(respDataStr, resp);
		if ("CA".equals(this.ins)) {
			String respDataLenStr = respDataStr.substring(10, 12);
			int respDataLen = Integer.parseInt(respDataLenStr, 16);
			String respData = respDataStr.substring(12, 12 + (respDataLen << 1));
			parseTags(respData, resp);
		} else {
			// 对于CB在某些情况下不带TLV格式
			String apdu_data = respDataStr.substring(6,
					respDataStr.length());
			parseTags(apdu_data, resp);
		}
		return resp;
	}

	/**
	 * 获取剩余空间大小和可安装应用个数
	 * 
	 * @param remainingData
	 */
	private static void parseSpaceAndAppNum(String remainingData,
			CardSpaceAndAppNum resp) {
		// Fixed layout with no tags: the first two bytes (4 hex chars) are the space and the third
		// byte is the application count. Shorter data makes substring throw.
		resp.setCarSpace(remainingData.substring(0, 4));

		resp.setApplicationNumber(remainingData.substring(4, 6));

	}

	/**
	 * 逐个解析TAG数据
	 * 
	 * @param remainingData
	 * @throws Exception
	 */
	private void parseTags(String remainingData, CardSpaceAndAppNum resp) {

		// Each call handles one tag and recurses on the rest, so tags may come in any order and a
		// repeated tag overwrites the earlier value. Example: 8101058302FFFF sets the count to 05
		// and then the space to FFFF.
		if ((remainingData == null) || remainingData.trim().length() <= 0) {
			return;
		}

		String tag = remainingData.substring(0, 2);
		int dataLen = Integer.parseInt(remainingData.substring(2, 4), 16);
		if (tag.equalsIgnoreCase("81")) {
			resp.setApplicationNumber(remainingData.substring(4,
					4 + (dataLen << 1)));
			parseTags(remainingData.substring(4 + (dataLen << 1)), resp);
		} else if (tag.equalsIgnoreCase("82")) {
			resp.setFnvm(remainingData.substring(4, 4 + (dataLen << 1)));
			parseTags(remainingData.substring(4 + (dataLen << 1)), resp);
		} else if (tag.equalsIgnoreCase("83")) {
			resp.setCarSpace(remainingData.substring(4, 4 + (dataLen << 1)));
			parseTags(remainingData.substring(4 + (dataLen << 1)), resp);
		} else {
			// One unknown tag aborts the whole parse, and values already set stay on the discarded
			// bean.
			throw sneakyThrow(new Exception("unknown tag [" + tag + "]"));
		}

	}

	/**
	 * 解析GetData命令 Key info模板数据
	 * 
	 * @param respData
	 * @return 密钥信息
	 */
	public KeysInfo parseKeyInfo(String respData) {
		KeysInfo resp = new KeysInfo();
		parseHeader(respData, resp);
		int begin = 6;
		String keyInfoTemplate = respData.substring(begin);
		List keys = new ArrayList();
		if ("CA".equals(this.ins)) {
			// CA: the first byte of the template is skipped and the length byte at chars 2-4
			// bounds the key data. Anything past that length is ignored.
			String keyData_CountStr = keyInfoTemplate.substring(2, 4);
			int keyData_Count = Integer.parseInt(keyData_CountStr, 16);
			String keyData = keyInfoTemplate.substring(4, 4 + (keyData_Count << 1));
			this.parseKeyList(keyData, keys);
		} else {
			this.parseKeyList(keyInfoTemplate, keys);
		}

		resp.setKeys(keys);
		return resp;
	}

	/**
	 * 逐个解析密钥信息数据，并加入密钥列表
	 */
	private void parseKeyList(String keyList, List keys) {
		// Each entry is one skipped byte, a length byte, then key ID, version and component info.
		// The list is advanced by 4 + 2*length chars per entry.
		while (keyList != null && keyList.trim().length() > 0) {
			String keyDataLengthStr = keyList.substring(2, 4);
			int keyDataLength = Integer.parseInt(keyDataLengthStr, 16);
			String keyData = keyList.substring(4, 4 + (keyDataLength << 1));
			int nextKey_begin = 4 + (keyDataLength << 1);
			String keyID = keyData.substring(0, 2);
			String keyVersion = keyData.substring(2, 4);
			String keyInfo = keyData.substring(4);
			// 对keyInfo进行进一步解析
			int fillLength = 0;
			String keyUsage = null;
			String keyAccess = null;
			// A leading FF selects the extended form, where each component takes two bytes of type
			// and two of length, and trailing bytes may carry usage and access.
			boolean isFilled = "FF".equals(keyInfo.substring(0, 2));
			if (isFilled) {
				// The tail length is the keyInfo length mod 8, or 8 when that is zero. Example: 20
				// chars give a 4-char tail and 16 chars an 8-char tail.
				fillLength = (keyInfo.length()) % 8;
				
				if (fillLength == 0) {
					fillLength = 8;
				}
				String tlv_ff = keyInfo.substring(keyInfo.length()
						- fillLength, keyInfo.length());
				// The tail is read as 01 uu [01 aa], meaning usage then optional access, or as xx
				// 01 aa, meaning access only. Any other tail leaves both null.
				if ("01".equals(tlv_ff.substring(0, 2))) {
					// 说明tlv_ff包含usage，可能还包含access
					keyUsage = tlv_ff.substring(2, 4);
					if ("01".equals(tlv_ff.substring(4, 6))) {
						keyAccess = tlv_ff.substring(6, 8);
					}
				} else if ("01".equals(tlv_ff.substring(2, 4))) {
					// 说明tlv_ff只包含access
					keyAccess = tlv_ff.substring(4, 6);
				}
			}
			// The tail is cut off before the component split, so usage and access bytes are not
			// read as key types. The key ID is parsed from hex to an int.
			this.addKeys(Integer.parseInt(keyID, 16), keyVersion, keyUsage,
					keyAccess, keyInfo.substring(0, keyInfo.length()
							- fillLength), isFilled, keys);
			keyList = keyList.substring(nextKey_begin);
		}
	}

	/**
	 * 按密钥类型和长度逐个生成KeyInfo并加入密钥列表
	 */
	private void addKeys(int keyID, String keyVersion, String keyUsage,
			String keyAccess, String keyData, boolean isFilled, List keys) {
		// One KeyInfo per component, all sharing ID, version, usage and access. Example: the
		// non-extended 80109010 gives two keys, type 80 length 10 and type 90 length 10.
		while (keyData != null && keyData.trim().length() > 0) {
			KeyInfo keyInfo = new KeyInfo();

			keyInfo.setKeyID(keyID);
			keyInfo.setKeyVersion(keyVersion);
			keyInfo.setKeyUsage(keyUsage);
			keyInfo.setKeyAccess(keyAccess);
			// ============判断key类型，如果有FF说明类型和长度各占两个字节，否则各占一个字节
			int nextKeyData = 4;
			if (isFilled) {
				keyInfo.setKeyType(keyData.substring(0, 4));
				keyInfo.setKeyLength(keyData.substring(4, 8));
				nextKeyData = 8;
			} else {
				keyInfo.setKeyType(keyData.substring(0, 2));
				keyInfo.setKeyLength(keyData.substring(2, 4));
			}
			keys.add(keyInfo);
			keyData = keyData.substring(nextKeyData);
		}
	}

	/**
	 * Used by every parser: it stores the status word (chars 0-4) and counter (chars 4-6) on the
	 * bean and returns 6, the offset where data begins.
	 */
	private static int parseHeader(String respDataStr, Response resp) {
		String swstr = respDataStr.substring(0, 4);
		resp.setLastCommandSW(swstr);
		String counterstr = respDataStr.substring(4, 6);
		resp.setCommandCounter(counterstr);
		return 6;
	}

	/**
	 * 不声明即抛出受检异常
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Erasure makes the cast unchecked, so a checked Exception escapes without a throws
		// clause. The RuntimeException return type lets callers write throw sneakyThrow(...) so
		// the compiler sees the path end.
		throw (T) thrown;
	}

}
