package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds fixed view references and the nested headerItem binding. It declares no variables, setters
 * or inflate methods.
 */
public abstract class ProductListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout headerLayout;
    @NonNull
    public final FrameSectionBinding headerItem;
    @NonNull
    public final net.sytador.common.views.BorderImageView imageView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView thumbnailView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView badgeView;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView priceText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView discountText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView shippingText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView countText;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.view.View dividerView;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which uses it to size the observed-field
     * slots.
     */
    protected ProductListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout headerLayout
        , FrameSectionBinding headerItem
        , net.sytador.common.views.BorderImageView imageView
        , androidx.appcompat.widget.AppCompatImageView thumbnailView
        , androidx.appcompat.widget.AppCompatImageView badgeView
        , android.widget.LinearLayout contentLayout
        , androidx.recyclerview.widget.RecyclerView listView
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView subtitleText
        , androidx.appcompat.widget.AppCompatTextView priceText
        , androidx.appcompat.widget.AppCompatTextView discountText
        , androidx.appcompat.widget.AppCompatTextView shippingText
        , androidx.appcompat.widget.AppCompatTextView countText
        , android.widget.TextView statusText
        , android.view.View dividerView
    ) {
        // Each reference is assigned once and, being final, can never point at another view.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.headerItem = headerItem;
        this.imageView = imageView;
        this.thumbnailView = thumbnailView;
        this.badgeView = badgeView;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.discountText = discountText;
        this.shippingText = shippingText;
        this.countText = countText;
        this.statusText = statusText;
        this.dividerView = dividerView;
    }
}
