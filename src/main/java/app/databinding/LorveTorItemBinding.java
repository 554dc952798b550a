/*
 * Abstract binding for a layout with three sets of views suffixed A, B and C, each set being a
 * CheckBox, an ImageView, a ShapeableImageView, a badge ImageView and a ConstraintLayout, plus
 * nine TextViews, twenty-four views in all. The protected fields hold three LorveTorData items and
 * three Integer values with the same suffixes, as well as a label, a ClickViewModel and a
 * WishViewModel. A concrete subclass passes every view to the constructor and reads the fields
 * when it binds. The three @Bindable goods getters are the only accessors declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.goods.LorveTorData;

public abstract class LorveTorItemBinding extends ViewDataBinding {

    /**
     * Per-suffix data items, which are null until assigned; the getters below return them
     * unchanged.
     */
    protected LorveTorData goodsA;
    protected LorveTorData goodsB;
    protected LorveTorData goodsC;
    protected String label;
    protected ClickViewModel clickViewModel;
    protected WishViewModel wishViewModel;
    /**
     * These are boxed, so each may be null, unlike a primitive int field; any code that unboxes
     * them must handle that case.
     */
    protected Integer valueA;
    protected Integer valueB;
    protected Integer valueC;
    @NonNull
    public final CheckBox checkBoxA;
    @NonNull
    public final CheckBox checkBoxB;
    @NonNull
    public final CheckBox checkBoxC;
    @NonNull
    public final ImageView imageA;
    @NonNull
    public final ImageView imageB;
    @NonNull
    public final ImageView imageC;
    @NonNull
    public final ShapeableImageView shapeImageA;
    @NonNull
    public final ShapeableImageView shapeImageB;
    @NonNull
    public final ShapeableImageView shapeImageC;
    @NonNull
    public final ImageView badgeA;
    @NonNull
    public final ImageView badgeB;
    @NonNull
    public final ImageView badgeC;
    @NonNull
    public final ConstraintLayout containerA;
    @NonNull
    public final ConstraintLayout containerB;
    @NonNull
    public final ConstraintLayout containerC;
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView text2;
    @NonNull
    public final TextView text3;
    @NonNull
    public final TextView text4;
    @NonNull
    public final TextView text5;
    @NonNull
    public final TextView text6;
    @NonNull
    public final TextView text7;
    @NonNull
    public final TextView text8;
    @NonNull
    public final TextView text9;
    /**
     * The argument order must match this list exactly: three checkboxes, three images, three
     * shaped images, three badges, three containers, then text1 to text9. Because many arguments
     * share a type, a swapped pair still compiles but stores the wrong view in the field.
     */
    protected LorveTorItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBoxA
        , CheckBox checkBoxB
        , CheckBox checkBoxC
        , ImageView imageA
        , ImageView imageB
        , ImageView imageC
        , ShapeableImageView shapeImageA
        , ShapeableImageView shapeImageB
        , ShapeableImageView shapeImageC
        , ImageView badgeA
        , ImageView badgeB
        , ImageView badgeC
        , ConstraintLayout containerA
        , ConstraintLayout containerB
        , ConstraintLayout containerC
        , TextView text1
        , TextView text2
        , TextView text3
        , TextView text4
        , TextView text5
        , TextView text6
        , TextView text7
        , TextView text8
        , TextView text9) {
        // The local field count tells ViewDataBinding how many observable fields this binding may
        // track.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBoxA = checkBoxA;
        this.checkBoxB = checkBoxB;
        this.checkBoxC = checkBoxC;
        this.imageA = imageA;
        this.imageB = imageB;
        this.imageC = imageC;
        this.shapeImageA = shapeImageA;
        this.shapeImageB = shapeImageB;
        this.shapeImageC = shapeImageC;
        this.badgeA = badgeA;
        this.badgeB = badgeB;
        this.badgeC = badgeC;
        this.containerA = containerA;
        this.containerB = containerB;
        this.containerC = containerC;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
    }
    @Nullable
    @Bindable
    public LorveTorData getGoodsA() {
        return goodsA;
    }
    @Nullable
    @Bindable
    public LorveTorData getGoodsB() {
        return goodsB;
    }
    @Nullable
    @Bindable
    public LorveTorData getGoodsC() {
        return goodsC;
    }
}
