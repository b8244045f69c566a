package com.garbebex.gpep.gpunpack.apdu.apdu2_2;

/**
 * GP 2.2装载回应数据解析类
 */
public  class UnpackLoadGp2_2 extends UnpackReceiptRespBase {
   
}
