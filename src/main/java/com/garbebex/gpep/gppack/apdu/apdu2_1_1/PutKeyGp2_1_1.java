package com.garbebex.gpep.gppack.apdu.apdu2_1_1;

import com.garbebex.commons.lang.WDStringUtil;
import com.garbebex.gpep.gppack.apdu.BaseCommand;
import com.garbebex.gpep.gpunpack.bean.KeyInfo;

/**
 * 打包基于<GP 2.1.1>标准的PUT KEY指令.
 */
public class PutKeyGp2_1_1 extends BaseCommand
{
    /**
     * 构造函数.
     * 
     * @param cla CLA
     */
    public PutKeyGp2_1_1(String cla)
    {
        CLA = cla;
    }
    
    /**
     * 构造函数.
     */
    public PutKeyGp2_1_1()
    {
        this("80");
    }
    
    /**
     * 组装在卡中增加一个密钥APDU.
     *
     * @param keyVersion 密钥版本
     * @param keyInfo 单个密钥
     * @return PUT KEY APDU
     */
    public String addKey(int keyVersion, KeyInfo keyInfo)
    {
        // P1 00 adds a new key and P2 is the key ID. The data is the new version byte, then one
        // key entry. A 16-byte component and a 3-byte check value give 1 + 1 + 17 + 4 = 23 bytes,
        // so Lc is "17".
        return getCommand(CLA, "D8", "00", get2Length(keyInfo.getKeyID()), get2Length(keyVersion)
        + keyEntry(keyInfo.getKeyType(), keyInfo.getKeyComponent(), keyInfo.getCheckValue()));
    }
    
    /**
     * 组装在卡中替换一个密钥APDU.
     *
     * @param keyVersion 密钥版本
     * @param keyInfo 单个密钥
     * @return PUT KEY APDU
     */
    public String replaceKey(int keyVersion, KeyInfo keyInfo)
    {
        // The old and new versions are the same, so the key is replaced in place.
        return replaceKey(keyVersion, keyVersion, keyInfo);
    }
    
    /**
     * 组装在卡中替换一个密钥APDU.
     *
     * @param oldKeyVersion 旧密钥版本
     * @param newKeyVersion 新密钥版本
     * @param keyInfo 单个密钥
     * @return PUT KEY APDU
     */
    public String replaceKey(int oldKeyVersion, int newKeyVersion, KeyInfo keyInfo)
    {
        // A non-zero P1 names the version being replaced, and newKeyVersion leads the data.
        return getCommand(CLA, "D8", get2Length(oldKeyVersion), get2Length(keyInfo.getKeyID()),
        get2Length(newKeyVersion) + keyEntry(keyInfo.getKeyType(), keyInfo.getKeyComponent(), keyInfo.getCheckValue()));
    }  
    
    /**
     * 组装在卡中增加多个密钥APDU.
     *
     * @param keyVersion 密钥版本
     * @param keyInfo1 密钥信息
     * @param keyInfo2 密钥信息
     * @param keyInfo3 密钥信息
     * @return PUT KEY APDU
     */
    public String addKeys(int keyVersion, KeyInfo keyInfo1, KeyInfo keyInfo2, KeyInfo keyInfo3)
    {
        // P2 81 sets the multiple-keys bit with starting key ID 1, so the three entries map to key
        // IDs 1, 2 and 3. Three 22-byte entries give 1 + 3 * 22 = 67 bytes, so Lc is "43".
        return getCommand(CLA, "D8", "00", get2Length(0x81), get2Length(keyVersion)
                + keyEntry(keyInfo1.getKeyType(), keyInfo1.getKeyComponent(), keyInfo1.getCheckValue())
                + keyEntry(keyInfo2.getKeyType(), keyInfo2.getKeyComponent(), keyInfo2.getCheckValue())
                + keyEntry(keyInfo3.getKeyType(), keyInfo3.getKeyComponent(), keyInfo3.getCheckValue()));
    }
    
    /**
     * 组装在卡中替换多个密钥APDU.
     *
     * @param keyVersion 密钥版本
     * @param keyInfo1 密钥信息
     * @param keyInfo2 密钥信息
     * @param keyInfo3 密钥信息
     * @return PUT KEY APDU
     */
    public String replaceKeys(int keyVersion, KeyInfo keyInfo1, KeyInfo keyInfo2, KeyInfo keyInfo3)
    {
        return replaceKeys(keyVersion, keyVersion, keyInfo1, keyInfo2, keyInfo3);
    }
    
    /**
     * 组装在卡中替换多个密钥APDU.
     *
     * @param oldKeyVersion 旧密钥版本
     * @param newKeyVersion 新密钥版本
     * @param keyInfo1 密钥信息
     * @param keyInfo2 密钥信息
     * @param keyInfo3 密钥信息
     * @return PUT KEY APDU
     */
    public String replaceKeys(int oldKeyVersion, int newKeyVersion, KeyInfo keyInfo1, KeyInfo keyInfo2, KeyInfo keyInfo3)
    {
        return getCommand(CLA, "D8", get2Length(oldKeyVersion), get2Length(0x81), get2Length(newKeyVersion)
                + keyEntry(keyInfo1.getKeyType(), keyInfo1.getKeyComponent(), keyInfo1.getCheckValue())
                + keyEntry(keyInfo2.getKeyType(), keyInfo2.getKeyComponent(), keyInfo2.getCheckValue())
                + keyEntry(keyInfo3.getKeyType(), keyInfo3.getKeyComponent(), keyInfo3.getCheckValue()));
        
    }
    
    /**
     * 组装密钥条目.
     *
     * @param keyType 密钥类型
     * @param keyComponent 密钥组成部分
     * @param checkValue 密钥校验码
     * @return key entry
     */
    private String keyEntry(String keyType, String keyComponent, String checkValue)
    {
        // The key type comes first, then the key component and the check value, each as length
        // plus value.
        return keyType + getLV(keyComponent) + getLV(checkValue);
    }
    
    /**
     * 整型转2位hex字串.
     *
     * @param i 整型
     * @return 2位hex字串
     */
    private String get2Length(int i)
    {
        // Values must be 0 to 255 to stay one byte in P1, P2 or the data.
        return WDStringUtil.paddingHeadZero(Integer.toHexString(i), 2);
    }
}
