/*
 * Binds a row for a wish shop whose type is "shop" or "brand". It shows the name, and the short
 * intro only for a shop that has one. It hides the cart icon for anything that is not a shop, and
 * marks the share icon from the wish view model's matching list: the today wish list for brands,
 * the shop list for shops. Those two observable lists are registered as local fields 0 and 1.
 * Setters and list changes set dirty bits, and executeBindings turns them into derived bits that
 * decide which values are read and which views are written.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

import app.binding.adapter.BindingAdapters;
import net.sytador.common.domain.models.wish.WishShop;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;

/**
 * Binds one wish shop row. A click on the whole row and a click on the share icon both go to
 * onClick, told apart by the listener id.
 */
public class WishShopItemBinding2 extends WishShopItemBinding implements GoodsClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 8 come from the id map; slots 0 to 4 are tagged views whose tags the
        // constructor clears.
        sViewsWithIds.put(2131363020, 5);
        sViewsWithIds.put(2131363019, 6);
        sViewsWithIds.put(2131364262, 7);
        sViewsWithIds.put(2131363843, 8);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Listener id 2, attached to the share icon.
     */
    @NonNull
    private final View.OnClickListener mCallback147;
    /**
     * Listener id 1, attached to the row root.
     */
    @NonNull
    private final View.OnClickListener mCallback146;
    /**
     * Input bits: 0x1 today list changed, 0x2 shop list changed, 0x4 wish shop, 0x8 click view
     * model, 0x10 wish view model, 0x40 full rebind. executeBindings adds derived bits from 0x80
     * upward.
     */
    private long mDirtyFlags = -1L;

    public WishShopItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private WishShopItemBinding2(DataBindingComponent bindingComponent, View view, @NonNull Object[] bindings) {
        // The 2 is the number of observables this binding can register, matching the two cases in
        // onFieldChange.
        super(bindingComponent, view, 2
                , (ShapeableImageView) bindings[6]
                , (ImageView) bindings[5]
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (RecyclerView) bindings[8]
                , (ConstraintLayout) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[2]);
        this.itemCartIcon.setTag(null);
        this.itemShareIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.priceTextView.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(view);
        // listeners
        mCallback147 = new GoodsClickListener(this, 2);
        mCallback146 = new GoodsClickListener(this, 1);
        invalidateAll();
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
    public void setWishViewModel(@Nullable WishViewModel wishViewModel) {
        this.wishViewModel = wishViewModel;
        synchronized (this) {
            // 0x10 is in the 0x55 and 0x56 masks, so a new view model re-reads both lists and
            // redoes the share icon. It is not in 0x44, so the texts and the cart icon are left
            // alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    @Override
    public void setClickViewModel(@Nullable ClickViewModel clickViewModel) {
        this.clickViewModel = clickViewModel;
        synchronized (this) {
            // Bit 0x8 is in none of the masks in executeBindings, so this changes no view.
            // onClick reads clickViewModel at click time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setWishShop(@Nullable WishShop wishShop) {
        this.wishShop = wishShop;
        synchronized (this) {
            // 0x4 falls in every view mask (0x44, 0x55, 0x56), so a new wish shop redraws the
            // texts, the cart icon and the share icon.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        // Stores the title only, with no dirty bit, notification or rebind, and executeBindings
        // never reads it.
        this.mTitle = title;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (94 == variableId) {
            setWishShop((WishShop) variable);
        } else if (18 == variableId) {
            setClickViewModel((ClickViewModel) variable);
        } else if (175 == variableId) {
            setWishViewModel((WishViewModel) variable);
        } else if (141 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is inside 0x57, 0x44, 0x55 and 0x56, and it is the only bit that attaches the
            // click listeners, so the first pass after construction draws everything.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id matches the updateRegistration slot: 0 for the today wish list, 1 for
        // the shop list. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeWishViewModelTodayWishList((ObservableField) object, fieldId);
            case 1:
                return onChangeWishViewModelShopList((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeWishViewModelTodayWishList(ObservableField wishViewModelTodayWishList, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized (this) {
                // 0x1 is in 0x55 and 0x57 only, so just the brand branch and the share icon are
                // redone.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWishViewModelShopList(ObservableField wishViewModelShopList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x2 is in 0x56 and 0x57 only, so just the shop branch and the share icon are
                // redone.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WishShop wishShop = this.wishShop;
        WishViewModel wishViewModel = this.wishViewModel;
        ObservableField wishViewModelTodayWishList = null;
        ObservableField wishViewModelShopList = null;
        List wishViewModelTodayWishListGet = null;
        List wishViewModelShopListGet = null;
        List nullTodayWishListTrue = null;
        List shopListTrue = null;
        String wishShopValue = null;
        String brandValueOrEmpty = null;
        String shopValueOrEmpty = null;
        String wishShopShortIntro;
        String wishShopName;
        boolean wishShopTypeEqualsBrand;
        boolean wishShopTypeEqualsShop;
        boolean wishShopShortIntroNotEmpty = false;
        int wishShopTypeEqualsShopViewVISIBLEViewGONE;
        int booleanViewVISIBLEViewGONE = View.VISIBLE;

        // 0x57 is 0x40 | 0x10 | 0x4 | 0x2 | 0x1; when none of these is set, every derived value
        // falls back to null, false or VISIBLE.
        if ((dirtyFlags & 0x57L) != 0) {
            if ((dirtyFlags & 0x44L) != 0 && wishShop != null) {
                // read wishShop.shortIntro
                wishShopShortIntro = wishShop.getShortIntro();
                // read wishShop.name
                wishShopName = wishShop.getName();
            } else {
                wishShopShortIntro = null;
                wishShopName = null;
            }

            // The type is read outside the 0x44 check, because a list or view model change alone
            // still has to choose between the brand and shop branches.
            String wishShopType = null;
            if (wishShop != null) {
                // read wishShop.type
                wishShopType = wishShop.getType();
            }

            if ((dirtyFlags & 0x55L) != 0) {
                // Example: type "brand" adds 0x4000, which reads the today wish list, and
                // 0x100000, which reads the value. Any other type, including null, adds 0x2000 and
                // 0x80000 instead.
                wishShopTypeEqualsBrand = "brand".equals(wishShopType);
                // the today wish list and the value are read only for brands
                dirtyFlags |= wishShopTypeEqualsBrand ? 0x104000L : 0x82000L;
            } else {
                wishShopTypeEqualsBrand = false;
            }

            if ((dirtyFlags & 0x56L) != 0) {
                // Example: type "shop" adds 0x40000 for the shop list and 0x10000 for the value,
                // plus 0x1000 for the intro check when 0x44 is set. Otherwise 0x20000 and 0x8000
                // are added, plus 0x800.
                wishShopTypeEqualsShop = "shop".equals(wishShopType);
                if ((dirtyFlags & 0x44L) != 0) {
                    // the short intro is checked only for shops
                    dirtyFlags |= wishShopTypeEqualsShop ? 0x1100L : 0x880L;
                }
                // the shop list and the value are read only for shops
                dirtyFlags |= wishShopTypeEqualsShop ? 0x50000L : 0x28000L;
                wishShopTypeEqualsShopViewVISIBLEViewGONE = (dirtyFlags & 0x44L) != 0 && !wishShopTypeEqualsShop ? View.GONE : View.VISIBLE;
            } else {
                wishShopTypeEqualsShop = false;
                wishShopTypeEqualsShopViewVISIBLEViewGONE = View.VISIBLE;
            }
        } else {
            wishShopTypeEqualsShop = false;
            wishShopTypeEqualsBrand = false;
            wishShopTypeEqualsShopViewVISIBLEViewGONE = View.VISIBLE;
            wishShopShortIntro = null;
            wishShopName = null;
        }

        if ((dirtyFlags & 0x1000L) != 0) {
            // read !wishShop.shortIntro.empty
            wishShopShortIntroNotEmpty = !TextUtils.isEmpty(wishShopShortIntro);
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            if (wishViewModel != null) {
                // read wishViewModel.todayWishList
                wishViewModelTodayWishList = wishViewModel.getTodayWishList();
            }
            // Runs even when the view model or its list is null, replacing any earlier
            // registration in slot 0, so bit 0x1 follows only the current list.
            updateRegistration(0, wishViewModelTodayWishList);

            if (wishViewModelTodayWishList != null) {
                // read wishViewModel.todayWishList.get()
                wishViewModelTodayWishListGet = (List) wishViewModelTodayWishList.get();
            }
        }
        if ((dirtyFlags & 0x40000L) != 0) {
            if (wishViewModel != null) {
                // read wishViewModel.shopList
                wishViewModelShopList = wishViewModel.getShopList();
            }
            // The same for slot 1: only shop rows reach this point, and bit 0x2 then follows the
            // current shop list.
            updateRegistration(1, wishViewModelShopList);

            if (wishViewModelShopList != null) {
                // read wishViewModel.shopList.get()
                wishViewModelShopListGet = (List) wishViewModelShopList.get();
            }
        }
        // 0x110000 combines the brand value bit and the shop value bit, so the value is read for
        // either type and skipped for rows that are neither.
        if ((dirtyFlags & 0x110000L) != 0 && wishShop != null) {
            // read wishShop.value
            wishShopValue = wishShop.getValue();
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // the short intro is shown only for shops that have one
            if (!wishShopTypeEqualsShop) {
                wishShopShortIntroNotEmpty = false;
            }
            dirtyFlags |= wishShopShortIntroNotEmpty ? 0x400L : 0x200L;
            if (!wishShopShortIntroNotEmpty) {
                // Example: a shop with intro "abc" stays VISIBLE; a shop with an empty or null
                // intro, or any non-shop, gets GONE.
                booleanViewVISIBLEViewGONE = View.GONE;
            }
        }
        // For a non-brand row the brand adapter gets a null list and an empty value.
        if ((dirtyFlags & 0x55L) != 0) {
            // read "brand".equals(wishShop.type) ? wishViewModel.todayWishList.get() : null
            nullTodayWishListTrue = wishShopTypeEqualsBrand ? wishViewModelTodayWishListGet : null;
            // read "brand".equals(wishShop.type) ? wishShop.value : ""
            brandValueOrEmpty = wishShopTypeEqualsBrand ? wishShopValue : "";
        }
        // For a non-shop row the shop adapter gets a null list and an empty value.
        if ((dirtyFlags & 0x56L) != 0) {
            // read "shop".equals(wishShop.type) ? wishShop.value : ""
            shopValueOrEmpty = wishShopTypeEqualsShop ? wishShopValue : "";
            // read "shop".equals(wishShop.type) ? wishViewModel.shopList.get() : null
            shopListTrue = wishShopTypeEqualsShop ? wishViewModelShopListGet : null;
        }

        if ((dirtyFlags & 0x44L) != 0) {
            this.itemCartIcon.setVisibility(wishShopTypeEqualsShopViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.priceTextView, wishShopShortIntro);
            this.priceTextView.setVisibility(booleanViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.titleTextView, wishShopName);
        }
        // Listeners are attached only on a full rebind; onClick reads the current fields at click
        // time, so later setter calls need no reattach.
        if ((dirtyFlags & 0x40L) != 0) {
            this.itemShareIcon.setOnClickListener(mCallback147);
            this.mboundView0.setOnClickListener(mCallback146);
        }
        // Both adapters write to the same share icon; when a change hits 0x55 and 0x56 together,
        // the shop adapter runs second.
        if ((dirtyFlags & 0x55L) != 0) {
            BindingAdapters.setImageSelectedByList(this.itemShareIcon, nullTodayWishListTrue, brandValueOrEmpty);
        }
        if ((dirtyFlags & 0x56L) != 0) {
            BindingAdapters.setImageSelectedIfListed(this.itemShareIcon, shopListTrue, shopValueOrEmpty);
        }
    }

    // callback impls
    @Override
    public final void onClick(int id, View view) {
        // localize variables for thread safety
        WishShop wishShop = this.wishShop;
        WishViewModel wishViewModel = this.wishViewModel;
        ClickViewModel clickViewModel = this.clickViewModel;

        // Id 1 is the row: it hands the wish shop, which may be null, to the click view model, and
        // does nothing without one.
        if (id == 1) {
            if (clickViewModel != null) {
                clickViewModel.onClickWishShop(wishShop);
            }
        } else if (id == 2) {
            // Id 2 is the share icon. Type "shop" toggles a shop wish, and any other type,
            // including null, toggles a brand wish, both with the shop's value. A null shop or a
            // null view model leaves the click unhandled.
            if (wishShop != null) {
                if ("shop".equals(wishShop.getType())) {
                    if (wishViewModel != null) {
                        wishViewModel.toggleShopWish(view, wishShop.getValue(), "", false);
                    }
                } else if (wishViewModel != null) {
                    wishViewModel.toggleBrandWish(view, wishShop.getValue(), "");
                }
            }
        }
    }
}
