package com.garbebex.gpep.gppack.apdu.apdu2_2;

import com.garbebex.commons.lang.WDStringUtil;
import com.garbebex.gpep.gppack.apdu.BaseCommand;
import com.garbebex.gpep.gpunpack.bean.DigitalSignature;
import com.garbebex.gpep.util.StringOper;

import java.util.Map;

/**
 * 删除命令
 * @see    com.garbebex.gpep.gppack.apdu.apdu2_2.GetDataGp2_2
 * @see    com.garbebex.gpep.gppack.apdu.apdu2_2.GetStatusGp2_2
 */
public class DeleteGp2_2 extends BaseCommand {

	/**
	 * 构造器
	 * @param cla CLA字节
	 */
	public DeleteGp2_2(String cla) {
		CLA = cla;
	}
	
	/**
	 * 构造器
	 */
	public DeleteGp2_2() {
		this("80");
	}
	
	/**
	 * P2 bit8-7：00<br>
	 * bit6-1-1<br>
	 * bit3-2-0<br>
	 * bit1为1<br>
	 * P1=00
	 * 
	 * @param aid AID
	 * @param signature 数字签名
	 * @param param 参数
	 * @param maxApduLenth APDU数据场最大长度
	 * @return String[]
	 */
	public String[] deleteApplication(String aid, DigitalSignature signature, String param, int maxApduLenth) {
		String apdu = CLA + "E4";
		
		String appData = buildAppDeleteData(aid, signature, param);
		
		// segmenteData decides how the data is cut, and one command is built per block, so the
		// command count equals the block count.
		String[] dataPayloadBlock = segmenteData(appData, maxApduLenth);
		String[] apdus = new String[dataPayloadBlock.length];
		for (int i = 0; i < apdus.length; i++) {
			// P1 80 marks that more DELETE commands follow. Every block but the last gets it, and
			// the last gets P1 00. P2 80 is the only difference from deleteOneInstance, which
			// sends 00; in GlobalPlatform DELETE, P2 bit8 also deletes related objects.
			if (i == (apdus.length - 1)) {
				apdus[i] = apdu + "0080" + StringOper.getHexLen(dataPayloadBlock[i], 2)
						+ dataPayloadBlock[i];
			} else {
				apdus[i] = apdu + "8080" + StringOper.getHexLen(dataPayloadBlock[i], 2) 
						+ dataPayloadBlock[i];
			}
		}
		
		return apdus;
	}
	
	/**
	 * 返回多条应用删除APDU命令集合<br>
	 * P2 bit8-7：00<br>
	 * bit6-1-1<br>
	 * bit3-2-0<br>
	 * bit1为1<br>
	 * P1=00
	 * @param aids AID
	 * @param signaturess 数字签名集合
	 * @param params 参数集合
	 * @param maxApduLenth APDU数据场最大长度
	 * @return String[]
	 */
	public String[] deleteMultiApplications(String[] aids, Map signaturess,
			Map params, int maxApduLenth) {
		// A null or empty AID list returns null, not an empty array.
		if ((aids == null) || (aids.length <= 0)) {
			return null;
		}
		
		// Block size in hex characters is the limit minus 5 bytes, doubled because each byte is
		// two characters: 255 gives (255 - 5) * 2 = 500. maxApduLenth must be above 5; at exactly
		// 5 the divisor below is zero and the division throws.
		int blockLen = ((maxApduLenth - 5) << 1);
		
		String appData = buildAidsData(aids, signaturess, params);
		// Ceiling division: 1001 characters at 500 per block give 1000 / 500 + 1 = 3 commands.
		// Empty data still gives one command, since -1 / 500 is 0 in Java.
		String[] apdus = new String[(appData.length() - 1) / blockLen + 1];
		// The split counts characters only, so one AID entry can continue in the next command.
		int index = 0;
		for (int i = 0; i < apdus.length; i++) {
			// The last block takes the rest with substring(index) and P1 00. Earlier blocks take
			// exactly blockLen characters with P1 80.
			if (i == (apdus.length - 1)) {
				apdus[i] = getCommand(CLA, "E4", "00", "80", appData.substring(index));
			} else {
				apdus[i] = getCommand(CLA, "E4", "80", "80", 
						appData.substring(index, index + blockLen));
			}
			index += blockLen;
		}
		
		return apdus;
	}
	
	/**
	 * P1=00<br>
	 * P2 bit8-7：00<br>
	 * bit6-1-1<br>
	 * bit3-2-0<br>
	 * bit1为0
	 * @param aid AID
	 * @param signature 数字签名
	 * @param param 参数
	 * @param maxApduLenth APDU数据场最大长度
	 * @return String[]
	 */
	public String[] deleteOneInstance(String aid, DigitalSignature signature,
			String param, int maxApduLenth) {
		String apdu = CLA + "E4";
		
		String appData = buildAppDeleteData(aid, signature, param);
		
		String[] dataPayloadBlock = segmenteData(appData, maxApduLenth);
		String[] apdus = new String[dataPayloadBlock.length];
		for (int i = 0; i < apdus.length; i++) {
			// Same as deleteApplication except that P2 is 00, so only the named object is deleted.
			if (i == (apdus.length - 1)) {
				apdus[i] = apdu + "0000" + StringOper.getHexLen(dataPayloadBlock[i], 2)
						+ dataPayloadBlock[i];
			} else {
				apdus[i] = apdu + "8000" + StringOper.getHexLen(dataPayloadBlock[i], 2) 
						+ dataPayloadBlock[i];
			}
		}
		
		return apdus;
	}
	
	/**
	 * 返回多条应用删除APDU命令集合<br>
	 * P1=00<br>
	 * P2 bit8-7：00<br>
	 * bit6-1-1<br>
	 * bit3-2-0<br>
	 * bit1为0
	 * @param aids AID
	 * @param signaturess 数字签名集合
	 * @param params 参数集合
	 * @param maxApduLenth APDU数据场最大长度
	 * @return String[]
	 */
	public String[] deleteMultiInstances(String[] aids, Map signaturess,
			Map params, int maxApduLenth) {
		if ((aids == null) || (aids.length <= 0)) {
			return null;
		}
		
		// Same splitting as deleteMultiApplications, with P2 00 instead of 80.
		int blockLen = ((maxApduLenth - 5) << 1);
		
		String appData = buildAidsData(aids, signaturess, params);
		String[] apdus = new String[(appData.length() - 1) / blockLen + 1];
		int index = 0;
		for (int i = 0; i < apdus.length; i++) {
			if (i == (apdus.length - 1)) {
				apdus[i] = getCommand(CLA, "E4", "00", "00", appData.substring(index));
			} else {
				apdus[i] = getCommand(CLA, "E4", "80", "00", 
						appData.substring(index, index + blockLen));
			}
			index += blockLen;
		}
		
		return apdus;
	}
	
	/**
	 * 得到对应密钥的删除命令
	 * @param keyId 密钥标识
	 * @param keyVersion 密钥版本号
	 * @return APDU命令
	 */
	public String deleteKey(int keyId, int keyVersion) {
		// Data is a single key reference from keyRef, with P1 and P2 both 00.
		return getCommand(CLA, "E4", "00", "00", keyRef(keyId, keyVersion));
	}
	
	/**
	 * 得到多密钥删除APDU集合<br>
	 * P1=00<br>
	 * P2 bit8：0<br>
	 * bit8-4 密钥标识<br>
	 * bit3-1 000<br>
	 * bit1为0
	 * @param keyIds 密钥标识
	 * @param keyVersions 密钥版本号
	 * @param maxApduLenth APDU数据场最大长度
	 * @return String[]
	 */
	public String[] deleteMultiKeys(int[] keyIds, int[] keyVersions, int maxApduLenth) {
		if ((keyIds == null) || (keyVersions == null)) {
			return null;
		}
		if ((keyIds.length <= 0) || (keyVersions.length <= 0)) {
			return null;
		}
		// Both arrays are read by the same index, so they must be the same non-zero length. A
		// null, empty or mismatched array returns null rather than throwing.
		if (keyIds.length != keyVersions.length) {
			return null;
		}
		
		return buildKeyDataCommands(keyIds, keyVersions, maxApduLenth);
	}
	
	/**
	 * 得到密钥删除APDU集合
	 * @param keyIds 密钥标识
	 * @param keyVersions 密钥版本号
	 * @param maxApduLenth APDU数据场最大长度
	 * @return APDU集合
	 */
	private String[] buildKeyDataCommands(int[] keyIds, int[] keyVersions, int maxApduLenth) {
		int blockLen = ((maxApduLenth - 5) << 1);
		StringBuffer apduData = new StringBuffer();
		// A null keyIds or keyVersions selects the by-version or by-ID form. deleteMultiKeyByIDs
		// and deleteMultiKeyByVersions pass null for the array they don't use; deleteMultiKeys
		// rejects nulls, so it always reaches the combined form.
		if (keyIds == null) {  // 按照版本号删除密钥
			for (int i = 0; i < keyVersions.length; i++) {
				apduData.append("D201");
				// Each entry has a fixed length of 01, so each value must fit in one byte (0 to
				// 0xFF). Integer.toHexString gives lowercase digits: 0xAB becomes "ab".
				apduData.append(WDStringUtil.paddingHeadZero(Integer.toHexString(keyVersions[i]), 2));
			}
		} else if (keyVersions == null) {  // 按照ID删除密钥
			for (int i = 0; i < keyIds.length; i++) {
				apduData.append("D001");
				apduData.append(WDStringUtil.paddingHeadZero(Integer.toHexString(keyIds[i]), 2));
			}
		} else {  // 按照ID和version删除密钥
			// For each key the ID comes first, then the version: keyId 0x10 with version 0x30 adds
			// D00110D20130.
			for (int i = 0; i < keyIds.length; i++) {
				apduData.append("D001");
				apduData.append(WDStringUtil.paddingHeadZero(Integer.toHexString(keyIds[i]), 2));
				apduData.append("D201");
				apduData.append(WDStringUtil.paddingHeadZero(Integer.toHexString(keyVersions[i]), 2));
			}
		}
		
		// Same ceiling split as the multi-application commands. P2 stays 00 and only P1 alternates
		// between 80 and 00.
		String[] apdus = new String[(apduData.toString().length() - 1) / blockLen + 1];
		int index = 0;
		for (int i = 0; i < apdus.length; i++) {
			if (i == (apdus.length - 1)) {
				apdus[i] = getCommand(CLA, "E4", "00", "00", apduData.toString().substring(index));
			} else {
				apdus[i] = getCommand(CLA, "E4", "80", "00", 
						apduData.toString().substring(index, index + blockLen));
			}
			index += blockLen;
		}
		
		return apdus;
	}
	
	/**
	 * 得到密钥删除APDU
	 * @param keyId 密钥标识
	 * @return APDU命令
	 */
	public String deleteKeyByID(int keyId) {
		// -1 makes keyRef leave out the version part.
		return getCommand(CLA, "E4", "00", "00", keyRef(keyId, -1));
	}
	
	/**
	 * 得到多个密钥删除APDU集合<br>
	 * P1=00<br>
	 * P2 bit8：0<br>
	 * bit8-4 密钥标识<br>
	 * bit3-1 000<br>
	 * bit1为0<br>
	 * Data="D001"‖密钥标识
	 * @param keyIds 密钥标识
	 * @param maxApduLenth APDU数据场
	 * @return String[]
	 */
	public String[] deleteMultiKeyByIDs(int[] keyIds, int maxApduLenth) {
		if ((keyIds == null) || (keyIds.length <= 0)) {
			return null;
		}
		
		return buildKeyDataCommands(keyIds, null, maxApduLenth);
	}
	
	/**
	 * 得到密钥删除APDU
	 * @param keyVersion 密钥版本号
	 * @return String
	 */
	public String deleteKeyByVersion(int keyVersion) {
		// -1 makes keyRef leave out the ID part.
		return getCommand(CLA, "E4", "00", "00", keyRef(-1, keyVersion));
	}
	
	/**
	 * 得到多个密钥删除APDU集合<br>
	 * P1=00<br>
	 * P2 bit8：0<br>
	 * bit8-4 密钥标识<br>
	 * bit3-1 000<br>
	 * bit1为0<br>
	 * Data="D201"‖密钥版本
	 * @param keyVersions 密钥版本
	 * @param maxApduLenth APDU数据场
	 * @return String[]
	 */
	public String[] deleteMultiKeyByVersions(int[] keyVersions, int maxApduLenth) {
		if ((keyVersions == null) || (keyVersions.length <= 0)) {
			return null;
		}
		
		return buildKeyDataCommands(null, keyVersions, maxApduLenth);
	}
	
	/**
	 * 根据应用的AID产生LV形式的(AID长度 + AID)<br>
	 * 根据应用的签名产生TLV形式的签名<br>
	 * 返回应用删除的内容（除了首字节）<br>
	 * (4F‖AID的长度‖AID(应用/实例)‖‖签名代码（如包含签名）‖‖应用特定参数（如包含）)
	 * @param aids AID集合
	 * @param signaturess 签名集合
	 * @param params 参数集合
	 * @return 多条删除应用指令LV结构
	 */
	private String buildAidsData(String[] aids, Map signaturess, Map params) {
		if ((aids == null) || (aids.length <= 0)) {
			return buildAppDeleteData("", null, "");
		}
		boolean isSignurePre = true;
		boolean isParamsPre = true;
		// A null or empty map drops that part for every AID. Map values must be DigitalSignature
		// and String, or the casts below throw.
		if ((signaturess == null) || (signaturess.size() == 0)) {
			isSignurePre = false;
		}
		if ((params == null) || (params.size() == 0)) {
			isParamsPre = false;
		}
		
		StringBuffer appData = new StringBuffer();
		// Each AID adds its own 4F entry, followed by its optional signature and parameter TLVs,
		// all in one data string.
		for (int i = 0; i < aids.length; i++) {
			appData.append("4F");
			// The AID is trimmed before encoding, but the maps are looked up with the untrimmed
			// aids[i], so keys must match the AID exactly as passed. An AID with no map entry gets
			// no signature or parameter block.
			appData.append(getLV(StringOper.trim(aids[i])));
			if (isSignurePre) {
				appData.append(signatureTlv((DigitalSignature) signaturess.get(aids[i])));
			}
			if (isParamsPre) {
				appData.append(paramsTlv((String) params.get(aids[i])));
			}
		}
		
		return appData.toString();
	}
	
	/**
	 * 根据应用的AID产生LV形式的(AID长度 + AID)<br>
	 * 根据应用的签名产生TLV形式的签名<br>
	 * 返回应用删除的内容（除了首字节）<br>
	 * (4F‖AID的长度‖AID(应用/实例)‖‖签名代码（如包含签名）‖‖应用特定参数（如包含）)
	 * @param aid AID
	 * @param signature 签名
	 * @param param 参数
	 * @return 删除应用指令LV结构
	 */
	private String buildAppDeleteData(String aid, DigitalSignature signature, String param) {
		StringBuilder appData = new StringBuilder();
		// The order is fixed: 4F with the AID, then the signature, then the parameters. A null
		// signature or an empty param adds nothing.
		appData.append("4F").append(getLV(aid)).append(signatureTlv(signature))
				.append(paramsTlv(param));
		
		return appData.toString();
	}
	
	/**
	 * 得到签名的TLV
	 * @param signature 签名
	 * @return 签名TLV结构(TLV)
	 */
	private static String signatureTlv(DigitalSignature signature) {
		if (signature == null) {
			return "";
		}
		
		// The signature TLV text is whatever DigitalSignature.toString returns.
		return signature.toString();
	}
	
	/**
	 * 得到参数的TLV
	 * @param param 参数
	 * @return 参数TLV结构(TLV)
	 */
	private static String paramsTlv(String param) {
		if ((param == null) || "".equals(param)) {
			return "";
		}
		
		// param is hex, so its byte length is half its character count: "C90100" is 3 bytes. An
		// odd length is rounded down, so 7 characters count as 3 bytes.
		return new StringBuilder("9E").append(StringOper.getBER_TLV(param.length() / 2))
				.append(param).toString();
	}
	
	/**
	 * 得到指定密钥参考的TLV<br>
	 * 密钥标识或密钥版本号为-1时，不加入对应部分
	 * @param keyId 密钥标识
	 * @param keyVersion 密钥版本
	 * @return 密钥参考TLV(TLV)
	 */
	private static String keyRef(int keyId, int keyVersion) {
		// -1 is the omit marker. If keyId is -1 only D201 with the version is built; if keyVersion
		// is -1 only D001 with the ID. Otherwise the ID comes first, then the version.
		if (keyId == -1) {
			return new StringBuilder("D201")
					.append(WDStringUtil.paddingHeadZero(Integer.toHexString(keyVersion), 2))
					.toString();
		} else if (keyVersion == -1) {
			return new StringBuilder("D001")
					.append(WDStringUtil.paddingHeadZero(Integer.toHexString(keyId), 2))
					.toString();
		} else {
			return new StringBuilder("D001")
					.append(WDStringUtil.paddingHeadZero(Integer.toHexString(keyId), 2))
					.append("D201")
					.append(WDStringUtil.paddingHeadZero(Integer.toHexString(keyVersion), 2))
					.toString();
		}
	}
	
}
