/*
 * Declares three callbacks: one gets a pair of URL strings, one gets a ContentLoadListener
 * selection, and one gets a loaded best-seller category model with its position.
 */
package net.sytador.common.module.view;

import net.sytador.common.data.models.module.BestSellerLargeMediumCategoryModel;

public interface BestSellerCallback {
    void onUrlAction(String url, String url1);

    void onSelectionMade(net.sytador.common.main.fragments.ContentLoadListener listener);

    void onBestSellerLoaded(int position, BestSellerLargeMediumCategoryModel bestSellerModel);
}
