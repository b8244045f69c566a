package com.garbebex.gpep.gpunpack.apdu.apdu2_2;

/**
 * GP 2.2安装脚本回应数据解析类
 */
public  class UnpackInstallGp2_2 extends UnpackReceiptRespBase {
   
}
