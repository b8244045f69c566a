/*
 * Checks that SELECT keeps CLA 00 even at level 01 and that INITIALIZE UPDATE is sent with CLA 80.
 * EXTERNAL AUTHENTICATE takes CLA 84, and its 16 data bytes are host cryptogram then MAC.
 */
package com.garbebex.gpep.gppack;

import static org.junit.Assert.assertEquals;

import com.garbebex.gpep.factory.GPFactory;

import org.junit.Test;

public class SessionCommandsTest {

	@Test
	public void selectInitializeUpdateAndExternalAuthenticate() {
		GpInterface gp = new GPFactory().getBean("2.2", "01");
		// The SD AID is sent as-is with Lc 08 and no Le.
		assertEquals("00A4040008A000000151000000", gp.selectSd("A000000151000000"));
		assertEquals("80500000081122334455667788", gp.initalUpdate("00", "00", "1122334455667788"));
		// P1 carries the security level; Lc covers host cryptogram and MAC
		assertEquals("84820100101122334455667788" + "8877665544332211",
				gp.externalSSDAuthenticate("1122334455667788", "8877665544332211"));
	}
}
