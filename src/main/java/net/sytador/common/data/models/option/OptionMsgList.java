package net.sytador.common.data.models.option;

import java.io.Serializable;

import o4.c_2;

/**
 * Must stay Serializable because SelectedOptionData holds one in a field. Both values may be null.
 */
public class OptionMsgList implements Serializable {

    @c_2("msg")
    private String msg;

    @c_2("link")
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
