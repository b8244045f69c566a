/*
 * Checks the SET STATUS commands. P1 picks the target: 80 for the card, 40 for an application or
 * SD, and 60 for an SD with its associated applications. P2 is the new state, and the data is the
 * AID with its length as Lc.
 */
package com.garbebex.gpep.gppack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.garbebex.gpep.factory.GPFactory;

import org.junit.Test;

public class SetStatusTest {
	private static final String APP = "A00000006200010101";
	private static final String SD = "A000000151000000";

	@Test
	public void cardLockUnlockAndTerminate() {
		GpInterface gp = new GPFactory().getBean("2.1.1", "00");
		// Card commands carry no AID, so Lc is 00. P2 is 7F to lock, 0F to unlock and FF to
		// terminate.
		assertEquals("80F0807F00", gp.lockCard());
		assertEquals("80F0800F00", gp.unlockCard());
		assertEquals("80F080FF00", gp.terminalCard());
	}

	@Test
	public void applicationAndSecurityDomain() {
		GpInterface gp = new GPFactory().getBean("2.1.1", "01");
		assertEquals("84F0408309" + APP, gp.lockApplication(APP));
		// unlockApplication takes the target state from its second argument and puts it in P2.
		assertEquals("84F0400709" + APP, gp.unlockApplication(APP, "07"));
		assertEquals("84F0400F08" + SD, gp.setSDtoPersonalized(SD));
	}

	@Test
	public void gp22AssociatedApplicationsAndSsd() {
		GpInterface gp = new GPFactory().getBean("2.2", "00");
		assertEquals("80F0608308" + SD, gp.lockSDAssociatedApplication(SD));
		assertEquals("80F0600F08" + SD, gp.unlockSDAssociatedApplication(SD));
		// unlockSSD builds the same bytes as setSDtoPersonalized: P1 40 and P2 0F.
		assertEquals("80F0400F08" + SD, gp.unlockSSD(SD));
	}

	@Test
	public void rejectsNonHexAid() {
		// An AID with non-hex characters throws before any command is built. The message includes
		// the method name.
		try {
			new GPFactory().getBean("2.1.1", "00").lockApplication("A0XY");
			fail("a non-hex AID was accepted");
		} catch (Exception e) {
			assertEquals("The param appId of lockApplication  is null or not HEX ", e.getMessage());
		}
	}
}
