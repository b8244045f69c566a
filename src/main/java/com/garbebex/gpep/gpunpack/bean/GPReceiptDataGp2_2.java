/*
 * Pairs a receipt string with its ConfirmationData, on top of Response's counter and status word;
 * both stay null until set.
 */
package com.garbebex.gpep.gpunpack.bean;

/**
 * 返回的回执及确认数据
 */
public class GPReceiptDataGp2_2 extends Response {
	private String receipt;
	private ConfirmationData confirmation;
	
	public String getReceipt() {
		return receipt;
	}
	
	public void setReceipt(String receipt) {
		this.receipt = receipt;
	}

	public ConfirmationData getConfirmation() {
		return confirmation;
	}

	public void setConfirmation(ConfirmationData confirmation) {
		this.confirmation = confirmation;
	}
}
