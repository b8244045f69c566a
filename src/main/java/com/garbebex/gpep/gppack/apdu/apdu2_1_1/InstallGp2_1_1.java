package com.garbebex.gpep.gppack.apdu.apdu2_1_1;

import com.garbebex.gpep.util.StringOper;

/**
 * GP2.1.1 标准lnstall指令.
 */
public class InstallGp2_1_1
{
    /**
     * header.
     */
    private String header = "";

    /**
     * Install指令
     */
    public static String apdu = null ;

    
    /**
     * 构造函数.
     * 
     * @param header sp报文头
     */
    public InstallGp2_1_1(String header)
    {
        super();
        // Every command starts with this header and is followed directly by INS, so the header
        // must supply the CLA.
        this.header = header;
    }
/******************************************装载应用*****************************************************/
    /**
     * 装载应用Install for load.
     * 
     * @param loadFileAID 载入文件AID
     * @param ISDAID 安全域AID
     * @param applicationAID 应用AID
     * @param loadFileParam 载入文件参数
     * @param loadToken 载入令牌
     * @return Load指令
     */
    public String installForLoad(String loadFileAID, String ISDAID, String applicationAID,
            String loadFileParam, String loadToken, String applicationToken)
    {
        StringBuffer hexStringBuffer = new StringBuffer();
        StringBuffer apduBuffer = new StringBuffer();
        hexStringBuffer.append(header);
        
        try
        {
            // Fields are read by position, so an empty field still keeps its length byte.
            apduBuffer.append(StringOper.getHexLen(loadFileAID, 2))
            .append(loadFileAID)
            .append(StringOper.getHexLen(ISDAID, 2))
            .append(ISDAID)
            .append(StringOper.getHexLen(applicationAID, 2));
            
            // 为空时只拼接长度
            if (null != applicationAID && !"".equals(applicationAID.trim()))
            {
                apduBuffer.append(applicationAID);
            }
            
            apduBuffer.append(StringOper.getHexLen(loadFileParam, 2));
            // Whitespace-only values count as empty here as well, the same as for applicationAID.
            if (null != loadFileParam && !"".equals(loadFileParam.trim()))
            {
                apduBuffer.append(loadFileParam);
            }
            
            apduBuffer.append(StringOper.getHexLen(loadToken, 2));
            if (null != loadToken && !"".equals(loadToken.trim()))
            {
                apduBuffer.append(loadToken);
            }
            
            // INS E6, P1 02 (install for load) and P2 00 come next, then the length of the whole
            // data field.
            hexStringBuffer.append("E60200")
            .append(StringOper.getHexLen(apduBuffer.toString(), 2))
            .append(apduBuffer);
        }
        catch (Exception e)
        {
            // Only the message carries over; the original exception is not attached as the cause.
            throw sneakyThrow(new Exception(e.getMessage()));
        }
        return hexStringBuffer.toString();
    }
/******************************************安装应用**********************************************************************/
    /**
     * 安装应用Install for Selectable 指令.
     * 
     * @param instanceAID 实例AID
     * @param classAID 包AID
     * @param applicationAID 应用AID
     * @param applicationPrivilege 应用特权
     * @param applicationParam 应用参数
     * @param applicationToken 应用令牌
     * @param applicationRequiredToken 应用令牌
     * @return builds the install for install指令
     */
    public String installForSelectable(String instanceAID, String classAID, String applicationAID,
        String applicationPrivilege, String applicationParam, String applicationToken,
        String applicationRequiredToken)
    {
        StringBuffer hexStringBuffer = new StringBuffer();
        StringBuffer apduBuffer = new StringBuffer();
        
        hexStringBuffer.append(header);
        
        try
        {
            // Every argument must be a non-null hex string, because no field is skipped here as it
            // is in installForLoad.
            String classAIDL = StringOper.getHexLen(classAID, 2);
            String applicationAIDL = StringOper.getHexLen(applicationAID, 2);
            String instanceAIDL = StringOper.getHexLen(instanceAID, 2);
            String applicationPrivilegesL = StringOper.getHexLen(applicationPrivilege, 2);
            String applicationParamL = StringOper.getHexLen(applicationParam, 2);
            String applicationTokenL = StringOper.getHexLen(applicationToken, 2);
            
            apduBuffer.append(classAIDL)
            .append(classAID)
            .append(applicationAIDL)
            .append(applicationAID)
            .append(instanceAIDL)
            .append(instanceAID)
            .append(applicationPrivilegesL)
            .append(applicationPrivilege)
            .append(applicationParamL)
            .append(applicationParam)
            .append(applicationTokenL)
            .append(applicationToken);
            
            // P1 0C combines install (04) and make selectable (08).
            hexStringBuffer.append("E60C00")
            .append(StringOper.getHexLen(apduBuffer.toString(), 2))
            .append(apduBuffer);
            
        }
        catch (Exception e)
        {
            // The cause is dropped; only its message goes into the new text.
            throw sneakyThrow(new Exception("pack installForSelectable " + "apdu error "
                    + e.getMessage()));
        }
        return hexStringBuffer.toString();
    }
    
/******************************************为个人化卡数据而安装**********************************************************************/
    /**
     *  为个人化卡数据而安装.
     * 
     * @param personalDataObject 个人化数据对象
     * @return builds the install for personalization 指令
     */
    public String installPersonalization(String personalDataObject)
    {
        StringBuffer hexStringBuffer = new StringBuffer();
        // The command is built back to front. Two zero lengths (no load file or module AID), the
        // LV of the application AID and three zero bytes come first, and then each insert at
        // index 0 puts the next part in front, so the header ends up first.
        hexStringBuffer.append("0000");
        hexStringBuffer.append(StringOper.getHexLen(personalDataObject, 2));
        hexStringBuffer.append(personalDataObject);
        hexStringBuffer.append("000000");
        // Lc counts the body built so far: a 5-byte AID gives 2 + 1 + 5 + 3 = 11, so "0b".
        hexStringBuffer.insert(0, StringOper.intToHex(hexStringBuffer.length() / 2, 2));
        // P1 20 selects install for personalization.
        hexStringBuffer.insert(0, "E62000");
        hexStringBuffer.insert(0, header);
        
        return hexStringBuffer.toString();
    }
    
    /**
     * 不声明地抛出受检异常.
     *
     * @param thrown 异常
     * @return 不会返回
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
