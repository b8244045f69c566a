/*
 * A lowercase hex codec over byte arrays. encode writes two DIGITS entries per input byte and
 * returns twice the length, and decode reverses that and returns half the character count. The
 * block sizes 2 and 1 report that ratio.
 */
package com.garbebex.gpep.util;

public class HexTranslator implements Translator
{
	private final static byte[] DIGITS =
	{ '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public int getEncodedBlockSize()
	{
		return 2;
	}

	public int encode(byte[] in, int inOff, int length, byte[] out, int outOff)
	{
		for (int i = 0, j = 0; i < length; i++, inOff++, j += 2)
		{
			out[outOff + j] = DIGITS[(in[inOff] >> 4) & 0xf];
			out[outOff + j + 1] = DIGITS[in[inOff] & 0xf];
		}

		return length << 1;
	}

	public int getDecodedBlockSize()
	{
		return 1;
	}

	public int decode(byte[] in, int inOff, int length, byte[] out, int outOff)
	{
		int outLen = length / 2;

		for (int i = 0; i < outLen; i++)
		{

			byte c1 = in[inOff + (i << 1)];
			byte c2 = in[inOff + (i << 1) + 1];
			// Any byte below 'a' is taken as a digit (c - 48), so input must be 0-9 or lowercase
			// a-f. "3f" gives (3<<4)+15 = 0x3F.
			if (c1 < (byte) 'a')
			{
				out[outOff] = (byte) ((c1 - 48) << 4);
			}
			else
			{
				out[outOff] = (byte) ((c1 - 'a' + 10) << 4);
			}
			if (c2 < (byte) 'a')
			{
				out[outOff] += (byte) (c2 - 48);
			}
			else
			{
				out[outOff] += (byte) (c2 - 'a' + 10);
			}
			outOff++;
		}
		return outLen;
	}

}
