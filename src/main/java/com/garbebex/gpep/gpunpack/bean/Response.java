/*
 * Each field is a string that starts null. Only getLastCommandData refuses an unset value and
 * throws a RuntimeException; the other getters return null.
 */
package com.garbebex.gpep.gpunpack.bean;

/**
 * 卡返回数据的基类，每一个命令的返回类均继承该类<br>
 * 包括计数器，最后一条返回状态，应用数据
 */
public class Response {
	private String commandCounter;
	private String lastCommandSW;
	/**
	 * Optional; subclasses whose commands return no data leave it unset.
	 */
	private String lastCommandData;
	
	public String getCommandCounter() {
		return commandCounter;
	}
	
	public void setCommandCounter(String commandCounter) {
		this.commandCounter = commandCounter;
	}
	
	public String getLastCommandSW() {
		return lastCommandSW;
	}
	
	public void setLastCommandSW(String lastCommandSW) {
		this.lastCommandSW = lastCommandSW;
	}
	
	public String getLastCommandData() {
		if (lastCommandData == null)
            throw new RuntimeException("not support the parameter");
		return lastCommandData;
	}

	public void setLastCommandData(String lastCommandData) {
		this.lastCommandData = lastCommandData;
	}
}
