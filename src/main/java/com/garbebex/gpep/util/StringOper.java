/*
 * Static helpers for hex strings, where two characters stand for one byte: null-safe conversion,
 * empty and hex checks, and length prefixes, either one byte or BER-TLV. The methods keep no
 * state, and pad with WDStringUtil.paddingHeadZero or a leading "0".
 */
package com.garbebex.gpep.util;

import com.garbebex.commons.lang.WDStringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringOper {
	
	/**
	 * Turns null into "", which lets isEmpty treat null and "" alike.
	 */
	public static String getString(Object obj){
		if (obj==null){
			return "";
		}
		return obj.toString();
	}
	
	/**
	 * 获取BER_TLV表述长度
	 * @param length
	 * @return
	 */
	public static String getBER_TLV(int length) {
		// For example 300 is 0x12C, giving "82012C"; 200 gives "81C8"; 5 gives "05".
		if (length > 0xFF) {// 大于255
			return "82"+WDStringUtil.paddingHeadZero(Integer.toHexString(length),4);
		} else if (length > 0x7F) {// 128及以上
			return "81"+WDStringUtil.paddingHeadZero(Integer.toHexString(length),2);
		} else {
			return WDStringUtil.paddingHeadZero(Integer.toHexString(length),2);
		}
	}

	/**
	 * String CMDS拆分成String数组
	 * @param cmds
	 * @return
	 */
	public static String[] getOrder(String cmds) {
		// Null or "" gives null, not an empty array, so callers must check for null.
		if (cmds == null || cmds.equals("")) {
			return null;
		}

		return cmds.split(",");
		
	}
	
	/**
	 * 获取16进制长度
	 * @param o_strhex 16进制字符串
	 * @param i_size 字节
	 * @return
	 */
	public static String getHexLen(String o_strhex,int i_size){
		
		if(isEmpty(o_strhex)){
			return "00";
		}
		
		// An odd-length string drops its last character; the 32-character string in main gives 16
		// bytes, "10".
		int len = o_strhex.length()/2;
		String hexLen = Integer.toString(len,16);
		
		// Pads only to even width: 10 bytes gives "a", then "0a", in lower case.
		if(!checkStringIsEven(hexLen)){
			hexLen = "0"+hexLen;
		}
		
		return hexLen;
		
	}
	
	/**
	 * 将int类型转换成16进制字符串
	 * @param i_int
	 * @param i_size
	 * @return
	 */
	public static String intToHex(int i_int,int i_size){
		
		// For example 256 gives "100", padded to "0100"; a negative value keeps its minus sign.
		String o_hexstr = Integer.toString(i_int,16);
		
		while(o_hexstr.length()%2!=0){
			o_hexstr = "0"+o_hexstr;
		}
		
		return o_hexstr; 
		
	}
	
	/**
	 * 检查16进制字符串是否合法
	 * @param o_strhex
	 * @return
	 */
	public static boolean checkHexString(String o_strhex){
		
		// The empty check runs first, so the later checks never see null.
		if(isEmpty(o_strhex)){
			return false;
		}
		
		if(!checkStringIsEven(o_strhex)){
			return false;
		}
		
		if(!checkStringIsHex(o_strhex)){
			return false;
		}
		return true;
	}
	
	/**
	 * 传入字符串若为空则返回true，不为空返回false
	 * @param str
	 */
	public static boolean isEmpty(Object str){
		if("".equals(getString(str))){
			return true;
		}
		return false;
	}
	
	/**
	 * 判断字符串是否为16进制
	 * @param str
	 */
	public static boolean checkStringIsHex(String str){
		
	    // The star also lets an empty string match.
	    final String regex="^[0-9a-fA-F]*$";
		Pattern pattern=Pattern.compile(regex);
		Matcher matcher=pattern.matcher(str);		
		return matcher.matches();
	}
	
	/**
	 * 判断字符串是否为偶数
	 * @param str
	 */
	public static boolean checkStringIsEven(String str){
		// A null string throws NullPointerException.
		if(str.length()%2==0){
			return true;
		}
		return false;
	}
	
	/**
	 * 给16进制字符串前面添加长度
	 * @param buffer
	 * @param s_lv
	 */
	public static void getLV(StringBuffer buffer, String s_lv){
		// For example "A0B1C2" (3 bytes) appends "03A0B1C2".
		buffer.append(WDStringUtil.paddingHeadZero(Integer.toHexString(s_lv.length()/2),2));
		buffer.append(s_lv);
	}
	
	/**
	 * 给16进制字符串前面添加长度
	 * @param s_lv
	 */
	public static String getLV(String s_lv){
	    int lv = s_lv.length()/2;
	    return WDStringUtil.paddingHeadZero(Integer.toHexString(lv),2)+s_lv;
	}
	
	public static String trim(String str){
	    String s = "";
	    if(str==null){
	        return s;
	    }
	    return str.trim();
	}
	
	/**
	 * Prints "flag= 10".
	 */
	public static void main(String args[]){
        
	    String flag = getHexLen("A00123456789110000000001D0000100",2);
	    
	    System.out.println("flag= "+flag);
        
	}

}
