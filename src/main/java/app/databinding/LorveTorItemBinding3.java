/*
 * Holds the views and variables of a row of three goods slots, named first, second and third. Each
 * slot has a check box, label and icon images, a shaped image, a ConstraintLayout, and name, price
 * and discount texts. Slot n's views pair with the variables mItemn and mPositionn. The goods
 * label, the click view model and the wish view model are single fields shared by all three slots.
 * The class only stores references and assigns no variable, so binding values into the views is
 * left to subclasses.
 */
package app.databinding;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LorveTorItemBinding3 extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.widget.CheckBox firstCheckBox;
    @androidx.annotation.NonNull
    public final android.widget.CheckBox secondCheckBox;
    @androidx.annotation.NonNull
    public final android.widget.CheckBox thirdCheckBox;
    @androidx.annotation.NonNull
    public final android.widget.ImageView firstLabel;
    @androidx.annotation.NonNull
    public final android.widget.ImageView secondLabel;
    @androidx.annotation.NonNull
    public final android.widget.ImageView thirdLabel;
    @androidx.annotation.NonNull
    public final com.google.android.material.imageview.ShapeableImageView firstImage;
    @androidx.annotation.NonNull
    public final com.google.android.material.imageview.ShapeableImageView secondImage;
    @androidx.annotation.NonNull
    public final com.google.android.material.imageview.ShapeableImageView thirdImage;
    @androidx.annotation.NonNull
    public final android.widget.ImageView firstIcon;
    @androidx.annotation.NonNull
    public final android.widget.ImageView secondIcon;
    @androidx.annotation.NonNull
    public final android.widget.ImageView thirdIcon;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout firstLayout;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout secondLayout;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout thirdLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView firstName;
    @androidx.annotation.NonNull
    public final android.widget.TextView secondName;
    @androidx.annotation.NonNull
    public final android.widget.TextView thirdName;
    @androidx.annotation.NonNull
    public final android.widget.TextView firstPrice;
    @androidx.annotation.NonNull
    public final android.widget.TextView secondPrice;
    @androidx.annotation.NonNull
    public final android.widget.TextView thirdPrice;
    @androidx.annotation.NonNull
    public final android.widget.TextView firstDiscount;
    @androidx.annotation.NonNull
    public final android.widget.TextView secondDiscount;
    @androidx.annotation.NonNull
    public final android.widget.TextView thirdDiscount;
    // variables
    @androidx.annotation.Nullable
    protected net.sytador.common.move.domain.models.goods.LorveTorData mItem1;
    @androidx.annotation.Nullable
    protected net.sytador.common.move.domain.models.goods.LorveTorData mItem2;
    @androidx.annotation.Nullable
    protected net.sytador.common.move.domain.models.goods.LorveTorData mItem3;
    /**
     * One label field serves the whole row, not one per slot.
     */
    @androidx.annotation.Nullable
    protected java.lang.String mGoodsLabel;
    @androidx.annotation.Nullable
    protected net.sytador.common.main.viewmodel.ClickViewModel mViewModel;
    @androidx.annotation.Nullable
    protected net.sytador.common.module.WishViewModel mWVM;
    /**
     * The positions are boxed Integers, so an unset position is null, and unboxing a null into an
     * int throws NullPointerException.
     */
    @androidx.annotation.Nullable
    protected java.lang.Integer mPosition1;
    @androidx.annotation.Nullable
    protected java.lang.Integer mPosition2;
    @androidx.annotation.Nullable
    protected java.lang.Integer mPosition3;

    /**
     * Parameters follow the field order, grouped by view kind with first, second and third inside
     * each group. Arguments in a group share a type, so a misordered call still compiles.
     */
    protected LorveTorItemBinding3(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.CheckBox firstCheckBox, android.widget.CheckBox secondCheckBox, android.widget.CheckBox thirdCheckBox
        , android.widget.ImageView firstLabel, android.widget.ImageView secondLabel, android.widget.ImageView thirdLabel
        , com.google.android.material.imageview.ShapeableImageView firstImage, com.google.android.material.imageview.ShapeableImageView secondImage, com.google.android.material.imageview.ShapeableImageView thirdImage
        , android.widget.ImageView firstIcon, android.widget.ImageView secondIcon, android.widget.ImageView thirdIcon
        , androidx.constraintlayout.widget.ConstraintLayout firstLayout, androidx.constraintlayout.widget.ConstraintLayout secondLayout, androidx.constraintlayout.widget.ConstraintLayout thirdLayout
        , android.widget.TextView firstName, android.widget.TextView secondName, android.widget.TextView thirdName
        , android.widget.TextView firstPrice, android.widget.TextView secondPrice, android.widget.TextView thirdPrice
        , android.widget.TextView firstDiscount, android.widget.TextView secondDiscount, android.widget.TextView thirdDiscount
    ) {
        // Views are stored only after the base constructor has recorded the root and the local
        // field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.firstName = firstName;
        this.secondName = secondName;
        this.thirdName = thirdName;
        this.firstPrice = firstPrice;
        this.secondPrice = secondPrice;
        this.thirdPrice = thirdPrice;
        this.firstDiscount = firstDiscount;
        this.secondDiscount = secondDiscount;
        this.thirdDiscount = thirdDiscount;
    }
    // variable values
    @Nullable
    public net.sytador.common.move.domain.models.goods.LorveTorData getItem1() {
        // Returns the field as stored, with no copy or default.
        return mItem1;
    }
    @Nullable
    public net.sytador.common.move.domain.models.goods.LorveTorData getItem2() {
        // Same as getItem1, for the second slot.
        return mItem2;
    }
    @Nullable
    public net.sytador.common.move.domain.models.goods.LorveTorData getItem3() {
        // Same as getItem1, for the third slot.
        return mItem3;
    }
}
