/*
 * Base binding for a search bar with back, clear and search buttons, a title and an auto-complete
 * text field. keyword, text and showClear are set through abstract setters implemented by the
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.sytador.common.move.domain.models.sellershop.SellerShopBannerListObject;
import net.sytador.common.views.filter.CustomAutoCompleteEditText;

public abstract class SellerShopSearchBinding extends ViewDataBinding {
    /**
     * Only text has a getter here; keyword and showClear are write-only at this level.
     */
    protected String keyword;
    protected String text;
    protected Boolean showClear;
    /**
     * bannerItem has no setter declared in this class.
     */
    protected SellerShopBannerListObject bannerItem;
    public final ImageView backButton;
    public final ImageView clearButton;
    public final ImageView searchButton;
    public final FrameLayout searchContainer;
    public final CustomAutoCompleteEditText searchEditText;
    public final TextView titleView;

    public abstract void setKeyword(String keyword);

    /**
     * A boxed Boolean, so a caller can pass null as well as true or false.
     */
    public abstract void setShowClear(Boolean showClear);

    public abstract void setText(String text);

    protected SellerShopSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, TextView titleView, CustomAutoCompleteEditText searchEditText, ImageView clearButton, ImageView searchButton, FrameLayout searchContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.titleView = titleView;
        this.searchEditText = searchEditText;
        this.clearButton = clearButton;
        this.searchButton = searchButton;
        this.searchContainer = searchContainer;
    }

    /**
     * Returns the value last stored by setText, and null before any call.
     */
    public String getText() {
        return this.text;
    }
}
