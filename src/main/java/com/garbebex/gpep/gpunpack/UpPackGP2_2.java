/*
 * Parses version 2.2 card responses. GetData results go through the single UnpackGetDataGp2_2 in
 * dataUnpacker, set in the constructor and optionally given a cla value, while each GetStatus
 * method builds its own UnpackGetStatusGp2_2. Only the application/SD list and ISD parsers check
 * that sTX is hex first. The singular parseFirstOrCurrExeLoadFilesAndModuleInfo and parseCardResp
 * are not overridden, so they behave as in UnpackGPBase.
 */
package com.garbebex.gpep.gpunpack;

import com.garbebex.gpep.gpunpack.apdu.apdu2_2.UnpackGetDataGp2_2;
import com.garbebex.gpep.gpunpack.apdu.apdu2_2.UnpackGetStatusGp2_2;
import com.garbebex.gpep.gpunpack.bean.ApplicationListInfo;
import com.garbebex.gpep.gpunpack.bean.CardSpaceAndAppNum;
import com.garbebex.gpep.gpunpack.bean.ISDAppExeFileInfo;
import com.garbebex.gpep.gpunpack.bean.KeysInfo;
import com.garbebex.gpep.util.StringOper;

import java.util.List;

/**
 * 2.2 解析获取子卡内信息的数据 GetData,GetStatus
 * 
 */
public class UpPackGP2_2 extends UnpackGPBase {

    /** GP2.2的解析数据接口 GetData */
    private UnpackGetDataGp2_2 dataUnpacker = new UnpackGetDataGp2_2();

    /**
     * The field initializer has already built one unpacker; this replaces it, so dataUnpacker is
     * never null after construction.
     */
    public UpPackGP2_2() {
        dataUnpacker = new UnpackGetDataGp2_2();
    }

    /**
     * @param cla 传给 UnpackGetDataGp2_2 的参数
     */
    public UpPackGP2_2(String cla) {
        // The cla value reaches only the GetData unpacker. The GetStatus parsers below are
        // always built without it.
        dataUnpacker = new UnpackGetDataGp2_2(cla);
    }

    @Override
    public ApplicationListInfo parseGetData_2F00(String sTX) {
        // All GetData methods share dataUnpacker, so each uses the unpacker built with the
        // constructor's cla, if one was given.
        return dataUnpacker.parseGetData_2F00(sTX);
    }

    /**
     * 解析卡空间及应用数量
     * @param sTX
     */
    @Override
    public CardSpaceAndAppNum parseCardspaceAndAppNum(String sTX) {
        return dataUnpacker.parseCardSpace(sTX);
    }

    @Override
    public CardSpaceAndAppNum parseGetData_FF20(String sTX) {
        return dataUnpacker.parseGetData_FF20(sTX);
    }

    @Override
    public CardSpaceAndAppNum parseGetData_FF21(String sTX) {
        return dataUnpacker.parseGetData_FF21(sTX);
    }

    public KeysInfo parseKeysInfo(String sTX){
        return dataUnpacker.parseKeyInfo(sTX);
    }

    /**GetStatus命令**/
    public List parseFirstOrCurrExeLoadFilesAndModuleInfos(String sTX) {
        // The plural interface method maps to the delegate's singular-named method, which here
        // returns a List.
        UnpackGetStatusGp2_2 unpacker = new UnpackGetStatusGp2_2();
        return unpacker.parseFirstOrCurrExeLoadFilesAndModuleInfo(sTX);
    }

    public List parseNextOccurExeLoadFilesAndModuleInfos(String sTX) {
        UnpackGetStatusGp2_2 unpacker = new UnpackGetStatusGp2_2();
        return unpacker.parseNextOccurExeLoadFilesAndModuleInfo(sTX);
    }

    public List parseResponseWithTags(String sTX) {
        UnpackGetStatusGp2_2 unpacker = new UnpackGetStatusGp2_2();
        return  unpacker.parseResponseWithTags(sTX);
    }

    /**
     * @param sTX
     * @return
     */
    public List parseFirstOrCurrAppAndSdInfo(String sTX) {
        try {
            // Non-hex input raises a checked Exception that rethrow passes on undeclared.
            if (!StringOper.checkHexString(sTX)) {
                throw new Exception("input respons error");
            }
            UnpackGetStatusGp2_2 unpacker = new UnpackGetStatusGp2_2();
            return unpacker.parseFirstOrCurrAppAndSdInfo(sTX);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public ISDAppExeFileInfo parseFirstOrCurrIsdInfo(String sTX) {
        try {
            if (!StringOper.checkHexString(sTX)) {
                throw new Exception("input respons error");
            }
            return new UnpackGetStatusGp2_2().parseFirstOrCurrIsdInfo(sTX);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public ISDAppExeFileInfo parseFirstOrCurrExecutableLoadFilesInfo(String sTX) {
        // UnpackGetStatusGp2_2 reads load file entries as ISD entries, so the same path serves.
        return parseFirstOrCurrIsdInfo(sTX);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Re-declared because the base copy is private; it throws the given Throwable unchanged.
        throw (T) thrown;
    }

}
