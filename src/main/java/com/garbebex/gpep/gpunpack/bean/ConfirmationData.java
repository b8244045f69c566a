/*
 * Plain holder for confirmation data: a counter, card unique data, a token identifier and a token
 * data digest. Each is stored exactly as set, with no format or length checks. It does not extend
 * Response, so it carries no status word or counter; GPReceiptDataGp2_2 wraps it.
 */
package com.garbebex.gpep.gpunpack.bean;

/**
 * 确认数据
 */
public class ConfirmationData {
	private String counter;
	private String cardUniqueData;	//CUD
	private String tokenIdentifier;	//Tid
	private String tokenDataDigest;
	
	/**
	 * 返回16进制Counter
	 */
	public String getCounter() {
		return counter;
	}
	
	/**
	 * 设置16进制Counter
	 */
	public void setCounter(String counter) {
		this.counter = counter;
	}
	
	/**
	 * 返回16进制卡片唯一数据CUD
	 */
	public String getCardUniqueData() {
		return cardUniqueData;
	}
	
	/**
	 * 设置16进制卡片唯一数据CUD
	 */
	public void setCardUniqueData(String cardUniqueData) {
		this.cardUniqueData = cardUniqueData;
	}
	
	/**
	 * Token标识TID
	 */
	public String getTokenIdentifier() {
		return tokenIdentifier;
	}
	
	/**
	 * Token标识TID
	 */
	public void setTokenIdentifier(String tokenIdentifier) {
		this.tokenIdentifier = tokenIdentifier;
	}
	
	/**
	 * Token数据摘要
	 */
	public String getTokenDataDigest() {
		return tokenDataDigest;
	}
	
	/**
	 * Token数据摘要
	 */
	public void setTokenDataDigest(String tokenDataDigest) {
		this.tokenDataDigest = tokenDataDigest;
	}
}
