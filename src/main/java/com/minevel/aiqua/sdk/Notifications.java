package com.minevel.aiqua.sdk;

/**
 * Push message types. NOT_SUPPORTED lists the types this copy of the SDK only reports as received;
 * the sources name none (every type they name is shown, unknown ones as a basic notification).
 */
final class Notifications {

    static final String[] NOT_SUPPORTED = new String[0];

    private Notifications() {
    }
}
