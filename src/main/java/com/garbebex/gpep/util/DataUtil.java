/*
 * Converts between raw bytes, ASCII hex text and big-endian integers. str2Hex and hex2Str work on
 * byte arrays through the nibble helpers char2Hex and hex2Char and report failure by returning -1.
 * byte2hex and hex2byte do the same job with Strings, and hex2byte throws on bad input.
 * longToBytes and bytesToInt are inverse big-endian codecs, as main shows by writing 1 as two
 * bytes.
 */
package com.garbebex.gpep.util;

public class DataUtil
{
    /**
     * Maps one ASCII hex digit of either case to 0..15. For example 'c' (0x63) gives 0x63 - 0x61 +
     * 10 = 12. Any other byte returns -1, which callers test for.
     */
    public static int char2Hex(byte byteChar)
    {
        if ((byteChar >= '0') && (byteChar <= '9'))
        {
            byteChar = (byte) (byteChar - '0');
        }
        else if ((byteChar >= 'A') && (byteChar <= 'F'))
        {
            byteChar = (byte) (byteChar - 'A' + 0x0A);
        }
        else if ((byteChar >= 'a') && (byteChar <= 'f'))
        {
            byteChar = (byte) (byteChar - 'a' + 0x0A);
        }
        else
        {
            return -1;
        }

        return (byteChar & 0x0F);
    }

    /**
     * Maps a nibble 0..15 to a character: 0..9 add '0', and 10..15 add 0x37, so 10 becomes 0x41
     * 'A' and the output is uppercase.
     */
    public static int hex2Char(byte byteHex)
    {
        if (byteHex < 10)
        {
            byteHex = (byte) (byteHex + '0');
        }
        else if (byteHex < 17)
        {
            byteHex = (byte) (byteHex + 0x37);
        }
        else
        {
            return -1;
        }
        return (byteHex & 0xFF);
    }

    /*
     * 16进制显示字符串转成16进制数据
     */
    public static int str2Hex(byte[] inPutStr, int iInputLen, byte[] outPutHex)
    {
        int i, h, l;
        int iIndex = 0;

        // Rejects more than 4096 characters or an odd count, because each output byte needs
        // exactly two digits. outPutHex must hold iInputLen/2 bytes.
        if (iInputLen > 4096)
            return -1;
        if ((iInputLen & 1) == 1)
        {
            return -1;
        }
        // Character 2i is the high nibble and 2i+1 the low one, so "3F" gives (3<<4)+15 = 0x3F. A
        // bad digit returns -1 with earlier bytes already written.
        for (i = 0; i < iInputLen / 2; i++)
        {
            h = char2Hex(inPutStr[i << 1]);
            if (h < 0)
            {
                return -1;
            }
            l = char2Hex(inPutStr[(i << 1) + 1]);
            if (l < 0)
            {
                return -1;
            }
            outPutHex[iIndex++] = (byte) (((h << 4) & 0xF0) + (l & 0x0F));
        }
        return 0;
    }

    public static int hex2Str(byte[] inPutHex, int iInputLen, byte[] outPutStr)
    {
        int i, h, l;
        // Byte i becomes characters 2i and 2i+1, so outPutStr needs 2*iInputLen bytes.
        for (i = 0; i < iInputLen; i++)
        {
            h = hex2Char((byte) ((inPutHex[i] >> 4) & 0x0F));
            if (h < 0)
            {
                return -1;
            }
            l = hex2Char((byte) (inPutHex[i] & 0x0F));
            if (l < 0)
            {
                return -1;
            }
            outPutStr[i << 1] = (byte) h;
            outPutStr[(i << 1) + 1] = (byte) l;
        }
        return 0;
    }

    /**
     * Parses at most eight hex digits, most significant first, shifting each digit by 4*(len-1-i)
     * bits: "1A" gives (1<<4)|10 = 26. An empty array gives 0.
     */
    public static int HexToDec(byte[] abHex)
    {

        int ret = 0;
        int iLen = abHex.length;
        if (iLen > 8)
        {
            return -1;
        }
        for (int i = 0; i < iLen; i++)
        {
            int dig;

            if ((abHex[i] >= 0x30) && (abHex[i] <= 0x39))
            {
                dig = abHex[i] - 0x30;
            }
            else if ((abHex[i] >= 'a') && (abHex[i] <= 'f'))
            {
                dig = abHex[i] - 'a' + 0x0a;
            }
            else if ((abHex[i] >= 'A') && (abHex[i] <= 'F'))
            {
                dig = abHex[i] - 'A' + 0x0a;
            }
            else
            {
                return -1;
            }

            ret |= (dig << ((iLen - i - 1) << 2));

        }

        return ret;
    }

    /**
     * Masks each byte with 0xFF so negative bytes print as 80..FF, and pads single digits, so 0x05
     * gives "05".
     */
    public static String byte2hex(byte[] b) // 二进制转字符串
    {
        String hs = "";
        String stmp = null;

        for (int n = 0; n < b.length; n++)
        {
            stmp = (java.lang.Integer.toHexString(b[n] & 0XFF));

            if (stmp.length() == 1)
                hs = hs + "0" + stmp;
            else
                hs = hs + stmp;
        }

        return hs.toUpperCase();
    }

    public static byte[] hex2byte(String strhex) // 字符串转二进制
    {
        // An odd length throws before parsing. A non-hex pair makes Integer.parseInt throw
        // NumberFormatException.
        if (strhex.length() % 2 != 0)
        {
            throw new IllegalArgumentException();
        }
        char[] arr = strhex.toCharArray();
        byte[] b = new byte[strhex.length() / 2];
        // i advances twice per pass, once inside the pair expression and once in the header, while
        // j advances once, so characters 0 and 1 fill b[0].
        for (int i = 0, j = 0, l = strhex.length(); i < l; i++, j++)
        {
            String swap = "" + arr[i++] + arr[i];
            int byteint = Integer.parseInt(swap, 16) & 0xFF;
            b[j] = (byte) byteint;
        }
        return b;
    }

    // /////////////////////// longToBytes方法//////////////////////////////////////////////
    /**
     * <P/>
     * <strong>功能描述:</strong> 长整型转换为字节型数据
     * <P/>
     * <strong>参数说明:</strong> 参数1 l : 要转换的长整型数据
     * <P/>
     * <strong>参数说明:</strong> 参数2 byteNum : 要把l转成几位的字节型数据
     * <P/>
     * <strong>返回值:</strong> byte [] , byteNum个长度的字节型数据
     */

    public static byte[] longToBytes(long l, int byteNum)

    {

        // Fills from the last index backward, so longToBytes(258, 2) gives {0x01, 0x02}. Higher
        // bytes beyond byteNum are dropped.
        byte[] bytes = new byte[byteNum];
        for (int i = byteNum - 1; i >= 0; i--)
        {
            bytes[i] = (byte) (l & 0xFF);
            l >>= 8;
        }

        return bytes;
    }

    /**
     * Shifts left 8 and ORs each unsigned byte, so {0x01, 0x02} gives 258. Only the last four
     * bytes survive, and an empty array gives 0.
     */
    public static int bytesToInt(byte[] b)
    {
        int result = 0;
        for (int i = 0; i < b.length; i++)
        {
            result = (result << 8) | (b[i] & 0xff);
        }
        return result;
    }

    public static void main(String[] args)
    {
        byte[] data = longToBytes(1, 2);
        System.out.println(byte2hex(data));
        System.out.println(bytesToInt(data));
    }
}
