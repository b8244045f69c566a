/*
 * Checks the DELETE commands built for applications, instances and keys. Each expected string is
 * CLA, INS E4, P1, P2, Lc and then the data. The multi-object methods return one string per
 * command and split the objects over commands by the given length limit.
 */
package com.garbebex.gpep.gppack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.garbebex.gpep.factory.GPFactory;
import com.garbebex.gpep.gpunpack.bean.DigitalSignature;

import org.junit.Test;

public class DeleteTest {
	private static final String APP1 = "A0000000620001";
	private static final String APP2 = "A0000000620002";

	@Test
	public void applicationAndInstance() {
		GpInterface gp = new GPFactory().getBean("2.1.1", "00");
		// deleteApplication sets P2 to 80 and deleteAppOnInstance sets it to 00. Lc 09 covers 4F,
		// the length byte 07 and the seven AID bytes.
		assertEquals("80E40080094F07" + APP1, gp.deleteApplication(APP1));
		assertEquals("80E40000094F07" + APP1, gp.deleteAppOnInstance(APP1));
	}

	@Test
	public void withDigitalSignature() {
		DigitalSignature signature = new DigitalSignature("11", "22222222", "33", "44");
		// The four signature arguments land under tags 42, 45, 5F20 and 93 inside B6, which holds
		// 16 bytes. Lc 19 is 25: 7 bytes for the AID TLV, 2 for B6 and its length, and 16 inside.
		assertArrayEquals(new String[] { "80E40080194F05A000000003" + "B610420111450422222222" + "5F200133930144" },
				new GPFactory().getBean("2.2", "00").deleteApplication("A000000003", signature, "", 255));
	}

	@Test
	public void severalAtOnceWithoutSignatures() {
		GpInterface gp = new GPFactory().getBean("2.2", "00");
		// 9 bytes a command: one AID each, P1 80 while more follow
		assertArrayEquals(new String[] { "80E48080094F07" + APP1, "80E40080094F07" + APP2 },
				gp.deleteMultiApplications(new String[] { APP1, APP2 }, 14));
		// With a limit of 255 both 9-byte AID entries fit in one command, so Lc is 12 (18 bytes)
		// and P1 stays 00.
		assertArrayEquals(new String[] { "80E40000124F07" + APP1 + "4F07" + APP2 },
				gp.deleteMultiInstances(new String[] { APP1, APP2 }, 255));
	}

	@Test
	public void keysByIdVersionAndBoth() {
		GpInterface gp = new GPFactory().getBean("2.2", "00");
		// Deleting by ID wraps the ID in tag D0, and deleting by version wraps it in D2. Each is 3
		// bytes, hence Lc 03.
		assertEquals("80E4000003D00101", gp.deleteKeyByID(1));
		assertEquals("80E4000003D20120", gp.deleteKeyByVersion(0x20));
		// Each ID is paired with its version as D0 then D2. Three 6-byte pairs give Lc 12 (18
		// bytes).
		assertArrayEquals(new String[] { "80E4000012D00101D20120D00102D20120D00103D20120" },
				gp.deleteMultiKeys(new int[] { 1, 2, 3 }, new int[] { 0x20, 0x20, 0x20 }, 255));
	}
}
