/*
 * Exposes the views of a product list entry: a header row with its nested frame section binding,
 * an image with a label sticker, and title, subtitle, price, label, option count, page count and
 * goods title texts. It also exposes a more button, a content layout, a recycler list and a
 * divider. A subclass supplies every reference through the protected constructor, and each is
 * stored once in a public final field so it can be read directly.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds fixed view references (named as BeautyReviewViewHolder reads them) and the nested headerItem
 * binding. It declares no variables, setters or inflate methods.
 */
public abstract class ProductListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout headerLayout;
    /**
     * This is a nested binding rather than a plain view, so code reaches the header section's own
     * views through this object's fields.
     */
    @NonNull
    public final FrameSectionBinding headerItem;
    @NonNull
    public final net.sytador.common.views.BorderImageView imageView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView prLabelStickerImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView moreButton;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subTitleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView priceText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView prLabelText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView optionCountText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView pageCountText;
    @NonNull
    public final android.widget.TextView goodsTitleText;
    @NonNull
    public final android.view.View dividerView;

    /**
     * Fifteen references follow the three base arguments. Six share the AppCompatTextView type and
     * only their position decides which field each lands in, so a reordered call still compiles
     * but mixes up the texts.
     */
    protected ProductListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout headerLayout
        , FrameSectionBinding headerItem
        , net.sytador.common.views.BorderImageView imageView
        , androidx.appcompat.widget.AppCompatImageView prLabelStickerImage
        , androidx.appcompat.widget.AppCompatImageView moreButton
        , android.widget.LinearLayout contentLayout
        , androidx.recyclerview.widget.RecyclerView listView
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView subTitleText
        , androidx.appcompat.widget.AppCompatTextView priceText
        , androidx.appcompat.widget.AppCompatTextView prLabelText
        , androidx.appcompat.widget.AppCompatTextView optionCountText
        , androidx.appcompat.widget.AppCompatTextView pageCountText
        , android.widget.TextView goodsTitleText
        , android.view.View dividerView
    ) {
        // Runs before the fields below are assigned, so any base-class code invoked here would
        // still see them as null.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.headerItem = headerItem;
        this.imageView = imageView;
        this.prLabelStickerImage = prLabelStickerImage;
        this.moreButton = moreButton;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.titleText = titleText;
        this.subTitleText = subTitleText;
        this.priceText = priceText;
        this.prLabelText = prLabelText;
        this.optionCountText = optionCountText;
        this.pageCountText = pageCountText;
        this.goodsTitleText = goodsTitleText;
        this.dividerView = dividerView;
    }
}
