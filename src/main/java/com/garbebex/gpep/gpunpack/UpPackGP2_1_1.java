/*
 * Parses version 2.1.1 card responses by delegating. GetStatus results go to a new
 * UnpackGetStatusGp2_1_1 on each call, and card space and key information go to a new
 * UnpackGetDataGp2_1_1. Three GetStatus methods first check that sTX is hex and throw a checked
 * Exception otherwise; the rest rely on the delegate. Methods not overridden fall back to
 * UnpackGPBase.
 */
package com.garbebex.gpep.gpunpack;

import com.garbebex.gpep.gpunpack.apdu.apdu2_1_1.UnpackGetDataGp2_1_1;
import com.garbebex.gpep.gpunpack.apdu.apdu2_1_1.UnpackGetStatusGp2_1_1;
import com.garbebex.gpep.gpunpack.bean.CardSpaceAndAppNum;
import com.garbebex.gpep.gpunpack.bean.ExeLoadFileAndModule;
import com.garbebex.gpep.gpunpack.bean.ExtendedCardResources;
import com.garbebex.gpep.gpunpack.bean.ISDAppExeFileInfo;
import com.garbebex.gpep.gpunpack.bean.KeysInfo;
import com.garbebex.gpep.util.StringOper;

import java.util.List;

/**
 * 2.1.1 数据解析类
 * 
 */
public class UpPackGP2_1_1 extends UnpackGPBase {

    public ISDAppExeFileInfo parseFirstOrCurrIsdInfo(String sTX) {
        ISDAppExeFileInfo isdInfo;
        try {
            if (StringOper.checkHexString(sTX) == false) {
                throw new Exception("input respons error");
            }

            // A fresh unpacker per call matters because UnpackGetStatusGp2_1_1 keeps the header
            // and last AID values in instance fields while parsing.
            UnpackGetStatusGp2_1_1 unpacker = new UnpackGetStatusGp2_1_1();
            isdInfo = unpacker.parseFirstOrCurrIsdInfo(sTX);

        } catch (Throwable e) {
            throw rethrow(e);
        }
        return isdInfo;
    }

    public List parseFirstOrCurrAppAndSdInfo(String sTX) {
        try {
            if (StringOper.checkHexString(sTX) == false) {
                throw new Exception("input respons error");
            }

            UnpackGetStatusGp2_1_1 unpacker = new UnpackGetStatusGp2_1_1();
            return unpacker.parseFirstOrCurrAppAndSdInfo(sTX);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public ExtendedCardResources parseExtendedCardResources(String sTX) {
        return null;
    }

    public ISDAppExeFileInfo parseFirstOrCurrExecutableLoadFilesInfo(String sTX) {
        ISDAppExeFileInfo isdAppExeFileInfo;
        try {
            if (StringOper.checkHexString(sTX) == false) {
                throw new Exception("input respons error");
            }
            UnpackGetStatusGp2_1_1 unpackGetStatus = new UnpackGetStatusGp2_1_1();

            // Yields the first entry parsed from the response, or an empty ISDAppExeFileInfo when
            // there are none.
            isdAppExeFileInfo = unpackGetStatus.parseFirstOrCurrExecutableLoadFilesInfo(sTX);

        } catch (Throwable e) {
            throw rethrow(e);
        }
        return isdAppExeFileInfo;
    }

    public ExeLoadFileAndModule parseFirstOrCurrExeLoadFilesAndModuleInfo(String sTX) {
        UnpackGetStatusGp2_1_1 unpackGetStatus = new UnpackGetStatusGp2_1_1();

        // The hex check happens inside the delegate's parseHeader. After one load file entry it
        // reads a module count byte, then that many length-prefixed AIDs: "01" + "05" +
        // "A000000003" yields one module with AID "A000000003".
        return unpackGetStatus.parseFirstOrCurrExeLoadFilesAndModuleInfo(sTX);
    }

    /**
     * GetData: FF20 or FF21 card space, and the key information template.
     */
    public CardSpaceAndAppNum parseCardspaceAndAppNum(String sTX) {
        // Whether the FF20 or FF21 layout applies is read from the response itself, not chosen by
        // the caller.
        return new UnpackGetDataGp2_1_1().parseCardSpace(sTX);
    }

    public KeysInfo parseKeysInfo(String sTX) {
        return new UnpackGetDataGp2_1_1().parseKeyInfo(sTX);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
