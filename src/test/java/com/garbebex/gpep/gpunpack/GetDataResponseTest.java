/*
 * Checks the GET DATA response parsers. Every input starts with 9000 as the status word and 01 as
 * the counter. Layouts differ by factory: the 2.1.1 and 2.2 factory beans keep the outer tag and
 * length in the data, while UpPackGP2_2 built with "4F" expects the bare data.
 */
package com.garbebex.gpep.gpunpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.garbebex.gpep.factory.UnPackGPFactory;
import com.garbebex.gpep.gpunpack.bean.CardSpaceAndAppNum;
import com.garbebex.gpep.gpunpack.bean.KeyInfo;
import com.garbebex.gpep.gpunpack.bean.KeysInfo;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class GetDataResponseTest {
	/**
	 * Card space 0123 and application number 05 under FF20, which holds 3 bytes.
	 */
	private static final String FF20 = "FF2003" + "012305";
	/** 81 application number, 82 free non-volatile memory, 83 card space */
	private static final String FF21_TAGS = "810105" + "82020400" + "83020300";
	/** key 1 with one type/length pair, key 2 with two */
	private static final String KEYS = "C00401208010" + "C006022080108110";
	/** two 61 entries, each holding a 4F AID */
	private static final String APPS = "61094F07A0000000620001" + "610A4F08A000000151000000";

	private static UnPackGpInterface unpack(String version) {
		return (UnPackGpInterface) new UnPackGPFactory().getBean(version);
	}

	/**
	 * Also checks that the leading 9000 is kept as the status word.
	 */
	private static void assertSpace(String space, String appNumber, CardSpaceAndAppNum parsed) {
		assertEquals(space, parsed.getCarSpace());
		assertEquals(appNumber, parsed.getApplicationNumber());
		assertEquals("9000", parsed.getLastCommandSW());
	}

	/**
	 * Every key fixture uses version 20, so the version is fixed here.
	 */
	private static void assertKey(int id, String type, String length, Object parsed) {
		KeyInfo key = (KeyInfo) parsed;
		assertEquals(id, key.getKeyID());
		assertEquals("20", key.getKeyVersion());
		assertEquals(type, key.getKeyType());
		assertEquals(length, key.getKeyLength());
	}

	/**
	 * Key 2's two type and length pairs become two KeyInfo entries that share ID 2. That gives
	 * three entries from two C0 records.
	 */
	private static void assertKeys(KeysInfo keys) {
		List list = keys.getKeys();
		assertEquals(3, list.size());
		assertKey(1, "80", "10", list.get(0));
		assertKey(2, "80", "10", list.get(1));
		assertKey(2, "81", "10", list.get(2));
	}

	@Test
	public void gp211CardSpaceAndKeys() {
		UnPackGpInterface unpack = unpack("2.1.1");
		// FF20 gives card space and application number directly. With FF21, card space comes from
		// tag 83, the application number from 81 and free non-volatile memory from 82. E00E holds
		// 14 bytes, which is the two C0 records.
		assertSpace("0123", "05", unpack.parseCardspaceAndAppNum("900001" + FF20));
		CardSpaceAndAppNum ff21 = unpack.parseCardspaceAndAppNum("900001FF210B" + FF21_TAGS);
		assertSpace("0300", "05", ff21);
		assertEquals("0400", ff21.getFnvm());
		assertKeys(unpack.parseKeysInfo("900001E00E" + KEYS));
	}

	@Test
	public void gp22CaLayout() {
		UnPackGpInterface unpack = unpack("2.2");
		assertEquals(Arrays.asList("A0000000620001", "A000000151000000"),
				unpack.parseGetData_2F00("9000012F0017" + APPS).getAppAidList());
		assertSpace("0123", "05", unpack.parseGetData_FF20("900001" + FF20));
		assertEquals("0400", unpack.parseGetData_FF21("900001FF210B" + FF21_TAGS).getFnvm());
		assertSpace("0300", "05", unpack.parseCardspaceAndAppNum("900001FF210B" + FF21_TAGS));
		assertKeys(unpack.parseKeysInfo("900001E00E" + KEYS));
	}

	@Test
	public void gp22CbLayout() {
		// Here the application list, FF20 and FF21 data are passed without their outer tag and
		// length.
		UnPackGpInterface unpack = new UpPackGP2_2("4F");
		assertEquals(Arrays.asList("A0000000620001", "A000000151000000"), unpack.parseGetData_2F00("900001" + APPS).getAppAidList());
		assertSpace("0123", "05", unpack.parseGetData_FF20("900001012305"));
		assertSpace("0300", "05", unpack.parseGetData_FF21("900001" + FF21_TAGS));
		// an FF key type takes two bytes for type and length, and ends with usage and access
		List keys = unpack.parseKeysInfo("900001" + "C00401208010" + "C00A0320FF800010013C0101").getKeys();
		assertKey(1, "80", "10", keys.get(0));
		// A key type other than FF leaves usage and access unset.
		assertNull(((KeyInfo) keys.get(0)).getKeyUsage());
		KeyInfo filled = (KeyInfo) keys.get(1);
		assertKey(3, "FF80", "0010", filled);
		assertEquals("3C", filled.getKeyUsage());
		assertEquals("01", filled.getKeyAccess());
		try {
			// The combined card space parser works only in the CA layout, so this parser throws
			// with the message checked below.
			unpack.parseCardspaceAndAppNum("900001" + FF20);
			fail("card space was parsed in the CB layout");
		} catch (Exception e) {
			assertEquals("isn must be CA", e.getMessage());
		}
	}
}
