/*
 * Callback interface through which a ready MainHeaderView is handed over.
 */
package net.sytador.common.views;

public interface HeaderViewListener {
    void onHeaderReady(MainHeaderView headerView);
}
