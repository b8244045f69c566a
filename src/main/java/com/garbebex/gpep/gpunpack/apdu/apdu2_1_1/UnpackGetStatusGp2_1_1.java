package com.garbebex.gpep.gpunpack.apdu.apdu2_1_1;

import com.garbebex.gpep.gpunpack.bean.ExeLoadFileAndModule;
import com.garbebex.gpep.gpunpack.bean.ISDAppExeFileInfo;
import com.garbebex.gpep.gpunpack.bean.Modules;
import com.garbebex.gpep.gpunpack.bean.Response;
import com.garbebex.gpep.util.StringOper;

import java.util.ArrayList;
import java.util.List;

/**
 * parse response byte stream string of GetStatus command case 2.1.1
 *
 */
public class UnpackGetStatusGp2_1_1 {
    /**
     * Parse state is shared by parseHeader, parseAidAndPrivileges and the public methods. Each
     * call overwrites it and earlier values persist until replaced, so one instance must not parse
     * concurrently.
     */
    private String commandCounter = "";
    private String lastCommandSW = "";
    private String appAidLength = "";
    private String appAid = "";
    private String lifeCycleState = "";
    private String privileges = "";

    /**
     * Holds only the last module parsed.
     */
    private String exeModuleLen = "";
    private String exeModuleAid = "";

    public UnpackGetStatusGp2_1_1() {

    }

    /**
     * parse ISD info from hex string
     *
     * @param sTX
     *            hex string data
     * @return ISDAppInfo info
     * @throws Exception
     */
    public ISDAppExeFileInfo parseFirstOrCurrIsdInfo(String sTX) {
        // Takes the first entry only, or returns an empty object when the response has no entries.
        ISDAppExeFileInfo isdAppInfo = new ISDAppExeFileInfo();
        List listInfo = parseFirstOrCurrAppAndSdInfo(sTX);
        if (listInfo != null && listInfo.size() > 0) {
            isdAppInfo = (ISDAppExeFileInfo) listInfo.get(0);
        }
        return isdAppInfo;
    }



    public Response parseCardResp(String sTX) {
        // No hex or length check. Input shorter than 6 characters throws. Example "123456789A": SW
        // "1234", counter "56", data "789A".
        Response response = new Response();
        String sw = sTX.substring(0, 4);
        String counter = sTX.substring(4, 6);
        String dataResp = sTX.substring(6);
        response.setLastCommandSW(sw);
        response.setCommandCounter(counter);
        response.setLastCommandData(dataResp);
        return response;
    }
    /**
     * parse Applications and Supplementary Security Domains info from hex string of GetStatus command
     * 
     * GetStatus的响应
     * @param sTX
     *            hex string data
     * @return List < ISDAppExeFileInfo > list of applications and supplementary infos
     * @throws Exception
     */
    public List parseFirstOrCurrAppAndSdInfo(String sTX) {
        try {
            // Each entry is a 1-byte AID length, the AID, a 1-byte life cycle state and 1-byte
            // privileges. Example "03A0B0C00780": AID "A0B0C0", state "07", privileges "80", rest
            // "".
            List listInfo = new ArrayList();
            try {
                String newsTX = parseHeader(sTX);
                // Header-only input gives an empty list. A truncated final entry throws instead of
                // being dropped.
                while (!newsTX.equals("")) {
                    ISDAppExeFileInfo isdAppInfo = new ISDAppExeFileInfo();
                    // Every entry repeats the header's counter and SW.
                    isdAppInfo.setCommandCounter(commandCounter);
                    isdAppInfo.setLastCommandSW(lastCommandSW);
                    newsTX = parseAidAndPrivileges(newsTX);
                    isdAppInfo.setAppAidLength(appAidLength);
                    isdAppInfo.setAppAid(appAid);
                    isdAppInfo.setLifeCycleState(lifeCycleState);
                    isdAppInfo.setPrivileges(privileges);
                    listInfo.add(isdAppInfo);
                }
            } catch (Exception e) {
                // Only the message is carried over; the original exception is not attached as the
                // cause.
                throw new Exception("parseFirstOrCurrAppAndSdInfo error " + e.getMessage());
            }
            return listInfo;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * parse Executable Load Files info from hex string of GetStatus command
     * 
     * @param sTX
     *            hex string data
     * @return ExecutableLoadFileInfo list of executable Load Files info
     * @throws Exception
     */
    public ISDAppExeFileInfo parseFirstOrCurrExecutableLoadFilesInfo(String sTX) {

        // Same parse as parseFirstOrCurrIsdInfo: only the first entry is returned.
        return this.parseFirstOrCurrIsdInfo(sTX);

    }

    /**
     * parse Executable Load Files and Modules info from hex string of GetStatus command
     * 
     * @param sTX
     *            hex string data
     * @return ExecutableLoadFileAndModuleInfo list of executable Load Files and Modules
     * @throws Exception
     */
    public ExeLoadFileAndModule  parseFirstOrCurrExeLoadFilesAndModuleInfo(String sTX) {
        try {
            List listExecutableModuleInfo = new ArrayList();
            ExeLoadFileAndModule exeLoadFileInfo=new ExeLoadFileAndModule();


            // Header, then one AID entry. The rest begins with a 1-byte module count followed by
            // the modules.
            String newsTX= parseAidAndPrivileges(parseHeader(sTX));
            exeLoadFileInfo.setCommandCounter(commandCounter);
            exeLoadFileInfo.setLastCommandSW(lastCommandSW);
            exeLoadFileInfo.setExecutableLoadFileAIDLen(appAidLength);
            exeLoadFileInfo.setExecutableLoadFileAID(appAid);
            exeLoadFileInfo.setExecutableLoadFileLifeCycleState(lifeCycleState);
            exeLoadFileInfo.setPrivileges(privileges);

            // Example rest "0202AABB01CC": 2 modules, "AABB" (length "02") and "CC" (length "01").
            String exeModulesNum =newsTX.substring(0,2);
            exeLoadFileInfo.setExecutableModulesNum(exeModulesNum);

            String newResp = newsTX.substring(2);

            if(exeModulesNum.equals("")){
                throw  new Exception("the inputparam of  response error");
            }else {

                // The count is hex, so "0A" means 10 modules. "00" leaves the module list empty,
                // and bytes beyond the counted modules are ignored.
                for (int i = 0; i < Integer.parseInt(exeModulesNum, 16) ; i++) {
                    Modules moduleInfo =new Modules();

                    // The remaining string is re-checked before each module.
                    if(!StringOper.checkHexString(newResp)){
                        throw new Exception("input respons error");
                    }else {
                        exeModuleLen = newResp.substring(0,2);
                        // each module: length byte followed by its own AID
                        int moduleEnd = Integer.parseInt(exeModuleLen,16)*2+exeModuleLen.length();
                        exeModuleAid =newResp.substring(2,moduleEnd);
                        newResp=newResp.substring(moduleEnd);
                    }
                    moduleInfo.setExecutableModuleAID(exeModuleAid);
                    moduleInfo.setExeModuleLen(exeModuleLen);
                    listExecutableModuleInfo.add(moduleInfo);
                }
                    exeLoadFileInfo.setModules(listExecutableModuleInfo);

            }


            return exeLoadFileInfo;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * parse Executable Load Files and Modules info from hex string of GetStatus command
     *
     * @param sTX
     *            hex string data
     * @return ExecutableLoadFileAndModuleInfo list of executable Load Files and Modules
     * @throws Exception
     */
    public ExeLoadFileAndModule  parseNextOccurExeLoadFilesAndModuleInfo(String sTX) {

        // Parsed exactly like the first or current response.
        return this.parseFirstOrCurrExeLoadFilesAndModuleInfo(sTX);
    }



    /**
     * parse AID and life cycle state and privileges from hex string data
     * 
     * @param sTX
     *            hex string data
     * @throws Exception
     */
    private String parseAidAndPrivileges(String sTX) {
        // Offsets are in hex characters, 2 per byte. Instance fields are set only after every
        // substring succeeds, so a failed entry leaves the previous values. Returns the input
        // after privileges.
        try {
            String aidLenHexStr = "";
            String aidHexStr = "";
            String lifeCycleState = "";
            String privileges = "";
            int aidLen = 0;

            try {
                // aid length
                aidLenHexStr = sTX.substring(0, 2);
                aidLen = Integer.parseInt(aidLenHexStr, 16);
                // aid
                aidHexStr = sTX.substring(aidLenHexStr.length(), aidLenHexStr.length() + (aidLen * 2));
                sTX = sTX.substring(aidLenHexStr.length() + (aidLen * 2));
                // life cycle state
                lifeCycleState = sTX.substring(0, 2);
                // privileges
                privileges = sTX.substring(2, 4);

                appAidLength = aidLenHexStr;
                appAid = aidHexStr;
                this.lifeCycleState = lifeCycleState;
                this.privileges = privileges;
                sTX = sTX.substring(4);
            } catch (Exception e) {
                throw new Exception("parseLeaveResponse error" + e.getMessage());
            }

            return sTX;
        } catch (Throwable e) {
            throw rethrow(e);
        }

    }

    /**
     * parse response header
     * 
     * @param sTX
     *            hex string data
     * @throws Exception
     */
    private String parseHeader(String sTX) {
        try {
            // The whole input is checked as hex before the header is read.
            if (StringOper.checkHexString(sTX) == false) {
                throw new Exception("input respons error");
            }
            lastCommandSW = sTX.substring(0, 4);
            commandCounter = sTX.substring(4, 6);
            sTX = sTX.substring(6);
        } catch (Throwable e) {
            throw rethrow(e);
        }

        return sTX;
    }


    /**
     * Manual run: prints the AID of the first entry, then 16, the value of hex "10".
     */
    public static void main(String[] args) {

        
        UnpackGetStatusGp2_1_1 test = new UnpackGetStatusGp2_1_1();

        String str = "01900010A0000000308000000000010083915A01070010A00000003000021000200701B0001001070010A00000003000021000200289B000100007000CA00000003000011000200689070010A0000000871002FF86FFFF89FFFFFFFF0702";

        ISDAppExeFileInfo info = test.parseFirstOrCurrIsdInfo(str);

        System.out.println(test.appAid);

        System.out.println(Integer.parseInt("10",16));


    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Throws the original Throwable unchanged; the return value is never produced.
        throw (T) thrown;
    }
}
