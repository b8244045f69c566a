package com.garbebex.gpep.gppack.apdu.apdu2_1_1;

import com.garbebex.commons.lang.WDStringUtil;
import com.garbebex.gpep.gppack.apdu.BaseCommand;

/**
 * 打包基于<GP 2.1.1>标准的STORE DATA指令.
 */
public class StoreDataGp2_1_1 extends BaseCommand
{
    /**
     * 构造函数.
     * 
     * @param cla CLA
     */
    public StoreDataGp2_1_1(String cla)
    {
        CLA = cla;
    }
    
    /**
     * 构造函数.
     */
    public StoreDataGp2_1_1()
    {
        // The default CLA 80 is the GlobalPlatform proprietary class.
        this("80");
    }
    
    /**
     * 设置IIN的STORE DATA APDU.
     *
     * @param iin IIN
     * @return STORE DATA APDU
     */
    public String setIIN(String iin)
    {
        // P1 80 marks this single block as the last, and P2 00 is its block number. The value goes
        // in as tag 42 plus its length.
        return getCommand(CLA, "E2", "80", "00", tlv("42", iin));
    }
    
    /**
     * 设置CIN的STORE DATA APDU.
     *
     * @param cin CIN
     * @return STORE DATA APDU
     */
    public String setCIN(String cin)
    {
        return getCommand(CLA, "E2", "80", "00", tlv("45", cin));
    }
    
    /**
     * 设置ISDAID的STORE DATA APDU.
     *
     * @param aid AID
     * @return STORE DATA APDU
     */
    public String setISDAID(String aid)
    {
        return getCommand(CLA, "E2", "80", "00", tlv("4F", aid));
    }
    
    /**
     * 组装Store Data APDU.
     *
     * @param data 数据
     * @param maxApduLength apdu的最大长度
     * @return Store Data APDU
     */
    public String[] storeData(String data, int maxApduLength)
    {
        int maxLength = maxApduLength - 5;
        // This is ceiling division in bytes: 600 bytes at 250 per block gives 599 / 250 + 1 = 3
        // commands, with P2 00, 01 and 02. Empty data still gives one empty command.
        int no = (data.length() / 2 - 1) / maxLength + 1;
        String[] cmds = new String[no];
        for (int i = 0, n = 0; i < no; i++)
        {
            if (i == no - 1)
            {
                // Only the last block sets P1 80.
                cmds[i] = getCommand(CLA, "E2", "80", this.get2Length(i),
                data.substring(n, data.length()));
            }
            else
            {
                cmds[i] = getCommand(CLA, "E2", "00", this.get2Length(i),
                        data.substring(n, n + maxLength + maxLength));
                // n is the offset in hex characters, at two per byte.
                n = n + maxLength + maxLength;
            }
        }
        return cmds;
    }
    
    /**
     * 组装tlv.
     * 
     * @param tag tag
     * @param value value
     * @return tlv
     */
    private String tlv(String tag, String value)
    {
        return tag + getLV(value);
    }
    
    /**
     * 整型转2位hex字串.
     *
     * @param i 整型
     * @return 2位hex字串
     */
    private String get2Length(int i)
    {
        return WDStringUtil.paddingHeadZero(Integer.toHexString(i), 2);
    }
}
