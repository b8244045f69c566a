/*
 * Holds one registry entry from a GET STATUS response: AID, life cycle state, privileges, load
 * file AID and version, module AIDs and associated security domain AID. Every value is a string
 * stored as set.
 */
package com.garbebex.gpep.gpunpack.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Get Status命令返回数据
 */
public class GPRegDataGp2_2 extends Response {
	private String aid;
	private String lifeCycleState;
	private String privileges;
	private String exeLoadFileAID;
	private String exeLoadFileVerNum;
	/**
	 * Raw list with no element type check; the constructor starts it empty.
	 */
	private List exeModuleAIDs;			//多个AID
	private String associatedSDAID;
	
	/**
	 * Starting with an empty list means getExeModuleAIDs returns null only after
	 * setExeModuleAIDs(null).
	 */
	public GPRegDataGp2_2(){
		exeModuleAIDs=new ArrayList();
	}
	
	public String getAid() {
		return aid;
	}
	
	public void setAid(String aid) {
		this.aid = aid;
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
	
	public String getExeLoadFileAID() {
		return exeLoadFileAID;
	}
	
	public void setExeLoadFileAID(String exeLoadFileAID) {
		this.exeLoadFileAID = exeLoadFileAID;
	}
	
	public String getExeLoadFileVerNum() {
		return exeLoadFileVerNum;
	}
	
	public void setExeLoadFileVerNum(String exeLoadFileVerNum) {
		this.exeLoadFileVerNum = exeLoadFileVerNum;
	}
	
	public String getAssociatedSDAID() {
		return associatedSDAID;
	}
	
	public void setAssociatedSDAID(String associatedSDAID) {
		this.associatedSDAID = associatedSDAID;
	}

	public List getExeModuleAIDs() {
		return exeModuleAIDs;
	}

	/**
	 * Replaces the list; references handed out earlier keep pointing at the old one.
	 */
	public void setExeModuleAIDs(List exeModuleAIDs) {
		this.exeModuleAIDs = exeModuleAIDs;
	}
}
