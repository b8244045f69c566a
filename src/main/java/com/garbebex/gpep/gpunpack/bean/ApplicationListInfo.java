/*
 * Collects application AID strings in insertion order in a LinkedList, beside the counter and
 * status word inherited from Response.
 */
package com.garbebex.gpep.gpunpack.bean;

import java.util.LinkedList;
import java.util.List;

public class ApplicationListInfo extends Response {
	private List appAidList=new LinkedList();

	public void addAppAid(String aid){
		// After setAppAidList(null), added AIDs are silently dropped.
		if(appAidList!=null){
			appAidList.add(aid);
		}
	}
	
	/**
	 * 返回AID的LIST
	 */
	public List getAppAidList() {
		return appAidList;
	}

	public void setAppAidList(List appAidList) {
		this.appAidList = appAidList;
	}
}
