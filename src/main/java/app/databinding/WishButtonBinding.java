/*
 * Binds a wish-list item layout: it exposes a wish button, three images, three texts, a container
 * and an included list panel binding, and six bindable inputs. Each input has an abstract setter
 * and a getter that returns the protected field, so whatever a subclass stores can be read back by
 * callers. It has no inflate or bind factory of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.domain.models.wish.WishGoods;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;

public abstract class WishButtonBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton wishButton;

    @NonNull
    public final ImageView imageA;

    @NonNull
    public final ImageView imageB;

    @NonNull
    public final ImageView imageC;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView statusText;

    /**
     * Binding of an included layout; its inner views are reached through it.
     */
    @NonNull
    public final ListPanelBinding2 included;

    @Bindable
    protected WishGoods mWishGoods;
    @Bindable
    protected ClickViewModel mClickViewModel;
    /**
     * Label and subtitle are separate nullable string inputs.
     */
    @Bindable
    protected String mLabel;
    /**
     * Boxed Integer, so a missing count is null; unboxing it without a check throws
     * NullPointerException.
     */
    @Bindable
    protected Integer mCount;
    @Bindable
    protected String mSubtitle;
    @Bindable
    protected WishViewModel mWishViewModel;

    /**
     * Three ImageViews and three TextViews share types, so each must be passed in the position
     * named for it or the fields are misassigned.
     */
    protected WishButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton wishButton, LinearLayout container, ListPanelBinding2 included, ImageView imageA, ImageView imageB, ImageView imageC, TextView nameText, TextView priceText, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wishButton = wishButton;
        this.imageA = imageA;
        this.imageB = imageB;
        this.imageC = imageC;
        this.container = container;
        this.nameText = nameText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.included = included;
    }

    public abstract void setWishGoods(@Nullable WishGoods wishGoods);

    public abstract void setClickViewModel(@Nullable ClickViewModel clickViewModel);

    public abstract void setLabel(@Nullable String label);

    /**
     * Null is accepted by the annotation, and getCount then returns whatever the subclass stored.
     */
    public abstract void setCount(@Nullable Integer count);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setWishViewModel(@Nullable WishViewModel wishViewModel);

    @Nullable
    public WishGoods getWishGoods() {
        return mWishGoods;
    }

    @Nullable
    public ClickViewModel getClickViewModel() {
        return mClickViewModel;
    }

    @Nullable
    public String getLabel() {
        return mLabel;
    }

    @Nullable
    public Integer getCount() {
        return mCount;
    }

    @Nullable
    public String getSubtitle() {
        return mSubtitle;
    }

    /**
     * Unlike GoodsItemBinding9 and InterestItemBinding3, this class exposes the wish view model
     * through a getter.
     */
    @Nullable
    public WishViewModel getWishViewModel() {
        return mWishViewModel;
    }
}
