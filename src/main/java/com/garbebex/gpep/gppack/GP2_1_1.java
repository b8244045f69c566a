/*
 * Version 2.1.1 command builder. Each install method checks its hex inputs through StringOper,
 * then passes them, with the inherited cla and the stored security level, to a fresh
 * InstallGp2_1_1. The get-data methods forward to a fresh GetDataGp2_1_1. The last install result
 * is also kept in response and is overwritten by the next call.
 */
package com.garbebex.gpep.gppack;

import com.garbebex.gpep.gppack.apdu.apdu2_1_1.GetDataGp2_1_1;
import com.garbebex.gpep.gppack.apdu.apdu2_1_1.InstallGp2_1_1;
import com.garbebex.gpep.util.StringOper;

public class GP2_1_1 extends GPBase{
    private String response = null;
	/**
	 * Kept here because the install builder takes the level as an argument on each call.
	 */
	private String securityLevel = "";

	public GP2_1_1(String securityLevel) {
		super(securityLevel);
		this.securityLevel = securityLevel;
	}

	@Override
	public String installForLoad(String packageAID, String sdAID, String hash,
			String loadParams, String encrypTokens){
		
		// Hash and tokens are optional: an empty value skips the hex check, and any other value
		// must be hex.
		if(!StringOper.isEmpty(hash)&&!StringOper.checkHexString(hash)){
			throw sneakyThrow(new Exception("installForLoad inputparam hash invalidation"));
		}
		if(!StringOper.isEmpty(encrypTokens)&&!StringOper.checkHexString(encrypTokens)){
			throw sneakyThrow(new Exception("installForLoad inputparam token invalidation "));
		}
		// The package and security domain AIDs get no empty exemption and always go through the
		// hex check.
		if(!StringOper.checkHexString(packageAID)||!StringOper.checkHexString(sdAID)){
			throw sneakyThrow(new Exception("installForLoad inputparam invalidation"));
		}
		InstallGp2_1_1 install = new InstallGp2_1_1(cla);
		response = install.installForLoad(packageAID, sdAID, hash,
				loadParams, encrypTokens,securityLevel);
		return response;
	}

	@Override
	public String installForSelectable(String appPackageAID,
			String appClassAID, String appAID, String privileges,
			String appParams,String encrypTokens) {
		if(!StringOper.isEmpty(encrypTokens)&&!StringOper.checkHexString(encrypTokens)){
			throw sneakyThrow(new Exception("installForLoad inputparam token invalidation "));
		}
		// Unlike the tokens, privileges and appParams get no empty exemption, so they go straight
		// to the hex check.
		if(!StringOper.checkHexString(appPackageAID)||!StringOper.checkHexString(appClassAID)||!StringOper.checkHexString(appAID)||
				!StringOper.checkHexString(appParams)||
				!StringOper.checkHexString(privileges)){
			throw sneakyThrow(new Exception("installForSelectable inputparam invalidation"));
		}
		InstallGp2_1_1 install = new InstallGp2_1_1(cla);
		// The builder receives appAID first, which is not the order of this method's own
		// parameters.
		response= install.installForSelectable(appAID, appPackageAID, appClassAID, privileges,
				appParams, encrypTokens,securityLevel);
		return response;
	}

	@Override
	public String installPersonalization(String data) {
		if(!StringOper.checkHexString(data)){
			throw sneakyThrow(new Exception("installForSelectable inputparam invalidation"));
		}

		InstallGp2_1_1 install = new InstallGp2_1_1(cla);
		// Unlike the other install calls, no security level is passed for personalization data.
		response= install.installPersonalization(data);
		return response;
	}

	@Override
	public String getCardSpaceAndAppNum() {
		// GetDataGp2_1_1 is built without cla, unlike the install builder.
		GetDataGp2_1_1 getdata = new GetDataGp2_1_1();
		return getdata.getCardSpace_FF20();
	}

	@Override
	public String getKeyInfo_E0() {
		GetDataGp2_1_1 getdata = new GetDataGp2_1_1();
		return getdata.getKeyInfo_E0();
	}

	@Override
	public String getDataByTags(String tags) {
		GetDataGp2_1_1 getdata = new GetDataGp2_1_1();
		return getdata.getDataByTags(tags);
	}

	@Override
	public String getIssuerIDNumber_42() {
		GetDataGp2_1_1 getdata = new GetDataGp2_1_1();
		return getdata.getIssuerIDNumber_42();
	}

	@Override
	public String getCardImageNumber_45() {
		GetDataGp2_1_1 getdata = new GetDataGp2_1_1();
		return getdata.getCardImageNumber_45();
	}

	@Override
	public String getCardData_66() {
		GetDataGp2_1_1 getdata = new GetDataGp2_1_1();
		return getdata.getCardData_66();
	}

	@Override
	public String getCounterOfDefaultKey_C1() {
		GetDataGp2_1_1 getdata = new GetDataGp2_1_1();
		return getdata.getCounterOfDefaultKey_C1();
	}

	@Override
	public String getConfirmCounter_C2() {
		GetDataGp2_1_1 getdata = new GetDataGp2_1_1();
		return getdata.getConfirmCounter_C2();
	}

	// Throws a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
