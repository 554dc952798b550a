/*
 * Per-section contract: get a section's StateFlow, report an error with two codes and a body,
 * announce removal.
 */
package net.sytador.common.main.home;

import kotlinx.coroutines.flow.StateFlow;

import app.beauty.ScrollPosition;
import section.SectionId;

public interface HomeItemCallback {
    StateFlow<ScrollPosition> loadItem(SectionId section);

    void reportError(SectionId section, int trafficCode, int code, String body);

    void onItemRemoved(SectionId item);

}
