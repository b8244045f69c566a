/*
 * Checks the LOAD command split. Data is cut into blocks, P2 numbers each block from 00, and P1
 * turns 80 only on the last block. loadWithDap sends its E2 DAP block first.
 */
package com.garbebex.gpep.gppack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.garbebex.gpep.factory.GPFactory;

import java.util.Collections;

import org.junit.Test;

public class LoadTest {

	@Test
	public void splitsIntoNumberedBlocks() {
		// 8 bytes, at most 3 data bytes a command
		assertArrayEquals(new String[] { "80E8000003010203", "80E8000103040506", "80E88002020708" },
				new GPFactory().getBean("2.1.1", "00").load("0102030405060708", 8));
	}

	@Test
	public void dapBlockComesFirstAndCodeBlocksCountFromOne() {
		// The DAP block is sent whole as block 00 even though its 22 bytes exceed the 3-byte room.
		// E2 holds 20 bytes: the SD AID under 4F and the signature under C3. The code blocks then
		// count from 01.
		String[] cmds = new GPFactory().getBean("2.2", "00").loadWithDap("0102030405060708", 8,
				Collections.singletonMap("A000000151000000", "1122334455667788"));
		assertArrayEquals(new String[] { "80E8000016E2144F08A000000151000000C3081122334455667788",
				"80E8000103010203", "80E8000203040506", "80E88003020708" }, cmds);
	}

	@Test
	public void rejectsZeroBlockLengthAndNonHexData() {
		GpInterface gp = new GPFactory().getBean("2.1.1", "00");
		// A zero block length and non-hex data both throw, and both give the same message.
		for (Object[] bad : new Object[][] { { "0102", 0 }, { "01XY", 255 } }) {
			try {
				gp.load((String) bad[0], (Integer) bad[1]);
				fail("load accepted " + bad[0] + " / " + bad[1]);
			} catch (Exception e) {
				assertEquals("the param of pack load apdu error ", e.getMessage());
			}
		}
	}
}
