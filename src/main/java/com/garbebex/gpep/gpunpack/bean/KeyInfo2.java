/*
 * Encodes a key's components, check value, usage and access as hex text split into chunks for
 * separate sending. toStrings sets limit, then encodeComponents and the three LV parts all pass
 * through appendPart, which packs them into chunks of at most limit characters. A single part
 * longer than limit becomes a chunk of its own.
 */
package com.garbebex.gpep.gpunpack.bean;

import com.garbebex.gpep.util.StringOper;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class KeyInfo2 {
	private int keyID;
	private String checkValue;
	private Map keyComponents; // tag - value

	private String usage;
	private String keyAccess;
	
	/**
	 * Set only by toStrings and read by appendPart, so encoding must go through toStrings.
	 */
	private int limit = 0;
	
	public List toStrings(int maxLength){
		// Bytes to hex characters; maxLength 10 gives a limit of 20.
		limit = maxLength*2;
		
		StringBuffer temp = new StringBuffer();		
		StringBuffer buffer=new StringBuffer();
		
		List list = encodeComponents(buffer, temp);
		
		// ---------------check value----------------
		String str = StringOper.trim(checkValue);
		// getLV writes into temp, and appendPart then moves that into the current chunk.
		StringOper.getLV(temp, str);
		appendPart(list, buffer, temp);
		
		// ---------------usage----------------
		str = StringOper.trim(usage);
		StringOper.getLV(temp, str);
		appendPart(list,buffer,temp);
		
		// ---------------key access----------------
		str = StringOper.trim(keyAccess);
		StringOper.getLV(temp, str);
		appendPart(list,buffer,temp);
		
		// Emits the last partial chunk, if any.
		if(buffer.length()>0) // 最后一个块
			list.add(buffer.toString());
		
		return list;
	}
	
	/**
	 * 填充到 buffer中，并根据 limit 判断此次是否需要清空 buffer，放入结果列表
	 */
	private void appendPart(List target, StringBuffer buffer, StringBuffer temp){
		// With limit 20, a buffer of 14 characters and a part of 10, the total is 24, so the
		// buffer is emitted and the part starts a new one; a 30-character part with an empty
		// buffer is emitted alone.
		if(buffer.length()+temp.length()>limit){
			if(buffer.length()==0){
				target.add(temp.toString());
			}
			else {
				target.add(buffer.toString());
				buffer.delete(0, buffer.length());
				buffer.append(temp);
			}
		}
		else buffer.append(temp);
		
		// temp is shared by every part, so it must be empty before the next one is built.
		temp.delete(0,temp.length());
	}
	
	private List encodeComponents(StringBuffer buffer, StringBuffer temp){
		List list = new ArrayList();
		
		// keyComponents starts null, so at least one addKeyComponents or setKeyComponents call is
		// required first; IdentityHashMap gives no defined iteration order.
		Iterator iter = keyComponents.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            // Each component becomes FF plus its key tag, then a BER length of the value's byte
            // count, then the value.
            temp.append("FF").append((String)entry.getKey());
            temp.append(StringOper.getBER_TLV(((String)entry.getValue()).length()/2));
            temp.append((String)entry.getValue());
            
            appendPart(list, buffer, temp);
        }
		return list;
	}
	
	// ------------getter-setter-----------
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
	
	public void addKeyComponents(String name, String value) {
		if (keyComponents == null) keyComponents = new IdentityHashMap();
		// new String gives a distinct key object, so the identity map keeps two components with
		// the same name as separate entries.
		keyComponents.put(new String(name), value);
	}

	public String getUsage() {
		return usage;
	}

	public void setUsage(String usage) {
		this.usage = usage;
	}

	public String getKeyAccess() {
		return keyAccess;
	}

	public void setKeyAccess(String keyAccess) {
		this.keyAccess = keyAccess;
	}

	public Map getKeyComponents() {
		return keyComponents;
	}

	public void setKeyComponents(Map keyComponents) {
		this.keyComponents = keyComponents;
	}
	
}
