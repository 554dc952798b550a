/*
 * Wraps a cart result that Gson fills from the keys in @SerializedName: a result string, three
 * title strings and a list of AfterGoodsList entries, all read back through getters.
 */
package net.sytador.common.data.models.option;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class OptionCartResultData implements Serializable {

    /**
     * The getter returns this same list instance, so a caller's changes to it show up in this
     * object. The field is null when the JSON has no after_goods_list key.
     */
    @SerializedName("after_goods_list")
    private ArrayList<AfterGoodsList> after_goods_list;
    @SerializedName("result")
    private String result;
    @SerializedName("title")
    private String title;
    @SerializedName("title_sub")
    private String title_sub;
    @SerializedName("title_url")
    private String title_url;

    public ArrayList<AfterGoodsList> getAfter_goods_list() {
        return after_goods_list;
    }

    public String getResult() {
        return result;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_sub() {
        return title_sub;
    }

    public String getTitle_url() {
        return title_url;
    }

    public void setAfter_goods_list(ArrayList<AfterGoodsList> after_goods_list) {
        this.after_goods_list = after_goods_list;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_sub(String title_sub) {
        this.title_sub = title_sub;
    }

    public void setTitle_url(String title_url) {
        this.title_url = title_url;
    }
}
