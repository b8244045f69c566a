package com.garbebex.gpep.gppack.apdu.apdu2_1_1;

import com.garbebex.gpep.gppack.apdu.BaseCommand;

/**
 * Gp2_1_1标准GET DATA 指令.
 * 
 */
public class GetDataGp2_1_1 extends BaseCommand
{
    /**
     * 构造函数.
     * 
     * @param cla CLA
     */
    public GetDataGp2_1_1(String cla)
    {
        CLA = cla;
    }
    
    /**
     * 构造函数.
     */
    public GetDataGp2_1_1()
    {
        this("80");
    }
    
    /**
     * 获取卡可用空间.
     * 
     * @return String get data指令
     */
    public String getCardSpace_FF20()
    {
    	// With empty data getCommand ends the command in "00", which serves as Le.
    	return getCommand(CLA, "CA", "FF", "20", "");
    }
    /**
     * 获取卡可用空间(ISD).
     * 
     * @return String get data指令
     */
    public String getCardSpace_FF21()
    {
    	return getCommand(CLA, "CA", "FF", "21", "");
    }
    
    /**
     * 获取Tag 42,发行者标识.
     * 
     * @return String get data指令
     */
    public String getIssuerIDNumber_42()
    {
    	return getCommand(CLA, "CA", "00", "42", "");
    }
    
    /**
     * 获取Tag 45,卡映像号.
     * 
     * @return String get data指令
     */
    public String getCardImageNumber_45()
    {
    	return getCommand(CLA, "CA", "00", "45", "");
    }
    
    /**
     * 获取Tag 66,卡数据.
     * 
     * @return String get data指令
     */
    public String getCardData_66()
    {
    	return getCommand(CLA, "CA", "00", "66", "");
    }
    
    /**
     * 获取Tag E0,密钥信息模板.
     * 
     * @return String get data指令
     */
    public String getKeyInfo_E0()
    {
    	return getCommand(CLA, "CA", "00", "E0", "");
    }
    /**
     * 获取默认密钥使用计数器值Tag C1.
     * 
     * @return String get data指令
     */
    public String getCounterOfDefaultKey_C1()
    {
    	return getCommand(CLA, "CA", "00", "C1", "");
    }   
    /**
     * 获取确认计数器的当前值Tag C2.
     * 
     * @return String get data指令
     */
    public String getConfirmCounter_C2()
    {
    	return getCommand(CLA, "CA", "00", "C2", "");
    }
    
    /**
     * 传入2或4位tag标签，打包get data 指令.
     * 
     * @param tag 需查询Tag
     * @return String get data指令
     */
    public String getDataByTags(String tag)
    {
        // A null or empty tag fails before any command is built.
        if (tag == null || "".equals(tag))
        {
            throw sneakyThrow(new Exception("Get data tag is null"));
        }
        if(2 != tag.length() && 4 != tag.length())
        {
            throw sneakyThrow(new Exception("Get data tag length is not 2 or 4"));
        }
        
        // A 1-byte tag goes in P2 with P1 00. A 2-byte tag fills P1 and P2, so "9F7F" gives P1 9F
        // and P2 7F. The characters are not checked to be hex.
        if(2 == tag.length())
        {
            return getCommand(CLA, "CA", "00", tag, "");
        }
        else
        {
            return getCommand(CLA, "CA", tag.substring(0, 2), tag.substring(2, 4),  "");
        }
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
        // T is inferred as RuntimeException at the call site, so the checked Exception escapes
        // without a throws clause, and the caller's throw statement is never reached. Callers
        // catching RuntimeException will not catch it.
        throw (T) thrown;
    }
}
