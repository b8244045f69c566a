/*
 * Holds free card space and the installed application count as strings, exactly as set.
 */
package com.garbebex.gpep.gpunpack.bean;

/**
 * 返回内容，包括卡片可用空间及应用个数
 */
public class CardSpaceAndAppNum extends Response{
	private String carSpace;
	private String applicationNumber;
	
	/**
	 * Optional and null until setFnvm; its getter throws a RuntimeException rather than returning
	 * null.
	 */
	private String fnvm;
	
	/**
	 * 获取卡片可用空间
	 */
	public String getCarSpace() {
		return carSpace;
	}

	public void setCarSpace(String carSpace) {
		this.carSpace = carSpace;
	}

	/**
	 * 获取应用程序的安装个数
	 */
	public String getApplicationNumber() {
		return applicationNumber;
	}

	public void setApplicationNumber(String applicationNumber) {
		this.applicationNumber = applicationNumber;
	}
	
	/**
	 * 返回fnvm，未设置时不支持此参数
	 */
	public String getFnvm() {
		if (fnvm == null)
            throw new RuntimeException("not support this parameter");
		return fnvm;
	}

	public void setFnvm(String fnvm) {
		this.fnvm = fnvm;
	}
}
