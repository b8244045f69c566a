/*
 * Chooses the GP command builder for a version string. getBean checks the version and the security
 * level, then builds GP2_0_1, GP2_1_1 or GP2_2 with that level and returns it as GpInterface. Each
 * call replaces the instance held in gpInterface.
 */
package com.garbebex.gpep.factory;

import com.garbebex.gpep.gppack.GP2_0_1;
import com.garbebex.gpep.gppack.GP2_1_1;
import com.garbebex.gpep.gppack.GP2_2;
import com.garbebex.gpep.gppack.GpInterface;

import org.apache.commons.logging.LogFactory;

public class GPFactory {
	
	private GpInterface gpInterface;
	
	
	public GPFactory(){
		super();
		LogFactory.getLog(this.getClass().getName());
	}
	/**
	 * 
	 * @Description:gx指令集合工厂类
	 * @param gpVersion GP版本
	 * @return gx指令集合类
	 * @throws Exception 
	 */
	public GpInterface getBean(String gpVersion) {
		// Uses security level "00", one of the three values the two-argument form accepts.
		return getBean(gpVersion,"00");
	}
	
	public GpInterface getBean(String gpVersion,String securityLevel) {
		if(gpVersion == null || gpVersion.equals(""))
			throw sneakyThrow(new Exception( "inputparam gpVersion is null"));
		if(securityLevel == null || securityLevel.equals("")){
			throw sneakyThrow(new Exception( "inputparam securityLevel is null"));
		}
		// Only "00", "01" and "03" pass, so "02" or "1" is rejected here.
		if(!securityLevel.equals("00")&&!securityLevel.equals("01")&&
				!securityLevel.equals("03")){
			throw sneakyThrow(new Exception( "the value of inputparam securityLevel error"));
		}
		if(gpVersion.equals("2.0.1")){ //按版本号进行分类
			gpInterface=new GP2_0_1(securityLevel);
		} else if(gpVersion.equals("2.1.1")){
			gpInterface=new GP2_1_1(securityLevel);
		} else if(gpVersion.equals("2.2")){
			gpInterface=new GP2_2(securityLevel);
		}else{
			throw sneakyThrow(new Exception( "input param invalidation"));
		}
		return gpInterface;
	}

	// Throws a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as an unchecked type at each call site, so no throws clause is needed. The
		// return type lets callers write throw sneakyThrow(...), which tells the compiler the
		// branch ends there.
		throw (T) thrown;
	}
	
}
