/*
 * Builds GlobalPlatform STORE DATA commands (INS E2) for issuer and card identifiers, card data,
 * and configuration, DGI or TLV data. Single-value setters wrap the value in a tag with buildTLV
 * and return one command. The multi-block methods split a hex string into chunks of at most
 * CapduLength - 5 bytes and number the commands in P2 from 00 upward. P1 encodes the data format
 * and whether the content is flagged as encrypted, and each pair of P1 values differs only in bit
 * 0x80, which is set on the last block only, such as 10 for earlier TLV blocks and 90 for the
 * last.
 */
package com.garbebex.gpep.gppack.apdu.apdu2_2;

import com.garbebex.commons.lang.WDStringUtil;
import com.garbebex.gpep.gppack.apdu.BaseCommand;

/**
 * 描述：GP2.2的StoreData指令
 */
public class StoreDataGp2_2 extends BaseCommand {

    /**
     * 有参构造函数
     *
     * @param CLA CLA
     */
    public StoreDataGp2_2(final String CLA) {
        super();
        this.CLA = CLA;
    }

    /**
     * 无参构造函数
     */
    public StoreDataGp2_2() {
        super();
        this.CLA = "80";
    }

    /**
     * 设置IIN 发卡者标识号（明文）
     *
     * @param IIN  iin
     * @return APDU
     */
    public String setIIN(final String IIN) {
        // Tag 42 carries the IIN; P1 90 marks this as the single, final, plain TLV block, so P2 is
        // the first block number 00.
        return getCommand(CLA, "E2", "90", "00",  buildTLV("42", IIN));
    }

    /**
     * 设置IIN 发卡者标识号（密文）
     *
     * @param IIN iin
     * @return APDU
     */
    public String setIINEncrypted(final String IIN) {
        // P1 F0 instead of 90 only flags the content as encrypted; the value is sent exactly as
        // passed, with no encryption done here.
        return getCommand(CLA, "E2", "F0", "00", buildTLV("42", IIN));
    }

    /**
     * 设置卡号（明文）
     *
     * @param CIN  cin
     * @return APDU
     */
    public String setCIN(final String CIN) {
        // Tag 45 carries the card identification number in one final plain block.
        return getCommand(CLA, "E2", "90", "00", buildTLV("45", CIN));
    }

    /**
     * 设置卡号（密文）
     *
     * @param CIN  cin
     * @return APDU
     */
    public String setCINEncrypted(final String CIN) {
        return getCommand(CLA, "E2", "F0", "00", buildTLV("45", CIN));
    }

    /**
     * 设置Card Manager AID（明文）
     *
     * @param ISDAID isdaid
     * @return APDU
     */
    public String setISDAID(final String ISDAID) {
        // Tag 4F carries the issuer security domain AID.
        return getCommand(CLA, "E2", "90", "00", buildTLV("4F", ISDAID));
    }

    /**
     * 设置Card Manager AID（密文）
     *
     * @param ISDAID isdaid
     * @return APDU
     */
    public String setISDAIDEncrypted(final String ISDAID) {
        return getCommand(CLA, "E2", "F0", "00", buildTLV("4F", ISDAID));
    }

    /**
     * 添加卡片数据（明文）
     *
     * @param CardData    明文卡片数据
     * @param CapduLength 最大指令数据长度
     * @return apdu
     */
    public String[] setCardData(final String CardData, final int CapduLength) {
        // Requiring 6 to 255 keeps the chunk size at least one byte, so the block count division
        // never divides by zero.
        if (CapduLength <= 5 || CapduLength > 255) {
            throw new IllegalArgumentException("maxApduLen >5 or maxApduLen<=255");
        }

        // The 5-byte command header is subtracted, so CapduLength 105 leaves 100 data bytes per
        // command.
        final int subStrLength = CapduLength - 5; // apdu包数据域最大长度
        // The card data is wrapped in tag 66 before splitting, so the tag and length travel in the
        // first block only.
        final String storeData = buildTLV("66", CardData);
        // Ceiling division in bytes: 300 hex chars (150 bytes) with a 100-byte chunk gives (150 -
        // 1) / 100 + 1 = 2 blocks.
        final int blockNum = ((storeData.length() / 2) - 1) / subStrLength + 1;
        final String[] commands = new String[blockNum];
        for (int i = 0; i < blockNum; i++) {
            if (i == blockNum - 1) {
                // The last block takes everything left up to the end of the string, so it may be
                // shorter than a full chunk; P2 is the block index as two hex characters.
                commands[i] = getCommand(CLA, "E2", "90", get2Length(i),
                        storeData.substring(i * subStrLength << 1, storeData.length()));
            } else {
                // The byte offset i * subStrLength is shifted left once to turn it into a hex
                // character offset, e.g. i = 1 with 100-byte chunks spans chars 200 to 400.
                commands[i] = getCommand(CLA, "E2", "10", get2Length(i),
                        storeData.substring(i * subStrLength << 1, (i + 1) * subStrLength << 1));
            }
        }
        return commands;
    }

    /**
     * 添加卡片数据（密文）
     *
     * @param CardData    加密卡片数据
     * @param CapduLength 最大指令数据长度
     * @return apdu
     */
    public String[] setCardDataEncrypted(final String CardData, final int CapduLength) {
        if (CapduLength <= 5 || CapduLength > 255) {
            throw new IllegalArgumentException("maxApduLen >5 or maxApduLen<=255");
        }
        final int subStrLength = CapduLength - 5; // 包数据域最大长度
        final String storeData = buildTLV("66", CardData);
        final int blockNum = ((storeData.length() / 2) - 1) / subStrLength + 1; // 块数
        final String[] commands = new String[blockNum];
        for (int i = 0; i < blockNum; i++) {
            if (i == blockNum - 1) {
                // 最后一组F0
                commands[i] = getCommand(CLA, "E2", "F0", get2Length(i),
                        storeData.substring(i * subStrLength << 1, storeData.length()));
            } else {
                // Non-final encrypted card-data blocks use P1 70, which becomes F0 on the last
                // block.
                commands[i] = getCommand(CLA, "E2", "70", get2Length(i),
                        storeData.substring(i * subStrLength << 1, (i + 1) * subStrLength << 1));
            }
        }
        return commands;
    }

    /**
     * stroeData（Configuration DATA）
     *
     * @param data        Configuration DATA
     * @param CapduLength 最大指令数据长度
     * @return 存储数据apdu
     */
    public String[] storeData(final String data, final int CapduLength) {
        if (CapduLength <= 5 || CapduLength > 255) {
            throw new IllegalArgumentException("maxApduLen >5 or maxApduLen<=255");
        }

        final int subStrLength = CapduLength - 5; // 包数据域最大长度
        // With empty data, (0 - 1) / subStrLength is 0 in Java integer division, so one command
        // with an empty data field is still produced.
        final int blockNum = ((data.length() / 2) - 1) / subStrLength + 1; // 块数
        final String[] commands = new String[blockNum];
        for (int i = 0; i < blockNum; i++) {
            if (i == blockNum - 1) {
                // 最后一组 80
                commands[i] = getCommand(CLA, "E2", "80", get2Length(i), data.substring(i * subStrLength << 1, data.length()));
            } else {
                commands[i] = getCommand(CLA, "E2", "00", get2Length(i),
                        data.substring(i * subStrLength << 1, (i + 1) * subStrLength << 1));
            }
        }
        return commands;
    }

    /**
     * stroeData DGI格式（明文）
     *
     * @param data        明文DGI格式
     * @param CapduLength 最大指令数据长度
     * @return 存储数据apdu
     */
    public String[] storeDataForDGIFormat(final String data, final int CapduLength) {
        if (CapduLength <= 5 || CapduLength > 255) {
            throw new IllegalArgumentException("maxApduLen >5 or maxApduLen<=255");
        }

        final int subStrLength = CapduLength - 5; // 包数据域最大长度
        // The caller's data is split as given, so any DGI headers must already be inside it.
        final int blockNum = ((data.length() / 2) - 1) / subStrLength + 1; // 块数
        final String[] commands = new String[blockNum];
        for (int i = 0; i < blockNum; i++) {
            if (i == blockNum - 1) {
                // 最后一组 88
                commands[i] = getCommand(CLA, "E2", "88", get2Length(i), data.substring(i * subStrLength << 1, data.length()));
            } else {
                // Plain DGI blocks use P1 08 and switch to 88 on the final block.
                commands[i] = getCommand(CLA, "E2", "08", get2Length(i),
                        data.substring(i * subStrLength << 1, (i + 1) * subStrLength << 1));
            }
        }
        return commands;
    }

    /**
     * stroeData DGI格式（密文）
     *
     * @param data        密文DGI格式
     * @param CapduLength 最大指令数据长度
     * @return 存储数据apdu
     */
    public String[] storeDataForDGIFormatEncrypted(final String data, final int CapduLength) {
        if (CapduLength <= 5 || CapduLength > 255) {
            throw new IllegalArgumentException("maxApduLen >5 or maxApduLen<=255");
        }

        final int subStrLength = CapduLength - 5; // 包数据域最大长度
        final int blockNum = ((data.length() / 2) - 1) / subStrLength + 1; // 块数
        final String[] commands = new String[blockNum];
        for (int i = 0; i < blockNum; i++) {
            if (i == blockNum - 1) {
                // 加密数据最后一组 E8
                commands[i] = getCommand(CLA, "E2", "E8", get2Length(i), data.substring(i * subStrLength << 1, data.length()));
            } else {
                // Encrypted DGI blocks use P1 68 and switch to E8 on the final block.
                commands[i] = getCommand(CLA, "E2", "68", get2Length(i),
                        data.substring(i * subStrLength << 1, (i + 1) * subStrLength << 1));
            }
        }
        return commands;
    }

    /**
     * stroeData TLV 格式（明文）
     *
     * @param data        明文TLV 格式
     * @param CapduLength 最大指令数据长度
     * @return 存储数据apdu
     */
    public String[] storeDataForTLVFormat(final String data, final int CapduLength) {
        if (CapduLength <= 5 || CapduLength > 255) {
            throw new IllegalArgumentException("maxApduLen >5 or maxApduLen<=255");
        }

        final int subStrLength = CapduLength - 5; // 包数据域最大长度
        final int blockNum = ((data.length() / 2) - 1) / subStrLength + 1; // 块数
        final String[] commands = new String[blockNum];
        for (int i = 0; i < blockNum; i++) {
            if (i == blockNum - 1) {
                // 最后一组 90
                commands[i] = getCommand(CLA, "E2", "90", get2Length(i), data.substring(i * subStrLength << 1, data.length()));
            } else {
                // Plain TLV blocks use P1 10 and 90, the same values setCardData uses after adding
                // its own tag 66.
                commands[i] = getCommand(CLA, "E2", "10", get2Length(i),
                        data.substring(i * subStrLength << 1, (i + 1) * subStrLength << 1));
            }
        }
        return commands;
    }

    /**
     * stroeData TLV 格式（密文）
     *
     * @param data        密文TLV 格式
     * @param CapduLength 最大指令数据长度
     * @return 存储数据apdu
     */
    public String[] storeDataForTLVFormatEncrypted(final String data, final int CapduLength) {
        if (CapduLength <= 5 || CapduLength > 255) {
            throw new IllegalArgumentException("maxApduLen >5 or maxApduLen<=255");
        }

        final int subStrLength = CapduLength - 5; // 包数据域最大长度

        final int blockNum = ((data.length() / 2) - 1) / subStrLength + 1; // 块数
        final String[] commands = new String[blockNum];
        for (int i = 0; i < blockNum; i++) {
            if (i == blockNum - 1) {
                // 加密数据最后一组F0
                commands[i] = getCommand(CLA, "E2", "F0", get2Length(i), data.substring(i * subStrLength << 1, data.length()));
            } else {
                // Encrypted TLV blocks use P1 70 and F0, matching setCardDataEncrypted but without
                // the tag 66 wrapper.
                commands[i] = getCommand(CLA, "E2", "70", get2Length(i),
                        data.substring(i * subStrLength << 1, (i + 1) * subStrLength << 1));
            }
        }
        return commands;
    }

    /**
     * 构造TLV 格式
     *
     * @param tag 标签
     * @param value 值
     * @return TLV
     */
    private String buildTLV(final String tag, final String value) {
        // The tag is placed in front of whatever length-plus-value string getLV returns, so the
        // length encoding comes entirely from getLV.
        return tag + getLV(value);
    }

    /**
     * length转化成二位字符串，不足0补齐
     *
     * @param length 长度
     * @return String
     */
    private String get2Length(final int length) {
        // Integer.toHexString gives lowercase hex, so block index 10 gives "a", padded to "0a".
        return WDStringUtil.paddingHeadZero(Integer.toHexString(length), 2);
    }

}
