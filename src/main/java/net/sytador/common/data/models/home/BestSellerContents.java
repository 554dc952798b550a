/*
 * Holds best-seller product lists that Gson reads from separately keyed JSON arrays. getContents
 * picks one of them from a type code and, for type 0 only, a gender code.
 */
package net.sytador.common.data.models.home;

import android.text.TextUtils;

import java.util.List;

import net.sytador.common.data.models.jsonentity.SytadorSearchAPIResult;

import com.google.gson.annotations.SerializedName;

public class BestSellerContents {

    @SerializedName("Contents_0")
    private List<SytadorSearchAPIResult> contents0;
    @SerializedName("Contents_0_M")
    private List<SytadorSearchAPIResult> contents0m;
    @SerializedName("Contents_0_F")
    private List<SytadorSearchAPIResult> contents0f;
    @SerializedName("Contents_1")
    private List<SytadorSearchAPIResult> contents1;
    @SerializedName("Contents_2")
    private List<SytadorSearchAPIResult> contents2;
    @SerializedName("Contents_3")
    private List<SytadorSearchAPIResult> contents3;
    @SerializedName("Contents_4")
    private List<SytadorSearchAPIResult> contents4;
    @SerializedName("Contents_5")
    private List<SytadorSearchAPIResult> contents5;
    @SerializedName("Contents_6")
    private List<SytadorSearchAPIResult> contents6;
    @SerializedName("Contents_10")
    private List<SytadorSearchAPIResult> contents10;

    /**
     * An empty or null type, a "0" type with a gender other than M or F, and any unknown code all
     * fall back to contents0. For example, ("0","f") gives contents0f, ("7", null) gives
     * contents0, and ("10","M") gives contents10. The result is the field itself and is null when
     * its key was absent.
     */
    public List<SytadorSearchAPIResult> getContents(String typeValue, String genderValue) {
        // This guard is needed because a switch on a null String throws NullPointerException.
        // isEmpty also routes "" to the default list.
        if (TextUtils.isEmpty(typeValue)) {
            return contents0;
        }

        switch (typeValue) {
            case "0":
                // Putting the constant first lets a null genderValue fall through to the else
                // branches instead of throwing. equalsIgnoreCase makes "m" match as well.
                if ("M".equalsIgnoreCase(genderValue))
                    return contents0m;
                else if ("F".equalsIgnoreCase(genderValue))
                    return contents0f;
                else
                    return contents0;
            case "1":
                return contents1;
            case "2":
                return contents2;
            case "3":
                return contents3;
            case "4":
                return contents4;
            case "5":
                return contents5;
            case "6":
                return contents6;
            case "10":
                return contents10;
            default:
                return contents0;
        }
    }


}
