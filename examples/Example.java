import com.garbebex.gpep.factory.GPFactory;
import com.garbebex.gpep.factory.UnPackGPFactory;
import com.garbebex.gpep.gppack.GpInterface;
import com.garbebex.gpep.gpunpack.UnPackGpInterface;
import com.garbebex.gpep.gpunpack.bean.ISDAppExeFileInfo;

import java.util.List;

/**
 * Builds two GP 2.2 commands at security level 01, then parses a made-up 2.1.1 GET STATUS
 * response. Sending the commands to a card is up to the caller.
 */
public class Example {
	public static void main(String[] args) {
		GpInterface gp = new GPFactory().getBean("2.2", "01");
		System.out.println("SELECT:     " + gp.selectSd("A000000003000000"));
		System.out.println("GET STATUS: " + gp.getFirstOrCurrIsdInfo());

		// SW 9000, counter 01, then two entries: AID length, AID, life cycle state, privileges
		String response = "900001" + "08A000000003000000" + "0F" + "9E"
				+ "07A0000000620001" + "07" + "00";
		UnPackGpInterface unpack = (UnPackGpInterface) new UnPackGPFactory().getBean("2.1.1");
		List entries = unpack.parseFirstOrCurrAppAndSdInfo(response);
		for (Object o : entries) {
			ISDAppExeFileInfo entry = (ISDAppExeFileInfo) o;
			System.out.println("AID " + entry.getAppAid() + ", life cycle state "
					+ entry.getLifeCycleState() + ", privileges " + entry.getPrivileges());
		}
	}
}
