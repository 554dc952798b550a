/*
 * Declares a single no-argument callback, onActionDone, for implementers to handle.
 */
package net.sytador.common.module.view;

public interface ActionCallback {
    void onActionDone();
}
