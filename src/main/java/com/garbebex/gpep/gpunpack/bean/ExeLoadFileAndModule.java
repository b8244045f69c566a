/*
 * Holds one executable load file entry from a GET STATUS result: its AID with a separate length,
 * life cycle state, privileges, a module count and a list of modules. All values are strings
 * stored as set, and nothing checks the length against the AID or the count against the list.
 */
package com.garbebex.gpep.gpunpack.bean;

import java.util.List;

/**
 * GetStatus命令返回结果-可执行应用体模块
 *
 */
public class ExeLoadFileAndModule extends Response {
	private String executableLoadFileAIDLen;
	private String executableLoadFileAID;
	private String lifeCycleState;
	private String privileges;
	private String executableModulesNum;
	
	/**
	 * Raw List, null until setModules; element types are not checked.
	 */
	private List modules;

	public String getExecutableLoadFileAID() {
		return executableLoadFileAID;
	}

	public void setExecutableLoadFileAID(String executableLoadFileAID) {
		this.executableLoadFileAID = executableLoadFileAID;
	}
	
	public String getExecutableLoadFileAIDLen() {
		return executableLoadFileAIDLen;
	}

	public void setExecutableLoadFileAIDLen(String executableLoadFileAIDLen) {
		this.executableLoadFileAIDLen = executableLoadFileAIDLen;
	}
	
	/**
	 * The accessor name differs from the field lifeCycleState; this getter and its setter are the
	 * only way to reach it.
	 */
	public String getExecutableLoadFileLifeCycleState() {
		return lifeCycleState;
	}

	public void setExecutableLoadFileLifeCycleState(String lifeCycleState) {
		this.lifeCycleState = lifeCycleState;
	}

	public String getPrivileges() {
		return privileges;
	}

	public void setPrivileges(String privileges) {
		this.privileges = privileges;
	}
	
	public String getExecutableModulesNum() {
		return executableModulesNum;
	}
	
	public void setExecutableModulesNum(String executableModulesNum) {
		this.executableModulesNum = executableModulesNum;
	}

	public List getModules() {
		return modules;
	}

	public void setModules(List modules) {
		this.modules = modules;
	}
}
