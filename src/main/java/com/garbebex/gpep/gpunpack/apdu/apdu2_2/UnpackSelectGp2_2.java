/*
 * Turns the hex response to a SELECT command into a GPSelectDataGp2_2. parseResponseData first
 * calls the inherited getResponseData, then reads three nested TLV levels: the outer template, the
 * AID and management area inside it, and one to three items in that area, which are assigned by
 * their count. parse_TLV does the splitting and uses getTagLength for each tag. Checked exceptions
 * leave through sneakyThrow, so no method declares them.
 */
package com.garbebex.gpep.gpunpack.apdu.apdu2_2;

import com.garbebex.gpep.gpunpack.bean.FCITemplate;
import com.garbebex.gpep.gpunpack.bean.GPSelectDataGp2_2;
import com.garbebex.gpep.gpunpack.bean.TLV;
import com.garbebex.gpep.util.Hex;

import java.util.ArrayList;
import java.util.List;

public class UnpackSelectGp2_2  extends UnpackResponseBase {
    /**
     * Replaced on every parseResponseData call, and the returned selectData holds the same
     * reference.
     */
    private FCITemplate fciTemplate;
	
	public GPSelectDataGp2_2 parseResponseData(String apdu){
		try {
		GPSelectDataGp2_2 selectData=new GPSelectDataGp2_2();
		// Must run before commandData, commandSW and commandCounter are read below; those fields
		// come from UnpackResponseBase.
		getResponseData(apdu);
		try{
		    // 1.解析外层TAG
		    fciTemplate = new FCITemplate();
		    // parse_TLV returns null for empty data, so get(0) then throws a NullPointerException,
		    // which the catch below rewraps.
		    List<TLV> tlvList = parse_TLV(this.commandData);
		    TLV fciTemplateAreaTlv = tlvList.get(0);
		    // 2.解析内层TLV
		    tlvList = parse_TLV(fciTemplateAreaTlv.getValue());
		    TLV aidTlv = tlvList.get(0);
		    // Only the first two inner items are read and any later ones are ignored; fewer than
		    // two throws an index error, which is caught below.
		    TLV managementAreaTlv = tlvList.get(1);
		    // 3.解析对应内容
		    fciTemplate.setAid(aidTlv.getValue());
		    tlvList = parse_TLV(managementAreaTlv.getValue());
		    if (3 == tlvList.size()) {
		        // 管理数据、生命周期和最大长度
		        fciTemplate.setManagementData(tlvList.get(0).getValue());
		        fciTemplate.setLifeCycleData(tlvList.get(1).getValue());
		        fciTemplate.setMaxLength(tlvList.get(2).getValue());
		    } else if (2 == tlvList.size()) {
		        // 生命周期和最大长度（无管理数据）
		        fciTemplate.setLifeCycleData(tlvList.get(0).getValue());
		        fciTemplate.setMaxLength(tlvList.get(1).getValue());
		    } else if (1 == tlvList.size()) {
		        // 只有最大长度
		        fciTemplate.setMaxLength(tlvList.get(0).getValue());
		    } else {
		        // Reached for four or more items; an empty area has already failed, because
		        // parse_TLV returned null.
		        throw new Exception("parse Leave Response error");
		    }
		} catch (Exception e) {
		    // Every failure in the block, including index and null errors, leaves as one Exception
		    // carrying the cause's message.
		    throw new Exception("parse Leave Response error" + e.getMessage());
		}
		selectData.setLastCommandSW(commandSW);
		selectData.setCommandCounter(commandCounter);
		selectData.setFciTemplate(fciTemplate);
		return selectData;
		} catch (Throwable t) {
			// Rethrows the original throwable unchanged, checked or not.
			throw sneakyThrow(t);
		}
	}
	/**
	 * 解析TLV结构的数据
	 */
	public List parse_TLV(String tlv){
		try {
		// Empty or null input gives null, not an empty list, so callers that index the result fail
		// on it.
		if(tlv==null||"".equals(tlv)) return null;
		List tlvs=new ArrayList();
		int length=0;
		int tagPros=0;
		try {
			// Walks hex text at two characters per byte; for "4F02A000", the tag is "4F", the
			// length is 2 and the value is "A000", and the position ends at 8.
			while (tagPros<tlv.length()) {
				TLV tlvObj = new TLV();
				// 计算TAG的长度并获取TAG
				length = this.getTagLength(tlv.substring(tagPros));
				tlvObj.setTag(tlv.substring(tagPros, tagPros += (length<<1)));
				// 计算LEN的长度并获取LEN
				if (2 == this.getTLVLength(tlv.substring(tagPros)))
				    tagPros += 2;
				tlvObj.setLength(Hex.hexStrToInt(tlv.substring(tagPros,tagPros += 2)));
				// 计算VALUE的长度并获取VALUE
				tlvObj.setValue(tlv.substring(tagPros,tagPros += (tlvObj.getLength()<<1)));
				tlvs.add(tlvObj);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The message carries the whole input string.
			throw new Exception("Parse lv data error, data:" + tlv);
		}
		return tlvs;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * 获取TAG长度
	 */
	public int getTagLength(String str) {
		// A first byte whose low five bits are all set, such as 9F, 5F or BF, gives a two-byte
		// tag; every other tag is one byte.
		int ret = 1;
		if ((Hex.hexStrToInt(str.substring(0, 2)) & 0x1F) == 0x1F)
			ret = 2;
		return ret;
	}

	// 抛出受检异常而不在方法签名中声明
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is erased, so the throwable passes through as is; the RuntimeException return
		// type lets callers write "throw sneakyThrow(t)".
		throw (T) thrown;
	}

}
