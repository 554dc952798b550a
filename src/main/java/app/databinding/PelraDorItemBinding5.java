/*
 * Binds one shop entry: the short intro text with its visibility, the selected state of the wish
 * icon, and three click targets. Setters set bits 0x2 (shop data), 0x4 (wish view model), 0x8
 * (shop name) and 0x10 (shop view model), then notify and request a rebind. executeBindings
 * registers the wish view model's shop ObservableField as local field 0. When that field changes,
 * onFieldChange sets bit 0x1 and the next pass passes the list and the seller number to the
 * wish-icon adapter again. Clicks arrive through three GoodsClickListener instances with ids 1 to
 * 3, and onClick reads the current fields at tap time.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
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

import app.R;

import app.binding.adapter.BindingAdapters;

import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.PelraDorData;
import net.sytador.common.shopping.move.shop.PelraDorViewModel;

public class PelraDorItemBinding5 extends PelraDorItemBinding3 implements GoodsClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 5 to 10 are found by id, and slots 0 to 4 through binding tags. Together they need
        // 11 slots.
        sViewsWithIds.put(R.id.shop_popular_itemLayout, 5);
        sViewsWithIds.put(R.id.shop_popular_menuLayout, 6);
        sViewsWithIds.put(R.id.shop_popular_moreLayout, 7);
        sViewsWithIds.put(R.id.shop_popular_menuText1, 8);
        sViewsWithIds.put(R.id.shop_popular_menuText2, 9);
        sViewsWithIds.put(R.id.shop_popular_recyclerView, 10);
    }

    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback3;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView shopWish;
    @NonNull
    private final TextView shopName;
    @NonNull
    private final TextView shopVisit;

    public PelraDorItemBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * 175 stores the WishViewModel and 173 the PelraDorViewModel. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 94 (shop data) and 6 (shop name) are also accepted and return true.
        boolean variableSet = true;
        if (94 == variableId) {
            setPelraDorData((PelraDorData) variable);
        }
        else if (175 == variableId) {
            setWishViewModel((WishViewModel) variable);
        }
        else if (6 == variableId) {
            setShopName((String) variable);
        }
        else if (173 == variableId) {
            setPelraDorViewModel((PelraDorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void onClick(int sourceId , View view) {
        // Cases 1 and 2 (shop image and visit text) both open the shop URL, and case 3 (wish icon)
        // handles the wish click. Each case does nothing while its view model or the shop data is
        // null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                PelraDorData pelraDorData = mPelraDorData;
                PelraDorViewModel pelraDorViewModel = mPelraDorViewModel;

                if ((pelraDorViewModel != null) && (pelraDorData != null)) {
                    pelraDorViewModel.openShopUrl(pelraDorData.getShopUrl());
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                PelraDorData pelraDorData = mPelraDorData;
                PelraDorViewModel pelraDorViewModel = mPelraDorViewModel;

                if ((pelraDorViewModel != null) && (pelraDorData != null)) {
                    pelraDorViewModel.openShopUrl(pelraDorData.getShopUrl());
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                PelraDorData pelraDorData = mPelraDorData;
                String shopName = mShopName;
                WishViewModel viewModel = mWishViewModel;

                if ((viewModel != null) && (pelraDorData != null)) {
                    // view is the tapped wish icon. The last argument is always true.
                    viewModel.onShopWishClick(view, pelraDorData.getSellCustNo(), shopName, true);
                }
                break;
            }
        }
    }
    public void setPelraDorData(@Nullable PelraDorData PelraDorData) {
        this.mPelraDorData = PelraDorData;
        synchronized(this) {
            // Bit 0x2 is in both the 0x27 and the 0x22 masks, so new data refreshes the wish icon
            // and the intro text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    public void setWishViewModel(@Nullable WishViewModel viewModel) {
        this.mWishViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 is in 0x27 only. A new wish view model makes the next pass fetch its
            // observable and move the registration to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }
    public void setShopName(@Nullable String shopName) {
        this.mShopName = shopName;
        synchronized(this) {
            // No mask contains 0x8 or 0x10. The shop name and the shop view model are only read in
            // onClick.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setPelraDorViewModel(@Nullable PelraDorViewModel viewModel) {
        this.mPelraDorViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    private PelraDorItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 1, is the number of observable slots. It must cover slot 0, which
        // updateRegistration uses.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (ShapeableImageView) bindings[1]
                , (ImageView) bindings[4]
                , (ConstraintLayout) bindings[6]
                , (RecyclerView) bindings[10]
                , (Space) bindings[5]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shopImage.setTag(null);
        // These views are the same objects as slots 4, 3 and 2 passed to the base class. They are
        // kept here to attach listeners and set text.
        this.shopWish = (ImageView) bindings[4];
        this.shopWish.setTag(null);
        this.shopName = (TextView) bindings[3];
        this.shopName.setTag(null);
        this.shopVisit = (TextView) bindings[2];
        this.shopVisit.setTag(null);
        setRootTag(root);
        // Listener ids must match the cases in onClick.
        mCallback2 = new GoodsClickListener(this, 2);
        mCallback1 = new GoodsClickListener(this, 1);
        mCallback3 = new GoodsClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is in all three masks (0x27, 0x22, 0x20), so a full refresh sets
                // listeners, the wish icon and the intro.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so every other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeShopObservable((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShopObservable(ObservableField shopObservable, int fieldId) {
        // A field id of 0 means the whole field changed, which ObservableField.set reports.
        // Returning true tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PelraDorData pelraDorData = mPelraDorData;
        WishViewModel viewModel = mWishViewModel;
        int pelraDorDataShortIntroVisibility = 0;
        String pelraDorDataShortIntro = null;
        List viewModelShopObservableGet = null;
        String pelraDorDataSellCustNo = null;

        // 0x27 is the observable bit 0x1, data 0x2, wish view model 0x4 and refresh 0x20. For
        // example, a change to the shop list sets only 0x1: the wish icon is recomputed, but 0x1 &
        // 0x22 is zero, so the intro text is left alone.
        if ((dirtyFlags & 0x27L) != 0) {
            if (pelraDorData != null) {
                // read PelraDorData.sellCustNo
                pelraDorDataSellCustNo = pelraDorData.getSellCustNo();
            }
            ObservableField viewModelShopObservable = null;
            if (viewModel != null) {
                // read viewModel.getShopObservable()
                viewModelShopObservable = viewModel.getShopObservable();
            }
            // Runs on every pass through this branch. Passing null (no view model) drops the old
            // registration, and a new view model's observable replaces it.
            updateRegistration(0, viewModelShopObservable);

            if (viewModelShopObservable != null) {
                // read viewModel.getShopObservable().get()
                viewModelShopObservableGet = (List) viewModelShopObservable.get();
            }
            // 0x22 is data plus refresh. Only these re-read the intro.
            if ((dirtyFlags & 0x22L) != 0) {
                if (pelraDorData != null) {
                    // read PelraDorData.shortIntro
                    pelraDorDataShortIntro = pelraDorData.getShortIntro();
                }
                // Null or empty both count as empty, so missing data hides the text.
                boolean pelraDorDataShortIntroEmpty = TextUtils.isEmpty(pelraDorDataShortIntro);

                if((dirtyFlags & 0x22L) != 0) {
                    if(pelraDorDataShortIntroEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // the intro text is hidden when it is empty
                if (pelraDorDataShortIntroEmpty) {
                    // Otherwise the value stays 0, which is View.VISIBLE.
                    pelraDorDataShortIntroVisibility = View.GONE;
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The listeners never change, so they are attached only on a full refresh.
            this.shopImage.setOnClickListener(mCallback1);
            this.shopWish.setOnClickListener(mCallback3);
            this.shopVisit.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x27L) != 0) {
            // Gets the current list, or null, together with the seller number, which is null when
            // the data is missing.
            BindingAdapters.setImageSelectedIfListed(this.shopWish, viewModelShopObservableGet, pelraDorDataSellCustNo);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.shopName, pelraDorDataShortIntro);
            // GONE when the intro is empty, otherwise VISIBLE.
            this.shopName.setVisibility(pelraDorDataShortIntroVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
