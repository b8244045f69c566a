package com.garbebex.commons.lang;

/**
 * Stand-in for the maker's own commons library, which no registry serves. It holds only the member
 * that gpep calls.
 */
public class WDStringUtil
{
    /**
     * 左补0到指定长度，长于该长度的字符串原样返回.
     * 
     * @param str 字符串
     * @param length 长度
     * @return 补0后的字符串
     */
    public static String paddingHeadZero(String str, int length)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = str.length(); i < length; i++)
        {
            sb.append('0');
        }
        return sb.append(str).toString();
    }
}
