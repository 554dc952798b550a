/*
 * Mutable entry in a category or option list. It holds display strings (name, value, count, code
 * and image_url) and flags for selection, having children, and being the first or last line. Its
 * optional subCategory list holds entries of the same type, so entries can nest to any depth.
 */
package net.sytador.common.data.models.module;

import java.io.Serializable;
import java.util.ArrayList;

public class CategorysListData implements Serializable, Cloneable{

    /**
     * Every String field starts as "" and every boolean as false, so on a fresh entry only
     * getSubCategory can return null.
     */
    private String name = "";
    private String value = "";
    private String count = "";
    private String code = "";
    private String image_url = "";
    private boolean isCheck = false;
    /**
     * Set on its own; nothing here keeps it in step with whether subCategory is null or empty.
     */
    private boolean isHaveSub = false;
    private boolean isFirstLine = false;
    private boolean isEndLine = false;

    private ArrayList<CategorysListData> subCategory;

    /**
     * Shallow copy: toggling isCheck on the clone leaves the original alone, but both share one
     * subCategory list, so adding a child through one shows in the other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public boolean isEndLine() {
        return isEndLine;
    }

    public void setEndLine(boolean endLine) {
        isEndLine = endLine;
    }

    public boolean isHaveSub() {
        return this.isHaveSub;
    }

    public void setHaveSub(boolean haveSub) {
        this.isHaveSub = haveSub;
    }

    public ArrayList<CategorysListData> getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(ArrayList<CategorysListData> subCategory) {
        this.subCategory = subCategory;
    }

    public boolean isFirstLine() {
        return isFirstLine;
    }

    public void setFirstLine(boolean firstLine) {
        isFirstLine = firstLine;
    }

    public boolean isCheck() {
        return this.isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

}
