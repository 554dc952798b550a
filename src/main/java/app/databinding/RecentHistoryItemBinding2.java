/*
 * Abstract binding for a recent-history row made of images, a checkbox, remove and close buttons,
 * name, date and price texts and a divider. It holds the row's view object, selection state,
 * title, price, count and two view models as protected fields. Concrete subclasses implement the
 * setters that fill these fields, and getItem exposes the current item. Instances come from the
 * static inflate methods.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.domain.models.recent.RecentHistoryItemViewObject;
import net.sytador.common.main.viewmodel.RecentHistoryViewModel;
import net.sytador.common.module.WishViewModel;

public abstract class RecentHistoryItemBinding2 extends ViewDataBinding {

    public final ImageView image;
    public final CheckBox checkBox;
    public final ConstraintLayout container;
    public final ConstraintLayout content;
    public final ShapeableImageView thumbnail;
    public final ImageButton removeButton;
    public final ShapeableImageView shapeImage;
    public final ImageButton closeButton;
    public final ImageView icon;
    public final View divider;
    public final TextView nameText;
    public final TextView dateText;
    public final TextView priceText;

    /**
     * Null until an item is set; getItem returns it as is.
     */
    protected RecentHistoryItemViewObject item;
    /**
     * Starts false.
     */
    protected boolean selected;
    protected String title;
    protected String price;
    protected WishViewModel wishViewModel;
    /**
     * Boxed and without a setter in this class, so it stays null unless a subclass assigns it.
     */
    protected Integer count;
    protected RecentHistoryViewModel viewModel;

    protected RecentHistoryItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, CheckBox checkBox, ConstraintLayout container, ConstraintLayout content, ShapeableImageView thumbnail, ImageButton removeButton, ShapeableImageView shapeImage, ImageButton closeButton, ImageView icon, View divider, TextView nameText, TextView dateText, TextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.checkBox = checkBox;
        this.container = container;
        this.content = content;
        this.thumbnail = thumbnail;
        this.removeButton = removeButton;
        this.shapeImage = shapeImage;
        this.closeButton = closeButton;
        this.icon = icon;
        this.divider = divider;
        this.nameText = nameText;
        this.dateText = dateText;
        this.priceText = priceText;
    }

    public RecentHistoryItemViewObject getItem() {
        return this.item;
    }

    public static RecentHistoryItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        // Delegates with the default binding component.
        return RecentHistoryItemBinding2.inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static RecentHistoryItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object bindingComponent) {
        // Inflates the layout resource into root, attached only when attachToParent is true, and
        // casts the resulting binding.
        return (RecentHistoryItemBinding2)ViewDataBinding.<RecentHistoryItemBinding2>inflateInternal(inflater, 2131558855, root, attachToParent, bindingComponent);
    }

    /**
     * Each setter below is abstract, so how a value reaches the views is decided by the concrete
     * binding.
     */
    public abstract void setSelected(boolean selected);

    public abstract void setItem(RecentHistoryItemViewObject item);

    public abstract void setTitle(String title);

    public abstract void setPrice(String price);

    public abstract void setWishViewModel(WishViewModel viewModel);

    public abstract void setViewModel(RecentHistoryViewModel viewModel);
}
