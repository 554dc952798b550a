/*
 * Pairs a message string with a link string, which Gson decodes from the msg and link keys and the
 * getters return as given.
 */
package net.sytador.common.data.models.option;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class OptionMsgList implements Serializable {

    @SerializedName("msg")
    private String msg;

    @SerializedName("link")
    private String link;

    public String getLink() {
        return link;
    }

    public String getMsg() {
        return msg;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
