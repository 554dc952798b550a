/*
 * Holds the views of a goods list item: a card, a check box, images, a tag list, nine text views
 * and a nested panel binding. It also holds the state bound to it: checked and selectable flags, a
 * LorveTorData, a WishViewModel and a text. The four abstract setters are where a subclass stores
 * those values; this class only reads mGoodsData back, through getGoodsData. inflate builds an
 * instance from one fixed layout through inflateInternal and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.goods.LorveTorData;

public abstract class LorveTorItemBinding8 extends ViewDataBinding {

    public final CardView cardView;
    public final CheckBox checkBox;
    public final LinearLayout contentLayout;
    /**
     * A child binding of type ListPanelBinding2 rather than a view, so the views it holds are
     * reached through its own fields.
     */
    public final ListPanelBinding2 includedInfo;
    public final ConstraintLayout rootLayout;
    public final ShapeableImageView thumbnail;
    public final ImageView badgeImage;
    public final ImageView arrowImage;
    public final ImageView shareImage;
    public final LinearLayout optionLayout;
    public final RecyclerView tagList;
    /**
     * The nine TextView fields share one type, so the constructor assigns them purely by argument
     * position. Passing two in the wrong order compiles and shows text in the wrong view.
     */
    public final TextView 가격텍스트;
    public final TextView 상품명텍스트;
    public final TextView 브랜드텍스트;
    public final TextView 할인텍스트;
    public final TextView 정가텍스트;
    public final TextView 배송텍스트;
    public final TextView 리뷰텍스트;
    public final TextView 별점텍스트;
    /**
     * Boxed Boolean values can be null before their setters run. Unboxing them without a check
     * throws NullPointerException.
     */
    protected Boolean mChecked;
    protected Boolean mSelectable;
    protected LorveTorData mGoodsData;
    protected WishViewModel mWishviewmodel;
    /**
     * No setter for this field is declared here, so only a subclass writes it.
     */
    protected String mText;

    protected LorveTorItemBinding8(Object bindingComponent, View root, int localFieldCount, CardView cardView, CheckBox checkBox, LinearLayout contentLayout, ListPanelBinding2 includedInfo, ConstraintLayout rootLayout, ShapeableImageView thumbnail, ImageView badgeImage, ImageView arrowImage, ImageView shareImage, LinearLayout optionLayout, RecyclerView tagList, TextView 가격텍스트, TextView 상품명텍스트, TextView 브랜드텍스트, TextView 할인텍스트, TextView 정가텍스트, TextView 배송텍스트, TextView 리뷰텍스트, TextView 별점텍스트) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.checkBox = checkBox;
        this.contentLayout = contentLayout;
        this.includedInfo = includedInfo;
        this.rootLayout = rootLayout;
        this.thumbnail = thumbnail;
        this.badgeImage = badgeImage;
        this.arrowImage = arrowImage;
        this.shareImage = shareImage;
        this.optionLayout = optionLayout;
        this.tagList = tagList;
        this.가격텍스트 = 가격텍스트;
        this.상품명텍스트 = 상품명텍스트;
        this.브랜드텍스트 = 브랜드텍스트;
        this.할인텍스트 = 할인텍스트;
        this.정가텍스트 = 정가텍스트;
        this.배송텍스트 = 배송텍스트;
        this.리뷰텍스트 = 리뷰텍스트;
        this.별점텍스트 = 별점텍스트;
    }

    public abstract void setChecked(@Nullable Boolean checked);

    public abstract void setSelectable(@Nullable Boolean selectable);

    public abstract void setGoodsData(@Nullable LorveTorData goodsData);

    public abstract void setWishViewModel(@Nullable WishViewModel wishViewModel);

    @NonNull
    public static LorveTorItemBinding8 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LorveTorItemBinding8 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LorveTorItemBinding8)inflateInternal(inflater, 2131558736, root, attachToRoot, component);
    }

    /**
     * Returns whatever a subclass last stored in mGoodsData, or null if none has.
     */
    public LorveTorData getGoodsData() { return mGoodsData; }
}
