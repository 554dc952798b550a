/*
 * Mutable category-filter node holding a number and a name. It also holds the CategorysListData
 * lists lc, midC and smallC, the JsonObject values mc and sc, and a selection flag. No field
 * carries @SerializedName, so a Gson mapping uses the field names as JSON keys.
 */
package net.sytador.common.data.models.module;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;

public class CategorysList implements Serializable, Cloneable {
    private String categoryNo;
    /**
     * categoryNm starts as "" and isCheck as false, while categoryNo and every collection start as
     * null.
     */
    private String categoryNm = "";
    private ArrayList<CategorysListData> lc;
    private JsonObject mc;
    private JsonObject sc;
    private ArrayList<CategorysListData> midC, smallC;

    private boolean isCheck = false;

    /**
     * super.clone() copies field references, so the clone gets its own flag but shares the same
     * lists and JsonObjects. Because the class implements Cloneable, the declared exception is not
     * thrown here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getCategoryNm() {
        return categoryNm;
    }

    public void setCategoryNm(String categoryNm) {
        this.categoryNm = categoryNm;
    }

    public String getCategoryNo() {
        return categoryNo;
    }

    public void setCategoryNo(String categoryNo) {
        this.categoryNo = categoryNo;
    }

    public ArrayList<CategorysListData> getLc() {
        return lc;
    }

    public void setLc(ArrayList<CategorysListData> lc) {
        this.lc = lc;
    }

    public JsonObject getMc() {
        return mc;
    }

    public void setMc(JsonObject mc) {
        this.mc = mc;
    }

    public JsonObject getSc() {
        return sc;
    }

    public void setSc(JsonObject sc) {
        this.sc = sc;
    }

    public ArrayList<CategorysListData> getMidC() {
        return midC;
    }

    public void setMidC(ArrayList<CategorysListData> midC) {
        this.midC = midC;
    }

    public ArrayList<CategorysListData> getSmallC() {
        return smallC;
    }

    public void setSmallC(ArrayList<CategorysListData> smallC) {
        this.smallC = smallC;
    }

    public boolean isCheck() {
        return this.isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
