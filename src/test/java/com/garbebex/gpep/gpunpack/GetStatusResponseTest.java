/*
 * Checks the GET STATUS response parsers for 2.1.1 and 2.2. After the status word and counter come
 * repeated entries: AID length, AID, life cycle state and privileges. Load file entries add a
 * module count and module AIDs. The 2.2 tagged form is read as E3 records.
 */
package com.garbebex.gpep.gpunpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.garbebex.gpep.factory.UnPackGPFactory;
import com.garbebex.gpep.gpunpack.bean.ExeLoadFileAndModule;
import com.garbebex.gpep.gpunpack.bean.GPRegDataGp2_2;
import com.garbebex.gpep.gpunpack.bean.ISDAppExeFileInfo;
import com.garbebex.gpep.gpunpack.bean.Modules;
import com.garbebex.gpep.gpunpack.bean.Response;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class GetStatusResponseTest {
	private static final String ISD = "900001" + "08A000000003000000" + "0F" + "9E";
	/** an application, then a security domain: AID length, AID, life cycle state, privileges */
	private static final String APPS = "900001" + "07A0000000620001" + "07" + "00" + "08A000000151000000" + "0F" + "80";

	private static UnPackGpInterface unpack(String version) {
		return (UnPackGpInterface) new UnPackGPFactory().getBean(version);
	}

	private static void assertEntry(String aid, String state, String privileges, Object entry) {
		ISDAppExeFileInfo info = (ISDAppExeFileInfo) entry;
		assertEquals(aid, info.getAppAid());
		assertEquals(state, info.getLifeCycleState());
		assertEquals(privileges, info.getPrivileges());
		assertEquals("9000", info.getLastCommandSW());
	}

	@Test
	public void parseCardResp() {
		// parseCardResp takes the first four characters as the status word, the next two as the
		// counter, and the rest as data.
		Response response = unpack("2.2").parseCardResp("9000017F00AB");
		assertEquals("9000", response.getLastCommandSW());
		assertEquals("01", response.getCommandCounter());
		assertEquals("7F00AB", response.getLastCommandData());
	}

	@Test
	public void isdApplicationsAndLoadFiles() {
		// Both versions must read this untagged layout the same way.
		for (String version : new String[] { "2.1.1", "2.2" }) {
			UnPackGpInterface unpack = unpack(version);
			assertEntry("A000000003000000", "0F", "9E", unpack.parseFirstOrCurrIsdInfo(ISD));
			List entries = unpack.parseFirstOrCurrAppAndSdInfo(APPS);
			assertEquals(2, entries.size());
			assertEntry("A0000000620001", "07", "00", entries.get(0));
			assertEntry("A000000151000000", "0F", "80", entries.get(1));
			// The load file parser returns only the first entry, even when two follow.
			assertEntry("A0000000620001", "07", "00", unpack.parseFirstOrCurrExecutableLoadFilesInfo(APPS));
		}
	}

	@Test
	public void gp211LoadFileAndModules() {
		// After the load file AID come state 01, privileges 00 and module count 02. Then come two
		// length-prefixed module AIDs.
		ExeLoadFileAndModule file = unpack("2.1.1").parseFirstOrCurrExeLoadFilesAndModuleInfo(
				"900001" + "07A0000000620001" + "01" + "00" + "02" + "08A000000062000101" + "08A000000062000102");
		assertEquals("A0000000620001", file.getExecutableLoadFileAID());
		assertEquals("01", file.getExecutableLoadFileLifeCycleState());
		assertEquals("02", file.getExecutableModulesNum());
		assertEquals("A000000062000102", ((Modules) file.getModules().get(1)).getExecutableModuleAID());
	}

	@Test
	public void gp22LoadFilesAndModules() {
		// Ten modules make the count byte 0A, so a count read as decimal would stop early. %02X
		// gives the last AID the suffix 0A.
		StringBuilder tenModules = new StringBuilder();
		for (int i = 1; i <= 10; i++) {
			tenModules.append("08A0000000620001").append(String.format("%02X", i));
		}
		List files = unpack("2.2").parseFirstOrCurrExeLoadFilesAndModuleInfos("900001"
				+ "07A0000000620001" + "01" + "00" + "0A" + tenModules
				+ "07A0000000620002" + "01" + "00" + "02" + "08A000000062000201" + "08A000000062000202");
		assertEquals(2, files.size());
		ExeLoadFileAndModule second = (ExeLoadFileAndModule) files.get(1);
		assertEquals("A0000000620002", second.getExecutableLoadFileAID());
		assertEquals(2, second.getModules().size());
		assertEquals("A000000062000202", ((Modules) second.getModules().get(1)).getExecutableModuleAID());
		// The second file is found only if exactly ten modules were consumed from the first.
		List first = ((ExeLoadFileAndModule) files.get(0)).getModules();
		assertEquals(10, first.size());
		assertEquals("A00000006200010A", ((Modules) first.get(9)).getExecutableModuleAID());
	}

	/**
	 * The timeout fails the test if parsing of the tagged records does not finish.
	 */
	@Test(timeout = 5000)
	public void gp22RegistryDataWithTags() {
		// CF, the implicit selection parameter, is not read and is skipped
		String app = "E328" + "4F09A00000006200010101" + "9F700107" + "C50100" + "CF0100" + "C407A0000000620001"
				+ "CC08A000000151000000";
		// E3 of 28 is 40 bytes: 11 + 4 + 3 + 3 + 9 + 10. E3 of 25 is 37 bytes. C4 fills the load
		// file AID, CC the associated SD, CE the version, and each 84 adds a module AID.
		String loadFile = "E325" + "4F07A0000000620001" + "9F700101" + "CE020100" + "8408A000000062000101"
				+ "8408A000000062000102";
		List records = unpack("2.2").parseResponseWithTags("900001" + app + loadFile);
		assertEquals(2, records.size());
		GPRegDataGp2_2 first = (GPRegDataGp2_2) records.get(0);
		assertEquals("A00000006200010101", first.getAid());
		assertEquals("07", first.getLifeCycleState());
		assertEquals("00", first.getPrivileges());
		assertEquals("A0000000620001", first.getExeLoadFileAID());
		assertEquals("A000000151000000", first.getAssociatedSDAID());
		GPRegDataGp2_2 second = (GPRegDataGp2_2) records.get(1);
		assertEquals("A0000000620001", second.getAid());
		assertEquals("0100", second.getExeLoadFileVerNum());
		assertEquals(Arrays.asList("A000000062000101", "A000000062000102"), second.getExeModuleAIDs());
	}

	@Test
	public void rejectsNonHexResponse() {
		// A non-hex status word throws in both versions, with the message checked below.
		for (String version : new String[] { "2.1.1", "2.2" }) {
			try {
				unpack(version).parseFirstOrCurrIsdInfo("9000XY");
				fail(version + " accepted a non-hex response");
			} catch (Exception e) {
				assertEquals("input respons error", e.getMessage());
			}
		}
	}
}
