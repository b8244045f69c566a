/*
 * One tag, length and value item as parse_TLV fills it: tag and value as hex text, length as a
 * byte count, so the value has twice that many characters.
 */
package com.garbebex.gpep.gpunpack.bean;

/**
 * TLV对象
 *
 */
public class TLV {
	 private String tag;
	 private int length;
	 private String value;
	 
	 public String getTag() {
		 return tag;
	 }
	 public void setTag(String tag) {
		 this.tag = tag;
	 }
	 public int getLength() {
		 return length;
	 }
	 public void setLength(int length) {
		 this.length = length;
	 }
	 public String getValue() {
		 return value;
	 }
	 public void setValue(String value) {
		 this.value = value;
	 }
}
