/*
 * Checks PUT KEY data. Each key entry is type, length, component, check value length and check
 * value. The version byte leads the data: 00 in P1 for add, or the old version for replace. P2 is
 * 81 for key ID 1 when several keys follow and 01 for a single key.
 */
package com.garbebex.gpep.gppack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.garbebex.gpep.factory.GPFactory;
import com.garbebex.gpep.gpunpack.bean.KeyInfo;
import com.garbebex.gpep.gpunpack.bean.KeyInfo2;

import java.util.Arrays;

import org.junit.Test;

public class PutKeyTest {
	private static final KeyInfo ENC = key("80", "404142434445464748494A4B4C4D4E4F", "111111");
	private static final KeyInfo MAC = key("80", "505152535455565758595A5B5C5D5E5F", "222222");
	private static final KeyInfo DEK = key("80", "606162636465666768696A6B6C6D6E6F", "333333");
	/** type, length, component, check value length, check value */
	private static final String ENTRIES = "8010404142434445464748494A4B4C4D4E4F03111111"
			+ "8010505152535455565758595A5B5C5D5E5F03222222" + "8010606162636465666768696A6B6C6D6E6F03333333";

	/**
	 * The key length is not set here. The expected entries show it derived from the component: 16
	 * bytes gives 10. The check value length is 03 from six hex characters.
	 */
	private static KeyInfo key(String type, String component, String checkValue) {
		KeyInfo key = new KeyInfo();
		key.setKeyType(type);
		key.setKeyComponent(component);
		key.setCheckValue(checkValue);
		return key;
	}

	@Test
	public void addAndReplaceThreeKeys() {
		// Each entry is 1 + 1 + 16 + 1 + 3 = 22 bytes, so three entries plus the version byte give
		// 67 bytes, Lc 43.
		assertEquals("80D8008143" + "01" + ENTRIES, new GPFactory().getBean("2.1.1", "00").addKeys(1, ENC, MAC, DEK));
		assertEquals("84D8018143" + "01" + ENTRIES, new GPFactory().getBean("2.2", "01").replaceKeys(1, ENC, MAC, DEK));
	}

	@Test
	public void format1ThreeKeysOverTwoCommands() {
		// version 1 replaced by 2; 35 data bytes in the first command, P1 81 while more follow
		String data = "02" + ENTRIES;
		// The 67 data bytes split into 35 and 32. The first command's cut falls inside the second
		// key entry: 1 version byte, 22 bytes for the first entry and 12 bytes of the second. The
		// cut does not fall on an entry boundary.
		assertArrayEquals(new String[] { "84D8818123" + data.substring(0, 70), "84D8018120" + data.substring(70) },
				new GPFactory().getBean("2.2", "01").replaceKeyFormat1(1, 2, Arrays.asList(ENC, MAC, DEK), 45));
	}

	@Test
	public void format2() {
		// Format 2 writes type FF ahead of the component type. Its data is 1 + 11 + 4 + 2 + 2 = 20
		// bytes, Lc 14. Usage and access each get a length byte 01.
		KeyInfo2 key = new KeyInfo2();
		key.addKeyComponents("80", "4041424344454647");
		key.setCheckValue("111111");
		key.setUsage("3C");
		key.setKeyAccess("01");
		assertArrayEquals(new String[] { "80D8000114" + "01" + "FF80084041424344454647" + "03111111" + "013C" + "0101" },
				new GPFactory().getBean("2.2", "00").addKeyFormat2(1, key, 255));
	}

	@Test
	public void rsaFormat1TakesExactlyTwoKeys() {
		GpInterface gp = new GPFactory().getBean("2.2", "00");
		// A null check value comes out as a single 00 length byte at the end. The data is 1 + 10 +
		// 5 + 1 = 17 bytes, Lc 11.
		KeyInfo modulus = key("A1", "0102030405060708", null);
		KeyInfo exponent = key("A0", "010001", null);
		assertArrayEquals(new String[] { "80D8000111" + "01" + "A1080102030405060708" + "A003010001" + "00" },
				gp.addRsaKeyFormat1(1, Arrays.asList(modulus, exponent), 255));
		try {
			// The RSA format 1 list must hold exactly two keys, so a third throws a
			// RuntimeException with the message checked below.
			gp.addRsaKeyFormat1(1, Arrays.asList(modulus, exponent, exponent), 255);
			fail("three RSA keys were accepted");
		} catch (RuntimeException e) {
			assertEquals("The rsa key list size is not 2.", e.getMessage());
		}
	}
}
