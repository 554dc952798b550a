/*
 * Binds a row showing a FooterItem through an icon and six AppCompatTextViews. Callers create it
 * with a static inflate method and pass the item to setItem, which a subclass implements, while
 * getItem reads the item field back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.main.menu.FooterItem;

public abstract class SearchItemBinding extends ViewDataBinding {

    /**
     * Null until assigned; getItem returns this field as it is.
     */
    protected FooterItem item;

    public final AppCompatImageView icon;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView priceText;

    public final AppCompatTextView dateText;

    public final AppCompatTextView countText;

    public final AppCompatTextView statusText;

    /**
     * The six text views share one type, so the order here is the only thing that keeps titleText,
     * subtitleText and the rest pointing at the right views.
     */
    protected SearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                AppCompatImageView icon,
                                AppCompatTextView titleText,
                                AppCompatTextView subtitleText,
                                AppCompatTextView priceText,
                                AppCompatTextView dateText,
                                AppCompatTextView countText,
                                AppCompatTextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.countText = countText;
        this.statusText = statusText;
    }

    public abstract void setItem(FooterItem item);

    public static SearchItemBinding inflate(LayoutInflater inflater,
                                            ViewGroup root,
                                            boolean attachToRoot) {
        // Supplies DataBindingUtil's default component, which is null unless one was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchItemBinding inflate(LayoutInflater inflater,
                                            ViewGroup root,
                                            boolean attachToRoot,
                                            Object bindingComponent) {
        // inflateInternal inflates this fixed layout id and returns the binding cast to
        // SearchItemBinding.
        return ViewDataBinding.inflateInternal(inflater,
                2131558829, root, attachToRoot, bindingComponent);
    }

    /**
     * Returns the field reference directly; before any assignment it returns null.
     */
    public FooterItem getItem() {
        return item;
    }
}
