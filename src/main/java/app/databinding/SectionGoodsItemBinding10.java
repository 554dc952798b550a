/*
 * Binds one goods item in a section: the item's image URL is loaded into goodsImage with
 * ImageType.NORMAL, and its price, discount rate and title go into priceText, separatorView and
 * titleText. Only setItem marks anything dirty, with bit 0x1, and invalidateAll sets 0x8.
 * executeBindings redraws all four views whenever either bit is present. Position and module view
 * model are stored but read by no code here, and there are no observables or click listeners.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util2.ImageType;
import home.holders.ImageLoaders;

public class SectionGoodsItemBinding10 extends SectionGoodsItemBinding9 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the guideline, which this class never writes, is located by resource id; it takes slot
     * 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(2131364245, 5);
    }

    // bits of the bindings that still have to be refreshed
    private long mDirtyFlags = -1L;

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SectionGoodsItemBinding10(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 6 slots, since the guideline takes slot 5.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding
                .mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SectionGoodsItemBinding10(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Zero observable slots, so there is nothing for onFieldChange to handle.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Guideline) bindings[5]
                , (net.sytador.common.views.BorderImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.goodsImage.setTag(null);
        this.priceText.setTag(null);
        this.separatorView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets 0x8 so the first pass fills all four views even before setItem is called; in that
        // case they receive nulls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false; a wrong type for a known id throws ClassCastException at its
        // cast.
        boolean variableSet = true;
        if (94 == variableId) {
            setItem((net.sytador.common.domain.models.goods.SectionGoodsItemViewObject) variable);
        } else if (134 == variableId) {
            // A null Integer here is unboxed for setPosition(int) and throws NullPointerException.
            setPosition((java.lang.Integer) variable);
        } else if (173 == variableId) {
            setModuleViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageType imageImageTypeNORMAL = null;
        java.lang.String goodsImageUrl = null;
        java.lang.String badgeText = null;
        java.lang.String goodsName = null;
        java.lang.String itemPriceText = null;
        net.sytador.common.domain.models.goods.SectionGoodsItemViewObject item = mItem;

        // 0x9 is the item bit 0x1 plus full refresh 0x8. With a null item the URL and every text
        // stay null and are still applied, so the texts do not keep the previous item's values.
        if ((dirtyFlags & 0x9L) != 0) {

                // The locals don't follow the getters: goodsName holds the discount rate,
                // itemPriceText the title and badgeText the price. The setText calls below pair
                // priceText with the price, separatorView with the discount rate and titleText
                // with the title.
                if (item != null) {
                    // read item.imageUrl
                    goodsImageUrl = item.getImageUrl();
                    // read item.discountRate
                    goodsName = item.getDiscountRate();
                    // read item.title
                    itemPriceText = item.getTitle();
                    // read item.price
                    badgeText = item.getPrice();
                }

            // Set on every pass that reaches this block, even for a null item, so the loader
            // always gets a non-null image type.
            imageImageTypeNORMAL = ImageType.NORMAL;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ImageLoaders.loadWithTransform(this.goodsImage, goodsImageUrl, imageImageTypeNORMAL);
            // Example: an item with price "12,000" and title "Cap" puts "12,000" into priceText
            // and "Cap" into titleText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, badgeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.separatorView, goodsName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemPriceText);
        }
    }

    /**
     * Bit 0x1 is the only bit any setter here sets; notifyPropertyChanged(94) informs property
     * listeners and requestRebind leads to the redraw.
     */
    public void setItem(@Nullable net.sytador.common.domain.models.goods.SectionGoodsItemViewObject Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    /**
     * Only stored; changing the position alone redraws nothing, and the same holds for
     * setModuleViewModel.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
    }
    public void setModuleViewModel(@Nullable net.sytador.common.module.viewmodel.ModuleViewModel ModuleViewModel) {
        this.mModuleViewModel = ModuleViewModel;
    }
}
