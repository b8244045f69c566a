package com.garbebex.gpep.gppack;

import com.garbebex.gpep.gpunpack.bean.DigitalSignature;
import com.garbebex.gpep.gpunpack.bean.Gp2_2TagShowCriterions;
import com.garbebex.gpep.gpunpack.bean.KeyInfo;
import com.garbebex.gpep.gpunpack.bean.KeyInfo2;

import java.util.List;
import java.util.Map;

/**
 * GP指令接口
 */
public interface GpInterface {

	/**
	 * <custom>
	 * 按标签获取数据
	 * </custom>
	 */
	public String getDataByTags(String tags);
	
	/**
	 * <custom>
	 * 拓展的卡资源信息
	 * </custom>
	 */
	String getExtendedCardResources();

	/**
	 * <custom>
	 * 获取卡空间及应用数量信息
	 * </custom>
	 */
	String getCardSpaceAndAppNum();
	
	
	/**
	 * <custom>
	 * E0密钥信息
	 * </custom>
	 */
	String getKeyInfo_E0();
	
	/**
	 * <custom>
	 * 获取ISD信息
	 * </custom>
	 */
	String getFirstOrCurrIsdInfo();
	/**
	 * <custom>
	 * 获取一个应用信息
	 * </custom>
	 */
	String getOneAppInfo(String aid);
	/**
	 * <custom>
	 * 获取APP及SD信息
	 * </custom>
	 */
	String getFirstOrCurrAppAndSdInfo();
	
	/**
	 * <custom>
	 * 获取可执行加载文件的信息
	 * </custom>
	 */
	String getFirstOrCurrExecutableLoadFilesInfo();
	/**
	 * <custom>
	 * 获取可执行加载文件及模块的信息
	 * </custom>
	 */
	String getFirstOrCurrExeLoadFilesAndModuleInfo();
	
	
	
	
	/**
	 * Load 指令，无DAP
	 * 
	 * @param dataHex 待加载的整包数据
	 * @param maxLenPerPkg  每个data数据块的最大长度
	 * @return
	 */
	String[] load(String dataHex, int maxLenPerPkg);
	
	/**
	 * <custom>
	 * install for load 指令
	 * </custom>
	 */
	String installForLoad(String ELFAID, String AppletAID,
			String SecurityDomainAID, String loadParam,
			String installParamStr);

	/**
	 * <custom>
	 * install for load 指令，分块
	 * </custom>
	 */
	String[] installForLoad(String ELFAID, String AppletAID, String SecurityDomainAID, 
					String loadParam, String installParamStr, int maxLenPerPkg);

	/**
	 * <custom>
	 * install for load 指令，多条命令
	 * </custom>
	 */
	public String[] installForLoadMoreCommand(String SDAID, String ELFAID,
			String AppletAID, String loadPrivilege, String loadParam, int maxLenPerPkg);

	/**
	 * <custom>
	 * 组合安装的第一条命令
	 * </custom>
	 */
	String[] installFirstCombinedComand(String sdAID, String ELFaid,
			String AppletAID, String loadPrivilege, String installParmas, int maxLenPerPkg);
	
	/**
	 * <custom>
	 * install for install and make selectable
	 * </custom>
	 */
	public String[] installForInstallAndSelectable(String sdaid,
			String packageAID, String appletAIDs, String privilege,
			String appletParams, String extraInformation, int maxLenPerPkg);

	/**
	 * <custom>
	 * install for install
	 * </custom>
	 */
	public String[] installForInstall(String sdAID, String packageAID,
			String appletAID, String privilege, String appletTotalParam, String SDAuthenCode, int maxLenPerPkg);
	
	/**
	 * <custom>
	 * 组合安装的最后一条命令
	 * </custom>
	 */
	String[] installLastCombinedCommand(String sdaid, String packageAID,
			String appletAIDs, String privilege, String appletPara, String extraInformation, int maxLenPerPkg);

	/**
	 * install for make selectable 指令
	 */
	String installForSelectable(String packageAid, String moduleAid,
			String instanceAid, String privilege, String params, String extra);
	
	/**
	 * install for make selectable 指令，分块
	 * 
	 * @param SDAID       安全域
	 * @param AppletAID   安装的实例
	 * @param privilege  装载的权限
	 * @param InstallParam 安装参数
	 * @return
	 */
	String[] installForSelectable(String SDAID, String AppletAID,
			String privilege, String InstallParam, int maxLenPerPkg);

	/**
	 * install for personalization 指令
	 * @param packageInstanceAid 应用实例AID
	 * @return
	 */
	public String installPersonalization(String packageInstanceAid);
	
	/**
	 * install for personalization 指令
	 * 
	 * @param packageInstanceAid  应用实例AID
	 * @param maxLenPerPkg        每个块最大长度
	 * @return
	 */
	String installPersonalization(String packageInstanceAid, int maxLenPerPkg);

	/**
	 * <custom>
	 * install for extradition
	 * </custom>
	 */
	String[] installForExtradition(String sdAID, String ELFAID, String AppletAID, 
			String extraditionParam, int maxLenPerPkg);

	/**
	 * <custom>
	 * install for registry update
	 * </custom>
	 */
	String[] installForRegistryUpdate(String sdaid, String ELFAID,
			String AppletAID, String selectable, String readWriteParms, int maxLenPerPkg);

	/**
	 * <custom>
	 * install for personalization
	 * </custom>
	 */
	String[] installForPersonalization(String extraInformation, int maxLenPerPkg);


	/**
	 * <custom>
	 * issuer identification number
	 * </custom>
	 */
	public String getIssuerIDNumber_42();
	/**
	 * card image number
	 */
	public String getCardImageNumber_45 ();
	/**
	 * card data
	 */
	public String getCardData_66();
	/**
	 * security level
	 */
	public String getSecurityLevel_D3();
	
	/**
	 * <custom>
	 * 出厂默认密钥更新次数
	 * </custom>
	 */
	String getCounterOfDefaultKey_C1();
	/**
	 * <custom>
	 * 确认计数器
	 * </custom>
	 */
	String getConfirmCounter_C2();
	
	/**
	 * <custom>
	 * 应用列表
	 * </custom>
	 */
	String getAppList_2F00();
	

	/**
	 * Select
	 * 
	 * @param appletaid 应用部分或者完全AID
	 * @return  Select指令
	 */
	String selectSd(String appletaid);

	/**
	 * <custom>
	 * external sd authenticate 
	 * 即 8482 + P1 + 00 + Lc + hostCryptogram + MAC
	 * </custom>
	 */
	String externalSSDAuthenticate(String hostCryptogram, String mac);

	/**
	 * initalUpdate
	 * 
	 * @return 初始化指令
	 */
	String initalUpdate(String numOfControl, String keyIndex, String appendHead);
	

	/**
	 * 卡片锁定
	 * 
	 * @return 锁定指令
	 */
	String lockCard();

	/**
	 * 卡片解锁
	 */
	String unlockCard();

	/**
	 * 终止卡片
	 * 
	 * @return 终止卡片指令
	 */
	String terminalCard();
	
	/**
	 * <custom>
	 * 	 增加密钥
	 * </custom>
	 */
	String addKeys(int oldkeyVersion, KeyInfo key, KeyInfo EKeyInfo, KeyInfo kekKeyInfo);
	
	/**
	 * <custom>
	 * 	 替换密钥
	 * </custom>
	 */
	String replaceKeys(int oldkeyVersion, KeyInfo newkeyInfo, KeyInfo oldEKeyInfo, KeyInfo oldKekKeyInfo);
	

	/**
	 * <custom>
	 * 安全域进入个人化
	 * @param appId ISD和SD的AID
	 * </custom>
	 */
	String setSDtoPersonalized(String appId);
	/**
	 * <custom>
	 * lock SD Associated Application
	 * </custom>
	 */
	String lockSDAssociatedApplication(String aid);
	/**
	 * <custom>
	 * unlock SSD
	 * </custom>
	 */
	String unlockSSD(String aid);
	/**
	 * <custom>
	 * unlock SD Associated Application
	 * </custom>
	 */
	String unlockSDAssociatedApplication(String aid);
	
	/**
	 * <custom>
	 * 锁定应用
	 * @param aid
	 * </custom>
	 */
	String lockApplication(String aid);

	/**
	 * <custom>
	 * 解锁应用
	 * 
	 * @param aid  应用的AID
	 * </custom>
	 */
	String unlockApplication(String aid, String param);

	/**
	 * <custom>
	 * 删除应用
	 * </custom>
	 */
	String deleteApplication(String aid);
	
	/**
	 * <custom>
	 * 删除应用，分块
	 * </custom>
	 */
	String[] deleteApplication(String fileAID, DigitalSignature digitalSignature, String deleteMethodC8, int maxLenPerPkg);
	
	/**
	 * <custom>
	 * 删除应用实例
	 * </custom>
	 */
	String deleteAppOnInstance(String aid);
	
	/**
	 * <custom>
	 * 删除应用实例，分块
	 * </custom>
	 */
	String[] deleteAppOnInstance(String aid, DigitalSignature digitalSignature, String deleteMethodC8, int maxLenPerPkg);

	/**
	 * <custom>
	 * 增加密钥 (format 1)
	 * </custom>
	 */
	String[] addKeyFormat1(int keyVersionNumber, List keyList, int maxLenPerPkg);
	/**
	 * RSA counterpart of addKeyFormat1 with the same parameters. GPBase returns null for it
	 * instead of a command array.
	 */
	String[] addRsaKeyFormat1(int keyVersionNumber, List keyList, int maxLenPerPkg);
	
	/**
	 * <custom>
	 * 增加密钥 (format 2)
	 * </custom>
	 */
	String[] addKeyFormat2(int keyVersionNumber, KeyInfo2 keyInfo, int maxLenPerDataBlock);
	
	/**
	 * Single-key deletions: this one selects the key by ID and the next by key version number.
	 * Both return one command string, unlike the multi-key variants below that take a block
	 * length.
	 */
	String deleteKeyByID(int keyID);
	String deleteKeyByVersion(int keyVersionNumber);
	
	/**
	 * <custom>
	 * 卡片数据属性
	 * </custom>
	 */
	String[] setCardData(String cardData, int maxLenPerPkg);
	/**
	 * <custom>
	 * 加密卡片数据属性
	 * </custom>
	 */
	String[] setCardDataEncrypted(String cardData, int maxLenPerPkg);
	/**
	 * <custom>
	 * 存储数据属性
	 * </custom>
	 */
	String[] storeData(String sdAid,int maxLenPerPkg);
	/**
	 * <custom>
	 * 存储数据属性（DGI）
	 * </custom>
	 */
	String[] storeDataForDGIFormat(String sdAid, int maxLenPerPkg);
	/**
	 * <custom>
	 * 存储加密数据属性（DGI）
	 * </custom>
	 */
	String[] storeDataForDGIFormatEncrypted(String sdAid, int maxLenPerPkg);
	/**
	 * <custom>
	 * 存储数据属性（TLV）
	 * </custom>
	 */
	String[] storeDataForTLVFormat(String sdAid, int maxLenPerPkg);
	/**
	 * <custom>
	 * 存储加密数据属性（TLV）
	 * </custom>
	 */
	String[] storeDataForTLVFormatEncrypted(String sdAid, int maxLenPerPkg);

	/**
	 * <custom>
	 * 设置IIN
	 * </custom>
	 */
	
	String setIIN(String iin);
	/**
	 * <custom>
	 * 加密设置IIN
	 * </custom>
	 */
	String setIINEncrypted(String iin);
	/**
	 * <custom>
	 *设置CIN
	 * </custom>
	 */
	String setCIN(String cin);
	/**
	 * <custom>
	 *加密设置CIN
	 * </custom>
	 */
	String setCINEncrypted(String cin);
	/**
	 * <custom>
	 *设置ISD AID
	 * </custom>
	 */
	String setISDAID(String isaAID);
	/**
	 * <custom>
	 *加密设置ISD AID
	 * </custom>
	 */
	String setISDAIDEncrypted(String isaAID);

	/**
	 * As documented on load, maxLenPerPkg bounds each data block, which is why these variants
	 * return an array.
	 */
	String[] deleteMultiKeyByIDs(int[] keyIDList, int maxLenPerPkg);
	
	String[] deleteMultiKeyByVersions(int[] keyVersionNumber, int maxLenPerPkg);
	
	/**
	 * Version numbers and key IDs arrive as two separate int arrays; the signature does not tie
	 * their lengths together.
	 */
	String[] deleteMultiKeys(int[] oldKeyVersionNumber, int[] oldKeyIDList, int maxLenPerPkg);
	
	String[] replaceKeyFormat1(int oldKeyVersionNumber, List keyList, int maxLenPerPkg);

	/**
	 * maxLenPerDataBlock plays the role that maxLenPerPkg plays in the other block-splitting
	 * methods.
	 */
	String[] replaceKeyFormat2(int oldKeyVersionNumber, KeyInfo2 keyInfo, int maxLenPerDataBlock);
	
	/**
	 * Both version numbers are plain ints, so passing them in swapped order still compiles.
	 * Parameter names here and in implementations are the only guide to which one is the old
	 * version.
	 */
	String[] replaceKeyFormat1(int newKeyVersionNumber, int oldKeyVersionNumber, List keyList, int maxLenPerPkg);
	
	String[] replaceKeyFormat2(int newKeyVersionNumber, int oldKeyVersionNumber, KeyInfo2 keyInfo, int maxLenPerDataBlock);
	
	/**
	 * Overload without signatures. The next overload adds raw Map arguments whose key and value
	 * types the signature leaves open.
	 */
	String[] deleteMultiApplications(String[] deleteinstances, int maxLenPerPkg);
	
	String[] deleteMultiApplications(String[] fileAID, Map digitalSignaturesAndDM,
			Map deleteMethodC8sAndLen, int maxLenPerPkg);
	
	/**
	 * Same pair of overloads as for applications, applied to instances.
	 */
	String[] deleteMultiInstances(String[] deleteinstances, int maxLenPerPkg);
	
	String[] deleteMultiInstances(String[] instanceAid,
			Map digitalSignaturesAndDM, Map deleteMethodC8sAndLen,
			int maxLenPerPkg);

	/**
	 * DAP counterpart of load. Its signature data comes as a raw Map, so the compiler checks
	 * nothing about its entries.
	 */
	String[] loadWithDap(String hexStr, int maxLenPerPkg,
			Map digitalSignaturesAndDM);
	
	/**
	 * Each WithTags query mirrors the plain query of the same name earlier in this interface, with
	 * a criterion object choosing which tags are shown.
	 */
	String getFirstOrCurrIsdInfoWithTags(Gp2_2TagShowCriterions tagShowCriterions);
	
	String getFirstOrCurrAppAndSdInfoWithTags(Gp2_2TagShowCriterions tagShowCriterions);
	
	String getFirstOrCurrExecutableLoadFilesInfoWithTags(Gp2_2TagShowCriterions tagShowCriterions);
	
	String getFirstOrCurrExeLoadFilesAndModuleInfoWithTags(Gp2_2TagShowCriterions tagShowCriterions);
	
	String getOneAppInfoWithTags(String aid, Gp2_2TagShowCriterions tagShowCriterions);
}
