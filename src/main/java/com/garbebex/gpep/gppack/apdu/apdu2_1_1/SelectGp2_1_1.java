package com.garbebex.gpep.gppack.apdu.apdu2_1_1;

import com.garbebex.gpep.gppack.apdu.BaseCommand;

/**
 * GP2.1.1标准Select指令.
 */
public class SelectGp2_1_1 extends BaseCommand
{
    
    /**
     * 构造函数.
     * 
     * @param cla CLA
     */
    public SelectGp2_1_1(String cla)
    {
       this();
    }
    
    /**
     * 构造函数.
     */
    public SelectGp2_1_1()
    {
        // CLA 00 is the ISO interindustry class used for SELECT.
        CLA = "00";
    }
    
    /**
     * 选择cardManager指令.
     * 
     * @return select apdu
     */
    public String selectISD()
    {
        // P1 04 selects by name. With no AID, the card selects its default application.
        return getCommand(CLA, "A4", "04", "00", "");
    }
    
    /**
     * 通过aid选择应用.
     * 
     * @param aid AID
     * @return select apdu
     */
    public String selectByAID(String aid)
    {
        return getCommand(CLA, "A4", "04", "00", aid);
    }
    
    /**
     * 选择下一个支持此AID的应用;.
     * 
     * @param aid AID
     * @return select apdu
     */
    public String selectNextByAID(String aid)
    {
        // P2 02 asks for the next application matching the same AID.
        return getCommand(CLA, "A4", "04", "02", aid);
    }
}
