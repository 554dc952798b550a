/*
 * Holds one event notification: an int type plus either a list of events or a single event info,
 * never both, because each setter replaces the type and nulls the other field.
 */
package net.sytador.common.main.floatingevent;

import java.util.List;

import net.sytador.common.data.models.floatingevent.FloatingEventInfoData;

public class FloatingEventPayload {
    /**
     * Stays -1 until a setter runs, and the view's dispatch has no case for -1.
     */
    private int eventType = -1;
    private List eventList;
    private FloatingEventInfoData eventInfo;

    FloatingEventInfoData getEventInfo() {
        return eventInfo;
    }

    List getEventList() {
        return eventList;
    }

    int getEventType() {
        return eventType;
    }

    void setEventList(int eventType, List eventList) {
        this.eventType = eventType;
        this.eventList = eventList;
        eventInfo = null;
    }

    void setEventInfo(int eventType, FloatingEventInfoData eventInfo) {
        this.eventType = eventType;
        this.eventInfo = eventInfo;
        eventList = null;
    }
}
