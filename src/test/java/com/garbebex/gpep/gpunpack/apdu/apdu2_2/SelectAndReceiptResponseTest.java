/*
 * Checks the 2.2 SELECT and receipt parsers. SELECT reads the 84 AID and, under A5, the optional
 * 73 management data and 9F6E life cycle data, followed by the 9F65 maximum length. Receipt data
 * is a length, then length-prefixed receipt, counter, card unique data and token identifier.
 */
package com.garbebex.gpep.gpunpack.apdu.apdu2_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garbebex.gpep.gpunpack.bean.ConfirmationData;
import com.garbebex.gpep.gpunpack.bean.FCITemplate;
import com.garbebex.gpep.gpunpack.bean.GPReceiptDataGp2_2;

import org.junit.Test;

public class SelectAndReceiptResponseTest {
	private static final String AID_TLV = "8408A000000151000000";

	/**
	 * Prefixes the status word and counter that the parser expects ahead of the FCI.
	 */
	private static FCITemplate select(String fci) {
		return new UnpackSelectGp2_2().parseResponseData("900001" + fci).getFciTemplate();
	}

	@Test
	public void selectManagementAreaByEntryCount() {
		// 6F of 18 is 24 bytes: 10 for the AID TLV plus A5 with its 12 bytes.
		FCITemplate three = select("6F18" + AID_TLV + "A50C" + "73020607" + "9F6E0107" + "9F6501FF");
		assertEquals("A000000151000000", three.getAid());
		assertEquals("0607", three.getManagementData());
		assertEquals("07", three.getLifeCycleData());
		assertEquals("FF", three.getMaxLength());

		// With two entries under A5, the first is taken as life cycle data and management data
		// stays null.
		FCITemplate two = select("6F14" + AID_TLV + "A508" + "9F6E0107" + "9F6501FF");
		assertNull(two.getManagementData());
		assertEquals("07", two.getLifeCycleData());
		assertEquals("FF", two.getMaxLength());

		FCITemplate one = select("6F10" + AID_TLV + "A504" + "9F6501FF");
		assertNull(one.getLifeCycleData());
		assertEquals("FF", one.getMaxLength());

		// a two-byte 5F tag after the management area
		assertEquals("FF", select("6F15" + AID_TLV + "A504" + "9F6501FF" + "5F2D02656E").getMaxLength());
	}

	@Test
	public void noReceipt() {
		// A zero length leaves the receipt null. The confirmation object still exists with a null
		// counter.
		GPReceiptDataGp2_2 data = new UnpackDeleteGp2_2().parseResponseData("900001" + "00");
		assertEquals("9000", data.getLastCommandSW());
		assertNull(data.getReceipt());
		assertNull(data.getConfirmation().getCounter());
	}

	@Test
	public void receiptCounterCardUniqueDataAndTokenIdentifier() {
		// The lengths 08, 02, 0A and 03 add to 27 bytes, which is 1B. No token data digest
		// follows, so it stays null.
		String content = "081122334455667788" + "020001" + "0A0102030405060708090A" + "03AABBCC";
		GPReceiptDataGp2_2 data = new UnpackInstallGp2_2().parseResponseData("900001" + "1B" + content);
		assertEquals("1122334455667788", data.getReceipt());
		ConfirmationData confirmation = data.getConfirmation();
		assertEquals("0001", confirmation.getCounter());
		assertEquals("0102030405060708090A", confirmation.getCardUniqueData());
		assertEquals("AABBCC", confirmation.getTokenIdentifier());
		assertNull(confirmation.getTokenDataDigest());
		// a receipt length in the 81 form, then short lengths
		data = new UnpackInstallGp2_2().parseResponseData("900001" + "1C" + "81" + content);
		assertEquals("1122334455667788", data.getReceipt());
		assertEquals("0001", data.getConfirmation().getCounter());
	}
}
