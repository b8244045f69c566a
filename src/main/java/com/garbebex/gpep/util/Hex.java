/*
 * Turns a hex string such as "0A" into an int by passing its characters' bytes to
 * DataUtil.HexToDec.
 */
package com.garbebex.gpep.util;

/**
 * 16进制字符串转换
 */
public class Hex
{
    /**
     * 16进制字符串转int，如"0A"为10；非16进制字符返回-1
     */
    public static int hexStrToInt(String hexStr)
    {
        return DataUtil.HexToDec(hexStr.getBytes());
    }
}
