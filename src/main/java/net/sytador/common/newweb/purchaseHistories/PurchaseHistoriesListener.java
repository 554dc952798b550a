package net.sytador.common.newweb.purchaseHistories;

/**
 * Combines both callbacks, so implementers must handle ClickEvent and ItemClickEvent.
 */
public interface PurchaseHistoriesListener extends WebviewCallback, PurchaseHistoriesCallback{
}
