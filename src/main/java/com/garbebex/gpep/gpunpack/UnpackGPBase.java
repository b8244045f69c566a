/*
 * Default implementation of UnPackGpInterface shared by the version-specific parsers. Only
 * parseCardResp does real work: it checks that sTX is hex, then has UnpackGetStatusGp2_1_1 split
 * it into status word, command counter and remaining data. Every other method either returns null
 * or throws RuntimeException, so a subclass that does not override one hands callers one of those
 * outcomes. Checked exceptions raised inside are passed on unchanged through rethrow.
 */
package com.garbebex.gpep.gpunpack;

import com.garbebex.gpep.gpunpack.apdu.apdu2_1_1.UnpackGetStatusGp2_1_1;
import com.garbebex.gpep.gpunpack.bean.ApplicationListInfo;
import com.garbebex.gpep.gpunpack.bean.CardSpaceAndAppNum;
import com.garbebex.gpep.gpunpack.bean.ExeLoadFileAndModule;
import com.garbebex.gpep.gpunpack.bean.ISDAppExeFileInfo;
import com.garbebex.gpep.gpunpack.bean.KeysInfo;
import com.garbebex.gpep.gpunpack.bean.Response;
import com.garbebex.gpep.util.StringOper;

import java.util.List;

/**
 * 2.1.1, 2.2 父类
 *
 */
public class UnpackGPBase implements UnPackGpInterface{

    /** 外部接收数据的接口 */
    public Response parseCardResp(String sTX) {
        Response response = null;
        try {
            // A non-hex input raises a plain checked Exception; the catch re-throws it as is, so
            // callers get an Exception the signature does not declare.
            if (StringOper.checkHexString(sTX) == false) {
                throw new Exception("input respons error");
            }
            UnpackGetStatusGp2_1_1 impl = new UnpackGetStatusGp2_1_1();
            // Example: "9000" + "01" + "A0B1" gives SW "9000", counter "01" and data "A0B1".
            response = impl.parseCardResp(sTX);
        } catch (Throwable e) {
            throw rethrow(e);
        }
        return response;
    }

    /**
     * Returns null rather than throwing, like the other null-returning defaults here, so callers
     * must check the result.
     */
    public List  parseFirstOrCurrAppAndSdInfo(String sTX){
        return null;
    }


    public ISDAppExeFileInfo  parseFirstOrCurrExecutableLoadFilesInfo(String sTX){
        return null;
    }

    /**
     * 父类访问外部的接口
     * @param sTX
     * @return
     */
    public ISDAppExeFileInfo parseISDInfo(String sTX){
        return null;
    }

    public ExeLoadFileAndModule  parseExeFileAndModuleStauts(String sTX){
        return null;
    }

    public CardSpaceAndAppNum parseCardspaceAndAppNum(String sTX) {
        throw new RuntimeException("not supprot this method");
    }

    public KeysInfo parseKeysInfo(String sTX) {
        throw new RuntimeException("not supprot this method");
    }

    public ISDAppExeFileInfo parseFirstOrCurrIsdInfo(String sTX){
        return null;
    }

    public ApplicationListInfo parseGetData_2F00(String sTX) {
        throw new RuntimeException("not supprot this method");
    }

    public CardSpaceAndAppNum parseGetData_FF20(String sTX) {
        throw new RuntimeException("not supprot this method");
    }

    public CardSpaceAndAppNum parseGetData_FF21(String sTX) {
        throw new RuntimeException("not supprot this method");
    }

    public List parseFirstOrCurrExeLoadFilesAndModuleInfos(String sTX) {
        throw new RuntimeException("not supprot this method");
    }

    public List parseNextOccurExeLoadFilesAndModuleInfos(String sTX) {
        throw new RuntimeException("not supprot this method");
    }

    public List parseResponseWithTags(String sTX) {
        throw new RuntimeException("not supprot this method");
    }

    public ExeLoadFileAndModule parseFirstOrCurrExeLoadFilesAndModuleInfo(String sTX) {
        throw new RuntimeException("not supprot this method");
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
