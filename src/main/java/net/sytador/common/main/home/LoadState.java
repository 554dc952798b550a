package net.sytador.common.main.home;

import u6.a_2;
import u6.b_2;

public enum LoadState {
    READY,
    LOADING,
    SUCCESS,
    ERROR;

    /**
     * Built once from values() when the enum class initializes, in declaration order.
     */
    private static final a_2 stateLookup = b_2.a(values());
}
