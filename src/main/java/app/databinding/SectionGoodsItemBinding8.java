/*
 * Binds a goods item inside a section: an image, a point info view, a price and a name, plus an
 * included coupon layout. Setting the goods object raises a dirty bit and asks for a rebind.
 * executeBindings then reads the goods fields, formats the promotion price and pushes the values
 * to the views. After that it always lets the included layout run its own pending bindings. Dirty
 * bits are shared under the object lock: 0x1 for a change in the included layout, 0x2 for goods
 * and 0x8 for invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.domain.models.common.PointInfoViewObject;
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.views.PointInfoView;

import app.binding.adapter.BindingAdapters;
import app.util2.ResizeMode;
import app.util3.PriceFormatter;

/**
 * Implements the abstract section goods binding. The included coupon panel is tracked as
 * observable local field 0.
 */
public class SectionGoodsItemBinding8 extends SectionGoodsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine binding slots cover tagged views, the include and the id-only views. mapBindings
        // fills them in that index layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include sits inside the view at index 4. Its binding is stored at index 6, which the
        // constructor passes as the coupon panel.
        sIncludes.setIncludes(4, new String[]{"coupon_layout_vertical"},
                new int[]{6}, new int[]{2131558487});
        // Views with an id but no binding tag are mapped to slots 7 and 8, so they can still be
        // passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363667, 7);
        sViewsWithIds.put(2131363181, 8);
    }

    /**
     * This point info view exists only here, bound from slot 5, and receives the goods point data.
     */
    private final PointInfoView mboundView1;
    /**
     * The starting value -1 sets every bit, but the constructor calls invalidateAll, which
     * replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public SectionGoodsItemBinding8(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the views, the include binding and
        // the id-only views in an array indexed as described above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SectionGoodsItemBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor. A different slot index would
        // cast a view to the wrong type and fail at runtime.
        super(bindingComponent, root, 1,
                (ImageView) bindings[1],
                (LinearLayout) bindings[4],
                (ListPanelBinding2) bindings[6],
                (LinearLayout) bindings[8],
                (ShapeableImageView) bindings[7],
                (LinearLayout) bindings[0],
                (TextView) bindings[3],
                (TextView) bindings[2]
        );
        // These views were found through binding tags. The tags are cleared once the views are
        // held in fields.
        this.thumbnail.setTag(null);
        this.container.setTag(null);
        // Registers the include as a child binding, so its rebinds and lifecycle follow this one.
        setContainedBinding(this.badgeLayout);
        this.mboundView1 = (PointInfoView) bindings[5];
        this.mboundView1.setTag(null);
        this.priceLayout.setTag(null);
        this.priceText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views fill even if setGoods is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the bit for "everything", and it matches the 0xa mask in executeBindings. The
            // included layout is invalidated as well, so both redraw.
            mDirtyFlags = 0x8L;
        }
        badgeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here too, because executeBindings
        // runs it.
        if (badgeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 17 and 94 are the generated ids for the click view model and goods variables. Any other
        // id returns false so the caller knows the value was not taken.
        if (17 == variableId) {
            setClickViewModel((ClickViewModel) variable);
        } else if (94 == variableId) {
            setGoods((SectionGoodsItemViewObject) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickViewModel(@Nullable ClickViewModel ClickViewModel) {
        // This only stores the reference. No dirty bit is set and no rebind is requested, so the
        // views change only on a later rebind.
        this.clickViewModel = ClickViewModel;
    }

    @Override
    public void setGoods(@Nullable SectionGoodsItemViewObject Goods) {
        this.goods = Goods;
        synchronized (this) {
            // Bit 0x2 makes the next executeBindings reread every goods field.
            // notifyPropertyChanged(94) then tells observers of this binding that goods changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner, so any LiveData it observes follows this
        // screen's lifecycle.
        this.badgeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included coupon panel. Changes on any other local field are ignored
        // and return false.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeBadgeLayout((ListPanelBinding2) object, fieldId);
    }

    // marks the included coupon layout as dirty
    private boolean onChangeBadgeLayout(ListPanelBinding2 badgeLayout, int fieldId) {
        // Only field id 0 marks the include dirty, through bit 0x1. Other field ids are left to
        // the include itself.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A setter that runs during binding
            // then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PointInfoViewObject pointInfoViewObject = null;
        java.lang.String renderUrl = null;
        java.lang.String goodsTitle = null;
        java.lang.String htmlColor = null;
        int extPrPromotionPrice = 0;
        SectionGoodsItemViewObject goods = this.goods;
        java.lang.String javaLangStringPrice = null;
        java.lang.String javaLangStringExtPrPromotionPriceJavaLangObjectNull = null;

        // Mask 0xa is goods (0x2) plus invalidateAll (0x8). With flags 0x1 alone, from an include
        // change, this block and the view updates are skipped, and only executeBindingsOn runs.
        if ((dirtyFlags & 0xaL) != 0) {


            // When goods is null, the reads are skipped and the promotion price stays 0. The
            // formatter then receives "0", while the image URL, color, title and point info stay
            // null. With a promotion price of 15000, it receives "15000".
            if (goods != null) {
                // read pointInfoViewObject = goods.getPointInfoViewObject()
                pointInfoViewObject = goods.getPointInfoViewObject();
                // read renderUrl = goods.getPrStickerImgLink()
                renderUrl = goods.getPrStickerImgLink();
                // read goodsTitle = goods.getTitle()
                goodsTitle = goods.getTitle();
                // read htmlColor = goods.getPrLabelTextColor()
                htmlColor = goods.getPrLabelTextColor();
                // read extPrPromotionPrice = goods.getPr_promotion_price()
                extPrPromotionPrice = goods.getPr_promotion_price();
            }
            // read String.valueOf(extPrPromotionPrice)
            javaLangStringExtPrPromotionPriceJavaLangObjectNull = java.lang.String.valueOf(extPrPromotionPrice);
            // read PriceFormatter.format(String.valueOf(extPrPromotionPrice))
            javaLangStringPrice = PriceFormatter.format(javaLangStringExtPrPromotionPriceJavaLangObjectNull);


        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The image URL is loaded with the fixed-height, scaled-width resize mode. The price
            // text is set together with the label color read from goods.
            BindingAdapters.loadImageWithBounds(this.thumbnail, renderUrl, ResizeMode.FIX_HEIGHT_SCALE_WIDTH);
            BindingAdapters.setPointInfo(this.mboundView1, pointInfoViewObject);
            BindingAdapters.setTextWithColor(this.priceText, htmlColor, javaLangStringPrice);
            TextViewBindingAdapter.setText(this.nameText, goodsTitle);
        }
        // Runs outside the mask check, so the included coupon layout can rebind even when nothing
        // changed here.
        executeBindingsOn(badgeLayout);
    }
}
