/*
 * Receives notice that one event entry changed, given as a key and value string pair.
 */
package net.sytador.common.main.floatingevent;

public interface FloatingEventCallback {
    void onEventChanged(String key, String value);
}
