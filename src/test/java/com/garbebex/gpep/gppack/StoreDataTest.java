/*
 * Checks STORE DATA. P1 bit 80 marks the last block, and P2 numbers the blocks from 00. Format
 * bits are added to P1: 08 for DGI and 10 for TLV, plus 60 when the data is encrypted. The
 * single-value setters wrap their value in a tag and send one last block.
 */
package com.garbebex.gpep.gppack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.garbebex.gpep.factory.GPFactory;

import org.junit.Test;

public class StoreDataTest {

	@Test
	public void iinCinAndIsdAidPlainAndEncrypted() {
		GpInterface gp = new GPFactory().getBean("2.2", "00");
		// setIIN wraps the value as 42 05, giving 7 bytes. P1 is 90 plain and F0 encrypted.
		assertEquals("80E290000742051122334455", gp.setIIN("1122334455"));
		assertEquals("80E2F0000742051122334455", gp.setIINEncrypted("1122334455"));
		// The CIN goes under tag 45 and the ISD AID under tag 4F, with the same P1 values as the
		// IIN.
		assertEquals("80E2900009450701020304050607", gp.setCIN("01020304050607"));
		assertEquals("80E2F00009450701020304050607", gp.setCINEncrypted("01020304050607"));
		assertEquals("80E29000094F07A0000001510000", gp.setISDAID("A0000001510000"));
		assertEquals("80E2F000094F07A0000001510000", gp.setISDAIDEncrypted("A0000001510000"));
	}

	@Test
	public void cardDataWrappedInTag66() {
		GpInterface gp = new GPFactory().getBean("2.2", "00");
		// 660401020304 at 3 bytes a command
		assertArrayEquals(new String[] { "80E2100003660401", "80E2900103020304" }, gp.setCardData("01020304", 8));
		assertArrayEquals(new String[] { "80E2700003660401", "80E2F00103020304" }, gp.setCardDataEncrypted("01020304", 8));
	}

	@Test
	public void dgiAndTlvFormatsOverSeveralCommands() {
		GpInterface gp = new GPFactory().getBean("2.2", "00");
		String data = "0101030A0B0C";
		// Plain storeData sets no format bits. The 6 bytes are not wrapped and split 3 and 3 at
		// limit 8, with P1 going from 00 to 80.
		assertArrayEquals(new String[] { "80E2000003010103", "80E2800103" + "0A0B0C" }, gp.storeData(data, 8));
		assertArrayEquals(new String[] { "80E2080003010103", "80E2880103" + "0A0B0C" }, gp.storeDataForDGIFormat(data, 8));
		assertArrayEquals(new String[] { "80E2680003010103", "80E2E80103" + "0A0B0C" },
				gp.storeDataForDGIFormatEncrypted(data, 8));
		assertArrayEquals(new String[] { "80E2100003010103", "80E2900103" + "0A0B0C" }, gp.storeDataForTLVFormat(data, 8));
		assertArrayEquals(new String[] { "80E2700003010103", "80E2F00103" + "0A0B0C" },
				gp.storeDataForTLVFormatEncrypted(data, 8));
	}
}
