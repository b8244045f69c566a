/*
 * Builds GlobalPlatform SET STATUS commands (INS F0) as hex strings, for locking, unlocking and
 * terminating the card or an application, and for moving a security domain to the personalized
 * state. Every method starts with the header given to the constructor and returns the finished
 * text. The card-level commands carry P1 80 and no data, while the application and domain commands
 * carry P1 40 and the AID as data.
 */
package com.garbebex.gpep.gppack.apdu.apdu2_1_1;

import com.garbebex.gpep.util.StringOper;

import org.apache.commons.logging.LogFactory;

/**
 * GP Ver2.1.1规范中生命周期管理指令的实现.
 * 
 */
public class SetStatusGp2_1_1
{
    /**
     * header.
     */
    private String header = "";

    /**
     * Constructor.
     * 
     * @param header 报文头
     */
    public SetStatusGp2_1_1(String header)
    {
        super();
        LogFactory.getLog(this.getClass().getName());
        this.header = header;
    }

    /**
     * 应用锁定.
     * 
     * @param aid aid
     * @return lockApplication apdu
     */
    public String lockApplication(String aid)
    {
        StringBuffer hexStringBuffer = new StringBuffer();
        StringBuffer apduBuffer = new StringBuffer();
        apduBuffer.append(aid);

        hexStringBuffer.append(header);
        try
        {
            // P1 is 40 and P2 is 83. The AID goes in bare, without a 4F tag, so Lc equals the
            // AID's own length.
            hexStringBuffer.append("F04083")
                    .append(StringOper.getHexLen(apduBuffer.toString(), 2))
                    .append(apduBuffer);
        }
        catch (Exception e)
        {
            // The message of the caught exception is not carried into the new one.
            throw sneakyThrow(new Exception("pack lockApplication apdu error"));
        }
        return hexStringBuffer.toString();
    }

    /**
     * 解锁应用.
     * 
     * @param aid aid
     * @param control control
     * @return unlockApplication apdu
     */
    public String unlockApplication(String aid, String control)
    {
        StringBuffer hexStringBuffer = new StringBuffer();
        StringBuffer apduBuffer = new StringBuffer();
        apduBuffer.append(aid);

        hexStringBuffer.append(header);
        try
        {
            // The caller's control string becomes P2 as given, so it must be exactly two hex
            // digits for Lc and the AID to sit at the right offsets.
            hexStringBuffer.append("F040").append(control)
                    .append(StringOper.getHexLen(apduBuffer.toString(), 2))
                    .append(apduBuffer);
        }
        catch (Exception e)
        {
            throw sneakyThrow(new Exception("pack unlockApplication apdu error"));
        }

        return hexStringBuffer.toString();
    }

    /**
     * 卡锁定.
     * 
     * @return lockApplication apdu
     */
    public String lockCard()
    {
        StringBuffer hexStringBuffer = new StringBuffer();
        hexStringBuffer.append(header);

        hexStringBuffer.append("F0807F");// 将卡锁定
        // Lc is 00, so these card-level commands send no data field.
        hexStringBuffer.append("00");

        return hexStringBuffer.toString();
    }

    /**
     * 卡解锁.
     * 
     * @return unlockApplication apdu
     */
    public String unlockCard()
    {
        StringBuffer hexStringBuffer = new StringBuffer();
        hexStringBuffer.append(header);

        // Same layout as lockCard, differing only in P2, which is 0F instead of 7F.
        hexStringBuffer.append("F0800F");// 将卡解锁
        hexStringBuffer.append("00");

        return hexStringBuffer.toString();
    }

    /**
     * 卡终结.
     * 
     * @return terminalApplication apdu
     */
    public String terminalCard()
    {
        StringBuffer hexStringBuffer = new StringBuffer();
        hexStringBuffer.append(header);

        // P2 is FF, and the rest matches lockCard.
        hexStringBuffer.append("F080FF");// 终结卡
        hexStringBuffer.append("00");

        return hexStringBuffer.toString();
    }
    
    /**
     * 将安全域状态置成个人化状态.
     * 
     * @param isdAid ISD AID
     * @return unlockApplication apdu
     */
    public String setSDtoPersonalized(String isdAid)
    {
        StringBuffer hexStringBuffer = new StringBuffer();
        hexStringBuffer.append(header);
        // Unlike the other AID methods, this one has no try block, so any exception from the
        // length helper reaches the caller unchanged.
        hexStringBuffer.append("F0400F");
        hexStringBuffer.append(StringOper.getHexLen(isdAid, 2));
        hexStringBuffer.append(isdAid);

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
