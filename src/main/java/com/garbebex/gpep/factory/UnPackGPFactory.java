/*
 * Picks the response parser for a version string. getBean maps "2.0.1", "2.1.1" or "2.2" to a new
 * UpPackGP instance, stores it in unpackInterface and returns it as Object, so callers must cast
 * it to UnPackGpInterface.
 */
package com.garbebex.gpep.factory;

import com.garbebex.gpep.gpunpack.UnPackGpInterface;
import com.garbebex.gpep.gpunpack.UpPackGP2_0_1;
import com.garbebex.gpep.gpunpack.UpPackGP2_1_1;
import com.garbebex.gpep.gpunpack.UpPackGP2_2;

public class UnPackGPFactory {
	private UnPackGpInterface unpackInterface;
	public Object getBean(String gpVersion) {
		// gpVersion is not null-checked here, so a null value fails in equals with a
		// NullPointerException.
		if(gpVersion.equals("2.0.1")){ //按版本号进行分类
			unpackInterface = new UpPackGP2_0_1();
		}else if(gpVersion.equals("2.1.1")){
			unpackInterface = new UpPackGP2_1_1();
		}
		else if(gpVersion.equals("2.2")){ //扩展按版本号进行分类
			unpackInterface = new UpPackGP2_2();
		}
		else{
			throw sneakyThrow(new Exception( "input param invalidation"));
		}
		return unpackInterface;
	}
	
	public static void main(String[] args) {
		UnPackGPFactory unpack = new UnPackGPFactory();
		try {
			// The cast is needed because getBean is declared to return Object.
			UnPackGpInterface t = (UnPackGpInterface) unpack.getBean("2.1.1");
			t.parseCardspaceAndAppNum("ff21810100");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Throws a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
