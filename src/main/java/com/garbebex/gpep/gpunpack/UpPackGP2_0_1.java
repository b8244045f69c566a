package com.garbebex.gpep.gpunpack;

/**
 * GP2.0.1 卡相关数据解析实现类
 * 
 */
public class UpPackGP2_0_1 extends UnpackGPBase {

}
