/*
 * Stores translated strings in memory and looks them up by the device's language code.
 * setMultiLangCache swaps in a whole two-level map, outer keyed by a content key and inner keyed
 * by language code plus text id; getMultiLangTextByCode reads it and falls back to a caller-given
 * default. Both methods are synchronized on the instance.
 */
package net.sytador.qlibrary.contents;

import logging.Logger;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import java.util.Map;

import net.sytador.common.library.utils.QUtils;
import net.sytador.qlibrary.utils.HtmlEntities;

public class ContentsMultiLangCacheHelper {
    private ArrayMap<String, ArrayMap<String, String>> multiLangCache; // 다국어 데이터 변수


    /**
     *
     * 다국어 데이터 리턴
     *
     * @param contentsMultilangkey multiLang
     * @param langkey multilang id
     * @param defaultReplaceStr replace default string
     *
     */
    public synchronized String getMultiLangTextByCode(String contentsMultilangkey, String langkey, String defaultReplaceStr) {
        if (multiLangCache != null) {

            // Joins language code and text id with an underscore; if the device code were "en" and
            // langkey "100", the key is "en_100".
            String key = QUtils.getLangCodeByDeviceSetting() + "_" + langkey;

            String multiLangText = null;

            ArrayMap<String, String> tempMultiLang = multiLangCache.get(contentsMultilangkey);
            if (tempMultiLang != null) {
                try {
                    multiLangText = tempMultiLang.get(key);
                } catch ( Exception e ) {
                    Logger.d(e);
                    multiLangText = defaultReplaceStr;
                }
            } else {
                multiLangText = defaultReplaceStr;
            }

            // A null or empty translation keeps the default, so a blank entry never hides it.
            if (!TextUtils.isEmpty(multiLangText)) {
                defaultReplaceStr = multiLangText;
            }
        }

        // The returned string, translation or default, has HTML entities decoded; null or empty is
        // returned as is.
        if (!TextUtils.isEmpty(defaultReplaceStr)) {
            defaultReplaceStr = HtmlEntities.decode(defaultReplaceStr);
        }

        return defaultReplaceStr;
    }


    /**
     *
     * 다국어 데이터 셋팅
     *
     */
    public synchronized void setMultiLangCache(ArrayMap<String, ArrayMap<String, String>> multiLangCacheList) {
        // Old inner maps are emptied in place before the swap, so maps obtained earlier become
        // empty; a failure while clearing is logged and the new map is still stored.
        if (multiLangCache != null) {
            try {
                for(Map.Entry<String, ArrayMap<String, String>> entry : multiLangCache.entrySet()) {

                    ArrayMap<String, String> tempList = entry.getValue();
                    tempList.clear();
                }

                multiLangCache.clear();
            } catch (Exception e) {
                Logger.d(e);
            }
        }

        multiLangCache = multiLangCacheList;
    }
}
