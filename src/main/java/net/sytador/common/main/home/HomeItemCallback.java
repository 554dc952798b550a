package net.sytador.common.main.home;

import U7.J_2;

import section.SectionId;

public interface HomeItemCallback {
    J_2 loadItem(SectionId section);

    void reportError(SectionId section, int trafficCode, int code, String body);

    /**
     * Takes a SectionId, the same key type that loadItem receives.
     */
    void onItemRemoved(SectionId item);

}
