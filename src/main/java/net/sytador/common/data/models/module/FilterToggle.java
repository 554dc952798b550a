/*
 * Mutable set of raw strings for a toggle control: label, colors, on and off images, on and off
 * texts with their text colors, plus pr_start_dt and pr_end_dt. No field carries @SerializedName,
 * so a Gson mapping reads each one from the JSON key equal to its field name. Every field starts
 * as null and nothing here fills a default, so any getter may return null. Nothing here checks or
 * parses a value's format, so callers must convert colors and other values themselves.
 */
package net.sytador.common.data.models.module;

import java.io.Serializable;

public class FilterToggle implements Serializable {

    /**
     * filter_text and filter_background_color have getters only, while the other ten fields have
     * both getters and setters.
     */
    private String filter_text;
    private String filter_background_color;
    private String filter_tgl_border_color;
    private String filter_tgl_on_image;
    private String filter_tgl_off_image;
    private String filter_tgl_on_text;
    private String filter_tgl_off_text;
    private String filter_tgl_bg_color;
    private String filter_tgl_on_text_color;
    private String filter_tgl_off_text_color;
    private String pr_start_dt;
    private String pr_end_dt;

    public String getFilter_text() {
        return filter_text;
    }

    public String getFilter_background_color() {
        return filter_background_color;
    }

    public String getFilter_tgl_border_color() {
        return filter_tgl_border_color;
    }

    public String getFilter_tgl_on_image() {
        return filter_tgl_on_image;
    }

    public String getFilter_tgl_off_image() {
        return filter_tgl_off_image;
    }

    public String getFilter_tgl_on_text() {
        return filter_tgl_on_text;
    }

    public String getFilter_tgl_off_text() {
        return filter_tgl_off_text;
    }

    public String getFilter_tgl_bg_color() {
        return filter_tgl_bg_color;
    }

    public String getFilter_tgl_on_text_color() {
        return filter_tgl_on_text_color;
    }

    public String getFilter_tgl_off_text_color() {
        return filter_tgl_off_text_color;
    }

    public String getPr_start_dt() {
        return pr_start_dt;
    }

    public String getPr_end_dt() {
        return pr_end_dt;
    }

    public void setFilter_tgl_bg_color(String filter_tgl_bg_color) {
        this.filter_tgl_bg_color = filter_tgl_bg_color;
    }

    public void setFilter_tgl_border_color(String filter_tgl_border_color) {
        this.filter_tgl_border_color = filter_tgl_border_color;
    }

    public void setFilter_tgl_off_image(String filter_tgl_off_image) {
        this.filter_tgl_off_image = filter_tgl_off_image;
    }

    public void setFilter_tgl_on_image(String filter_tgl_on_image) {
        this.filter_tgl_on_image = filter_tgl_on_image;
    }

    public void setFilter_tgl_off_text(String filter_tgl_off_text) {
        this.filter_tgl_off_text = filter_tgl_off_text;
    }

    public void setFilter_tgl_off_text_color(String filter_tgl_off_text_color) {
        this.filter_tgl_off_text_color = filter_tgl_off_text_color;
    }

    public void setFilter_tgl_on_text(String filter_tgl_on_text) {
        this.filter_tgl_on_text = filter_tgl_on_text;
    }

    public void setFilter_tgl_on_text_color(String filter_tgl_on_text_color) {
        this.filter_tgl_on_text_color = filter_tgl_on_text_color;
    }

    public void setPr_end_dt(String pr_end_dt) {
        this.pr_end_dt = pr_end_dt;
    }

    public void setPr_start_dt(String pr_start_dt) {
        this.pr_start_dt = pr_start_dt;
    }
}
