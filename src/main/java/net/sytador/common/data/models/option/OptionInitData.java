/*
 * Represents one option group: its name, number and level, plus the list of OptionDetailData
 * values decoded from the "detail" key. It also holds screen state that only setters change: the
 * selected position and item, the typed text, the chosen name, and the open and validation flags.
 * getLevel turns the level string into an int, and useImage reduces the img_yn value to a boolean.
 */
package net.sytador.common.data.models.option;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class OptionInitData implements Serializable {

    @SerializedName("sel_name")
    private String selName;

    @SerializedName("sel_client_name")
    private String selClientName;

    @SerializedName("sel_no")
    private String selNo;

    /**
     * level has no setter and is read only through getLevel. That method returns 0 for a null or
     * empty string and 2 for "2", and throws NumberFormatException on non-numeric text.
     */
    @SerializedName("level")
    private String level;

    @SerializedName("detail")
    private ArrayList<OptionDetailData> optionDatailList;       //구매 옵션 리스트

    private int position;                           //선택된 구매 옵션 위치
    private int itemIndex;                          //선택된 구매 옵션 아이템 위치
    private String inputText;                       //입력 텍스트
    /**
     * Starts as an empty string rather than null, so getSelNameTemp returns "" until
     * setSelNameTemp runs.
     */
    private String selNameTemp = "";                       //선택된 구매 옵션명
    private boolean isOpen = false;                        //옵션 오픈 여부
    private boolean isCheckValidation = false;             //옵션클릭 검사

    @SerializedName("img_yn")
    private String imageYN;


    public String getInputText() {
        return inputText;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public int getLevel() {
        return !TextUtils.isEmpty(level) ? Integer.parseInt(level) : 0;
    }

    public ArrayList<OptionDetailData> getOptionDatailList() {
        return optionDatailList;
    }

    public int getPosition() {
        return position;
    }

    public String getSelClientName() {
        return selClientName;
    }

    public String getSelName() {
        return selName;
    }

    public String getSelNameTemp() {
        return selNameTemp;
    }

    public String getSelNo() {
        return selNo;
    }

    public boolean isCheckValidation() {
        return isCheckValidation;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setCheckValidation(boolean checkValidation) {
        isCheckValidation = checkValidation;
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setOptionDatailList(ArrayList<OptionDetailData> optionDatailList) {
        this.optionDatailList = optionDatailList;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelClientName(String selClientName) {
        this.selClientName = selClientName;
    }

    public void setSelName(String selName) {
        this.selName = selName;
    }

    public void setSelNameTemp(String selNameTemp) {
        this.selNameTemp = selNameTemp;
    }

    /**
     * Only the exact upper-case "Y" returns true; "y", "N", an empty string or a missing key all
     * return false. Calling equals on the literal keeps a null imageYN from throwing.
     */
    public boolean useImage() {
        return "Y".equals(imageYN);
    }
}
