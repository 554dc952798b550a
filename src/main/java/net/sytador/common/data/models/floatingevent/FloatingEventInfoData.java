package net.sytador.common.data.models.floatingevent;

import app.util3.CountParser;

import o4.c_2;

public class FloatingEventInfoData {
    private static final long serialVersionUID = -3443478126809519894L;

    /**
     * This is the only field with a default, so getEventTitle returns "" rather than null when
     * nothing is assigned.
     */
    @c_2("event_title")
    private String eventTitle = "";
    @c_2("event_text")
    private String eventText;
    @c_2("event_banner_image_url")
    private String eventBannerImageUrl;
    @c_2("event_url")
    private String eventUrl;
    @c_2("event_text_color")
    private String eventTextColor;
    @c_2("event_background_color")
    private String eventBackgroundColor;
    /**
     * Start, end and hide-hour values are kept as unparsed strings. Callers do any date or number
     * conversion.
     */
    @c_2("event_start_date")
    private String eventStartDate;
    @c_2("event_end_date")
    private String eventEndDate;
    @c_2("event_close_hide_hour")
    private String eventCloseHideHour;

    @c_2("event_type")
    private String eventType;

    @c_2("priority")
    private String priority;

    /**
     * Both nested banners stay null unless a value is assigned. Callers must null-check them.
     */
    @c_2("SearchTextBanner")
    private EventInfo SearchTextBanner = null;

    @c_2("SearchKeywordInputBanner")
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
     * The raw string is handed to CountParser, and the boxed Integer it returns is passed through
     * unchanged.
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
