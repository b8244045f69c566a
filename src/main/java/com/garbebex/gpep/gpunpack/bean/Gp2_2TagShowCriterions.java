/*
 * Keeps the set of tags to show in GET STATUS output, each stored as a map key tied to TRUE. The
 * constructor seeds keys from a list, each show method adds one tag, and each get method reports
 * whether it is set. The tags are 4F, 9F70, C5, C4, CE, 84 and CC, one per show and get pair.
 */
package com.garbebex.gpep.gpunpack.bean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * GetStatus命令发送参数类
 */
public class Gp2_2TagShowCriterions {
	/**
	 * getTagMap returns this live map, so callers can add or remove tags directly.
	 */
	private Map tagMap = new HashMap();

	public Map getTagMap() {
		return tagMap;
	}

	/**
	 * A null list gives an empty map; duplicates collapse into one key, and a non-String element
	 * throws ClassCastException.
	 */
	public Gp2_2TagShowCriterions(List allowTag) {
		if (allowTag != null) {
			for (Iterator iter = allowTag.iterator(); iter.hasNext();) {
				String tag = (String) iter.next();
				tagMap.put(tag, Boolean.TRUE);
			}
		}
	}

	public void showAid() {
		tagMap.remove("4F");
		tagMap.put("4F", Boolean.TRUE);
	}

	/**
	 * Returns true only for a present tag; an absent tag answers false.
	 */
	public boolean getAid() {
		Boolean show = (Boolean) tagMap
				.get("4F");
		return show != null && show.booleanValue();
	}

	public void showLifeCycleState() {
		tagMap.remove("9F70");
		tagMap.put("9F70", Boolean.TRUE);
	}

	/**
	 * As with getAid, false when the tag is absent, or when FALSE was put through getTagMap.
	 */
	public boolean getLifeCycleState() {
		Boolean show = (Boolean) tagMap
				.get("9F70");
		return show != null && show.booleanValue();
	}

	public void showPrivileges() {
		tagMap.remove("C5");
		tagMap.put("C5", Boolean.TRUE);
	}

	public boolean getPrivileges() {
		Boolean show = (Boolean) tagMap
				.get("C5");
		return show != null && show.booleanValue();
	}

	public void showExecutableLoadFileAid() {
		tagMap.remove("C4");
		tagMap.put("C4", Boolean.TRUE);
	}

	public boolean getExecutableLoadFileAid() {
		Boolean show = (Boolean) tagMap
				.get("C4");
		return show != null && show.booleanValue();
	}

	public void showExecutableLoadFileNumber() {
		tagMap.remove("CE");
		tagMap.put("CE", Boolean.TRUE);
	}

	public boolean getExecutableLoadFileNumber() {
		Boolean show = (Boolean) tagMap
				.get("CE");
		return show != null && show.booleanValue();
	}

	public void showExecutableModuleAID() {
		tagMap.remove("84");
		tagMap.put("84", Boolean.TRUE);
	}

	public boolean getExecutableModuleAID() {
		Boolean show = (Boolean) tagMap
				.get("84");

		return show != null && show.booleanValue();
	}

	public void showAssociatedSDAID() {
		tagMap.remove("CC");
		tagMap.put("CC", Boolean.TRUE);
	}

	public boolean getAssociatedSDAID() {
		Boolean show = (Boolean) tagMap
				.get("CC");
		return show != null && show.booleanValue();
	}
}
