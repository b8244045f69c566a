package com.garbebex.gpep.gppack.apdu;

import com.garbebex.commons.lang.WDStringUtil;

/**
 * 打包apdu指令基类
 */
public class BaseCommand
{
    /** apdu指令数据缓存器. */
    protected StringBuffer dataBuffer;

    /** APDU命令头. */
    protected String CLA;

    /**
     * 获取指令.
     * 
     * @param cla CLA
     * @param ins 指令码
     * @param p1 参数1
     * @param p2 参数2
     * @param data 数据
     * @return apdu 指令
     */
    protected String getCommand(String cla, String ins, String p1, String p2, String data)
    {
        // The buffer is created lazily and shared by both builders of this instance, so one
        // instance must not assemble two commands at the same time.
        if (dataBuffer == null)
        {
            dataBuffer = new StringBuffer();
        }
        dataBuffer.delete(0, dataBuffer.length());
        dataBuffer.append(cla).append(ins).append(p1).append(p2);

        // Lc counts bytes at two hex characters each, so data "A000000003" gives "05". Empty data
        // gives "00", so the command still ends in a length byte.
        dataBuffer.append(WDStringUtil.paddingHeadZero(Integer.toHexString(data.length() / 2), 2)).append(data);

        // toString copies the contents, so clearing the buffer on the next call leaves earlier
        // results intact.
        return dataBuffer.toString();
    }

    /**
     * 获取不带数据域的指令.
     * 
     * @param cla CLA
     * @param ins 指令码
     * @param p1 参数1
     * @param p2 参数2
     * @return apdu 指令
     */
    protected String getCommandIgnoreData(String cla, String ins, String p1, String p2)
    {
        if (dataBuffer == null)
        {
            dataBuffer = new StringBuffer();
        }
        dataBuffer.delete(0, dataBuffer.length());
        dataBuffer.append(cla).append(ins).append(p1).append(p2);
        dataBuffer.append("00");
        return dataBuffer.toString();
    }

    /**
     * 组装LV(长度+数据).
     * 
     * @param data 输入数据
     * @return LV值
     */
    protected String getLV(String data)
    {
        // Same length rule as getCommand: "A0000000" becomes "04A0000000".
        return WDStringUtil.paddingHeadZero(Integer.toHexString(data.length() / 2), 2) + data;
    }

    /**
     * 分段.
     * 
     * @param data 数据
     * @param maxApduLength maxApduLength
     * @return 分段后数据
     */
    protected String[] segmenteData(String data, int maxApduLength)
    {
        String[] retData = null;
        // Five bytes are kept for CLA, INS, P1, P2 and Lc, so maxApduLength must exceed 5. For
        // example, 255 leaves 250 data bytes per segment.
        int maxLength = maxApduLength - 5;
        int no = data.length() / 2 / maxLength;
        int mod = data.length() / 2 % maxLength;
        // A partial tail gets its own segment: 600 bytes at 250 per segment gives 250, 250 and
        // 100. Empty data gives an empty array.
        if (mod > 0)
        {
            retData = new String[no + 1];
        }
        else
        {
            retData = new String[no];
        }

        for (int i = 0; i < retData.length; i++)
        {
            if (i != retData.length - 1)
            {
                // Multiplication binds before the shift, so this is (i * maxLength) * 2, the
                // offset in hex characters.
                retData[i] = data.substring(i * maxLength << 1, (i + 1) * maxLength << 1);
            }
            else
            {
                retData[i] = data.substring(i * maxLength << 1, data.length());
            }
        }

        return retData;
    }
}
