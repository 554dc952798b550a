/*
 * Holds one section payload: a title, integers for total pages, pv_number and group_code,
 * partial_match and analytics strings, and an ArrayList of Section items, all behind plain getters
 * and setters with no checks.
 */
package net.sytador.common.module.data;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.common.data.models.module.Section;

public class SectionData implements Serializable {

    /**
     * title, partial_match and analytics default to null, and the int fields default to 0, until
     * set.
     */
    private String title;
    private int total_page;
    private int pv_number;
    private int group_code;
    private String partial_match;
    private String analytics;

    /**
     * section starts as an empty list, so getSection returns a non-null value unless
     * setSection(null) is called. The getter hands out the live list, and setSection stores the
     * given reference.
     */
    private ArrayList<Section> section = new ArrayList<Section>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public int getGroup_code() {
        return group_code;
    }

    public void setGroup_code(int group_code) {
        this.group_code = group_code;
    }

    public int getPv_number() {
        return pv_number;
    }

    public void setPv_number(int pv_number) {
        this.pv_number = pv_number;
    }

    public String getPartial_match() {
        return partial_match;
    }

    public void setPartial_match(String partial_match) {
        this.partial_match = partial_match;
    }

    public String getAnalytics() {
        return analytics;
    }

    public void setAnalytics(String analytics) {
        this.analytics = analytics;
    }

    public ArrayList<Section> getSection() {
        return section;
    }

    public void setSection(ArrayList<Section> section) {
        this.section = section;
    }
}
