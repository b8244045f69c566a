package com.garbebex.gpep.gppack.apdu.apdu2_2;

import com.garbebex.commons.lang.WDStringUtil;
import com.garbebex.gpep.gppack.apdu.BaseCommand;
import com.garbebex.gpep.gpunpack.bean.KeyInfo;
import com.garbebex.gpep.gpunpack.bean.KeyInfo2;
import com.garbebex.gpep.util.StringOper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 描述：GP2.2的put key指令
 */
public class PutKeyGp2_2 extends BaseCommand {

    /**
     * 有参构造
     *
     * @param cla CLA
     */
    public PutKeyGp2_2(final String cla) {
        // CLA is assigned after super(), so it replaces any CLA the parent constructor may set;
        // the no-argument form passes 80.
        super();
        this.CLA = cla;
    }

    /**
     * 无参构造
     */
    public PutKeyGp2_2() {
        this("80");
    }

    /**
     * 增密钥指令（明文）：使用Key格式1列表形式添加一组密钥
     *
     * @param keyNewVersion 密钥版本号
     * @param keyInfoList   密钥列表
     * @param maxApduLen    最大指令长度
     * @return APDU
     */
    public String[] addKeyFormat1(final int keyNewVersion, final List keyInfoList, final int maxApduLen) {
        // Old version 0 puts 00 in the low bits of P1, which GP reads as adding a new key set
        // rather than replacing one.
        return replaceKeyFormat1(0, keyNewVersion, keyInfoList, maxApduLen);
    }

    /**
     * 增密钥指令（明文）：使用Key格式2
     *
     * @param keyNewVersion 密钥版本号
     * @param keyInfo       密钥数据
     * @param maxApduLen    最大指令长度
     * @return APDU
     */
    public String[] addKeyFormat2(final int keyNewVersion, final KeyInfo2 keyInfo, final int maxApduLen) {
        return replaceKeyFormat2(0, keyNewVersion, keyInfo, maxApduLen);

    }

    /**
     * 根据明文key明文数据重新封装成APDU格式数据包
     *
     * @param plainKeyDatas key明文数据
     * @param keyVersion    密钥版本号
     * @param keyNum        密钥个数
     * @return APDU
     */
    private String[] buildKeyCommands(final List plainKeyDatas, final int keyVersion, final int keyNum) {
        // One command per chunk. Every command except the last sets bit 0x80 in P1 to signal that
        // more PUT KEY commands follow. Example: version 3 gives P1 83 on earlier chunks and 03 on
        // the last.
        final String[] keyCmd = new String[plainKeyDatas.size()];
        String p2 = "01";
        // P2 81 flags multiple keys starting at key identifier 01. A single key uses 01.
        if (keyNum > 1) {
            p2 = "81";
        }
        for (int i = 0; i < keyCmd.length; i++) {
            if (i == keyCmd.length - 1) {
                keyCmd[i] = getCommand(CLA, "D8", get2Length(keyVersion), p2, (String) plainKeyDatas.get(i));
            } else {
                keyCmd[i] = getCommand(CLA, "D8", get2Length(0x80 | keyVersion), p2, (String) plainKeyDatas.get(i));
            }
        }
        return keyCmd;
    }

    /**
     * 替换密钥命令（明文）：使用Key格式1列表形式添加或替换一组密钥
     *
     * @param oldKeyVersion 旧密钥版本号
     * @param keyInfoList   密钥列表
     * @param maxApduLen    最大指令长度
     * @return APDU
     */
    public String[] replaceKeyFormat1(final int oldKeyVersion, final List keyInfoList, final int maxApduLen) {
        // The old and new versions are the same, so the keys are replaced under their current
        // version.
        return replaceKeyFormat1(oldKeyVersion, oldKeyVersion, keyInfoList, maxApduLen);
    }

    /**
     * 替换密钥命令（明文）：Key格式2
     *
     * @param keyVersion 旧密钥版本号
     * @param keyInfo    密钥数据
     * @param maxApduLen 最大指令长度
     * @return APDU
     */
    public String[] replaceKeyFormat2(final int keyVersion, final KeyInfo2 keyInfo, final int maxApduLen) {
        return replaceKeyFormat2(keyVersion, keyVersion, keyInfo, maxApduLen);
    }

    /**
     * 替换密钥命令（明文）:Key格式1列表形式替换密钥
     *
     * @param oldKeyVersion    旧密钥版本号
     * @param newKeyVersionNum 密钥版本号
     * @param keyInfoList      密钥列表
     * @param maxApduLen       最大指令长度
     * @return APDU
     */
    public String[] replaceKeyFormat1(final int oldKeyVersion, final int newKeyVersionNum, final List keyInfoList, final int maxApduLen) {
        // A null or empty list returns null, not an empty array.
        if (keyInfoList == null || keyInfoList.size() == 0) {
            return null;
        }

        // The limit is in hex characters, two per byte after the 5-byte header. Example:
        // maxApduLen 255 gives 250 bytes, which is 500 characters.
        final int maxKeyDataCharNum = (maxApduLen - 5) << 1; // 密钥信息组数据域最大长度(5为头长度)
        final StringBuffer plainKeyGroupData = new StringBuffer();
        plainKeyGroupData.append(get2Length(newKeyVersionNum)); // 密钥版本号
        for (Iterator i = keyInfoList.iterator(); i.hasNext(); ) {
            final KeyInfo key = (KeyInfo) i.next();
            // Each key block is the type, then the BER length of the component in bytes (hex
            // length / 2), then the component.
            final String keyBlockData = key.getKeyType() + StringOper.getBER_TLV(key.getKeyComponent().length() / 2) + key
                    .getKeyComponent();
            plainKeyGroupData.append(keyBlockData);
            // A missing check value is still written as an empty LV, so every key block keeps the
            // same layout.
            if (key.getCheckValue() != null) {
                plainKeyGroupData.append(getLV(key.getCheckValue()));
            } else {
                plainKeyGroupData.append(getLV(""));
            }
        }
        final List plainKeyData = new ArrayList();
        // Data is split when its length plus two characters exceeds the limit. segmenteData
        // receives the limit halved, which is the byte count.
        if (plainKeyGroupData.length() + 2 > maxKeyDataCharNum) { // 需分包
            final String[] datas = segmenteData(plainKeyGroupData.toString(), maxKeyDataCharNum / 2);
            for (int i = 0; i < datas.length; i++) {
                plainKeyData.add(datas[i]); // 构建明文密钥数据包
            }
        } else {
            plainKeyData.add(plainKeyGroupData.toString());
        }

        // P1 carries the old version, while the new version travels as the first data byte. keyNum
        // is the list size, so lists of two or more keys get P2 81.
        return buildKeyCommands(plainKeyData, oldKeyVersion, keyInfoList.size());
    }

    /**
     * 替换密钥命令（明文）:Key格式2格式替换密钥
     *
     * @param oldKeyVersion    旧密钥版本号
     * @param newKeyVersionNum 密钥版本号
     * @param keyInfo          密钥数据
     * @param maxApduLen       最大指令长度
     * @return APDU
     */
    public String[] replaceKeyFormat2(final int oldKeyVersion, final int newKeyVersionNum, final KeyInfo2 keyInfo, final int maxApduLen) {
        if (keyInfo == null) {
            return null;
        }
        // Unlike format 1, this limit is not doubled; it is handed unchanged to
        // KeyInfo2.toStrings.
        final int maxKeyDataCharNum = (maxApduLen - 6); // 密钥信息组数据域最大长度(6为头长度)

        final List plainKeyData = keyInfo.toStrings(maxKeyDataCharNum);
        final String kvn = get2Length(newKeyVersionNum); // 密钥版本号
        // The version byte is prepended only to the first chunk, after splitting, so that chunk
        // ends up one byte longer than toStrings made it.
        plainKeyData.set(0, kvn + plainKeyData.get(0));
        // Format 2 always counts as a single key, so P2 stays 01.
        return buildKeyCommands(plainKeyData, oldKeyVersion, 1);
    }

    /**
     * 增DES密钥指令（明文）
     *
     * @param keyVersion
     * @param cmcKey
     * @param smcKey
     * @param smdKey
     * @return APDU
     */
    public String addDESKeys(final int keyVersion, final KeyInfo cmcKey, final KeyInfo smcKey, final KeyInfo smdKey) {
        // All three keys go into one command with no splitting. A null KeyInfo throws
        // NullPointerException.
        String data = get2Length(keyVersion);
        data += buildDESKeyData(cmcKey.getKeyType(), cmcKey.getKeyComponent(), cmcKey.getCheckValue());
        data += buildDESKeyData(smcKey.getKeyType(), smcKey.getKeyComponent(), smcKey.getCheckValue());
        data += buildDESKeyData(smdKey.getKeyType(), smdKey.getKeyComponent(), smdKey.getCheckValue());
        // P1 00 adds a new key set. P2 81 marks multiple keys starting at identifier 01.
        return getCommand(CLA, "D8", "00", get2Length(0x81), data);
    }

    /**
     * 准备数据封装成 替换DES密钥指令的APDU包
     *
     * @param keyVersion
     * @param cmcKey
     * @param smcKey
     * @param smdKey
     * @return APDU
     */
    public String replaceDESKeys(final int keyVersion, final KeyInfo cmcKey, final KeyInfo smcKey, final KeyInfo smdKey) {
        return replaceDESKeys(keyVersion, keyVersion, cmcKey, smcKey, smdKey);
    }

    /**
     * 准备数据封装成 替换DES密钥指令的APDU包
     *
     * @param oldKeyVersion 旧密钥版本号
     * @param keyVersion
     * @param cmcKey
     * @param smcKey
     * @param smdKey
     * @return APDU
     */
    public String replaceDESKeys(final int oldKeyVersion, final int keyVersion, final KeyInfo cmcKey, final KeyInfo smcKey, final KeyInfo smdKey) {
        String data = get2Length(keyVersion);
        data += buildDESKeyData(cmcKey.getKeyType(), cmcKey.getKeyComponent(), cmcKey.getCheckValue());
        data += buildDESKeyData(smcKey.getKeyType(), smcKey.getKeyComponent(), smcKey.getCheckValue());
        data += buildDESKeyData(smdKey.getKeyType(), smdKey.getKeyComponent(), smdKey.getCheckValue());
        // P1 names the key set being replaced, and keyVersion in the data becomes its new version.
        return getCommand(CLA, "D8", get2Length(oldKeyVersion), get2Length(0x81), data);
    }

    /**
     * 增RSA密钥指令（明文）：使用Key格式1列表形式添加一组密钥
     *
     * @param keyNewVersion
     * @param keyInfoList
     * @param maxApduLen
     * @return APDU
     */
    public String[] addRsaKeyFormat1(final int keyNewVersion, final List keyInfoList, final int maxApduLen) {
        return replaceRsaKeyFormat1(0, keyNewVersion, keyInfoList, maxApduLen);
    }

    /**
     * 准备数据封装成 替换RSA密钥指令（明文）的APDU包，数据为 Key格式1 列表
     *
     * @param oldKeyVersion    旧密钥版本号
     * @param newKeyVersionNum 密钥版本号
     * @param keyInfoList      密钥列表
     * @param maxApduLen       最大指令长度
     * @return APDU
     */
    public String[] replaceRsaKeyFormat1(final int oldKeyVersion, final int newKeyVersionNum, final List keyInfoList, final int maxApduLen) {

        if (keyInfoList == null || keyInfoList.size() == 0) {
            return null;
        }
        // Null or empty lists have already returned null; any size other than two is rejected
        // here.
        if (2 != keyInfoList.size()) {
            throw new RuntimeException("The rsa key list size is not 2.");
        }
        final int maxKeyDataCharNum = (maxApduLen - 5) << 1; // 密钥信息组数据域最大长度(5为头长度)
        final StringBuffer plainKeyGroupData = new StringBuffer();
        plainKeyGroupData.append(get2Length(newKeyVersionNum)); // 密钥版本号
        for (Iterator i = keyInfoList.iterator(); i.hasNext(); ) {
            final KeyInfo key = (KeyInfo) i.next();
            final String keyBlockData = key.getKeyType() + StringOper.getBER_TLV(key.getKeyComponent().length() / 2) + key
                    .getKeyComponent();
            plainKeyGroupData.append(keyBlockData);
        }
        // A single empty LV follows both keys, instead of one check value per key as in the format
        // 1 path.
        plainKeyGroupData.append(getLV(""));
        final List plainKeyData = new ArrayList();
        if (plainKeyGroupData.length() + 2 > maxKeyDataCharNum) { // 需分包
            final String[] datas = segmenteData(plainKeyGroupData.toString(), maxKeyDataCharNum / 2);
            for (int i = 0; i < datas.length; i++) {
                plainKeyData.add(datas[i]); // 构建明文密钥数据包
            }
        } else {
            plainKeyData.add(plainKeyGroupData.toString());
        }

        return buildRsaKeyCommands(plainKeyData, oldKeyVersion);
    }

    /**
     * 构建rsakey 增key指令
     * D8 {keyVersion} 01 {data}
     *
     * @param keyGroupData 密钥信息组
     * @param keyVersion   密钥版本号
     * @return ADPU
     */
    private String[] buildRsaKeyCommands(final List keyGroupData, final int keyVersion) { // 可以包含1或多组密钥信息
        final String[] keyCmd = new String[keyGroupData.size()];
        // P2 is always 01 here, even though two keys are sent. Only P1 carries the 0x80
        // more-commands bit.
        String p2 = "01";
        for (int i = 0; i < keyCmd.length; i++) {
            if (i == keyCmd.length - 1) {
                keyCmd[i] = getCommand(CLA, "D8", get2Length(keyVersion), p2, (String) keyGroupData.get(i));
            } else {
                keyCmd[i] = getCommand(CLA, "D8", get2Length(0x80 | keyVersion), p2, (String) keyGroupData.get(i));
            }
        }
        return keyCmd;
    }

    /**
     * DES key的增key数据
     *
     * @param keyType        密钥类型
     * @param keyComponent   密钥分量
     * @param keyCheckValue  密钥校验值
     * @return 密钥信息项
     */
    private String buildDESKeyData(final String keyType, final String keyComponent, final String keyCheckValue) {

        return keyType + StringOper.getBER_TLV(keyComponent.length() / 2) + keyComponent + getLV(keyCheckValue);
    }

    /**
     * 长度域->两位字符串，不够两位补0。
     *
     * @param length 长度
     * @return String
     */
    private String get2Length(final int length) {
        // Hex, left-padded to two characters: 5 gives 05 and 0x81 gives 81. Integer.toHexString
        // produces lowercase letters.
        return WDStringUtil.paddingHeadZero(Integer.toHexString(length), 2);
    }

}
