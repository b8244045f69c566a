/*
 * Collects the string and int constants for card management: result messages for NA, RA and VC
 * application operations, command codes, card and application states, key types and indexes, and
 * secure-channel settings. Every field is public static final, so the class keeps no other state.
 * Its one method, transCodeForVC, maps the two-character command codes "01" to "0C" (the CMD_*
 * values) to four-character VC transaction codes.
 */
package com.garbebex.gpep.util;

/**
 * gppe常量
 */
public class ShareConstants {

	/***NA应用类操作返回结果***/
	public static final String ERROR_SELECT_SD = "SELECT SD ERROR"; /**选择SD错误*/
	/**
	 * The message texts are kept exactly as written here, spelling included, so any code that
	 * compares a result against these values keeps matching.
	 */
	public static final String ERROR_INITAL_UPDATE = "INITAL UPDATE ERROR";/**初始化升级命令错误*/
	public static final String ERROR_EXTERNAL_AUTHENTICATE = "EXTERNAL AUTHENTICATE ERROR";/**外部认证错误*/
	public static final String ERROR_SD_INSTALL_LOAD = "SD INSTALL LOAD ERROR";/**上载SD错误*/
	public static final String ERROR_APP_INSTALL_LOAD = "APP INSTALL ERROR";/**安装SD错误*/
	public static final String ERROR_APP_LOAD = "APP LOAD ERROR";/**上载安全域错误*/
	public static final String ERROR_APP_INSTALL_INSTALL = "APP INSTALL INSTALL ERROR";/**安装应用错误*/
	
	public static final String ERROR_APP_DEL = "APP DEL ERROR";/**删除应用错误*/
	public static final String COMPLETE_SD = "SD COMPLETE";/**导入安全域成功*/
	public static final String COMPLETE_APP = "APP COMPLETE";/**应用下载成功*/
	public static final String COMPLETE_DEL = "DEL COMPLETE";/**删除应用成功*/
	
	public static final String ERROR_APP_LOCK = "APP LOCK ERROR";/**应用锁定错误*/
	public static final String COMPLETE_LOCK = "LOCK COMPLETE";/**应用锁定成功*/
	public static final String ERROR_APP_UNLOCK= "APP UNLOCK ERROR";/**应用解锁错误*/
	public static final String COMPLETE_UNLOCK = "UNLOCK COMPLETE";/**应用解锁成功*/
	
	public static final String ERROR_EW_SELECT = "EW SELECT ERROR";/**选择EW错误（锁卡、解锁卡、个人化）*/
	public static final String ERROR_EW_RANDOM = "EW RANDOM ERROR";/**生成随机数错误（锁卡、解锁卡、个人化）*/
	
	public static final String ERROR_PERSONLIZE = "PERSIONLIZE ERROR";/**卡个性化错误*/
	
	public static final String ERROR_LOCK_CARD = "LOCK CARD ERROR";/**卡锁定错误*/
	public static final String COMPLETE_UNLOCK_CARD = "UNLOCK CARD COMPLETE";/**卡解锁成功*/
	
	public static final String ERROR_WRITE_KEY = "WRITE KEY ERROR";/**写密钥错误*/
	public static final String COMPLETE_WRITE_APPKEY = "WRITE APPKEY COMPLETE";/**下载应用密钥成功*/
	public static final String ERROR_APPKEY_UPDATE = "APPKEY UPDATE ERROR";/**升级应用密钥错误*/
	/**
	 * This text does not follow the ERROR_ or COMPLETE_ wording of its neighbours, so a check that
	 * looks for "ERROR" in a result will not recognise it.
	 */
	public static final String UNREGEDIT_APP = "CAN NOT REGISTER";/**应用非法*/
	
	public static final String ERROR_GETDATA = "ERROR GETDATA";/**取数据错误*/
	
	public static final String ERROR_INSTALL_FOR_LOAD = "ERROR INSTALL FOR LOAD";/**第三方安全域装载错误*/
	public static final String ERROR_LOAD = "ERROR LOAD";/**装载应用错误*/
	public static final String ERROR_INSTALL_FOR_INSTALL = "ERROR INSTALL FOR INSTALL";/**安装应用错误*/
	public static final String ERROR_DELETE_PREJOB = "ERROR DELETE PREJOB";/**删除先行数据错误*/
	public static final String ERROR_CARDSPACE_NOT_ENOUGH = "ERROR CARDSPACE NOT ENOUGH";/**卡空间不足错误*/
	
	public static final String APP_NOT_SUPPORT_BIP = "APP NOT SUPPORT BIP";/**应用不支持同时开通BIP业务**/
	
	public static final String ERROR_APDU_TRANSFER = "ERROR APDU TRANSFER";/**Apdu透传错误*/
	public static final String SUCCESS_APDUTRANSFER = "SUCCESS APDUTRANSFER";/**Apdu透传成功*/
	
	public static final String COMPLETE_DELETE_SD = "COMPLETE DELETE SD";//删除SD完成
	public static final String ERROR_GETDATA_RESPONSE = "GETDATA RESPONSE ERROR";// 获取数据应答错误
	
	//RA应用类操作返回结果	
	public static final String ERROR_CARD_SPACE = "NO ENOUGH CARD SPACE";/**获取卡空间不足错误*/
	/**
	 * The RA results put COMPLETE first ("COMPLETE LOCK APP") while the NA results put it last
	 * ("LOCK COMPLETE"), so the two groups hold distinct values for similar outcomes.
	 */
	public static final String COMPLETE_DISUSERCARD="COMPLETE DISUSERCARD";
	public static final String COMPLETE_UPDATE_SD_KEY="COMPLETE UPDATE SD KEY";
	public static final String COMPLETE_LOCK_APP = "COMPLETE LOCK APP";/**锁定应用完成*/
	public static final String COMPLETE_UNLOCK_APP = "COMPLETE UNLOCKAPP";/**解锁应用完成*/
	public static final String COMPLETE_INSTALL_APP = "COMPLETE INSTALL APP";/**安装应用完成**/
	
	public static final String COMPLETE_PUTKEY = "COMPLETE PUTKEY";//导入密钥完成
	public static final String SELECT_THIRDSSD_ERROR = "SELECT THIRDSSD ERROR";//选择第三方安全域错误
	public static final String ERROR_PUTKEY = "PUTKEY ERROR";//导入密钥错误
	
	public static final String ERROR_UNLOCK_CARD = "UNLOCK CARD ERROR";//卡解锁错误
	public static final String COMPLETE_INSTALL_SSD = "COMPLETE INSTALL SSD";//导入第三方安全域完成
	
	public static final String ERROR_GET_CARD_SPACE = "GET CARD SPACE ERROR";//获取卡空间错误
	
	
	//VC应用类操作返回结果	
	public static final String ERROR_TRANSMIT_COMMAND = "TRANSMIT COMMAND ERROR";//直接传送命令出错
	public static final String COMPLETE_TRANSMIT_COMMAND = "TRANSMIT COMMAND COMPLETE";//直接传送命令完成
	public static final String ERROR_SETSTATUS = "SETSTATUS ERROR";//调用setStatus错误
	public static final String ERROR_RETURN = "RETURN ERROR";
	public static final String ERROR_CONTENT = "CONTENT ERROR";
	public static final String ERROR_DATABASE = "DATABASE ERROR";

	/**
	 * Unlike the other results this is a full sentence, not a short upper-case code.
	 */
	public static final String DOWNLOAD_COUNTER = "The number of download apps can not more then eight";/**错误代码*/
	
	
	
	/***业务层（Activity）使用的常量***/
	//卡管理的操作流程
	public static final String CMD_APP_DOWNLOAD = "01";/**安装应用*/
	public static final String CMD_APP_DELETE = "02";/**删除应用*/
	public static final String CMD_SD_CREATE = "03";/**创建安全域*/
	public static final String CMD_SD_DELETE = "04";/**删除安全域*/
	public static final String CMD_SD_PUTKEY = "05";/**导入应用密钥*/
	public static final String CMD_TRANS_APDU = "06";/**APDU透传*/
	public static final String CMD_APP_LOCK = "07";/**锁定应用*/
	public static final String CMD_APP_UNLOCK = "08";/**解锁应用*/
	public static final String CMD_CARD_LOCK = "09";/**锁卡*/
	public static final String CMD_CARD_TERMINAL = "0A";/**密钥导入或者更新（安全域密钥）*/
	public static final String CMD_APP_EXT = "0B";/**扩展*/
	/**
	 * "0C" also equals the MAC key type below, and "0A" equals DAP, so a code must be read
	 * together with the field it came from.
	 */
	public static final String CMD_CARD_UNLOCAK = "0C";/**解锁卡*/
	

	//卡片状态
	public static final String NORMAL = "1";/**卡状态正常*/
	public static final String LOCKED = "2";/**卡状态锁定*/
	public static final String TERMINATE = "3";/**卡状态终止*/
	public static final String LOGOUT = "4";/**卡状态未注册*/

	//应用状态
	public static final String LOCKAPP = "lockApp";/**应用锁定*/
	public static final String UNLOCKAPP = "unLockApp";/**应用解锁*/
	
	/**
	 * Four hex characters, that is two bytes, unlike the one-byte GET DATA markers below.
	 */
	public static final String CARD_RESP = "9000";
	
	
	
	/***常量 ***/
	public static final String NOSECU = "00";/**安全传输方式*/
	/**
	 * "01" is also the value of SCP01, PROVINCECODE and CMD_APP_DOWNLOAD, so equal strings do not
	 * mean the same setting.
	 */
	public static final String CMAC = "01";// 全MAC
	
	/**
	 * Each marker is one byte written as two hex characters.
	 */
	public static final String CARD_GETDATARESPA = "61";/*获取卡片数据命令交互,获取剩余数据长度2字节*/
	public static final String CARD_GETDATARESPB = "6C";/*获取卡片数据命令交互,直接返回下一包的872标签数据*/
	public static final String CARD_GETDATARESPC = "90";/*获取卡片数据命令交互,当前包为最后一包数据*/
	
	public static final String PROVINCECODE = "01";/**省份编码*/
	// 密钥类型
	public static final String ENC = "0E";/**加密密钥*/
	public static final String MAC = "0C";/*mac密钥*/
	public static final String DEK = "0D";/*数据加密密钥*/
	public static final String DAP = "0A";// DAP密钥
	/**
	 * The int index 0x01 differs in both type and value from the string index KEYINDEXSTR ("21").
	 */
	public static final int KEYINDEX=0x01;/*加密密钥，mac密钥，数据加密密钥 密钥索引*/
	public static final int SSDKEYINDEX=0x03;/*SSD密钥索引*/
	/**
	 * These int mode flags reuse 0 and 1, the same values as SESSIONKEY and HASSESSIONKEY.
	 */
	public static final int ENCRYPT=0;/*加密*/
	public static final int DECRYPT=1;/*解密*/
	
	public static final int SESSIONKEY = 0;/*生成过程密钥*/
	public static final int HASSESSIONKEY = 1;/*返回过程密钥*/
	
	public static final int NOSESSIONKEY = 1;//会话不需要密钥
	
	public static final String KEYINDEXSTR = "21";/*密钥索引*/
	
	public static final String SECURELEVEL = "00";/*应用下载中的应用密钥控制安全等级*/
	/**
	 * Sixteen hex characters, that is eight bytes.
	 */
	public static final String ADDLEN = "0000000000000000";/*8字节全0，keypara中解密算法参数长度*/
	// 成功日志标识
	public static final String SUCCESSLOG = "0";
	// 失败日志标识
	public static final String ERRORLOG = "1";
	// 安全框架中的scp版本
	public static final String SCP01 = "01";
	public static final String SCP02 = "02";
	
	/**
	 * 将卡管理操作码转换为VC交易码，未知操作码返回"0000"
	 * @param strTrxCode 卡管理操作码
	 * @return VC交易码
	 */
	public static String transCodeForVC(String strTrxCode)
	{
		// The fallback "0000" is returned for any unmatched code, including the empty string.
		String strVCTrxCode="0000";
		
		// A null code throws NullPointerException here, before any branch is chosen.
		if (strTrxCode.equalsIgnoreCase("01"))
		{
			strVCTrxCode = "0903";//9001: 数字证书下载
		}
		else if (strTrxCode.equalsIgnoreCase("02"))
		{
			strVCTrxCode = "0909";//9007: 数字证书删除
		}
		else if (strTrxCode.equalsIgnoreCase("03"))
		{
			strVCTrxCode = "0905";//9003: 个人密钥下载
		}
		else if (strTrxCode.equalsIgnoreCase("04"))
		{
			strVCTrxCode = "0907";//9005：个人密钥更新
		}
		else if (strTrxCode.equalsIgnoreCase("05"))
		{
			strVCTrxCode = "0904";//9002：证书更新(即更新证书)
		}
		else if (strTrxCode.equalsIgnoreCase("06"))
		{
			strVCTrxCode = "0906";//9004：个人密钥删除
		}
		else if (strTrxCode.equalsIgnoreCase("07")||strTrxCode.equalsIgnoreCase("08"))
		{
			// Both lock ("07") and unlock ("08") give "090A", so the VC code alone cannot tell
			// them apart.
			strVCTrxCode = "090A";//9010：应用锁卡或者解锁
		}
		else if (strTrxCode.equalsIgnoreCase("09")||strTrxCode.equalsIgnoreCase("0C"))
		{
			// Card lock "09" and card unlock "0C" both give "090B".
			strVCTrxCode = "090B";//9011：卡锁卡或者解锁
		}
		else if(strTrxCode.equalsIgnoreCase("0A")){
			// "0A" (CMD_CARD_TERMINAL) gives "090C"; a lower-case "0a" gives the same.
			strVCTrxCode = "090C";
		}
		else if(strTrxCode.equalsIgnoreCase("0B")){
			// "0B" (CMD_APP_EXT) gives "090D"; any later code such as "0D" falls through to
			// "0000".
			strVCTrxCode = "090D";
		}
		
		return strVCTrxCode;
	}
	
}
