/*
 * Binds one catalogue item view: setters store values and set bits in dirtyFlags, and
 * executeBindings later copies and clears those bits and pushes the item's images, texts and mark
 * visibility into the views. Two GoodsClickListener objects send root taps and wish-button taps
 * back into onClick with source ids 1 and 2. onClick reads the current fields at tap time and
 * forwards them to the module and wish view models. The wish list, an ObservableField of the wish
 * view model, is registered as local field 0. A change to that list therefore re-enters through
 * onFieldChange and reselects the wish button on the next pass.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.common.R;

public class CatalogItemBinding2 extends CatalogItemBinding implements callback.GoodsClickListener.ClickListener {

    /**
     * With no included layouts, mapBindings resolves each view either by its binding tag or
     * through the id table below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Views without a binding tag are found by resource id; each put maps an id to its slot in
        // the bindings array, so slots 8 to 11 must match the casts in the private constructor.
        sViewsWithIds.put(R.id.translation_guideline_horizontal, 8);
        sViewsWithIds.put(R.id.translation_hand, 9);
        sViewsWithIds.put(R.id.wish_marker, 10);
        sViewsWithIds.put(R.id.translation_location_image_view, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    /**
     * Kept in this class; executeBindings sets its visibility from the item's markTypeVisibility
     * value.
     */
    @NonNull
    private final android.widget.ImageView markTypeImage;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener catalogueClickListener;

    /**
     * Both listeners are created once in the constructor and attached only on a full refresh (bit
     * 0x800).
     */
    @Nullable
    private final android.view.View.OnClickListener wishClickListener;
    // runtime variables
    private long dirtyFlags = -1L;

    public CatalogItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 13 slots, indexes 0 to 12. Adding a view means raising this count and the superclass
        // casts together.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private CatalogItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root, @Nullable Object[] bindings) {
        // The 1 is the number of observable fields this binding tracks, covering local id 0 used
        // by updateRegistration; the remaining slots go to the superclass in its parameter order.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageButton) bindings[5]
                , (net.sytador.common.views.CatalogBorderImageView) bindings[8]
                , (android.view.View) bindings[9]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.FrameLayout) bindings[11]
                , (android.widget.Space) bindings[10]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[12]
        );
        // Each setTag(null) clears the binding tag that mapBindings used to locate that view.
        this.image.setTag(null);
        this.wishButton.setTag(null);
        this.badge.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.markTypeImage = (android.widget.ImageView) bindings[2];
        this.markTypeImage.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.discountText.setTag(null);
        this.stickerText.setTag(null);
        // Tags the root with this binding so the binding can later be fetched from the view.
        setRootTag(root);
        // listeners
        catalogueClickListener = new callback.GoodsClickListener(this, 1);
        wishClickListener = new callback.GoodsClickListener(this, 2);
        // Marks everything dirty and schedules the first pass, which also attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 is the full-refresh bit: every block in executeBindings tests a mask that
            // contains it, so all views are set again. Assigning rather than OR-ing drops finer
            // bits, which the full pass covers anyway.
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the starting -1, means executeBindings still has work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false. The Boolean and Integer ids are unboxed into primitive
        // setters, so a null value for them throws NullPointerException, and a value of the wrong
        // type throws ClassCastException.
        if (14 == variableId) {
            setHighlighted((Boolean) variable);
        } else if (94 == variableId) {
            setCatalogItem((net.sytador.common.data.models.module.CatalogItem) variable);
        } else if (134 == variableId) {
            setPosition((Integer) variable);
        } else if (89 == variableId) {
            setShowWish((Boolean) variable);
        } else if (175 == variableId) {
            setWishViewModel((net.sytador.common.module.WishViewModel) variable);
        } else if (112 == variableId) {
            setType((String) variable);
        } else if (6 == variableId) {
            setKeyword((String) variable);
        } else if (17 == variableId) {
            setClickViewModel((net.sytador.common.main.viewmodel.ClickViewModel) variable);
        } else if (173 == variableId) {
            setModuleViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
        } else if (33 == variableId) {
            setListTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Any source id other than 1 or 2 does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // binding.catalogItem
                net.sytador.common.data.models.module.CatalogItem catalogItem = this.catalogItem;

                int position = this.position;

                // binding.moduleViewModel
                net.sytador.common.module.viewmodel.ModuleViewModel moduleViewModel = this.moduleViewModel;

                // binding.price
                String price = this.price;
                // moduleViewModel != null
                boolean javaLangObjectNull = false;


                // Only the module view model must be present; catalogItem and price are passed on
                // as they are, possibly null.
                javaLangObjectNull = (moduleViewModel) != (null);
                if (javaLangObjectNull) {

                    // Logs the tap with the position from setPosition and the price field that
                    // setListTitle writes.
                    moduleViewModel.logCatalogItem(catalogItem, price, true, position);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // binding.catalogItem
                net.sytador.common.data.models.module.CatalogItem catalogItem = this.catalogItem;

                // binding.wishViewModel
                net.sytador.common.module.WishViewModel wishViewModel = this.wishViewModel;

                // binding.currency
                String currency = this.currency;

                // binding.moduleViewModel
                net.sytador.common.module.viewmodel.ModuleViewModel moduleViewModel = this.moduleViewModel;
                // wishViewModel != null
                boolean wishViewModelJavaLangObjectNull = false;
                // catalogItem != null
                boolean catalogItemJavaLangObjectNull = false;

                String catalogItemCatalogueNo = null;
                String catalogItemMainImg = null;


                wishViewModelJavaLangObjectNull = (wishViewModel) != (null);
                catalogItemJavaLangObjectNull = (catalogItem) != (null);
                // wishViewModel != null && catalogItem != null
                boolean wishViewModelJavaLangObjectNullCatalogItemJavaLangObjectNull = false;
                // moduleViewModel != null
                boolean moduleViewModelJavaLangObjectNull = false;


                // The wish call needs the wish view model and the item, and then the module view
                // model for its analyticsName. If any of the three is missing, the tap does
                // nothing.
                wishViewModelJavaLangObjectNullCatalogItemJavaLangObjectNull = (wishViewModelJavaLangObjectNull) && (catalogItemJavaLangObjectNull);
                if (wishViewModelJavaLangObjectNullCatalogItemJavaLangObjectNull) {


                    catalogItemCatalogueNo = catalogItem.getCatalogueNo();


                    moduleViewModelJavaLangObjectNull = (moduleViewModel) != (null);
                    if (moduleViewModelJavaLangObjectNull) {

                        catalogItemMainImg = catalogItem.getMainImg();

                        // currency holds what setKeyword stored; the literal "N" is passed as is.
                        wishViewModel.onWishClick(callbackArg_0, catalogItemCatalogueNo, currency,
                                moduleViewModel.analyticsName, "N", catalogItemMainImg);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void setCatalogItem(@Nullable net.sytador.common.data.models.module.CatalogItem CatalogItem) {
        // Bit 0x4 drives both the item's views (mask 0x804) and the wish-button selection (mask
        // 0x825), since catalogueNo is read there too.
        this.catalogItem = CatalogItem;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    public void setKeyword(@Nullable String Keyword) {
        // Writes the currency field that onClick reads for a wish tap. Bit 0x80 is in no
        // executeBindings mask, so the requested pass changes no view.
        this.currency = Keyword;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Only stores the value: no dirty bit and no rebind request follow, so no view reacts.
     * setShowWish, setType and setClickViewModel behave the same way.
     */
    public void setHighlighted(boolean Highlighted) {
        this.wished = Highlighted;
    }

    @Override
    public void setModuleViewModel(@Nullable net.sytador.common.module.viewmodel.ModuleViewModel ModuleViewModel) {
        // Bit 0x200 is in no executeBindings mask; the module view model is read only when a tap
        // arrives.
        this.moduleViewModel = ModuleViewModel;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    public void setPosition(int Position) {
        // Bit 0x8 is in no executeBindings mask; the position matters only when onClick logs a
        // root tap.
        this.position = Position;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    public void setWishViewModel(@Nullable net.sytador.common.module.WishViewModel WishViewModel) {
        // Bit 0x20 is in mask 0x825, so a new wish view model makes the next pass fetch, register
        // and read its wish list again.
        this.wishViewModel = WishViewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    public void setListTitle(@Nullable String ListTitle) {
        // Stores into price, the value onClick logs; bit 0x400 is not tested by executeBindings.
        this.price = ListTitle;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setShowWish(boolean ShowWish) {
        this.soldOut = ShowWish;
    }

    public void setType(@Nullable String Type) {
        this.brandName = Type;
    }

    public void setClickViewModel(@Nullable net.sytador.common.main.viewmodel.ClickViewModel ClickViewModel) {
        this.clickViewModel = ClickViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the wish list registered in executeBindings; it is the only tracked
        // field, so any other local id returns false.
        switch (localFieldId) {
            case 0:
                return onModelFieldChange((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onModelFieldChange(androidx.databinding.ObservableField ModelField, int fieldId) {
        switch (fieldId) {
            // ObservableField.set notifies with field id 0. Setting bit 0x1 and returning true
            // asks for a pass in which mask 0x825 reads the list again and reselects the wish
            // button.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter running during this pass sets bits
        // for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String catalogItemPrStickerImgLink = null;
        net.sytador.common.data.models.module.CatalogItem catalogItem = this.catalogItem;
        int catalogItemMarkTypeVisibility = 0;
        java.lang.String catalogItemCatalogTagImgLink = null;
        java.lang.String catalogItemCatalogueNm = null;
        java.lang.String catalogItemCatalogueNo = null;
        androidx.databinding.ObservableField wishViewModelWishCount = null;
        java.util.List wishViewModelWishCountGet = null;
        java.lang.String catalogItemPrice = null;
        java.lang.String catalogItemBrandNm = null;
        java.lang.String catalogItemPrLabelSticker1 = null;
        net.sytador.common.module.WishViewModel wishViewModel = this.wishViewModel;

        // Bit 0x1 (list changed), 0x4 (item), 0x20 (wish view model) or 0x800 (full) each force
        // the selection inputs to be read again. Example: after only setWishViewModel, dirtyFlags
        // is 0x20; 0x20 & 0x825 is non-zero but 0x20 & 0x804 is zero, so texts and images stay
        // untouched.
        if ((dirtyFlags & 0x825L) != 0) {


            if ((dirtyFlags & 0x804L) != 0) {

                // A null item leaves every value at null or 0, so the views below are cleared and
                // markTypeImage gets visibility 0, which View treats as VISIBLE.
                if (catalogItem != null) {
                    // read catalogItem.prStickerImgLink
                    catalogItemPrStickerImgLink = catalogItem.getPrStickerImgLink();
                    // read catalogItem.markTypeVisibility
                    catalogItemMarkTypeVisibility = catalogItem.getMarkTypeVisibility();
                    // read catalogItem.catalogTagImgLink
                    catalogItemCatalogTagImgLink = catalogItem.getCatalogTagImgLink();
                    // read catalogItem.catalogueNm
                    catalogItemCatalogueNm = catalogItem.getCatalogueNm();
                    // read catalogItem.brandNm
                    catalogItemBrandNm = catalogItem.getBrandNm();
                    // read catalogItem.price
                    catalogItemPrice = catalogItem.getPrice();
                    // read catalogItem.prLabelSticker1
                    catalogItemPrLabelSticker1 = catalogItem.getPrLabelSticker1();
                }
            }

            if (catalogItem != null) {
                // read catalogItem.catalogueNo
                catalogItemCatalogueNo = catalogItem.getCatalogueNo();
            }
            // With no wish view model the field stays null, and updateRegistration(0, null) drops
            // the listener on any earlier list.
            if (wishViewModel != null) {
                // read wishViewModel.wishCount
                wishViewModelWishCount = wishViewModel.getCatalogWishList();
            }
            // Registering before reading means later set() calls on this list reach onFieldChange
            // as local field 0.
            updateRegistration(0, wishViewModelWishCount);


            if (wishViewModelWishCount != null) {
                // read wishViewModel.wishCount.get()
                wishViewModelWishCountGet = (java.util.List) wishViewModelWishCount.get();
            }
        }
        if ((dirtyFlags & 0x804L) != 0) {

            app.binding.adapter.BindingAdapters.loadImageWithBounds(this.image, catalogItemPrStickerImgLink, app.util2.ResizeMode.FIX_HEIGHT_SCALE_WIDTH);
            app.binding.adapter.BindingAdapters.loadImageSimple(this.badge, catalogItemCatalogTagImgLink);
            this.markTypeImage.setVisibility(catalogItemMarkTypeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, catalogItemCatalogueNm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, catalogItemPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountText, catalogItemBrandNm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stickerText, catalogItemPrLabelSticker1);
        }
        // The listener objects never change after construction, so they are attached only on a
        // full refresh.
        if ((dirtyFlags & 0x800L) != 0) {

            this.wishButton.setOnClickListener(wishClickListener);
            this.root.setOnClickListener(catalogueClickListener);
        }
        if ((dirtyFlags & 0x825L) != 0) {

            // Decides the wish button's selected state from the list (null if absent) and the
            // item's catalogueNo.
            app.binding.adapter.BindingAdapters.setButtonSelectedByList(this.wishButton, wishViewModelWishCountGet, catalogItemCatalogueNo);
        }
    }
}
