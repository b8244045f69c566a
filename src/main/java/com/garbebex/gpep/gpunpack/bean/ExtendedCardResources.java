package com.garbebex.gpep.gpunpack.bean;

/**
 * 扩展卡片资源信息属性，按照原生内容传输。
 */
public class ExtendedCardResources extends Response {
	/**
	 * Each group is a tag, a length and a value kept as given. Nothing checks that the length
	 * matches the value.
	 */
	public String noiat;//1 Number of installed applications
	public String noialen;//1 Length of number of installed applications
	public String noia;//1 Number of installed applications present in the card

	public String fnvmt;//1 Free non-volatile memory
	public String fnvmlen;//1 Length of free non-volatile memory
	public String fnvm;//Free non-volatile memory in bytes

	public String fvmt;//1 Free volatile memory
	public String fvmlen;//1 Length of free volatile memory
	public String fvm;//1 Number of free volatile memory in bytes
	
	/**
	 * The fields are public, so they can also be changed without these setters.
	 */
	public String getNoiat() {
		return noiat;
	}

	public void setNoiat(String noiat) {
		this.noiat = noiat;
	}

	public String getNoialen() {
		return noialen;
	}

	public void setNoialen(String noialen) {
		this.noialen = noialen;
	}

	public String getNoia() {
		return noia;
	}

	public void setNoia(String noia) {
		this.noia = noia;
	}
	
	public String getFnvmt() {
		return fnvmt;
	}

	public void setFnvmt(String fnvmt) {
		this.fnvmt = fnvmt;
	}

	public String getFnvmlen() {
		return fnvmlen;
	}
	
	public void setFnvmlen(String fnvmlen) {
		this.fnvmlen = fnvmlen;
	}
	
	public String getFnvm() {
		return fnvm;
	}
	
	public void setFnvm(String fnvm) {
		this.fnvm = fnvm;
	}
	
	public String getFvmt() {
		return fvmt;
	}
	
	public void setFvmt(String fvmt) {
		this.fvmt = fvmt;
	}
	
	public String getFvmlen() {
		return fvmlen;
	}
	
	public void setFvmlen(String fvmlen) {
		this.fvmlen = fvmlen;
	}
	
	public String getFvm() {
		return fvm;
	}
	
	public void setFvm(String fvm) {
		this.fvm = fvm;
	}
}
