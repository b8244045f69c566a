/*
 * Holds one executable module entry: its AID and the AID length, both stored as strings; the
 * length is not checked against the AID.
 */
package com.garbebex.gpep.gpunpack.bean;

/**
 * GetStatus命令返回结果-可执行应用体模块
 */
public class Modules {
	private String exeModuleLen;
	private String executableModuleAID;

	public String getExeModuleLen() {
		return exeModuleLen;
	}

	public void setExeModuleLen(String exeModuleLen) {
		this.exeModuleLen = exeModuleLen;
	}

	public String getExecutableModuleAID() {
		return executableModuleAID;
	}

	public void setExecutableModuleAID(String executableModuleAID) {
		this.executableModuleAID = executableModuleAID;
	}
}
