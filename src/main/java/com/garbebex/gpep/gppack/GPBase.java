/*
 * Builds smart-card command strings as hex text and returns them without sending anything. The
 * constructor picks a CLA value from the security mode. That CLA is handed to the set-status,
 * get-status and load builders. Select, delete and put-key builders are created without it.
 * externalSSDAuthenticate and initalUpdate assemble their strings inline. Most other interface
 * methods throw a RuntimeException on every call, and two return null. Methods that validate input
 * raise a checked Exception and pass it out unwrapped through rethrow, so callers see it even
 * though no throws clause is declared.
 */
package com.garbebex.gpep.gppack;

import com.garbebex.commons.lang.WDStringUtil;
import com.garbebex.gpep.gppack.apdu.apdu2_1_1.DeleteGp2_1_1;
import com.garbebex.gpep.gppack.apdu.apdu2_1_1.GetStatusGp2_1_1;
import com.garbebex.gpep.gppack.apdu.apdu2_1_1.LoadGp2_1_1;
import com.garbebex.gpep.gppack.apdu.apdu2_1_1.PutKeyGp2_1_1;
import com.garbebex.gpep.gppack.apdu.apdu2_1_1.SelectGp2_1_1;
import com.garbebex.gpep.gppack.apdu.apdu2_1_1.SetStatusGp2_1_1;
import com.garbebex.gpep.gpunpack.bean.DigitalSignature;
import com.garbebex.gpep.gpunpack.bean.Gp2_2TagShowCriterions;
import com.garbebex.gpep.gpunpack.bean.KeyInfo;
import com.garbebex.gpep.gpunpack.bean.KeyInfo2;
import com.garbebex.gpep.util.GPCLA;
import com.garbebex.gpep.util.StringOper;

import java.util.List;
import java.util.Map;

/**
 * 
 * gp基本命令实现
 */
public class GPBase implements GpInterface {

	/**
	 * Holds the string from the most recent call that assigns it. It is only written and then
	 * returned, and nothing else reads it, so it carries no state between calls.
	 */
	private String result = null;
	/**
	 * Fixed by the constructor and passed to every SetStatusGp2_1_1, GetStatusGp2_1_1 and
	 * LoadGp2_1_1 this class creates. It is package-private and not final, so code in the same
	 * package can change it after construction.
	 */
	String cla = "";

	/**
	 * Kept as given and inserted verbatim after the fixed header in externalSSDAuthenticate. It
	 * should therefore be two hex characters, or every later field of that command shifts.
	 */
	private String securityMode = "";

	/**
	 * Only the exact string "00" selects the non-secure CLA. Any other value, such as "01", "03"
	 * or "", selects the secure one. A null argument throws NullPointerException at equals before
	 * any field is set.
	 */
	public GPBase(String securityMode) {
		this.securityMode = securityMode;
		if (securityMode.equals("00")) {
			cla = GPCLA.NOSECURIY_COMM_CLA;
		} else {
			cla = GPCLA.SECURIY_COMM_CLA;
		}
	}

	/**
	 * The delete builder here and in deleteApplication is created without the CLA, so the security
	 * mode has no effect on these two commands.
	 */
	public String deleteAppOnInstance(String aid) {
		DeleteGp2_1_1 deleteGp2_1_1 = new DeleteGp2_1_1();
		return deleteGp2_1_1.deleteInstance(aid);
	}

	public String deleteApplication(String aid) {
		DeleteGp2_1_1 deleteGp2_1_1 = new DeleteGp2_1_1();
		return deleteGp2_1_1.deleteApplication(aid);
	}

	/**
	 * <p>
	 * 指令格式：8482 + P1(安全级别) + 00 + Lc + data + mac
	 * </p>
	 * Lc：取data字符串的长度，两位十六进制
	 * 
	 * @param data
	 * @param mac
	 */
	public String externalSSDAuthenticate(String data, String mac) {
		// Lc is the character count of data as given, written in hex and padded to two digits.
		// Example: securityMode "00", data "ABCD" (4 characters gives "4", padded to "04") and mac
		// "1122" produce "8482000004ABCD1122". The mac is appended after data and is not counted
		// in Lc.
		StringBuilder sb = new StringBuilder();
		sb.append("8482").append(securityMode).append("00")
				.append(WDStringUtil.paddingHeadZero(Integer.toHexString(data.length()), 2))
				.append(data).append(mac);
		return sb.toString();
	}

	/**
	 * Both checks throw the same message, so the message does not tell a bad hex string apart from
	 * a non-positive block length. Example: maxLenPerPkg 0 is rejected here, before any builder is
	 * created.
	 */
	public String[] load(String dataHex, int maxLenPerPkg) {
		try {
			if (!StringOper.checkHexString(dataHex)) {
				throw new Exception("the param of pack load apdu error ");
			} else if (maxLenPerPkg <= 0) {
				throw new Exception("the param of pack load apdu error ");
			}
			// The CLA chosen in the constructor is passed on, so the load commands follow the same
			// secure or non-secure setting as the status commands.
			LoadGp2_1_1 apdu = new LoadGp2_1_1(cla);
			return apdu.load(dataHex, maxLenPerPkg);
		} catch (Throwable e) {
			// This also catches anything LoadGp2_1_1 throws and passes it on unchanged. rethrow
			// never returns normally; the outer throw only tells the compiler that this path ends.
			throw rethrow(e);
		}
	}

	public String installForLoad(String packageAid, String moduleAid,
			String instanceAid, String privilege, String params) {
		// Unsupported: every call throws regardless of its arguments. The same holds for each
		// method below whose body is a single throw.
		throw new RuntimeException("not supprot this method");
	}

	public String installPersonalization(String aid) {
		throw new RuntimeException("not supprot this method");

	}

	public String installForSelectable(String packageAid, String moduleAid,
			String instanceAid, String privilege, String params, String extra) {
		throw new RuntimeException("not supprot this method");
	}

	/**
	 * Only appId is validated before the set-status builder is created. A failing check exits
	 * before result is changed.
	 */
	public String lockApplication(String appId) {
		try {
			if (!StringOper.checkHexString(appId)) {
				throw new Exception(
						"The param appId of lockApplication  is null or not HEX ");
			}
			result = new SetStatusGp2_1_1(cla).lockApplication(appId);
			return result;
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	/**
	 * Only appId is checked; instanceAid goes to the builder without any validation.
	 */
	public String unlockApplication(String appId, String instanceAid) {
		try {
			if (!StringOper.checkHexString(appId)) {
				throw new Exception(
						"The param appId of unlockApplication  is null or not HEX ");
			}
			result = new SetStatusGp2_1_1(cla).unlockApplication(appId,
					instanceAid);
			return result;
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	/**
	 * Takes no input, so it has no validation or try block. Any exception from the builder
	 * propagates directly, and the same applies to unlockCard.
	 */
	public String lockCard() {

		result = new SetStatusGp2_1_1(cla).lockCard();
		return result;

	}

	public String unlockCard() {
		result = new SetStatusGp2_1_1(cla).unlockCard();
		return result;

	}

	@Override
	public String selectSd(String aid) {
		SelectGp2_1_1 selectGp2_1_1 = new SelectGp2_1_1();
		return selectGp2_1_1.selectByAID(aid);

	}

	@Override
	public String getExtendedCardResources() {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String getCardSpaceAndAppNum() {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String getFirstOrCurrAppAndSdInfo() {
		// Each get-status method creates a fresh builder with the current CLA on every call. No
		// builder instance is reused between calls.
		result = new GetStatusGp2_1_1(cla).getFirstOrCurrAppAndSdInfo();
		return result;
	}

	@Override
	public String getOneAppInfo(String aid) {
		result = new GetStatusGp2_1_1(cla).getOneAppInfo(aid);
		return result;
	}

	@Override
	public String getFirstOrCurrExeLoadFilesAndModuleInfo() {
		result = new GetStatusGp2_1_1(cla)
				.getFirstOrCurrExeLoadFilesAndModuleInfo();

		return result;
	}

	@Override
	public String getFirstOrCurrExecutableLoadFilesInfo() {
		result = new GetStatusGp2_1_1(cla)
				.getFirstOrCurrExecutableLoadFilesInfo();
		return result;
	}

	@Override
	public String getFirstOrCurrIsdInfo() {
		result = new GetStatusGp2_1_1(cla).getFirstOrCurrIsdInfo();
		return result;
	}

	@Override
	public String getKeyInfo_E0() {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String initalUpdate(String hostChallenge, String keyIndex,
			String appendHead) {
		// Follows the inline layout. The first argument fills the P1 position and keyIndex fills
		// P2; both are inserted unchecked. Lc is always "08", whatever the length of appendHead.
		// Example: "00", "00" and "0102030405060708" give "80500000080102030405060708".
		// securityMode is not used here.
		StringBuffer sb = new StringBuffer();
		sb.append("8050").append(hostChallenge).append(keyIndex).append("08")
				.append(appendHead); // 8050 + P1 + P2 + 08 + 数据
		return sb.toString();
	}

	@Override
	public String terminalCard() {
		// Unlike lockCard and unlockCard, this does not store its output in result.
		SetStatusGp2_1_1 setStatusGp2_1_1 = new SetStatusGp2_1_1(cla);
		return setStatusGp2_1_1.terminalCard();
	}

	public String addKeys(int oldkeyVersion, KeyInfo keyInfo, KeyInfo eKeyInfo,
			KeyInfo kekInfo) {
		// The put-key builder is created without the CLA. All three KeyInfo objects and the
		// version are passed through unchanged, and the same is true for replaceKeys.
		PutKeyGp2_1_1 putKeyGp2_1_1 = new PutKeyGp2_1_1();
		return putKeyGp2_1_1.addKeys(oldkeyVersion, keyInfo, eKeyInfo, kekInfo);

	}

	public String replaceKeys(int oldkeyVersion, KeyInfo newKeyInfo,
			KeyInfo eKeyInfo, KeyInfo kekInfo) {
		PutKeyGp2_1_1 putKeyGp2_1_1 = new PutKeyGp2_1_1();
		return putKeyGp2_1_1.replaceKeys(oldkeyVersion, newKeyInfo, eKeyInfo,
				kekInfo);
	}

	/**
	 * Same pattern as lockApplication: validate appId as hex, build with the CLA, then record and
	 * return the string.
	 */
	public String setSDtoPersonalized(String appId) {
		try {
			if (!StringOper.checkHexString(appId)) {
				throw new Exception(
						"The param sdaid of setSDtoPersonalized  is null or not HEX ");
			}
			result = new SetStatusGp2_1_1(cla).setSDtoPersonalized(appId);
			return result;
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	/**
	 * The tag-specific card-data getters from here to getAppList_2F00 are unsupported and throw on
	 * every call.
	 */
	@Override
	public String getIssuerIDNumber_42() {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String getCardImageNumber_45() {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String getCardData_66() {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String getSecurityLevel_D3() {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String getCounterOfDefaultKey_C1() {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String getConfirmCounter_C2() {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String getAppList_2F00() {
		throw new RuntimeException("not supprot this method");
	}

	/**
	 * None of the chunked install variants are built here. Each throws before looking at
	 * maxLenPerPkg or the AIDs.
	 */
	@Override
	public String[] installForLoad(String packageAid, String moduleAid,
			String instanceAid, String privilege, String params, int maxLenPerPkg) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String[] installForLoadMoreCommand(String packageAid,
			String moduleAid, String instanceAid, String privilege,
			String params, int maxLenPerPkg) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String[] installFirstCombinedComand(String packageAid,
			String moduleAid, String instanceAid, String privilege,
			String params, int maxLenPerPkg) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String[] installForInstallAndSelectable(String packageAid,
			String moduleAid, String instanceAid, String privilege,
			String params, String extra, int maxLenPerPkg) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String[] installForInstall(String packageAid, String moduleAid,
			String instanceAid, String privilege, String params, String extra,
			int maxLenPerPkg) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String[] installLastCombinedCommand(String packageAid,
			String moduleAid, String instanceAid, String privilege,
			String params, String extra, int maxLenPerPkg) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String[] installForSelectable(String packageAid, String moduleAid,
			String instanceAid, String privilege, int maxLenPerPkg) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String[] installForExtradition(String packageAid, String moduleAid,
			String instanceAid, String privilege, int maxLenPerPkg) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String[] installForRegistryUpdate(String packageAid,
			String moduleAid, String instanceAid, String privilege,
			String params, int maxLenPerPkg) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String[] installForPersonalization(String extraInfo, int maxLenPerPkg) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String installPersonalization(String data, int maxLenPerPkg) {
		throw new RuntimeException("not supprot this method");
	}

	/**
	 * Setting IIN, CIN and the ISD AID is unsupported, with or without encryption.
	 */
	@Override
	public String setIIN(String value) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String setIINEncrypted(String value) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String setCIN(String value) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String setCINEncrypted(String value) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String setISDAID(String value) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String setISDAIDEncrypted(String value) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String[] setCardData(String value, int maxLenPerPkg) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String[] setCardDataEncrypted(String value, int maxLenPerPkg) {
		throw new RuntimeException("not supprot this method");
	}

	/**
	 * All store-data variants, plain, DGI and TLV, whether encrypted or not, throw instead of
	 * returning blocks.
	 */
	@Override
	public String[] storeData(String value, int maxLenPerPkg) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String[] storeDataForDGIFormat(String value, int maxLenPerPkg) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String[] storeDataForDGIFormatEncrypted(String value,
			int maxLenPerPkg) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String[] storeDataForTLVFormat(String value, int maxLenPerPkg) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String[] storeDataForTLVFormatEncrypted(String value,
			int maxLenPerPkg) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String getFirstOrCurrAppAndSdInfoWithTags(
			Gp2_2TagShowCriterions criterions) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String getFirstOrCurrExecutableLoadFilesInfoWithTags(
			Gp2_2TagShowCriterions criterions) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String getFirstOrCurrExeLoadFilesAndModuleInfoWithTags(
			Gp2_2TagShowCriterions criterions) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String getOneAppInfoWithTags(String aid,
			Gp2_2TagShowCriterions criterions) {
		throw new RuntimeException("not supprot this method");
	}

	/**
	 * Unlike load, the DAP variant has no implementation and does not validate dataHex.
	 */
	@Override
	public String[] loadWithDap(String dataHex, int maxLenPerPkg,
			Map digitalSignatureAndDM) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String getFirstOrCurrIsdInfoWithTags(
			Gp2_2TagShowCriterions criterions) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String lockSDAssociatedApplication(String aid) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String unlockSSD(String aid) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String unlockSDAssociatedApplication(String aid) {
		throw new RuntimeException("not supprot this method");
	}

	/**
	 * The key-format, delete-key and multi-delete methods that follow all throw unconditionally.
	 */
	@Override
	public String[] addKeyFormat1(int keyVersionNumberN, List keyList,
			int maxLenPerPkg) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String[] addKeyFormat2(int keyVersionNumberN, KeyInfo2 keyInfo,
			int maxLenPerPkg) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String deleteKeyByID(int keyID) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String deleteKeyByVersion(int keyVersionNumber) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String[] deleteMultiApplications(String[] aids, int maxLenPerPkg) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String[] deleteMultiInstances(String[] instances, int maxLenPerPkg) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String[] deleteMultiKeyByIDs(int[] keyIDs, int maxLenPerPkg) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String[] deleteMultiKeyByVersions(int[] keyVersions, int maxLenPerPkg) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String[] deleteMultiKeys(int[] oldVersionNums, int[] oldKeyIDs,
			int maxLenPerPkg) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String[] replaceKeyFormat1(int oldVersionNum, List newKeyList,
			int maxLenPerPkg) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String[] replaceKeyFormat1(int oldVersionNum, int newVersionNum,
			List newKeyList, int maxLenPerPkg) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String[] replaceKeyFormat2(int oldVersionNum, KeyInfo2 newKeyInfo,
			int maxLenPerPkg) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String[] replaceKeyFormat2(int oldVersionNum, int newVersionNum,
			KeyInfo2 newKeyInfo, int maxLenPerPkg) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String[] deleteApplication(String aid,
			DigitalSignature digitalSignature, String deleteMethodC8,
			int maxLenPerPkg) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String[] deleteAppOnInstance(String aid,
			DigitalSignature digitalSignature, String deleteMethodC8,
			int maxLenPerPkg) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String[] deleteMultiApplications(String[] aids,
			Map digitalSignaturesAndDM, Map deleteMethodC8sAndLen,
			int maxLenPerPkg) {
		throw new RuntimeException("not supprot this method");
	}

	@Override
	public String[] deleteMultiInstances(String[] instanceAids,
			Map digitalSignaturesAndDM, Map deleteMethodC8sAndLen,
			int maxLenPerPkg) {
		throw new RuntimeException("not supprot this method");
	}

	/**
	 * Returns null rather than throwing, so a caller that does not check for null fails later,
	 * away from this call.
	 */
	@Override
	public String getDataByTags(String tags) {
		return null;
	}

	/**
	 * Also returns null instead of throwing, unlike the other unsupported key methods.
	 */
	@Override
	public String[] addRsaKeyFormat1(int oldVersionNum, List newKeyList,
			int maxLenPerPkg) {
		return null;
	}

	// 原样抛出捕获的异常（包括受检异常），不做包装
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at each call site, so the unchecked cast is erased and
		// the original Throwable is thrown with its own type and stack trace. The RuntimeException
		// return type exists only so callers can write throw rethrow(e).
		throw (T) thrown;
	}

}
