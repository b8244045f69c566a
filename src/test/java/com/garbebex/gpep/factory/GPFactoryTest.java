/*
 * Checks that GPFactory.getBean takes the class byte from the security level: 80 for level 00 and
 * 84 for level 01. It also checks that getBean throws with exact messages for an unknown level or
 * an unknown version.
 */
package com.garbebex.gpep.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class GPFactoryTest {

	@Test
	public void securityLevelChoosesTheCla() {
		assertEquals("80F28000024F00", new GPFactory().getBean("2.1.1", "00").getFirstOrCurrIsdInfo());
		assertEquals("84CAFF2000", new GPFactory().getBean("2.2", "01").getCardSpaceAndAppNum());
	}

	@Test
	public void rejectsUnknownLevelAndVersion() {
		assertRejected("2.2", "02", "the value of inputparam securityLevel error");
		assertRejected("3.0", "00", "input param invalidation");
	}

	/**
	 * Passes only when getBean throws and the message matches exactly. The AssertionError from
	 * fail is an Error, not an Exception, so the catch does not swallow it and an accepted input
	 * still fails the test.
	 */
	private static void assertRejected(String version, String level, String message) {
		try {
			new GPFactory().getBean(version, level);
			fail("accepted " + version + " at level " + level);
		} catch (Exception e) {
			assertEquals(message, e.getMessage());
		}
	}
}
