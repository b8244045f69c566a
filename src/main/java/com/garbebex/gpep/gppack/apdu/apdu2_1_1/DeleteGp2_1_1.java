package com.garbebex.gpep.gppack.apdu.apdu2_1_1;

import com.garbebex.commons.lang.WDStringUtil;
import com.garbebex.gpep.gppack.apdu.BaseCommand;

/**
 * 打包基于<ISO/IEC 7816-4>标准的DELETE指令.
 */
public class DeleteGp2_1_1 extends BaseCommand
{
    /**
     * 构造函数.
     * 
     * @param cla CLA
     */
    public DeleteGp2_1_1(String cla)
    {
        CLA = cla;
    }
    
    /**
     * 构造函数.
     */
    public DeleteGp2_1_1()
    {
        // The default CLA 80 is the GlobalPlatform proprietary class.
        this("80");
    }
    
    /**
     * 组装删除应用APDU(P2为80).
     *
     * @param aid 载入文件AID
     * @return 删除应用APDU
     */
    public String deleteApplication(String aid)
    {
        // P2 80 asks the card to delete the object together with its related objects;
        // deleteInstance uses 00 to remove only the object.
        return getCommand(CLA, "E4", "00", "80", aidTlv(aid));
    }
    
    /**
     * 组装删除实例APDU.
     *
     * @param aid 应用AID
     * @return 删除应用APDU
     */
    public String deleteInstance(String aid)
    {
        return getCommand(CLA, "E4", "00", "00", aidTlv(aid));
    }
    
    /**
     * 组装删除密钥APDU.
     *
     * @param keyID 密钥ID
     * @param keyVersion 密钥版本
     * @return 删除密钥APDU
     */
    public String deleteKey(int keyID, int keyVersion)
    {
        // Tags D0 and D2 each carry one byte, so keyID and keyVersion must be 0 to 255. For
        // example, ID 1 and version 32 give "D00101D20120".
        return getCommand(CLA, "E4", "00", "00", "D001" + WDStringUtil.paddingHeadZero(Integer.toHexString(keyID), 2)
            + "D201" + WDStringUtil.paddingHeadZero(Integer.toHexString(keyVersion), 2));
    }
    
    /**
     * 组装tlv.
     *
     * @param aid aid
     * @return tlv
     */
    private String aidTlv(String aid)
    {
        // Tag 4F wraps the AID, so "A000000003" becomes "4F05A000000003".
        return "4F" + getLV(aid);
    }
    
}
