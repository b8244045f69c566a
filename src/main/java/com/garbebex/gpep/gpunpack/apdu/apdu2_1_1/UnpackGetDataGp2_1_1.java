/*
 * Parses GetData responses laid out as a 4-hex-digit status word, a 2-hex-digit command counter,
 * then the returned data. parseCardSpace reads a tag pair and a length, then either the fixed FF20
 * layout or the 81/82/83 tag-length-value items of FF21. parseKeyInfo reads a key information
 * template into one KeyInfo per key type. parseCardSpace keeps its bean in a field, so each call
 * replaces the previous result on this instance.
 */
package com.garbebex.gpep.gpunpack.apdu.apdu2_1_1;

import com.garbebex.gpep.gpunpack.bean.CardSpaceAndAppNum;
import com.garbebex.gpep.gpunpack.bean.KeyInfo;
import com.garbebex.gpep.gpunpack.bean.KeysInfo;
import com.garbebex.gpep.gpunpack.bean.Response;

import java.util.ArrayList;
import java.util.List;

public class UnpackGetDataGp2_1_1 {

    private CardSpaceAndAppNum cardSpaceAndAppNum;

    public CardSpaceAndAppNum parseCardSpace(String sTX) {
        try {
            cardSpaceAndAppNum=new CardSpaceAndAppNum();
            int datapos = parseResponseHeader(sTX, cardSpaceAndAppNum);
            String data = sTX.substring(datapos);

            String p1p2 = data.substring(0, 4);
            // The length counts bytes, hence the *2 to get hex characters below.
            int lenData = Integer.parseInt(data.substring(4, 6), 16);

            // As p1p2 has four characters this means exactly "FF20"; the match is case-sensitive,
            // so lowercase input reaches the exception.
            if (p1p2.startsWith("FF") && p1p2.endsWith("20")) {
                // Example: data "FF2003040005" gives dtData "040005", card space "0400" and
                // application number "05".
                String dtData = data.substring(6, 6 + lenData * 2);
                cardSpaceAndAppNum.setCarSpace(dtData.substring(0, 4));
                cardSpaceAndAppNum.setApplicationNumber(dtData.substring(4, 6));
            } else if (p1p2.startsWith("FF") && p1p2.endsWith("21")) {
                // Only the lenData bytes after the length go to the tag parser; anything beyond
                // them is ignored.
                parseCardSpaceTags(data.substring(6, 6 + lenData * 2), cardSpaceAndAppNum);
            } else {
                throw new Exception("unknow p1p2 [" + p1p2 + "], in data [" + sTX + "]");
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
        return cardSpaceAndAppNum;
    }

    public KeysInfo parseKeyInfo(String sTX) {
        // No try here: bad input surfaces as StringIndexOutOfBoundsException or
        // NumberFormatException from substring and parseInt.
        KeysInfo keys = new KeysInfo();
        int datapos = parseResponseHeader(sTX, keys);
        sTX = sTX.substring(datapos);
        parseKeyInfoTemplate(sTX, keys);
        return keys;
    }

    /**
     *  解析密钥信息
     * @param sTX
     */
    private List parseKeyInfoTemplate(String sTX, KeysInfo keysInfo) {
        List lists=new ArrayList();

        // Skips the template's tag byte without checking its value.
        sTX = sTX.substring(2);
        int lenData = Integer.parseInt(sTX.substring(0, 2), 16);

        sTX = sTX.substring(2);
        // Example: "E008C006010180108810" has length 8; entry C0 06 yields key ID 1, version "01"
        // and two KeyInfo beans of types 80 and 88, each length "10".
        parseKeyList(sTX.substring(0, 0 + lenData * 2),lists);

        keysInfo.setKeys(lists);
        return  lists;
    }

    /**
     *  解析密钥信息列表
     * @param sTX
     * @param infolist
     */
    private void parseKeyList(String sTX, List infolist) {
        String temp = null;
        // do for each key
        while (sTX != null && sTX.trim().length() > 0) {
            // Each entry is tag, length, content; the tag byte is skipped unchecked.
            int len = Integer.parseInt(sTX.substring(2, 4), 16);
            temp = sTX.substring(4, 4 + len * 2);
            sTX = sTX.substring(4 + len * 2);
            // The key ID becomes an int and the version stays hex text; the rest is type/length
            // pairs.
            parseKeyEntries(Integer.parseInt(temp.substring(0, 2), 16),
                    temp.substring(2, 4), temp.substring(4), infolist);
        }
    }

    /**
     *  一种密钥的信息
     * @param keyID
     * @param keyVersionNum
     * @param sTX
     * @param infolist
     */
    private void parseKeyEntries(int keyID, String keyVersionNum, String sTX, List infolist) {
        KeyInfo keyInfo = null;
        // do for each key type and length pair
        while (sTX != null && sTX.trim().length() > 0) {
            // One KeyInfo per two-byte pair, all sharing the entry's key ID and version; a
            // leftover single byte makes substring throw.
            keyInfo = new KeyInfo();
            keyInfo.setKeyID(keyID);
            keyInfo.setKeyVersion(keyVersionNum);
            keyInfo.setKeyType(sTX.substring(0, 2));
            keyInfo.setKeyLength(sTX.substring(2, 4));
            sTX = sTX.substring(4);
            infolist.add(keyInfo);
        }
    }

    /**
     * 解析卡空间数据
     * @param sTX
     * @param cardSpaceAndAppNum
     */
    private void parseCardSpaceTags(String sTX,CardSpaceAndAppNum cardSpaceAndAppNum){
        try {
            // Empty input ends the recursion; each tag adds one call depth.
            if (sTX == null || sTX.trim().length() == 0){
                return;
            }

            String tag = sTX.substring(0,2);
            int length = Integer.parseInt(sTX.substring(2,4),16);

            // Tags may come in any order and match case-insensitively; a repeated tag overwrites
            // the earlier value.
            if(tag.equalsIgnoreCase("81")){
                cardSpaceAndAppNum.setApplicationNumber(sTX.substring(4, 4 + length * 2));
                sTX = sTX.substring(4 + length * 2);
                parseCardSpaceTags(sTX,cardSpaceAndAppNum);
                return;
            }else if(tag.equalsIgnoreCase("82")){
                cardSpaceAndAppNum.setFnvm(sTX.substring(4, 4 + length * 2));
                sTX = sTX.substring(4 + length * 2);
                parseCardSpaceTags(sTX,cardSpaceAndAppNum);
                return;
            }else if(tag.equalsIgnoreCase("83")){
                cardSpaceAndAppNum.setCarSpace(sTX.substring(4, 4 + length * 2));
                sTX = sTX.substring(4 + length * 2);
                parseCardSpaceTags(sTX,cardSpaceAndAppNum);
                return;
            }else{
                // Any other tag aborts the whole parse with a checked Exception.
                throw new Exception("unknown tag ["+tag+"]");
            }

        } catch (Throwable e) {
            throw rethrow(e);
        }

    }

    /**
     * 解析返回头
     *
     * @param sTX
     * @return
     */
    private static int parseResponseHeader(String sTX, Response response) {

        String sw = sTX.substring(0, 4);
        String counter = sTX.substring(4, 6);

        response.setLastCommandSW(sw);
        response.setCommandCounter(counter);

        // Data always starts after the three header bytes, at hex index 6.
        return 6;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
