package com.garbebex.gpep.gpunpack.apdu.apdu2_2;

/**
 * GP 2.2删除命令回应数据解析类
 */
public  class UnpackDeleteGp2_2 extends UnpackReceiptRespBase {
   
}
