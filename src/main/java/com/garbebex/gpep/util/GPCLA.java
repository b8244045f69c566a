/*
 * Holds hex-text constants for building smart-card commands: class bytes, instruction codes, P1/P2
 * parameters and data tags, written two characters per byte as hex2byte parses them. Three fields
 * are not final and are read from PropertiesManager when this class is initialised, so touching
 * any GPCLA member also loads the configuration bundle. Many values repeat across groups; for
 * example "80" is a class byte, a key type and several parameters. Callers must therefore choose a
 * constant by its name, not its value.
 */
package com.garbebex.gpep.util;

public class GPCLA
{

	/**
	 * Version labels are dotted strings, not hex, unlike the rest of the class.
	 */
	public static final String GP2_0_1 = "2.0.1";
	public static final String GP2_1_1 = "2.1.1";
	public static final String GP2_2 = "2.2";

	/**
	 * Key identifiers run from 01 to 03, one byte each.
	 */
	public static final String KEY_ID_ENC = "01";// 加密密钥
	public static final String KEY_ID_MAC = "02";// MAC密钥
	public static final String KEY_ID_DEK = "03";// DEK

	public static final String KEY_TYPE_DES = "80";

	/**
	 * These are read once at class initialisation, and the second argument is what
	 * getStringProperty returns on MissingResourceException. Because they are not final, any
	 * assignment changes them for the whole JVM. Their defaults match TAG_CLA_80 and TAG_INS_CA.
	 */
	public static String NOSECURIY_COMM_CLA = PropertiesManager.getInstance().getStringProperty("NOSECURIY_COMM_CLA","80");
	public static String SECURIY_COMM_CLA = PropertiesManager.getInstance().getStringProperty("SECURIY_COMM_CLA","84");
	public static String GET_DATA_INS = PropertiesManager.getInstance().getStringProperty("GET_DATA_INS","CA");

	// ------------------命令类型（CLA）------------------//
	/**
	 * 普通报文
	 */
	public static final String TAG_CLA_80 = "80";
	public static final String TAG_CLA_00 = "00";

	// ------------------操作指令（INS）------------------//
	/**
	 * DELETE
	 */
	public static final String TAG_INS_E4 = "E4";
	/**
	 * GET DATA
	 */
	public static final String TAG_INS_CA = "CA";
	/**
	 * SELECT [04-直接选择应用；02应用上一次选择的]
	 */
	public static final String TAG_INS_A4 = "A4";
	public static final String TAG_INS_E2 = "E2";
	public static final String TAG_INS_D8 = "D8";
	/**
	 * GET STATUS
	 */
	public static final String TAG_INS_F2 = "F2";
	/**
	 * LOAD
	 */
	public static final String TAG_INS_E8 = "E8";
	public static final String TAG_INS_F0 = "F0";

	// ------------------操作参数（P1P2）------------------//

	// -----------P1P2---------P1P2---------P1P2---------P1P2 //

	public static final String TAG_P1P2_80 = "80";
	public static final String TAG_P1P2_00 = "00";
	public static final String TAG_P1P2_FF = "FF";

	// -----------GET DATA&PUT DATA-----------------//
	public static final String TAG_GETDATA_P1P2_20 = "20";
	public static final String TAG_GETDATA_P1P2_21 = "21";
	public static final String TAG_GETDATA_P1P2_42 = "42";
	public static final String TAG_GETDATA_P1P2_45 = "45";
	public static final String TAG_GETDATA_P1P2_66 = "66";
	public static final String TAG_GETDATA_P1P2_E0 = "E0";
	// ALL
	public static final String TAG_GETDATA_P1P2_D3 = "D3";

	public static final String TAG_GETDATA_P1P2_C1 = "C1";
	public static final String TAG_GETDATA_P1P2_C2 = "C2";

	public static final String TAG_GETDATA_P1P2_CB = "CB";

	public static final String TAG_GETDATA_P1P2_2F = "2F";

	public static final String TAG_GETDATA_P1P2_00 = "00";

	// -----------GETSTATUS-----------------//
	// 对创建、锁定、安装和/或载入的子集发行安全域和发行者安全域的执行状态
	public static final String TAG_GETSTATUS_P1P2_80 = "80";
	// /创建、锁定、安装和/或载入的子集的应用和／或安全域附属应用
	public static final String TAG_GETSTATUS_P1P2_40 = "40";
	// 创建、锁定、可选择的和／或个人化的子集的应用和／或者安全域附属应用
	public static final String TAG_GETSTATUS_P1P2_20 = "20";
	// RFU
	public static final String TAG_GETSTATUS_P1P2_10 = "10";
	// Cardholder 密码修改，解锁结果
	public static final String TAG_GETSTATUS_P1P2_11 = "11";

	// 对创建、锁定、安装和/或载入的子集的载入文件的执行状态
	public static final String TAG_GETSTATUS_P1P2_01 = "01";
	// 对锁定、安装和/或载入的子集的模块的执行状态
	public static final String TAG_GETSTATUS_P1P2_02 = "02";
	public static final String TAG_GETSTATUS_P1P2_03 = "03";

	public static final String TAG_GETSTATUS_P1P2_00 = "00";

	/**
	 * Tags that may appear in GET STATUS data. All are one byte, two characters, except 9F70,
	 * which is two bytes long.
	 */
	public static final String TAG_GETSTATUS_DATA_TAG_5C = "5C";
	public static final String TAG_GETSTATUS_DATA_TAG_E3 = "E3";
	public static final String TAG_GETSTATUS_DATA_TAG_4F = "4F";
	public static final String TAG_GETSTATUS_DATA_TAG_9F70 = "9F70";
	public static final String TAG_GETSTATUS_DATA_TAG_C5 = "C5";
	public static final String TAG_GETSTATUS_DATA_TAG_C4 = "C4";
	public static final String TAG_GETSTATUS_DATA_TAG_CE = "CE";
	public static final String TAG_GETSTATUS_DATA_TAG_84 = "84";
	public static final String TAG_GETSTATUS_DATA_TAG_CC = "CC";

	// 更改
	public static final String TAG_SETSTATUS_P1P2_40 = "40";
	public static final String TAG_SETSTATUS_P1P2_83 = "83";
	public static final String TAG_SETSTATUS_P1P2_07 = "07";
	public static final String TAG_SETSTATUS_P1P2_80 = "80";
	public static final String TAG_SETSTATUS_P1P2_7F = "7F";
	public static final String TAG_SETSTATUS_P1P2_0F = "0F";
	public static final String TAG_SETSTATUS_P1P2_FF = "FF";
	public static final String TAG_SETSTATUS_P1P2_60 = "60";

	// 选择
	public static final String TAG_SELECT_P1P2_04 = "04";
	public static final String TAG_SELECT_P1P2_02 = "02";

	// -----------DELETE-----------------//
	/**
	 * 指令数据域中的语句
	 */
	public static final String TAG_DELETE_TOKEN = "9E";

	// -----------Application-----------------//
	public static final String TAG_APPLICATION_4F = "4F";

	// -----------GETSTATUS_DATA-----------------//
	public static final String TAG_GETSTATUS_DATA_4F00 = "4F00";

	// 锁定
	public static final String TAG_SETSTATUS_DATA_00 = "00";

	// -----------loadfile_data-----------------//
	public static final String TAG_LOAD_DATA_TAG_4F = "4F";
	public static final String TAG_LOAD_DATA_TAG_C3 = "C3";
	public static final String TAG_LOAD_DATA_TAG_E2 = "E2";

	// 签名
	public static final String TAG_KEY_D0 = "D0";
	// 密钥
	public static final String TAG_KEY_D2 = "D2";
	/**
	 * Length bytes as hex text: "01" for one byte of data, "00" for none.
	 */
	public static final String TAG_LENGTH_01 = "01";
	public static final String TAG_LENGTH_00 = "00";
	// P1
	public static final String TAG_STORE_P1_90 = "90";
	public static final String TAG_STORE_P1_F0 = "F0";
	public static final String TAG_STORE_P1_10 = "10";
	public static final String TAG_STORE_P1_70 = "70";
	// TLV
	public static final String TAG_STORE_TLV_T42 = "42";
	public static final String TAG_STORE_TLV_T45 = "45";
	public static final String TAG_STORE_TLV_T4F = "4F";
	public static final String TAG_STORE_TLV_T66 = "66";
	public static final String TAG_STORE_P1_88 = "88";
	public static final String TAG_STORE_P1_E8 = "E8";
	public static final String TAG_STORE_P1_08 = "08";
	public static final String TAG_STORE_P1_68 = "68";
	
	public static final String TAG_STORE_P1_80 = "80";
	public static final String TAG_STORE_P1_00 = "00";
	

	// -----------INSTALL_P2-----------------//
	public static final String TAG_install_P2_00 = "00";
	public static final String TAG_install_P2_01 = "01";
	public static final String TAG_install_P2_03 = "03";

	// -----------INSTALL_P1-----------------//
	public static final String TAG_install_P1_0E = "0E";
	public static final String TAG_install_P1_8E = "8E";
	public static final String TAG_install_P1_02 = "02";
	public static final String TAG_install_P1_82 = "82";
	public static final String TAG_install_P1_04 = "04";
	public static final String TAG_install_P1_84 = "84";
	public static final String TAG_install_P1_08 = "08";
	public static final String TAG_install_P1_88 = "88";
	public static final String TAG_install_P1_10 = "10";
	public static final String TAG_install_P1_90 = "90";
	public static final String TAG_install_P1_40 = "40";
	public static final String TAG_install_P1_C0 = "C0";
	public static final String TAG_install_P1_20 = "20";
	public static final String TAG_install_P1_A0 = "A0";

}
