/*
 * Checks the INSTALL commands for each GP version. P1 holds the install role: 02 for load, 04 for
 * install, 0C for install and make selectable, 0E for the combined command, 10 for extradition, 20
 * for personalization and 40 for registry update. Bit 80 is added to P1 while further commands
 * follow. GP 2.2 methods take a length limit and return an array of commands.
 */
package com.garbebex.gpep.gppack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.garbebex.gpep.factory.GPFactory;

import org.junit.Test;

public class InstallTest {
	private static final String ELF = "A0000000620001";
	private static final String MODULE = "A000000062000101";
	private static final String INSTANCE = "A00000006200010101";
	private static final String SD = "A000000151000000";

	/** ELF, SD, then empty hash, parameters and token */
	private static final String FOR_LOAD = "07" + ELF + "08" + SD + "000000";
	/** ELF, module, instance, privileges 00, parameters C900, empty token */
	private static final String FOR_INSTALL = "07" + ELF + "08" + MODULE + "09" + INSTANCE + "0100" + "02C900" + "00";

	@Test
	public void gp201ForLoadAtLevel00() {
		// Lc 14 is 20 bytes: 8 for the ELF, 9 for the SD and 3 zero length bytes.
		assertEquals("80E6020014" + FOR_LOAD, new GPFactory().getBean("2.0.1", "00").installForLoad(ELF, SD, "", "", ""));
	}

	@Test
	public void gp211ForLoadSelectableAndPersonalization() {
		// Version 2.1.1 at level 01 builds the same command as version 2.0.1 at level 00, except
		// for CLA 84.
		assertEquals("84E6020014" + FOR_LOAD, new GPFactory().getBean("2.1.1", "01").installForLoad(ELF, SD, "", "", ""));
		GpInterface gp = new GPFactory().getBean("2.1.1", "00");
		// package, class, instance, in that order
		assertEquals("80E60C0021" + FOR_INSTALL, gp.installForSelectable(ELF, MODULE, INSTANCE, "00", "C900", ""));
		// Personalization puts two zero bytes ahead of the AID and three zero length bytes after
		// it. That gives 2 + 6 + 3 = 11 bytes.
		assertEquals("80E620000b" + "0000" + "05A000000003" + "000000", gp.installPersonalization("A000000003"));
	}

	@Test
	public void gp22ForLoadAndInstall() {
		GpInterface gp = new GPFactory().getBean("2.2", "00");
		// A limit of 255 keeps the whole 20-byte data in one command, so the array holds one entry
		// with P1 02.
		assertArrayEquals(new String[] { "80E6020014" + FOR_LOAD }, gp.installForLoad(ELF, SD, "", "", "", 255));
		assertArrayEquals(new String[] { "80E6040021" + FOR_INSTALL },
				gp.installForInstall(ELF, MODULE, INSTANCE, "00", "C900", "", 255));
	}

	@Test
	public void gp22InstallAndSelectableOverTwoCommands() {
		GpInterface gp = new GPFactory().getBean("2.2", "00");
		// 33 bytes at 17 a command
		String first = "07" + ELF + "08" + MODULE;
		// The remaining 16 bytes (Lc 10) are the instance, privileges, parameters and token. The
		// last command drops bit 80, so P1 goes from 84 to 04 and from 8C to 0C.
		String last = "09" + INSTANCE + "0100" + "02C900" + "00";
		assertArrayEquals(new String[] { "80E6840011" + first, "80E6040010" + last },
				gp.installForInstall(ELF, MODULE, INSTANCE, "00", "C900", "", 22));
		assertArrayEquals(new String[] { "80E68C0011" + first, "80E60C0010" + last },
				gp.installForInstallAndSelectable(ELF, MODULE, INSTANCE, "00", "C900", "", 22));
	}

	@Test
	public void gp22CombinedExtraditionRegistryUpdateAndPersonalization() {
		GpInterface gp = new GPFactory().getBean("2.2", "00");
		// The first combined command uses P1 0E with P2 01, and the last uses P2 03. Their data
		// match install-for-load and install-for-install.
		assertArrayEquals(new String[] { "80E60E0114" + FOR_LOAD }, gp.installFirstCombinedComand(ELF, SD, "", "", "", 255));
		assertArrayEquals(new String[] { "80E60E0321" + FOR_INSTALL },
				gp.installLastCombinedCommand(ELF, MODULE, INSTANCE, "00", "C900", "", 255));
		// Extradition sends the SD TLV, a zero byte, the instance TLV and three zero bytes. That
		// makes 9 + 1 + 10 + 3 = 23 bytes, Lc 17.
		assertArrayEquals(new String[] { "80E6100017" + "08" + SD + "00" + "09" + INSTANCE + "000000" },
				gp.installForExtradition(SD, INSTANCE, "", "", 255));
		// Registry update adds privileges as 0100 and ends with two zero bytes for parameters and
		// token. That makes 9 + 1 + 10 + 2 + 2 = 24 bytes, Lc 18.
		assertArrayEquals(new String[] { "80E6400018" + "08" + SD + "00" + "09" + INSTANCE + "0100" + "0000" },
				gp.installForRegistryUpdate(SD, INSTANCE, "00", "", "", 255));
		// Lc 0f is 15 bytes: 2 zero bytes, 10 for the instance TLV and 3 zero bytes.
		assertArrayEquals(new String[] { "80E620000f" + "0000" + "09" + INSTANCE + "000000" },
				gp.installForPersonalization(INSTANCE, 255));
	}
}
