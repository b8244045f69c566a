package com.garbebex.gpep.gppack.apdu.apdu2_0_1;

/**
 * GP2.0.1 标准Load指令.
 */
public class LoadGp2_0_1
{
    /**
    * 获得分割后的加载APDU.
    * 
    * @param loadFileData
    *            加载文件数据
    * @param maxLengthForLoad
    *            load指令长度
    * @param proTocolFlag 协议标志
    * @return 始终返回null
    */
    public String[] load(String loadFileData, int maxLengthForLoad, String proTocolFlag)
    {
        return null;
    }
}
