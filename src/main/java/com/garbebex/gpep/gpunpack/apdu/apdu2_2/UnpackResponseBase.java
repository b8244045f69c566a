package com.garbebex.gpep.gpunpack.apdu.apdu2_2;

import com.garbebex.gpep.gpunpack.bean.TLV;
import com.garbebex.gpep.util.Hex;
import com.garbebex.gpep.util.StringOper;

import java.util.ArrayList;
import java.util.List;

/**
 * 响应数据解析基类
 */
public class UnpackResponseBase {

	/**
	 * 命令保留域
	 */
	protected String commandCounter;
	/**
	 * 状态码
	 */
	protected String commandSW;
	/**
	 * 命令响应数据
	 */
	protected String commandData;

	/**
	 * 解析响应数据，获取状态字、计数器和响应数据
	 * 
	 * @param respDataStr
	 *            命令的返回值
	 */
	protected void getResponseData(String respDataStr) {
		// Layout: SW in 4 chars, counter in 2, then the data.
		if (!StringOper.checkHexString(respDataStr)) {
			throw sneakyThrow(new Exception("input response error"));
		}
		this.commandSW = respDataStr.substring(0, 4);
		this.commandCounter = respDataStr.substring(4, 6);
		this.commandData = respDataStr.substring(6);
	}
	/**
	 * LV格式的数据解析（即循环格式LVLV）
	 * 
	 * @param tlvData
	 *            LV格式的数据
	 * @return List格式的TLV列表，数据为空时返回null
	 */
	public List parse_LV(String tlvData) {
		List list = new ArrayList();
		
		// Null or empty input returns null, not an empty list.
		if (tlvData == null || "".equals(tlvData)){
			return null;
		}else{
			try {
				int index = 0;
				int len = 0;
				while (index < tlvData.length()) {
					TLV tlv = new TLV();
					// This looks at the first byte of each item. When it is 81, that byte is
					// skipped before the item's length byte.
					if (2 == getTLVLength(tlvData.substring(index))){
						 index = index + 2 ;
					}
					// Example: "03ABCDEF" gives one item of length 3 with value "ABCDEF".
					// Truncated data is rethrown as a checked Exception holding the full input.
					len = Hex.hexStrToInt(tlvData.substring(index, index + 2));
					tlv.setLength(len);
					index = index + 2;
					tlv.setValue(tlvData.substring(index, index + (len<<1)));
					index = index + (len<<1);
					list.add(tlv);
				}
				return list;
			} catch (Exception e) {
				throw sneakyThrow(new Exception("Parse lv data error, data:" + tlvData));
			}
		}
	}
	
	/**
	 * 检查是否存在LV的扩展长度
	 * @param tlvData
	 *            TLV格式的数据
	 * @return 长度域的字节数：第一个字节是0x81则为2，是0x82则为3，否则为1
	 */
	
	public int getTLVLength(String tlvData){
		// Returns 2 for a leading 81, 3 for 82, and 1 otherwise.
		int rs = 1;
		String str = tlvData.substring(0, 2);
		if ("81".equals(str)){
				rs = 2;			
		}else if ("82".equals(str)){
			rs = 3;
		}else{
			rs = 1;
		}
		return rs;
	}

	/**
	 * 不声明即抛出受检异常
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
