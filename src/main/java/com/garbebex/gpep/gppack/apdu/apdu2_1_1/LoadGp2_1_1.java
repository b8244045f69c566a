/*
 * Splits load-file data, given as hex text, into a series of LOAD commands. Each command is the
 * header, INS E8, P1, a block number as P2, Lc and one slice of the data. Only the final block
 * carries P1 80, which marks the last command.
 */
package com.garbebex.gpep.gppack.apdu.apdu2_1_1;

import com.garbebex.gpep.util.StringOper;

/**
 * GP2.1.1 标准Load指令.
 */
public class LoadGp2_1_1
{
    /**
     * header.
     */
    private String header = "";
    
    /**
     * 构造函数.
     * 
     * @param header SP报文头
     */
    public LoadGp2_1_1(String header)
    {
        super();
        this.header = header;
    }
    
    /**
     * 获得分割后的加载APDU.
     * 
     * @param loadFileData 加载文件数据
     * @param maxLengthForLoad load指令长度
     * @return String[] load指令
     */
    public String[] load(String loadFileData, int maxLengthForLoad)
    {
        StringBuffer hexStringBuffer = null;
        StringBuffer apduBuffer = null;
        
        // This is the room for data per command in bytes, after 5 bytes for header, INS, P1, P2
        // and Lc. maxLengthForLoad must be above 5, or the division below fails.
        int maxLength = maxLengthForLoad - 5;
        // This is ceiling division on hex characters. With 1200 characters and maxLength 250 it
        // gives 1199 / 500 + 1 = 3 commands, and empty data still yields one command with no data.
        int no = (loadFileData.length() - 1) / (maxLength << 1) + 1;
        String[] apdu = new String[no];
        String subData = null;
        
        try
        {
            for (int i = 0; i < no; i++)
            {
                hexStringBuffer = new StringBuffer();
                hexStringBuffer.append(header);
                
                // 按maxLength大小获取subData
                if ((i + 1) * maxLength << 1 < loadFileData.length())
                {
                    // The shift binds after the multiplication, so byte offsets are doubled into
                    // character offsets.
                    subData = loadFileData.substring(i * maxLength << 1, (i + 1) * maxLength << 1);
                }
                else
                {
                    subData = loadFileData.substring(i * maxLength << 1, loadFileData.length());
                }
                
                // 组装apduBuffer
                apduBuffer = new StringBuffer();
                // 载入指令P1 P2
                if (i == (no - 1))
                {
                    hexStringBuffer.append("E880");
                }
                else
                {
                    hexStringBuffer.append("E800");
                }
                
                // 载入指令数据域
                apduBuffer.append(StringOper.intToHex(i, 2))                       
                        .append(StringOper.getHexLen(subData, 2))
                        .append(subData);
                
                hexStringBuffer.append(apduBuffer);
                apdu[i] = hexStringBuffer.toString();
            }
        }
        catch (Exception e)
        {
            // Only the message of the original exception is kept, and it is rethrown unchecked.
            throw sneakyThrow(new Exception("pack load apdu error" + e.getMessage()));
        }
        return apdu;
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
