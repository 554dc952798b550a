/*
 * Filter view contract: show a hint, read and write the selected count, and supply a title.
 */
package net.sytador.common.shopping.move.srp;

import android.content.Context;

public interface ShopFilterView {
    void showFilterHint(Context context, boolean isMobile);

    int getSelectedCount();

    void setSelectedCount(int selectCount);

    String getFilterTitle();
}
