/*
 * Holds one floating event banner as read by Gson: title, text, image, link, colours, start and
 * end dates, hide duration and type, all as raw strings. It also holds two nested EventInfo
 * objects for search banners. Only the priority getter transforms its data, passing the stored
 * string through CountParser; every other getter returns its field unchanged.
 */
package net.sytador.common.data.models.floatingevent;

import app.util3.CountParser;

import com.google.gson.annotations.SerializedName;

public class FloatingEventInfoData {
    private static final long serialVersionUID = -3443478126809519894L;

    /**
     * Starts as an empty string, so getEventTitle returns "" rather than null when Gson builds the
     * object and the event_title key is absent.
     */
    @SerializedName("event_title")
    private String eventTitle = "";
    @SerializedName("event_text")
    private String eventText;
    @SerializedName("event_banner_image_url")
    private String eventBannerImageUrl;
    @SerializedName("event_url")
    private String eventUrl;
    @SerializedName("event_text_color")
    private String eventTextColor;
    @SerializedName("event_background_color")
    private String eventBackgroundColor;
    /**
     * The start and end dates stay as unparsed strings. This class does no date handling.
     */
    @SerializedName("event_start_date")
    private String eventStartDate;
    @SerializedName("event_end_date")
    private String eventEndDate;
    @SerializedName("event_close_hide_hour")
    private String eventCloseHideHour;

    @SerializedName("event_type")
    private String eventType;

    /**
     * Kept as the raw JSON string and converted only when read through getPriority.
     */
    @SerializedName("priority")
    private String priority;

    /**
     * The field name keeps the capitalised JSON key. It stays null unless that key appears in the
     * input.
     */
    @SerializedName("SearchTextBanner")
    private EventInfo SearchTextBanner = null;

    @SerializedName("SearchKeywordInputBanner")
    private EventInfo SearchKeywordInputBanner = null;

    public String getEventText() {
        return eventText;
    }

    public String getEventBannerImageUrl() {
        return eventBannerImageUrl;
    }

    public void setEventBannerImageUrl(String eventBannerImageUrl) {
        this.eventBannerImageUrl = eventBannerImageUrl;
    }


    public String getEventUrl() {
        return eventUrl;
    }


    public String getEventTextColor() {
        return eventTextColor;
    }


    public String getEventBackgroundColor() {
        return eventBackgroundColor;
    }


    public String getEventStartDate() {
        return eventStartDate;
    }


    public String getEventEndDate() {
        return eventEndDate;
    }


    public String getEventCloseHideHour() {
        return eventCloseHideHour;
    }


    public String getEventTitle() {
        return eventTitle;
    }

    public String getEventType() {
        return eventType;
    }

    /**
     * Parses the stored string again on every call through CountParser.parse. No parsed copy is
     * kept.
     */
    public Integer getPriority() {
        return CountParser.parse(priority);
    }

    public EventInfo getSearchTextBanner() {
        return SearchTextBanner;
    }
    public EventInfo getSearchKeywordInputBanner() {
        return SearchKeywordInputBanner;
    }

}
