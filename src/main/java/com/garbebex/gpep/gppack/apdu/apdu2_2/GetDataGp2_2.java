/*
 * Builds GET DATA command strings, either for a fixed set of P1P2 values or for a tag the caller
 * supplies. The constructor stores CLA and picks the INS byte from it once. Every method passes
 * CLA, that INS, P1, P2 and empty data to the inherited getCommand, so all commands from one
 * instance share the same class and instruction bytes.
 */
package com.garbebex.gpep.gppack.apdu.apdu2_2;

import com.garbebex.gpep.gppack.apdu.BaseCommand;

public class GetDataGp2_2 extends BaseCommand {
	
	private String ins = "CA";
	
	public GetDataGp2_2() {
		this("80");
	}
	
	public GetDataGp2_2(String cla) {
		CLA = cla;
		// The CLA string is read as hex. A non-hex value, or null (which becomes "0xnull"), makes
		// Integer.decode throw NumberFormatException, so construction fails.
		Integer claNum = Integer.decode("0x" + cla);
		
		// INS becomes CB only for CLA 00-0F, 40-4F or 60-6F. The default 80 decodes to 128,
		// matches no range and keeps CA, while 04 gives CB.
		if (((claNum >= 0x00) && (claNum <= 0x0F)) || ((claNum >= 0x40) && (claNum <= 0x4F)) 
				|| ((claNum >= 0x60) && (claNum <= 0x6F))) {
			ins = "CB";
		}
	}
	
	/**
	 * 返回面安全通道空间使用情况指令APDU(P1P2=FF20)<br>
	 * CMD=80CA FF20 0000
	 */
	public String getCardSpace_FF20() {
		return getCommand(CLA, ins, "FF", "20", "");
	}
	
	/**
	 * 返回面安全通道空间使用情况指令APDU(P1P2=FF21)<br>
	 * CMD=80CA FF21 0000
	 */
	public String getCardSpace_FF21() {
		return getCommand(CLA, ins, "FF", "21", "");
	}
	
	/**
	 * 返回替代发卡行识别数据(P1P2=0042)<br>
	 * CMD=80CA 000042 0000
	 */
	public String getIssuerIDNumber_42() {
		return getCommand(CLA, ins, "00", "42", "");
	}
	
	/**
	 * 返回卡的载体配置信息(P1P2=0045)<br>
	 * CMD=80CA 000045 0000
	 */
	public String getCardImageNumber_45() {
		return getCommand(CLA, ins, "00", "45", "");
	}
	
	/**
	 *Get_data指令读取与卡片数据有关的信息(P1P2=0066)<br>
	 *CMD=80CA 000066 0000
	 */
	public String getCardData_66() {
		return getCommand(CLA, ins, "00", "66", "");
	}
	
	/**
	 * 通过INS命令“CA”或“CB”来返回密钥信息(P1P2=00E0)<br>
	 * CMD=80CA 0000E0 0000
	 */
	public String getKeyInfo_E0() {
		return getCommand(CLA, ins, "00", "E0", "");
	}
	
	/**
	 * 返回卡的一般执行安全等级(P1P2=00D3)<br>
	 * CMD=80CA 0000D3 0000
	 */
	public String getSecurityLevel_D3() {
		return getCommand(CLA, ins, "00", "D3", "");
	}
	
	/**
	 * 返回初始化更新使用过的密钥在密钥版本号字节里的计数器(P1P2=00C1)<br>
	 * CMD=80CA 0000C1 0000
	 */
	public String getCounterOfDefaultKey_C1() {
		return getCommand(CLA, ins, "00", "C1", "");
	}
	
	/**
	 * 返回应用被安全域发出确认消息使用过命令初始化安全消息的次数(P1P2=00C2)<br>
	 * CMD=80CA 0000C2 0000
	 */
	public String getConfirmCounter_C2() {
		return getCommand(CLA, ins, "00", "C2", "");
	}
	
	/**
	 * 返回复制应用列表内容(P1P2=2F00)<br>
	 * CMD=80CA 002F00 0000
	 */
	public String getAppList_2F00() {
		return getCommand(CLA, ins, "2F", "00", "");
	}
	
	/**
	 * Get_data指令按照tag发送简单的请求到卡中以读取数据对象
	 * @param tag 标签
	 * @return APDU
	 */
	public String getDataByTags(String tag) {
		try {
			if ((tag == null) || "".equals(tag)) {
				throw new Exception("Get data tag is null");
			}
			if ((2 != tag.length()) && (4 != tag.length())) {
				throw new Exception("Get data tag length is not 2 or 4");
			}
			
			if (2 == tag.length()) {
				return getCommand(CLA, ins, "00", tag, "");
			} else {
				// A 4-char tag is split across P1 and P2, so ABCD gives P1 AB and P2 CD. A 2-char
				// tag goes in P2 with P1 00.
				return getCommand(CLA, ins, tag.substring(0, 2), tag.substring(2, 4), "");
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}
	
	/**
	 * 不声明受检异常而直接抛出
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original Throwable, even a checked Exception, is thrown
		// unchanged. The RuntimeException return type only lets the caller write throw rethrow(t).
		throw (T) thrown;
	}
}
