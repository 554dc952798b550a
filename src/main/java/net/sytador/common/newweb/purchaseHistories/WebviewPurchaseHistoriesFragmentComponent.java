/*
 * Injection contract that Hilt_WebviewPurchaseHistoriesFragment casts its generated component to
 * and calls on attach.
 */
package net.sytador.common.newweb.purchaseHistories;

public interface WebviewPurchaseHistoriesFragmentComponent {
    void inject(WebviewPurchaseHistoriesFragment fragment);
}
