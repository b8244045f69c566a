/*
 * One GET STATUS entry held as hex strings: AID length, AID, life cycle state and privileges. The
 * status word and command counter come from Response. The response parsers fill it through the
 * setters, and callers such as the examples read it back through the getters.
 */
package com.garbebex.gpep.gpunpack.bean;

/**
 * GetStatus命令返回结果-ISD、应用、安全域或可执行载入文件
 */
public class ISDAppExeFileInfo extends Response {
	private String appAidLength;
	private String appAid;
	private String lifeCycleState;
	private String privileges;

	public String getAppAidLength() {
		return appAidLength;
	}

	public void setAppAidLength(String appAidLength) {
		this.appAidLength = appAidLength;
	}

	public String getAppAid() {
		return appAid;
	}

	public void setAppAid(String appAid) {
		this.appAid = appAid;
	}

	public String getLifeCycleState() {
		return lifeCycleState;
	}

	public void setLifeCycleState(String lifeCycleState) {
		this.lifeCycleState = lifeCycleState;
	}

	public String getPrivileges() {
		return privileges;
	}

	public void setPrivileges(String privileges) {
		this.privileges = privileges;
	}
}
