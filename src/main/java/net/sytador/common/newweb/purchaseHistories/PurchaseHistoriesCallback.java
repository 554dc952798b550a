/*
 * Callback that receives each ClickEvent through its single onEvent method.
 */
package net.sytador.common.newweb.purchaseHistories;

public interface PurchaseHistoriesCallback {
    void onEvent(ClickEvent event);
}
