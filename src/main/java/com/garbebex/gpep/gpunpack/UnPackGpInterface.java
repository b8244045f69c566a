/*
 * Declares the parsers that turn a card response, given as a hex string sTX, into response beans
 * or raw lists. UnpackGPBase implements every method with a default, and its subclasses override
 * the ones they handle.
 */
package com.garbebex.gpep.gpunpack;

import com.garbebex.gpep.gpunpack.bean.ApplicationListInfo;
import com.garbebex.gpep.gpunpack.bean.CardSpaceAndAppNum;
import com.garbebex.gpep.gpunpack.bean.ExeLoadFileAndModule;
import com.garbebex.gpep.gpunpack.bean.ISDAppExeFileInfo;
import com.garbebex.gpep.gpunpack.bean.KeysInfo;
import com.garbebex.gpep.gpunpack.bean.Response;

import java.util.List;

public interface UnPackGpInterface {

    Response parseCardResp(String sTX);
    CardSpaceAndAppNum parseCardspaceAndAppNum(String sTX);
    ISDAppExeFileInfo parseFirstOrCurrIsdInfo(String sTX);
    /**
     * Raw List: with UpPackGP2_1_1 each element is an ISDAppExeFileInfo, one per entry in the
     * response, so callers cast.
     */
    List parseFirstOrCurrAppAndSdInfo(String sTX);
    ISDAppExeFileInfo parseFirstOrCurrExecutableLoadFilesInfo(String sTX);
    ExeLoadFileAndModule parseFirstOrCurrExeLoadFilesAndModuleInfo(String sTX);

    ApplicationListInfo parseGetData_2F00(String sTX);
    CardSpaceAndAppNum parseGetData_FF20(String sTX);
    CardSpaceAndAppNum parseGetData_FF21(String sTX);
    KeysInfo parseKeysInfo(String sTX);
    List parseFirstOrCurrExeLoadFilesAndModuleInfos(String sTX);
    List parseNextOccurExeLoadFilesAndModuleInfos(String sTX);
    List parseResponseWithTags(String sTX);
}
