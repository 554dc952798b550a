/*
 * Holds Gson-parsed content blocks, one per language key, and picks a block by language code.
 * getContentsElement tries the current site language first, then the default language. It returns
 * the first block that has content, or JsonNull when neither does.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import com.google.gson.annotations.SerializedName;

public class ContentsLanguage {

    private static final String EN = "en";
    private static final String ID = "id";
    private static final String JA = "ja";
    private static final String KO = "ko";
    private static final String ZH = "zh";
    private static final String ZH_HK = "zh-hk";
    private static final String ZH_CN = "zh-cn";
    private static final String EMPTY = "";

    @SerializedName("EN")
    JsonElement enJson;
    @SerializedName("ID")
    private JsonElement idJson;
    @SerializedName("JA")
    JsonElement jaJson;
    @SerializedName("KO")
    JsonElement koJson;
    @SerializedName("ZH_HK")
    private JsonElement hkJson;
    @SerializedName("ZH_CN")
    private JsonElement cnJson;

    /**
     * Codes must match exactly in lowercase. "zh" and "zh-hk" share the ZH_HK block, and an
     * unknown code such as "fr" gives JsonNull. A key absent from the JSON leaves its field null.
     */
    private JsonElement getContentsByLanguage(String language) {
        if (TextUtils.isEmpty(language)) {
            return JsonNull.INSTANCE;
        }
        switch (language) {
            case EN:
                return enJson;
            case JA:
                return jaJson;
            case KO:
                return koJson;
            case ID:
                return idJson;
            case ZH_HK:
            case ZH:
                return hkJson;
            case ZH_CN:
                return cnJson;
            default:
                return JsonNull.INSTANCE;
        }
    }

    /**
     * Treats these as absent: null, JSON null, an empty array, an empty object, and a primitive
     * whose text is empty. For example, [] is absent, while the number 0 is present because its
     * text is "0".
     */
    boolean existElement(JsonElement je) {
        if (je == null || je.isJsonNull()) {
            return false;
        }
        if (je.isJsonArray()) {
            return 0 < ((JsonArray) je).size();
        } else if (je.isJsonObject()) {
            return 0 < ((JsonObject) je).entrySet().size();
        } else if (je.isJsonPrimitive()) {
            return !EMPTY.equals(je.getAsString());
        } else {
            return false;
        }
    }

    /**
     * 1. 현재 선택된 언어의 컨텐츠가 있으면 리턴
     * 2. 없으면 기본 언어의 컨텐츠가 있으면 리턴
     * 3. 둘 다 없으면 JsonNull 리턴함
     */
    public JsonElement getContentsElement(String currentSiteLanguage, String defaultLanguage) {
        // Fallback follows the array order. For example, current "ko" with an empty KO block and
        // default "en" with content returns the EN block.
        String[] code = {currentSiteLanguage, defaultLanguage};

        JsonElement element = null;
        for (int i = 0; i < code.length; i++) {
            element = getContentsByLanguage(code[i]);
            if (existElement(element)) {
                return element;
            }
        }

        return JsonNull.INSTANCE;
    }
}
