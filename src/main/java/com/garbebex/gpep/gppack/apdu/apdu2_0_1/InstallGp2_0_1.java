package com.garbebex.gpep.gppack.apdu.apdu2_0_1;

import com.garbebex.gpep.util.StringOper;

/**
 * GP2.0.1 标准lnstall指令.
 */
public class InstallGp2_0_1
{
    /**
     * Install指令
     */
    public static String apdu ;
    
    /**
     * 构造函数.
     * 
     * @param header
     *            sp报文头
     */
    public InstallGp2_0_1(String header)
    {
        super();
    }
    
    /******************************************************************************************/
    /**
     * 装载应用Install for load 指令
     * 
     * @param loadFileAID
     *            载入文件AID
     * @param ISDAID
     *            安全域AID
     * @param applicationAID
     *            应用AID
     * @param loadFileParam
     *            载入文件参数
     * @param loadToken
     *            载入令牌
     * @param loadFileKey
     *            为"00"时才组装指令
     * @return Load指令, loadFileKey不为"00"时返回空串
     */
    public String installForLoad(String loadFileAID, 
            String ISDAID, 
            String applicationAID,  
            String loadFileParam, 
            String loadToken,
            String loadFileKey)
    {
        StringBuffer hexStringBuffer = new StringBuffer();
        StringBuffer apduBuffer = new StringBuffer();
        // A null loadFileKey throws NullPointerException. Any value other than "00" leaves both
        // buffers empty, so the result is "".
        if(loadFileKey.equals("00"))
        {
            // The field order is fixed: load file AID, security domain AID, application AID,
            // parameters, token. Each field is preceded by its StringOper.getHexLen length, and
            // empty values are not skipped here.
            apduBuffer.append(StringOper.getHexLen(loadFileAID, 2))
            .append(loadFileAID)
            .append(StringOper.getHexLen(ISDAID, 2))
            .append(ISDAID)
            .append(StringOper.getHexLen(applicationAID, 2))
            .append(applicationAID)
            .append(StringOper.getHexLen(loadFileParam, 2))
            .append(loadFileParam)
            .append(StringOper.getHexLen(loadToken, 2))
            .append(loadToken);
            
            // This builder writes its own CLA 80 with INS E6, P1 02 (install for load) and P2 00,
            // then the length of the whole data field.
            hexStringBuffer
            .append("80E60200")
            .append(StringOper.getHexLen(apduBuffer.toString(), 2))
            .append(apduBuffer);
        }
        return hexStringBuffer.toString();
    }
    /**
     * 安装应用Install for Selectable 指令
     * 
     * @param applicationAID
     *            应用AID
     * @param classAID
     *            包AID
     * @param instanceAID
     *            实例AID
     * @param applicationPrivilege
     *            应用特权
     * @param applicationParam
     *            应用参数
     * @param applicationToken
     *            应用令牌
     * @return 始终返回null
     */
    public String installForSelectable(String applicationAID, 
            String classAID, 
            String instanceAID, 
            String applicationPrivilege, 
            String applicationParam, 
            String applicationToken, 
            String applicationToken2)
    { 
      return null;
    }
}
