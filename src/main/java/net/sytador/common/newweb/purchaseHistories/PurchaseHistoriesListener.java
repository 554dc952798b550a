package net.sytador.common.newweb.purchaseHistories;

/**
 * Combines both callbacks, so implementers must handle ClickEvent and PurchaseHistoryEvent.
 */
public interface PurchaseHistoriesListener extends WebviewCallback, PurchaseHistoriesCallback{
}
