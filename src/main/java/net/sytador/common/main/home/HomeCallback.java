package net.sytador.common.main.home;

import kotlinx.coroutines.flow.StateFlow;

public interface HomeCallback {
    StateFlow observeState();

    void showMessage(int seq, int gapType, String displayName);
}
