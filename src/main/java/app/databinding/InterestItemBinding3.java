/*
 * Binds an interest-list item layout: it holds the item's images, texts, menu button and an
 * included section binding, and six bindable inputs. Two strings, a click view model, the interest
 * item, a click event and a wish view model are set through abstract setters. Every input except
 * the wish view model can be read back through a getter that returns the protected field.
 * Instances come from the static inflate overloads.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.domain.models.interest.InterestItemListViewObject;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;

public abstract class InterestItemBinding3 extends ViewDataBinding {
    /**
     * Binding of an included layout, not a view; its inner views are reached through it.
     */
    @NonNull
    public final FrameSectionBinding actionBar;

    @NonNull
    public final TextView brandText;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final ImageButton menuButton;

    @NonNull
    public final ShapeableImageView shapeImage;

    @NonNull
    public final TextView statusText;

    /**
     * Title and subtitle are separate nullable string inputs with their own setters and getters.
     */
    @Bindable
    protected String mSubtitle;
    /**
     * The click view model and the click event are held in separate bindable fields with separate
     * setters.
     */
    @Bindable
    protected ClickViewModel mClickViewModel;
    @Bindable
    protected InterestItemListViewObject mInterestItem;
    @Bindable
    protected ClickVMEvent mClickEvent;
    @Bindable
    protected WishViewModel mWishViewModel;
    @Bindable
    protected String mTitle;

    /**
     * Twelve view arguments, six of them TextViews, so each must be passed in the position named
     * for it; a swap compiles and misassigns the text.
     */
    protected InterestItemBinding3(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, ConstraintLayout container, LinearLayout infoLayout, FrameSectionBinding actionBar, ImageButton menuButton, ShapeableImageView shapeImage, TextView brandText, TextView countText, TextView dateText, TextView nameText, TextView priceText, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.brandText = brandText;
        this.container = container;
        this.countText = countText;
        this.dateText = dateText;
        this.image = image;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.priceText = priceText;
        this.menuButton = menuButton;
        this.shapeImage = shapeImage;
        this.statusText = statusText;
    }

    public abstract void setSubtitle(@Nullable String subtitle);

    /**
     * Returns the field directly; null until a subclass setter has stored a value.
     */
    @Nullable
    public String getSubtitle() {
        return mSubtitle;
    }

    public abstract void setClickViewModel(@Nullable ClickViewModel clickViewModel);

    @Nullable
    public ClickViewModel getClickViewModel() {
        return mClickViewModel;
    }

    /**
     * Null is allowed, so the item can be cleared from the binding.
     */
    public abstract void setInterestItem(@Nullable InterestItemListViewObject interestItem);

    @Nullable
    public InterestItemListViewObject getInterestItem() {
        // Returns the stored item as is, with no copy.
        return mInterestItem;
    }

    public abstract void setClickEvent(@Nullable ClickVMEvent clickEvent);

    @Nullable
    public ClickVMEvent getClickEvent() {
        return mClickEvent;
    }

    /**
     * Write-only here: no getter for the wish view model exists in this class.
     */
    public abstract void setWishViewModel(@Nullable WishViewModel wishViewModel);

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @NonNull
    public static InterestItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * When root is null, attachToRoot has no effect and the view is inflated without parent layout
     * params.
     */
    @NonNull
    public static InterestItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<InterestItemBinding3>inflateInternal(inflater, 2131558784, root, attachToRoot, component);
    }

}
