/*
 * Builds GlobalPlatform GET STATUS commands as hex strings. Each method writes the header passed
 * to the constructor, then INS F2, a P1P2 pair, Lc and a data field, and returns the text without
 * sending it. The header field is the only state the methods share. Five methods send a fixed
 * search field, while the last one wraps an AID given by the caller.
 */
package com.garbebex.gpep.gppack.apdu.apdu2_1_1;

import com.garbebex.gpep.util.StringOper;

/**
 * GP2.1.1 标准GetStatus指令.
 */
public class GetStatusGp2_1_1
{
    /**
     * header.
     */
    private String header = "";
    
    /**
     * 构造函数.
     * 
     * @param header header
     */
    public GetStatusGp2_1_1(String header)
    {
        super();
        // The header is copied as is ahead of INS F2 in every command, so it sits where the CLA
        // byte goes, and nothing checks its length or content.
        this.header = header;
    }
    
    /**
     * 获取第一个或当前ISD及 其相应的生命周期状态.
     * 
     * @return getStatus apdu
     */
    public String getFirstOrCurrIsdInfo()
    {
        StringBuffer hexStringBuffer = new StringBuffer();
        String p1p2 = "8000";
        String lc = "02";
        // Tag 4F with length 00 is an empty AID criterion of two bytes, which is why Lc is the
        // fixed "02".
        String tlv = "4F00";
        hexStringBuffer.append(header);
        hexStringBuffer.append("F2");
        hexStringBuffer.append(p1p2).append(lc).append(tlv);
        
        return hexStringBuffer.toString();
    }
    
    /**
     * 获取第一个或当前应用和安全域及 其相应的生命周期状态.
     * 
     * @return getStatus apdu
     */
    public String getFirstOrCurrAppAndSdInfo()
    {
        StringBuffer hexStringBuffer = new StringBuffer();
        String p1p2 = "4000";
        String lc = "02";
        String tlv = "4F00";
        hexStringBuffer.append(header);
        hexStringBuffer.append("F2");
        hexStringBuffer.append(p1p2).append(lc).append(tlv);
        
        return hexStringBuffer.toString();
    }
    
    /**
     * 获取第一个或当前可执行的载入文件及其相关 联的安全域的生命周期状态.
     * 
     * @return getStatus apdu
     */
    public String getFirstOrCurrExecutableLoadFilesInfo()
    {
        StringBuffer hexStringBuffer = new StringBuffer();
        String p1p2 = "2000";
        String lc = "02";
        String tlv = "4F00";
        hexStringBuffer.append(header);
        hexStringBuffer.append("F2");
        hexStringBuffer.append(p1p2).append(lc).append(tlv);
        
        return hexStringBuffer.toString();
    }
    
    /**
     * 获取第一个或当前可执行的载入文件及其从属模块的状态.
     * 
     * @return getStatus apdu
     */
    public String getFirstOrCurrExeLoadFilesAndModuleInfo()
    {
        StringBuffer hexStringBuffer = new StringBuffer();
        String p1p2 = "1000";
        String lc = "02";
        String tlv = "4F00";
        hexStringBuffer.append(header);
        hexStringBuffer.append("F2");
        hexStringBuffer.append(p1p2).append(lc).append(tlv);
        
        return hexStringBuffer.toString();
    }
    
    /**
     * 获取下一个可执行的载入文件及其从属模块的状态.
     * 
     * @return getStatus apdu
     */
    public String getNextOccurExeLoadFilesAndModuleInfo()
    {
        StringBuffer hexStringBuffer = new StringBuffer();
        // This differs from the method above only in P2, which is 01 instead of 00.
        String p1p2 = "1001";
        String lc = "02";
        String tlv = "4F00";
        hexStringBuffer.append(header);
        hexStringBuffer.append("F2");
        hexStringBuffer.append(p1p2).append(lc).append(tlv);
        
        return hexStringBuffer.toString();
    }
    
    /**
     * 获取指定AID应用的状态信息.
     * 
     * @param aid 应用AID
     * @return getStatus apdu
     */
    public String getOneAppInfo(String aid)
    {
        StringBuffer hexStringBuffer = new StringBuffer();
        StringBuffer apduBuffer = new StringBuffer();
        String p1p2 = "4000";
        // The data field is tag 4F, then the AID's length, then the AID. For a 5-byte AID this is
        // 1 + 1 + 5 = 7 bytes, so Lc below becomes "07".
        apduBuffer.append("4F").append(StringOper.getHexLen(aid, 2)).append(aid);
        // Lc is measured on the finished TLV, not on the AID alone.
        String lc = StringOper.getHexLen(apduBuffer.toString(), 2);
        hexStringBuffer.append(header);
        hexStringBuffer.append("F2");
        hexStringBuffer.append(p1p2).append(lc).append(apduBuffer.toString());
        
        return hexStringBuffer.toString();
    }
}
