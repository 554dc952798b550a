/*
 * Holds view references for a goods item: an image and a border image, name, price, discount and
 * rating texts, an overlay, a badge and a guideline. It also has protected variables for position,
 * section title, click event, goods item and module view model. It declares no setters and no
 * inflate, so a concrete subclass fills these variables and does all binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.views.BorderImageView;

public abstract class GoodsItemBinding3 extends ViewDataBinding {
    /**
     * No setters for these fields are declared in this type. Writing and reading them is left to
     * the subclass.
     */
    protected int mPosition;
    protected String mSectionTitle;
    protected ClickVMEvent mClickEvent;
    protected SectionGoodsItemViewObject mGoodsItem;
    protected ModuleViewModel mModuleViewModel;
    public final ImageView image;
    public final TextView nameText;
    public final View overlay;
    /**
     * A Guideline is a ConstraintLayout helper that positions other views and is not drawn. It is
     * kept as a field like the other views that have ids.
     */
    public final Guideline guideline;
    public final BorderImageView borderImage;
    public final ConstraintLayout container;
    public final TextView priceText;
    public final TextView discountText;
    public final View badge;
    public final TextView ratingText;

    protected GoodsItemBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView image
            , TextView nameText
            , View overlay
            , Guideline guideline
            , BorderImageView borderImage
            , ConstraintLayout container
            , TextView priceText
            , TextView discountText
            , View badge
            , TextView ratingText
    ) {
        // The superclass keeps the component, root and observed-field count. The ten views are
        // stored in the order the subclass passes them.
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.nameText = nameText;
        this.overlay = overlay;
        this.guideline = guideline;
        this.borderImage = borderImage;
        this.container = container;
        this.priceText = priceText;
        this.discountText = discountText;
        this.badge = badge;
        this.ratingText = ratingText;
    }
}
