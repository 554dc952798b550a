package net.sytador.common.main.home;

import U7.J_2;

public interface HomeCallback {
    J_2 observeState();

    void showMessage(int seq, int gapType, String displayName);
}
