/*
 * Version 2.0.1 command builder that overrides installForLoad. It delegates to an InstallGp2_0_1
 * built from the inherited cla and passes along the security level kept at construction.
 */
package com.garbebex.gpep.gppack;

import com.garbebex.gpep.gppack.apdu.apdu2_0_1.InstallGp2_0_1;

public class GP2_0_1 extends GPBase{
    private String response = null;
	private String securityLevel = "";
	public GP2_0_1(String securityLevel) {
		super(securityLevel);
		this.securityLevel = securityLevel;
	}

	@Override
	public String installForLoad(String packageAID,String sdAID,String secondHash,String loadParams,String encrypTokens){
		InstallGp2_0_1 install = new InstallGp2_0_1(cla);
		response = install.installForLoad(packageAID, sdAID, secondHash, loadParams, encrypTokens, securityLevel);
		return response;
		
	}
	
}
