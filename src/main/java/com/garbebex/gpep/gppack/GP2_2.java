/*
 * Version 2.2 command builder that exposes get-data, install, store-data, get-status, load,
 * set-status, put-key and delete commands as thin wrappers. The constructor passes the security
 * level to GPBase and builds the get-data, install, store-data, delete and put-key builders once
 * with the inherited cla, so every call reuses them. Get-status and load builders are created per
 * call, and set-status ones are created without cla. Methods taking maxLenPerPkg return String
 * arrays from the builders. A few wrappers check AID hex before delegating, and several rename or
 * reorder their arguments on the way through.
 */
package com.garbebex.gpep.gppack;

import com.garbebex.gpep.gppack.apdu.apdu2_2.DeleteGp2_2;
import com.garbebex.gpep.gppack.apdu.apdu2_2.GetDataGp2_2;
import com.garbebex.gpep.gppack.apdu.apdu2_2.GetStatusGp2_2;
import com.garbebex.gpep.gppack.apdu.apdu2_2.InstallGp2_2;
import com.garbebex.gpep.gppack.apdu.apdu2_2.LoadGp2_2;
import com.garbebex.gpep.gppack.apdu.apdu2_2.PutKeyGp2_2;
import com.garbebex.gpep.gppack.apdu.apdu2_2.SetStatusGp2_2;
import com.garbebex.gpep.gppack.apdu.apdu2_2.StoreDataGp2_2;
import com.garbebex.gpep.gpunpack.bean.DigitalSignature;
import com.garbebex.gpep.gpunpack.bean.Gp2_2TagShowCriterions;
import com.garbebex.gpep.gpunpack.bean.KeyInfo;
import com.garbebex.gpep.gpunpack.bean.KeyInfo2;
import com.garbebex.gpep.util.StringOper;

import java.util.List;
import java.util.Map;

/**
 *  2.2 版本
 */
public class GP2_2 extends GPBase {
    /**
     * Created once in the constructor and reused by every wrapper call on this instance.
     */
    private GetDataGp2_2 getData = null;
    private InstallGp2_2 install = null;
    private StoreDataGp2_2 storeData = null;
    private DeleteGp2_2 delete = null;
    private PutKeyGp2_2 putKey = null;

    /**
     * 构造函数，实例化组装APDU类
     * @param securityLevel
     */
    public GP2_2(String securityLevel) {
        // The security level is only handed to GPBase and is not kept here, unlike the 2.1.1
        // class. Install calls take it per call as a security argument instead.
        super(securityLevel);

        getData = new GetDataGp2_2(cla);
        install = new InstallGp2_2(cla);
        storeData = new StoreDataGp2_2(cla);
        delete = new DeleteGp2_2(cla);
        putKey = new PutKeyGp2_2(cla);
    }

    //================================ GetData =================================
    public String getCardSpaceAndAppNum() {
        // Reads the FF20 card-space data, the same tag the 2.1.1 class uses for this method name.
        return getData.getCardSpace_FF20();
    }

    /**
     * Uses the same builder, but its FF21 variant for extended resources.
     */
    public String getExtendedCardResources() {
        return getData.getCardSpace_FF21();
    }

    public String getIssuerIDNumber_42() {
        return getData.getIssuerIDNumber_42();
    }

    public String getCardImageNumber_45() {
        return getData.getCardImageNumber_45();
    }

    public String getCardData_66() {
        return getData.getCardData_66();
    }

    public String getKeyInfo_E0() {
        return getData.getKeyInfo_E0();
    }

    /**
     * D3 security level read, which is not among the 2.1.1 class's wrappers.
     */
    public String getSecurityLevel_D3() {
        return getData.getSecurityLevel_D3();
    }

    public String getCounterOfDefaultKey_C1() {
        return getData.getCounterOfDefaultKey_C1();
    }

    public String getConfirmCounter_C2() {
        return getData.getConfirmCounter_C2();
    }

    /**
     * 2F00 application list; like the other get-data wrappers, it adds no checks.
     */
    public String getAppList_2F00() {
        return getData.getAppList_2F00();
    }


    //================================ Install =================================
    public String[] installForLoad(String packageAID, String sdAID, String secondHash, String loadParams, String encrypTokens, int maxLenPerPkg) {
        // Returns an array here, unlike the single string of the older versions, and takes no
        // security level parameter.
        return install.installForLoad(packageAID, sdAID, secondHash, loadParams, encrypTokens, maxLenPerPkg);
    }

    public String[] installForLoadMoreCommand(String packageAID, String sdAID, String secondHash, String loadParams, String encrypTokens, int maxLenPerPkg) {
        return install.installForLoadMoreCommand(packageAID, sdAID, secondHash, loadParams, encrypTokens, maxLenPerPkg);
    }

    /**
     * Maps to installForLoadMoreCommandCombined; the wrapper name differs from the builder method.
     */
    public String[] installFirstCombinedComand(String packageAID, String sdAID, String secondHash, String loadParams, String encrypTokens, int maxLenPerPkg) {
        return install.installForLoadMoreCommandCombined(packageAID, sdAID, secondHash, loadParams, encrypTokens, maxLenPerPkg);
    }

    public String[] installForInstallAndSelectable(String loadFileAID, String classAID, String instanceAID, String privileges, String encrypTokens, String security, int maxLenPerPkg) {
        // instanceAID moves to the first position for the builder, followed by loadFileAID and
        // classAID.
        return install.installForInstallAndSelectable(instanceAID, loadFileAID, classAID, privileges, encrypTokens,  security, maxLenPerPkg);
    }

    public String[] installForInstall(String loadFileAID, String classAID, String instanceAID, String privileges, String encrypTokens, String security, int maxLenPerPkg) {
        return install.installForInstall(loadFileAID, classAID, instanceAID, privileges, encrypTokens, security, maxLenPerPkg);
    }

    public String[] installLastCombinedCommand(String loadFileAID, String classAID, String instanceAID, String privileges, String encrypTokens, String security, int maxLenPerPkg) {
        // Maps to installForInstallCombined, with the arguments in the wrapper's own order.
        return install.installForInstallCombined(loadFileAID, classAID, instanceAID, privileges, encrypTokens, security, maxLenPerPkg);
    }

    public String[] installForSelectable(String appPackageAID, String appClassAID, String appAID, String privileges, int maxLenPerPkg) {
        // This path takes no token, params or security arguments, only AIDs, privileges and the
        // length limit.
        return install.installForSelectable(appPackageAID, appClassAID, appAID, privileges, maxLenPerPkg);
    }

    public String[] installForExtradition(String classAID, String instanceAID, String sdAID, String privileges, int maxLenPerPkg) {
        return install.installForExtradition(classAID, instanceAID, sdAID, privileges, maxLenPerPkg);
    }

    public String[] installForRegistryUpdate(String classAID, String app1AID, String app2AID, String app2Privileges, String app2Params, int maxLenPerPkg) {
        return install.installForRegistryUpdate(classAID, app1AID, app2AID, app2Privileges, app2Params, maxLenPerPkg);
    }

    public String[] installForPersonalization(String tlvData, int maxLenPerPkg) {
        return install.installForPersonalization(tlvData, maxLenPerPkg);
    }

    public String installPersonalization(String data, int maxLenPerPkg) {
        // Returns a single string, whereas installForPersonalization above returns an array for
        // TLV data.
        return install.installPersonalization(data, maxLenPerPkg);
    }

    //================================ StoreData =================================
    public String setIIN(String iin) {
        // The IIN, CIN and ISD AID setters return one command string each and take no length
        // limit. The Encrypted variants call the matching builder methods.
        return storeData.setIIN(iin);
    }

    public String setIINEncrypted(String iin) {
        return storeData.setIINEncrypted(iin);
    }

    public String setCIN(String cin) {
        return storeData.setCIN(cin);
    }

    public String setCINEncrypted(String cin) {
        return storeData.setCINEncrypted(cin);
    }

    public String setISDAID(String isdaid) {
        return storeData.setISDAID(isdaid);
    }

    public String setISDAIDEncrypted(String isdaid) {
        return storeData.setISDAIDEncrypted(isdaid);
    }

    /**
     * The card data and STORE DATA wrappers return arrays and pass maxLenPerPkg through unchanged.
     */
    public String[] setCardData(String cardData, int maxLenPerPkg) {
        return storeData.setCardData(cardData, maxLenPerPkg);
    }

    public String[] setCardDataEncrypted(String cardData, int maxLenPerPkg) {
        return storeData.setCardDataEncrypted(cardData, maxLenPerPkg);
    }

    public String[] storeData(String tlvs, int maxLenPerPkg) {
        // Generic TLV store. The DGI and TLV format variants below split into plain and Encrypted
        // builder calls.
        return storeData.storeData(tlvs, maxLenPerPkg);
    }

    public String[] storeDataForDGIFormat(String dgiData, int maxLenPerPkg) {
        return storeData.storeDataForDGIFormat(dgiData, maxLenPerPkg);
    }

    public String[] storeDataForDGIFormatEncrypted(String dgiData, int maxLenPerPkg) {
        return storeData.storeDataForDGIFormatEncrypted(dgiData, maxLenPerPkg);
    }

    public String[] storeDataForTLVFormat(String tlvData, int maxLenPerPkg) {
        return storeData.storeDataForTLVFormat(tlvData, maxLenPerPkg);
    }

    public String[] storeDataForTLVFormatEncrypted(String tlvData, int maxLenPerPkg) {
        return storeData.storeDataForTLVFormatEncrypted(tlvData, maxLenPerPkg);
    }

    //================================ GetStatus =================================
    public String getFirstOrCurrIsdInfoWithTags(Gp2_2TagShowCriterions gpTagShowCrit) {
        // GetStatusGp2_2 is built fresh with cla for each query rather than held in a field.
        GetStatusGp2_2 getStatus= new GetStatusGp2_2(cla);
        return getStatus.getFirstOrCurrIsdInfoWithTags(gpTagShowCrit);
    }

    public String getFirstOrCurrAppAndSdInfoWithTags(Gp2_2TagShowCriterions gpTagShowCrit) {
        GetStatusGp2_2 getStatus= new GetStatusGp2_2(cla);
        return getStatus.getFirstOrCurrAppAndSdInfoWithTags(gpTagShowCrit);
    }

    public String getFirstOrCurrExecutableLoadFilesInfoWithTags(Gp2_2TagShowCriterions gpTagShowCrit) {
        GetStatusGp2_2 getStatus= new GetStatusGp2_2(cla);
        return getStatus.getFirstOrCurrExecutableLoadFilesInfoWithTags(gpTagShowCrit);
    }

    public String getFirstOrCurrExeLoadFilesAndModuleInfoWithTags(Gp2_2TagShowCriterions gpTagShowCrit) {
        GetStatusGp2_2 getStatus= new GetStatusGp2_2(cla);
        return getStatus.getFirstOrCurrExeLoadFilesAndModuleInfoWithTags(gpTagShowCrit);
    }

    public String getOneAppInfoWithTags(String aid, Gp2_2TagShowCriterions gpTagShowCrit) {
        // An empty aid passes this check and reaches the builder. A non-empty one must pass
        // StringOper.checkHexString, or an Exception is thrown unchecked.
        if(!StringOper.isEmpty(aid)&&!StringOper.checkHexString(aid))
            throw sneakyThrow(new Exception("getOneAppInfoWithTags inputparam aid invalidation"));
        GetStatusGp2_2 getStatus= new GetStatusGp2_2(cla);
        return getStatus.getOneAppInfoWithTags(aid, gpTagShowCrit);
    }

    //================================ Load =================================
    public String[] loadWithDap(String dataHex, int maxLenPerPkg, Map dapMap) {
        // dapMap is passed on as given. It is raw-typed, so its entry types are not checked
        // here.
        LoadGp2_2 load = new LoadGp2_2(cla);
        // The load builder is created per call with cla.
        return load.loadWithDap(dataHex, maxLenPerPkg, dapMap);
    }

    //================================ SetStatus =================================
    public String lockSDAssociatedApplication(String sdAID)
    {
        // Same empty-allowed hex rule as getOneAppInfoWithTags. SetStatusGp2_2 takes no cla.
        if(!StringOper.isEmpty(sdAID)&&!StringOper.checkHexString(sdAID))
            throw sneakyThrow(new Exception("lockSDAssociatedApplication inputparam sdAId invalidation"));
        SetStatusGp2_2 setStatusGp2_2 = new SetStatusGp2_2();
        return setStatusGp2_2.lockSDAssociatedApplication(sdAID);
    }

    public String unlockSSD(String sdAID)
    {
        if(!StringOper.isEmpty(sdAID)&&!StringOper.checkHexString(sdAID))
            throw sneakyThrow(new Exception("unlockSSD inputparam sdAid invalidation"));
        SetStatusGp2_2 setStatusGp2_2 = new SetStatusGp2_2();
        return setStatusGp2_2.unlockSSD(sdAID);
    }

    public String unlockSDAssociatedApplication(String sdAID)
    {
        if(!StringOper.isEmpty(sdAID)&&!StringOper.checkHexString(sdAID))
            throw sneakyThrow(new Exception("unlockSDAssociatedApplication inputparam sdAId invalidation"));
        SetStatusGp2_2 setStatusGp2_2 = new SetStatusGp2_2();
        return setStatusGp2_2.unlockSDAssociatedApplication(sdAID);
    }

    //================================ PutKey =================================
	public String[] addKeyFormat1(int versionId, List keyInfo, int maxLenPerPkg)
	{
		// keyInfo is a raw List, so nothing here checks its element type.
		return putKey.addKeyFormat1(versionId, keyInfo, maxLenPerPkg);
	}
	
	public String[] addKeyFormat2(int versionId, KeyInfo2 keyInfo2, int maxLenPerPkg)
	{
		// Format 2 takes a single KeyInfo2 object rather than a list.
		return putKey.addKeyFormat2(versionId, keyInfo2, maxLenPerPkg);
	}

    public String[] deleteApplication(String appAid, DigitalSignature digiSign, String loadFileToken, int maxLenPerPkg)
    {
        return delete.deleteApplication(appAid, digiSign, loadFileToken, maxLenPerPkg);
    }

    public String[] deleteAppOnInstance(String instanceAID, DigitalSignature digiSign, String loadFileToken, int maxLenPerPkg)
    {
        // Maps to deleteOneInstance on the builder.
        return delete.deleteOneInstance(instanceAID, digiSign, loadFileToken, maxLenPerPkg);
    }

    public String[] deleteMultiApplications(String[] aids, Map extraTlvMap, Map tokenMap, int maxLenPerPkg)
    {
        return delete.deleteMultiApplications(aids, extraTlvMap, tokenMap, maxLenPerPkg);
    }

    public String[] deleteMultiApplications(String[] aids, int maxLenPerPkg)
    {
        // Convenience form that passes null for both the extra-TLV map and the token map.
        return deleteMultiApplications(aids, null, null, maxLenPerPkg);
    }

    public String[] deleteMultiInstances(String[] aids, int maxLenPerPkg)
    {
        // Delegates to the four-argument overload below with both maps null.
        return deleteMultiInstances(aids, null, null, maxLenPerPkg);
    }

    public String[] deleteMultiInstances(String[] aids, Map extraTlvMap, Map tokenMap, int maxLenPerPkg)
    {
        return delete.deleteMultiInstances(aids, extraTlvMap, tokenMap, maxLenPerPkg);
    }

    public String deleteKeyByID(int keyId)
    {
        // Key deletes by a single ID or version return one command string, while the multi-key
        // forms return arrays.
        return delete.deleteKeyByID(keyId);
    }

    public String deleteKeyByVersion(int keyVer)
    {
        return delete.deleteKeyByVersion(keyVer);
    }

    public String[] deleteMultiKeyByIDs(int[] keyIds, int maxLenPerPkg)
    {
        return delete.deleteMultiKeyByIDs(keyIds, maxLenPerPkg);
    }

    public String[] deleteMultiKeyByVersions(int[] keyVers, int maxLenPerPkg)
    {
        return delete.deleteMultiKeyByVersions(keyVers, maxLenPerPkg);
    }

    public String[] deleteMultiKeys(int[] keyIds, int[] keyVers, int maxLenPerPkg)
    {
        // keyIds and keyVers are passed as two separate arrays; how they pair up is left to the
        // builder.
        return delete.deleteMultiKeys(keyIds, keyVers, maxLenPerPkg);
    }

	public String[] replaceKeyFormat1(int versionId, List keyInfo, int maxLenPerPkg) {
		// Without a keyId, the builder's three-argument replace is used; the overload below adds a
		// keyId.
		return putKey.replaceKeyFormat1(versionId, keyInfo, maxLenPerPkg);
	}

	public String[] replaceKeyFormat1(int keyId, int versionId, List keyInfo, int maxLenPerPkg) {
		// This overload forwards keyId ahead of versionId.
		return putKey.replaceKeyFormat1(keyId,versionId, keyInfo, maxLenPerPkg);
	}

	public String[] replaceKeyFormat2(int versionId, KeyInfo2 keyInfo2, int maxLenPerPkg) {
		return putKey.replaceKeyFormat2(versionId, keyInfo2, maxLenPerPkg);
	}

	public String[] replaceKeyFormat2(int keyId,int versionId, KeyInfo2 keyInfo2, int maxLenPerPkg) {
		return putKey.replaceKeyFormat2(keyId,versionId, keyInfo2, maxLenPerPkg);
	}

	public String addKeys(int versionId, KeyInfo keyinfo, KeyInfo keyinfo2, KeyInfo keyinfo3) {
		// Maps to addDESKeys with three KeyInfo values and returns one string; replaceKeys
		// likewise maps to replaceDESKeys.
		return putKey.addDESKeys(versionId,keyinfo,keyinfo2,keyinfo3);
	}
	
	public String replaceKeys(int versionid,KeyInfo keyinfo,KeyInfo keyinfo2,KeyInfo keyinfo3){
		return putKey.replaceDESKeys(versionid, keyinfo, keyinfo2, keyinfo3);
	}
	public String getDataByTags(String tags) {
		// Tag-driven get data through the shared getData builder.
		return getData.getDataByTags(tags);
	}
	public String[] addRsaKeyFormat1(int versionId, List keyInfo, int maxLenPerPkg)
	{
		// RSA variant of addKeyFormat1, which also takes a raw List.
		return putKey.addRsaKeyFormat1(versionId, keyInfo, maxLenPerPkg);
	}

	// Throws a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as an unchecked type at call sites, so the checked Exception escapes
		// without a throws clause. The RuntimeException return type lets callers write throw in
		// front of the call.
		throw (T) thrown;
	}
}
