/*
 * Receives a close event and string messages from live commerce code.
 */
package net.sytador.common.livecommerce;

public interface LiveCommerceCallback {
    void onClose();

    void onMessage(String message);
}
