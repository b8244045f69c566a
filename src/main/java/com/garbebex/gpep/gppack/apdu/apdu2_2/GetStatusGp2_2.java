/*
 * Builds hex-string commands with INS F2 for four scopes chosen by P1: 80, 40, 20 and 10. Each
 * scope has a first-or-current form and a next form, chosen by P2. The plain variants send the
 * fixed data 4F00. The WithTags variants append tag 5C, a length and a tag list made of fixed tags
 * plus optional tags switched on by a Gp2_2TagShowCriterions. The one-app variants replace 4F00
 * with 4F, a length and the given AID. Methods only concatenate strings and hand CLA, F2, P1, P2
 * and data to the inherited getCommand. The only state they share is CLA, set once in the
 * constructor, so calls may come in any order.
 */
package com.garbebex.gpep.gppack.apdu.apdu2_2;

import com.garbebex.gpep.gppack.apdu.BaseCommand;
import com.garbebex.gpep.gpunpack.bean.Gp2_2TagShowCriterions;
import com.garbebex.gpep.util.StringOper;

/**
 * 获取状态命令
 */
public class GetStatusGp2_2 extends BaseCommand {

	/**
	 * The no-argument form always uses CLA 80.
	 */
	public GetStatusGp2_2() {
		this("80");
	}
	
	/**
	 * The CLA string is stored as given and is not checked here, unlike in the GET DATA builder.
	 */
	public GetStatusGp2_2(String cla) {
		CLA = cla;
	}
	
	/**
	 * 产生获取ISD信息APDU<br>
	 * P1：10000000<br>
	 * 	bit8：ISD或executable module<br>
	 *  bit1：TLV结构或单纯AID形式<br>
	 * P2：00000000<br>
	 * 	bit8：第一次或其后<br>
	 * 	bit2-1: 00
	 * @return　String
	 */
	public String getFirstOrCurrIsdInfo() {
		// P1 80 with P2 00 and data 4F00. Only the P2 value separates this from the WithTags and
		// next forms of the same scope.
		return getCommand(CLA, "F2", "80", "00", "4F00");
	}
	
	/**
	 * 产生获取ISD信息APDU<br>
	 * P1：10000000<br>
	 * 	bit8：ISD或executable module<br>
	 *  bit1：TLV结构或单纯AID形式<br>
	 * P2：00000010<br>
	 * 	bit8：第一次<br>
	 * 	bit2-1: 10
	 * @return　String
	 */
	public String getFirstOrCurrIsdInfoWithTags(Gp2_2TagShowCriterions acriterions) {
		// dataBuilder holds the whole data field, and tagsBuilder holds only the requested tag
		// list, whose length must be known before it is appended after 5C.
		StringBuilder dataBuilder = new StringBuilder();
		StringBuilder tagsBuilder = new StringBuilder();
		
		// The data always starts with 4F00 then 5C, so the order is 4F00, 5C, length, tags.
		dataBuilder.append("4F").append("00");
		dataBuilder.append("5C");  // 固定加tag 5C
		tagsBuilder.append("4F"); // 固定加tag 4F
		tagsBuilder.append("9F70"); // 固定加tag 9F70
		tagsBuilder.append("C5"); // 固定加tag C5
		
		// With null criterions only the fixed tags 4F, 9F70 and C5 are sent. Otherwise C4, CE and
		// CC are appended in that order when their getters return true.
		if (acriterions != null) {    	
			if (acriterions.getExecutableLoadFileAid()) {
				tagsBuilder.append("C4");
			}
			if (acriterions.getExecutableLoadFileNumber()) {
				tagsBuilder.append("CE");
			}
			if (acriterions.getAssociatedSDAID()) {
				tagsBuilder.append("CC");
			}
		}
		
		// The length comes from StringOper.getHexLen over the finished tag list. For example, with
		// null criterions the list is 4F9F70C5 and the data becomes 4F005C, that length, then
		// 4F9F70C5.
		dataBuilder.append(StringOper.getHexLen(tagsBuilder.toString().trim(), 2));
		dataBuilder.append(tagsBuilder.toString().trim());

		// P2 02 marks the tag-list form of the first-or-current request, as against the plain 00.
		return getCommand(CLA, "F2", "80", "02", dataBuilder.toString().trim());
	}
	
	/**
	 * 产生获取应用和安全域信息APDU<br>
	 * P1：01000000<br>
	 * 	bit8：应用和安全域<br>
	 *  bit1：TLV结构或单纯AID形式<br>
	 * P2：00000000<br>
	 * 	bit8：第一次或其后<br>
	 * 	bit2-1: 00
	 * @return　String
	 */
	public String getFirstOrCurrAppAndSdInfo() {
		// Same data 4F00 as the scope-80 request, but P1 40 selects the application and security
		// domain scope.
		return getCommand(CLA, "F2", "40", "00", "4F00");
	}
	
	/**
	 * 产生获取应用和安全域信息APDU<br>
	 * P1：01000000<br>
	 * 	bit8：应用和安全域<br>
	 *  bit1：TLV结构或单纯AID形式<br>
	 * P2：00000010<br>
	 * 	bit8：第一次或其后<br>
	 * 	bit2-1: 10
	 * @return　String
	 */
	public String getFirstOrCurrAppAndSdInfoWithTags(Gp2_2TagShowCriterions acriterions) {
		// Builds the same tag list as the scope-80 WithTags method: fixed 4F, 9F70 and C5, then
		// optional C4, CE and CC.
		StringBuilder dataBuilder = new StringBuilder();
		StringBuilder tagsBuilder = new StringBuilder();
		
		dataBuilder.append("4F").append("00");
		dataBuilder.append("5C");  // 固定加tag 5C
		tagsBuilder.append("4F"); // 固定加tag 4F
		tagsBuilder.append("9F70"); // 固定加tag 9F70
		tagsBuilder.append("C5"); // 固定加tag C5
		
		if (acriterions != null) {    	
			if (acriterions.getExecutableLoadFileAid()) {
				tagsBuilder.append("C4");
			}
			if (acriterions.getExecutableLoadFileNumber()) {
				tagsBuilder.append("CE");
			}
			if (acriterions.getAssociatedSDAID()) {
				tagsBuilder.append("CC");
			}
		}
		
		dataBuilder.append(StringOper.getHexLen(tagsBuilder.toString().trim(), 2));
		dataBuilder.append(tagsBuilder.toString().trim());

		// Only P1 40 differs from the scope-80 WithTags command, and P2 stays 02.
		return getCommand(CLA, "F2", "40", "02", dataBuilder.toString().trim());
	}
	
	/**
	 * 产生获取应用和安全域信息APDU<br>
	 * P1：01000000<br>
	 * 	bit8：应用和安全域<br>
	 *  bit1：TLV结构或单纯AID形式<br>
	 * P2：00000001<br>
	 * 	bit8：第一次或其后<br>
	 * 	bit2-1: 01
	 * @return　String
	 */
	public String getNextOccurAppAndSdInfo() {
		// P2 01 asks for the next occurrence, so it is the plain partner of
		// getFirstOrCurrAppAndSdInfo in scope 40.
		return getCommand(CLA, "F2", "40", "01", "4F00");
	}
	
	/**
	 * 产生获取应用和安全域信息APDU<br>
	 * P1：01000000<br>
	 * 	bit8：应用和安全域<br>
	 *  bit1：TLV结构或单纯AID形式<br>
	 * P2：00000011<br>
	 * 	bit8：第一次或其后<br>
	 * 	bit2-1: 11
	 * @return　String
	 */
	public String getNextOccurAppAndSdInfoWithTags(Gp2_2TagShowCriterions acriterions) {
		// Same tag list as the first-or-current WithTags form of scope 40. Only P2 differs.
		StringBuilder dataBuilder = new StringBuilder();
		StringBuilder tagsBuilder = new StringBuilder();
		
		dataBuilder.append("4F").append("00");
		dataBuilder.append("5C");  // 固定加tag 5C
		tagsBuilder.append("4F"); // 固定加tag 4F
		tagsBuilder.append("9F70"); // 固定加tag 9F70
		tagsBuilder.append("C5"); // 固定加tag C5
		
		if (acriterions != null) {    	
			if (acriterions.getExecutableLoadFileAid()) {
				tagsBuilder.append("C4");
			}
			if (acriterions.getExecutableLoadFileNumber()) {
				tagsBuilder.append("CE");
			}
			if (acriterions.getAssociatedSDAID()) {
				tagsBuilder.append("CC");
			}
		}
		
		dataBuilder.append(StringOper.getHexLen(tagsBuilder.toString().trim(), 2));
		dataBuilder.append(tagsBuilder.toString().trim());

		// P2 03 combines the next-occurrence bit with the tag-list bit.
		return getCommand(CLA, "F2", "40", "03", dataBuilder.toString().trim());
	}
	
	/**
	 * 产生获取应用和安全域信息APDU<br>
	 * P1：00100000<br>
	 * 	bit8：可执行文件<br>
	 *  bit1：TLV结构或单纯AID形式<br>
	 * P2：00000000<br>
	 * 	bit8：首次或其后<br>
	 * 	bit2-1: 00
	 * @return　String
	 */
	public String getFirstOrCurrExecutableLoadFilesInfo() {
		// P1 20 selects the load-file scope, and data stays 4F00.
		return getCommand(CLA, "F2", "20", "00", "4F00");
	}
	
	/**
	 * 产生获取应用和安全域信息APDU<br>
	 * P1：00100000<br>
	 * 	bit8：可执行文件<br>
	 *  bit1：TLV结构或单纯AID形式<br>
	 * P2：00000010<br>
	 * 	bit8：首次或其后<br>
	 * 	bit2-1: 10
	 * @return　String
	 */
	public String getFirstOrCurrExecutableLoadFilesInfoWithTags(Gp2_2TagShowCriterions acriterions) {
		// Unlike the scope-80 and scope-40 builders, C5 is not a fixed tag here. The list always
		// starts with only 4F and 9F70.
		StringBuilder dataBuilder = new StringBuilder();
		StringBuilder tagsBuilder = new StringBuilder();
		
		dataBuilder.append("4F").append("00");
		dataBuilder.append("5C");  // 固定加tag 5C
		tagsBuilder.append("4F"); // 固定加tag 4F
		tagsBuilder.append("9F70"); // 固定加tag 9F70
		
		if (acriterions != null) {    	
			if (acriterions.getExecutableLoadFileAid()) {
				tagsBuilder.append("C4");
			}
			if (acriterions.getExecutableLoadFileNumber()) {
				tagsBuilder.append("CE");
			}
			// Only the load-file scopes check getExecutableModuleAID. When it is true, 84 goes
			// between CE and CC, so all four options give 4F9F70C4CE84CC.
			if (acriterions.getExecutableModuleAID()) {
				tagsBuilder.append("84");
			}
			if (acriterions.getAssociatedSDAID()) {
				tagsBuilder.append("CC");
			}
		}
		
		dataBuilder.append(StringOper.getHexLen(tagsBuilder.toString().trim(), 2));
		dataBuilder.append(tagsBuilder.toString().trim());

		// Scope 20 with the tag-list bit set in P2.
		return getCommand(CLA, "F2", "20", "02", dataBuilder.toString().trim());
	}
	
	/**
	 * 产生获取应用和安全域信息APDU<br>
	 * P1：00100000<br>
	 * 	bit8：可执行文件<br>
	 *  bit1：TLV结构或单纯AID形式<br>
	 * P2：00000001<br>
	 * 	bit8：首次或其后<br>
	 * 	bit2-1: 01
	 * @return　String
	 */
	public String getNextOccurExecutableLoadFilesInfo() {
		// Next-occurrence form of scope 20, with P2 01 and plain data 4F00.
		return getCommand(CLA, "F2", "20", "01", "4F00");
	}
	
	/**
	 * 产生获取应用和安全域信息APDU<br>
	 * P1：00100000<br>
	 * 	bit8：可执行文件<br>
	 *  bit1：TLV结构或单纯AID形式<br>
	 * P2：00000011<br>
	 * 	bit8：首次或其后<br>
	 * 	bit2-1: 11
	 * @return　String
	 */
	public String getNextOccurExecutableLoadFilesInfoWithTags(Gp2_2TagShowCriterions acriterions) {
		// Same tag list as getFirstOrCurrExecutableLoadFilesInfoWithTags, including the optional
		// 84. Only P2 differs.
		StringBuilder dataBuilder = new StringBuilder();
		StringBuilder tagsBuilder = new StringBuilder();
		
		dataBuilder.append("4F").append("00");
		dataBuilder.append("5C");  // 固定加tag 5C
		tagsBuilder.append("4F"); // 固定加tag 4F
		tagsBuilder.append("9F70"); // 固定加tag 9F70
		
		if (acriterions != null) {    	
			if (acriterions.getExecutableLoadFileAid()) {
				tagsBuilder.append("C4");
			}
			if (acriterions.getExecutableLoadFileNumber()) {
				tagsBuilder.append("CE");
			}
			if (acriterions.getExecutableModuleAID()) {
				tagsBuilder.append("84");
			}
			if (acriterions.getAssociatedSDAID()) {
				tagsBuilder.append("CC");
			}
		}
		
		dataBuilder.append(StringOper.getHexLen(tagsBuilder.toString().trim(), 2));
		dataBuilder.append(tagsBuilder.toString().trim());

		// P2 03 is next occurrence plus tag list in scope 20.
		return getCommand(CLA, "F2", "20", "03", dataBuilder.toString().trim());
	}
	
	/**
	 * 产生获取应用和安全域信息APDU<br>
	 * P1：00010000<br>
	 * 	bit8：可执行文件和其所有的执行模块<br>
	 *  bit1：TLV结构或单纯AID形式<br>
	 * P2：00000000<br>
	 * 	bit8：首次或其后<br>
	 * 	bit2-1: 00
	 * @return　String
	 */
	public String getFirstOrCurrExeLoadFilesAndModuleInfo() {
		// P1 10 selects the scope of load files with their modules, and data stays 4F00.
		return getCommand(CLA, "F2", "10", "00", "4F00");
	}
	
	/**
	 * 产生获取应用和安全域信息APDU<br>
	 * P1：00010000<br>
	 * 	bit8：可执行文件和其所有的执行模块<br>
	 *  bit1：TLV结构或单纯AID形式<br>
	 * P2：00000010<br>
	 * 	bit8：首次或其后<br>
	 * 	bit2-1: 10
	 * @return　String
	 */
	public String getFirstOrCurrExeLoadFilesAndModuleInfoWithTags(Gp2_2TagShowCriterions acriterions) {
		// Builds the same tag list as the scope-20 builders: no fixed C5, with an optional 84.
		StringBuilder dataBuilder = new StringBuilder();
		StringBuilder tagsBuilder = new StringBuilder();
		
		dataBuilder.append("4F").append("00");
		dataBuilder.append("5C");  // 固定加tag 5C
		tagsBuilder.append("4F"); // 固定加tag 4F
		tagsBuilder.append("9F70"); // 固定加tag 9F70
		
		if (acriterions != null) {    	
			if (acriterions.getExecutableLoadFileAid()) {
				tagsBuilder.append("C4");
			}
			if (acriterions.getExecutableLoadFileNumber()) {
				tagsBuilder.append("CE");
			}
			if (acriterions.getExecutableModuleAID()) {
				tagsBuilder.append("84");
			}
			if (acriterions.getAssociatedSDAID()) {
				tagsBuilder.append("CC");
			}
		}
		
		dataBuilder.append(StringOper.getHexLen(tagsBuilder.toString().trim(), 2));
		dataBuilder.append(tagsBuilder.toString().trim());

		// Scope 10, first-or-current, with the tag-list bit set in P2.
		return getCommand(CLA, "F2", "10", "02", dataBuilder.toString().trim());
	}
	
	/**
	 * 产生获取应用和安全域信息APDU<br>
	 * P1：00010000<br>
	 * 	bit8：可执行文件和其所有的执行模块<br>
	 *  bit1：TLV结构或单纯AID形式<br>
	 * P2：00000001<br>
	 * 	bit8：首次或其后<br>
	 * 	bit2-1: 01
	 * @return　String
	 */
	public String getNextOccurExeLoadFilesAndModuleInfo() {
		// Next-occurrence form of scope 10, with P2 01.
		return getCommand(CLA, "F2", "10", "01", "4F00");
	}
	
	/**
	 * 产生获取应用和安全域信息APDU<br>
	 * P1：00010000<br>
	 * 	bit8：可执行文件和其所有的执行模块<br>
	 *  bit1：TLV结构或单纯AID形式<br>
	 * P2：00000011<br>
	 * 	bit8：首次或其后<br>
	 * 	bit2-1: 11
	 * @return　String
	 */
	public String getNextOccurExeLoadFilesAndModuleInfoWithTags(Gp2_2TagShowCriterions acriterions) {
		// Same tag list as the first-or-current WithTags form of scope 10. Only P2 differs.
		StringBuilder dataBuilder = new StringBuilder();
		StringBuilder tagsBuilder = new StringBuilder();
		
		dataBuilder.append("4F").append("00");
		dataBuilder.append("5C");  // 固定加tag 5C
		tagsBuilder.append("4F"); // 固定加tag 4F
		tagsBuilder.append("9F70"); // 固定加tag 9F70
		
		if (acriterions != null) {    	
			if (acriterions.getExecutableLoadFileAid()) {
				tagsBuilder.append("C4");
			}
			if (acriterions.getExecutableLoadFileNumber()) {
				tagsBuilder.append("CE");
			}
			if (acriterions.getExecutableModuleAID()) {
				tagsBuilder.append("84");
			}
			if (acriterions.getAssociatedSDAID()) {
				tagsBuilder.append("CC");
			}
		}
		
		dataBuilder.append(StringOper.getHexLen(tagsBuilder.toString().trim(), 2));
		dataBuilder.append(tagsBuilder.toString().trim());

		// P2 03 is next occurrence plus tag list in scope 10.
		return getCommand(CLA, "F2", "10", "03", dataBuilder.toString().trim());
	}
	
	/**
	 * 产生获取应用和安全域信息APDU<br>
	 * P1：01000000<br>
	 * 	bit8：应用和安全域<br>
	 *  bit1：TLV结构或单纯AID形式<br>
	 * P2：00000000<br>
	 * 	bit8：第一次或其后<br>
	 * 	bit2-1: 00
	 * @return　String
	 */
	public String getOneAppInfo(String aid) {		
		StringBuffer dataBuilder = new StringBuffer();
		
		// The search value is the given AID rather than an empty 4F, so the card is asked about
		// one entry in scope 40. The length before the AID comes from StringOper.getHexLen.
		dataBuilder.append("4F").append(StringOper.getHexLen(aid, 2)).append(aid);
		
		return getCommand(CLA, "F2", "40", "00", dataBuilder.toString());
	}
	
	/**
	 * 产生获取应用和安全域信息APDU<br>
	 * P1：01000000<br>
	 * 	bit8：应用和安全域<br>
	 *  bit1：TLV结构或单纯AID形式<br>
	 * P2：00000010<br>
	 * 	bit8：第一次或其后<br>
	 * 	bit2-1: 10
	 * @return　String
	 */
	public String getOneAppInfoWithTags(String aid, Gp2_2TagShowCriterions acriterions) {		
		StringBuilder dataBuilder = new StringBuilder();
		StringBuilder tagsBuilder = new StringBuilder();
		
		// Starts like getOneAppInfo, then adds the same 5C tag list as the scope-40 builders, with
		// fixed C5 and no 84.
		dataBuilder.append("4F").append(StringOper.getHexLen(aid, 2)).append(aid);

		dataBuilder.append("5C");  // 固定加tag 5C
		tagsBuilder.append("4F"); // 固定加tag 4F
		tagsBuilder.append("9F70"); // 固定加tag 9F70
		tagsBuilder.append("C5"); // 固定加tag C5
		
		if (acriterions != null) {    	
			if (acriterions.getExecutableLoadFileAid()) {
				tagsBuilder.append("C4");
			}
			if (acriterions.getExecutableLoadFileNumber()) {
				tagsBuilder.append("CE");
			}
			if (acriterions.getAssociatedSDAID()) {
				tagsBuilder.append("CC");
			}
		}
		
		dataBuilder.append(StringOper.getHexLen(tagsBuilder.toString().trim(), 2));
		dataBuilder.append(tagsBuilder.toString().trim());

		// Sent as first-or-current with tags, with P1 40 and P2 02. No next-occurrence form exists
		// for a single AID.
		return getCommand(CLA, "F2", "40", "02", dataBuilder.toString());
	}
}
