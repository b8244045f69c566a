/*
 * Checks the GET DATA commands. Each is CLA, INS CA, a two-byte tag carried in P1 and P2, and Le
 * 00. One-byte tags take 00 in P1.
 */
package com.garbebex.gpep.gppack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.garbebex.gpep.factory.GPFactory;

import org.junit.Test;

public class GetDataTest {

	@Test
	public void gp211Tags() {
		GpInterface gp = new GPFactory().getBean("2.1.1", "00");
		assertEquals("80CAFF2000", gp.getCardSpaceAndAppNum());
		assertEquals("80CA00E000", gp.getKeyInfo_E0());
		assertEquals("80CA004200", gp.getIssuerIDNumber_42());
		assertEquals("80CA00C200", gp.getConfirmCounter_C2());
	}

	@Test
	public void gp22Tags() {
		GpInterface gp = new GPFactory().getBean("2.2", "01");
		assertEquals("84CAFF2100", gp.getExtendedCardResources());
		assertEquals("84CA2F0000", gp.getAppList_2F00());
		assertEquals("84CA00D300", gp.getSecurityLevel_D3());
		assertEquals("84CA006600", gp.getCardData_66());
	}

	@Test
	public void byTagsSplitsTwoByteTagsOverP1P2() {
		// A four-character tag is split so that 9F goes to P1 and 7F goes to P2. A two-character
		// tag becomes P1 00 and P2 set to the tag.
		assertEquals("80CA9F7F00", new GPFactory().getBean("2.1.1", "00").getDataByTags("9F7F"));
		GpInterface gp = new GPFactory().getBean("2.2", "00");
		assertEquals("80CA004500", gp.getDataByTags("45"));
		try {
			// Tags must be exactly 2 or 4 hex characters, so three characters throw with the
			// message checked below.
			gp.getDataByTags("9F7");
			fail("a three-character tag was accepted");
		} catch (Exception e) {
			assertEquals("Get data tag length is not 2 or 4", e.getMessage());
		}
	}
}
