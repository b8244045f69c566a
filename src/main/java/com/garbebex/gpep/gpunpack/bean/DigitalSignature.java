/*
 * Encodes four signature fields as one nested TLV hex string through toString. Each field is
 * trimmed (null becomes empty) and appended as its tag followed by StringOper.getLV output. The
 * inner byte count, encoded by getBER_TLV, and then the outer tag B6 are prepended. A single
 * buffer field is reused across calls.
 */
package com.garbebex.gpep.gpunpack.bean;

import com.garbebex.gpep.util.StringOper;

/**
 * 数字签名
 */
public class DigitalSignature {
	public static final String TAG_DIGITALSIGNATURE="B6";	//外层tag
	public static final String TAG_TOKENISSUERID="42";
	public static final String TAG_CIN="45";
	public static final String TAG_APP_PROVIDERID="5F20";
	public static final String TAG_TOKEN_NUMBER="93";
	
	private String tokenIssuerID;
	private String cin;
	private String applicationProviderID;
	private String tokenNumber;
	
	/**
	 * Reused by every toString call, so it holds only the most recent encoding.
	 */
	private StringBuffer buffer=new StringBuffer();
	
	public DigitalSignature() {
		
	}
	
	public DigitalSignature(String tokenIssuerID,String cin,String applicationProviderID,String tokenNumber) {
		this.tokenIssuerID=tokenIssuerID;
		this.cin=cin;
		this.applicationProviderID=applicationProviderID;
		this.tokenNumber=tokenNumber;
	}
	
	/**
	 * 返回编码后的TLV数据
	 */
	public String toString(){
		if(buffer==null)buffer=new StringBuffer();
		// Clearing first keeps repeated toString calls from piling up earlier output.
		buffer.delete(0, buffer.length());
		
		buffer.append(TAG_TOKENISSUERID);
		StringOper.getLV(buffer, trimmed(tokenIssuerID));
		
		buffer.append(TAG_CIN);
		StringOper.getLV(buffer, trimmed(cin));
		
		buffer.append(TAG_APP_PROVIDERID);
		StringOper.getLV(buffer, trimmed(applicationProviderID));
		
		buffer.append(TAG_TOKEN_NUMBER);
		StringOper.getLV(buffer, trimmed(tokenNumber));
		
		// Halving turns hex characters into bytes; 40 inner characters give a length of 20 bytes.
		String temp=StringOper.getBER_TLV(buffer.length()/2);
		buffer.insert(0,temp);
		
		// Inserted at 0 after the length, so the tag ends up in front of it: tag, length, fields.
		buffer.insert(0,TAG_DIGITALSIGNATURE);
		return buffer.toString();
	}
	
	/**
	 * A null field still gets emitted, with its tag and an empty value.
	 */
	private static String trimmed(String string){
		if(string==null)return "";
		return string.trim();
	}

	public String getTokenIssuerID() {
		return tokenIssuerID;
	}

	public void setTokenIssuerID(String tokenIssuerID) {
		this.tokenIssuerID = tokenIssuerID;
	}

	public String getCIN() {
		return cin;
	}

	public void setCIN(String cin) {
		this.cin = cin;
	}

	public String getApplicationProviderID() {
		return applicationProviderID;
	}

	public void setApplicationProviderID(String applicationProviderID) {
		this.applicationProviderID = applicationProviderID;
	}

	public String getTokenNumber() {
		return tokenNumber;
	}

	public void setTokenNumber(String tokenNumber) {
		this.tokenNumber = tokenNumber;
	}
	
}
