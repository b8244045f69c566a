/*
 * Carries a list of keys with Response's counter and status word; element types are not checked.
 */
package com.garbebex.gpep.gpunpack.bean;

import java.util.List;

/**
 * 此类用于描述一组密钥的信息
 */
public class KeysInfo extends Response {
	private List keys;

	public List getKeys() {
		return keys;
	}

	public void setKeys(List keys) {
		this.keys = keys;
	}
}
