/*
 * Callback interface through which a ready MainBottomView is handed over.
 */
package net.sytador.common.views;

public interface BottomViewListener {
    void onBottomViewReady(MainBottomView bottomView);
}
