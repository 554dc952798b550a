/*
 * Callback that receives the search header view when it updates.
 */
package net.sytador.common.views;

public interface SearchHeaderListener {
    void onHeaderUpdate(SearchHeaderView headerView);
}
