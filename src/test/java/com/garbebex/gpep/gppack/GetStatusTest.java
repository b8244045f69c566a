/*
 * Checks the GET STATUS commands. P1 selects what is listed: 80 for the ISD, 40 for applications
 * and security domains, 20 for load files, and 10 for load files with their modules. Data 4F00
 * asks for all AIDs and 4F with an AID asks for one. The WithTags variants set P2 to 02 and append
 * a 5C tag list.
 */
package com.garbebex.gpep.gppack;

import static org.junit.Assert.assertEquals;

import com.garbebex.gpep.factory.GPFactory;
import com.garbebex.gpep.gpunpack.bean.Gp2_2TagShowCriterions;

import java.util.Arrays;

import org.junit.Test;

public class GetStatusTest {

	@Test
	public void plainQueries() {
		GpInterface gp = new GPFactory().getBean("2.1.1", "00");
		assertEquals("80F28000024F00", gp.getFirstOrCurrIsdInfo());
		assertEquals("80F24000024F00", gp.getFirstOrCurrAppAndSdInfo());
		assertEquals("80F22000024F00", gp.getFirstOrCurrExecutableLoadFilesInfo());
		assertEquals("80F21000024F00", gp.getFirstOrCurrExeLoadFilesAndModuleInfo());
		// Lc 09 is 2 bytes for 4F and its length plus 7 bytes for the AID.
		assertEquals("80F24000094F07A0000000030000", gp.getOneAppInfo("A0000000030000"));
	}

	@Test
	public void gp22WithTags() {
		GpInterface gp = new GPFactory().getBean("2.2", "01");
		// Null criteria yield the default tag list 4F, 9F70 and C5, which is 4 bytes under 5C.
		assertEquals("84F28002084F005C044F9F70C5", gp.getFirstOrCurrIsdInfoWithTags(null));
		Gp2_2TagShowCriterions moduleAndSd = new Gp2_2TagShowCriterions(Arrays.asList("84", "CC"));
		// The criteria's extra tags 84 and CC are appended after the defaults. Lc 09 is 2 bytes
		// for 4F00, 2 for 5C and its length, and 5 for the tags.
		assertEquals("84F22002094F005C054F9F7084CC",
				gp.getFirstOrCurrExecutableLoadFilesInfoWithTags(moduleAndSd));
	}

	@Test
	public void criteriaShowingOnlySomeTags() {
		GpInterface gp = new GPFactory().getBean("2.2", "01");
		// Even when built from null, the criteria add only the tags that are switched on, so
		// showExecutableLoadFileAid adds C4 after the defaults.
		Gp2_2TagShowCriterions onlyC4 = new Gp2_2TagShowCriterions(null);
		onlyC4.showExecutableLoadFileAid();
		assertEquals("84F28002094F005C054F9F70C5C4", gp.getFirstOrCurrIsdInfoWithTags(onlyC4));
		// Lc 10 is 16 bytes: 9 for the AID TLV and 7 for the 5C list with C4.
		assertEquals("84F24002104F07A00000000300005C054F9F70C5C4",
				gp.getOneAppInfoWithTags("A0000000030000", onlyC4));
	}
}
