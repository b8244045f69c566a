/*
 * Describes one card key: a numeric ID, type, component, check value, optional length, version,
 * usage and access. Strings are stored exactly as set.
 */
package com.garbebex.gpep.gpunpack.bean;

/**
 * 卡片密钥信息描述
 */
public class KeyInfo {
	/**
	 * An int, so it reads 0 until setKeyID is called.
	 */
	private int keyID;					// 密钥索引
	private String keyType;				// 密钥类型
	private String keyComponent; 		// 密钥分量
	private String checkValue;			// 校验值
	
	/**
	 * Null until set.
	 */
	private String keyLength;				//密钥长度，可以为空
	private String keyVersion;
	private String keyUsage;	//密钥用法
	private String keyAccess;	//密钥访问权限
	
	public String getKeyUsage() {
		return keyUsage;
	}

	public void setKeyUsage(String keyUsage) {
		this.keyUsage = keyUsage;
	}

	public String getKeyAccess() {
		return keyAccess;
	}

	public void setKeyAccess(String keyAccess) {
		this.keyAccess = keyAccess;
	}

	public String getKeyType() {
		return keyType;
	}

	public void setKeyType(String keyType) {
		this.keyType = keyType;
	}

	public String getKeyComponent() {
		return keyComponent;
	}
	
	public void setKeyComponent(String keyComponent) {
		this.keyComponent = keyComponent;
	}

	public String getCheckValue() {
		return checkValue;
	}
	
	public void setCheckValue(String checkValue) {
		this.checkValue = checkValue;
	}
	
	public int getKeyID() {
		return keyID;
	}
	
	public void setKeyID(int keyID) {
		this.keyID = keyID;
	}
	
	public String getKeyLength() {
		return keyLength;
	}
	
	public void setKeyLength(String keyLength) {
		this.keyLength = keyLength;
	}

	public String getKeyVersion() {
		return keyVersion;
	}

	public void setKeyVersion(String keyVersion) {
		this.keyVersion = keyVersion;
	}
}
