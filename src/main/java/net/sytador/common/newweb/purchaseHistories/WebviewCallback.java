package net.sytador.common.newweb.purchaseHistories;

public interface WebviewCallback {
    /**
     * Single-method callback that is handed each PurchaseHistoryEvent.
     */
    void onCallback(PurchaseHistoryEvent event);
}
