/*
 * Binds a shop section header. A PelraDorViewObject supplies a title for countView and a
 * description for moreView, and moreView's visibility comes from whether that description is
 * non-empty. A click on titleView sets the shop URL from a PelraDorData into the
 * MoveHomeViewModel's getNavigateUrl() holder. Three setters each flag a bit and request a rebind,
 * but only the shop-data bit 0x1 and the full-rebind bit 0x8 change views; the shop info and view
 * model are read at click time.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapter.BindingAdapters;
import net.sytador.common.move.domain.models.PelraDorData;
import net.sytador.common.move.domain.models.shop.PelraDorViewObject;
import net.sytador.common.shopping.move.home.MoveHomeViewModel;

public class PelraDorBinding extends MoveHomeBinding implements GoodsClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Two keys fill slots 4 and 5 of the 6-slot bindings array, both passed on as RecyclerViews;
     * slots 0 to 3 are found without this table.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363874, 4);
        sViewsWithIds.put(2131363189, 5);
    }

    private long mDirtyFlags = -1L;

    // views
    private final LinearLayout mboundView0;

    // listeners
    private final View.OnClickListener mCallback11;

    public PelraDorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PelraDorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[5]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (TextView) bindings[1]
        );
        // Tags are cleared on the views that get a text, a visibility or a listener.
        this.moreView.setTag(null);
        this.titleView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new GoodsClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-rebind bit; with the 0x9 mask it also refreshes the title and
            // description.
            mDirtyFlags = 8L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 94, 156 and 173 are accepted; any other id returns false, and a wrong value type
        // fails at the cast.
        if (94 == variableId) {
            setShopData((PelraDorViewObject) variable);
        } else if (156 == variableId) {
            setShopInfo((PelraDorData) variable);
        } else if (173 == variableId) {
            setHomeViewModel((MoveHomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setShopData(PelraDorViewObject ShopData) {
        this.mShopData = ShopData;
        synchronized (this) {
            // Bit 0x1 makes the next executeBindings read the title and description again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    public void setShopInfo(PelraDorData ShopInfo) {
        this.mShopInfo = ShopInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(156);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PelraDorViewObject shopData = this.mShopData;
        String shopDataTitle = null;
        String shopDataDescription = null;
        boolean hasDescription = false;

        if ((dirtyFlags & 0x9L) != 0) {
            if (shopData != null) {
                shopDataTitle = shopData.getTitle();
                shopDataDescription = shopData.getDescription();
            }
            // TextUtils.isEmpty is true for null or a zero-length string, so a null shopData and
            // an empty description both give false; for example, "" gives false and "Sale" gives
            // true.
            hasDescription = !TextUtils.isEmpty(shopDataDescription);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on the full rebind; the listener never changes, so there is nothing to
            // refresh afterwards.
            this.titleView.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.moreView, shopDataDescription);
            this.moreView.setVisibility(BindingAdapters.toVisibility(hasDescription));
            TextViewBindingAdapter.setText(this.countView, shopDataTitle);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // localize variables for thread safety
        PelraDorData shopInfo = this.mShopInfo;
        MoveHomeViewModel homeViewModel = this.mHomeViewModel;
        // Needs both the view model and the shop info; if either is null, the click is ignored.
        if (homeViewModel != null && shopInfo != null) {
            homeViewModel.getNavigateUrl().setValue(shopInfo.getShopUrl());
        }
    }

    public void setHomeViewModel(MoveHomeViewModel HomeViewModel) {
        this.mHomeViewModel = HomeViewModel;
        synchronized (this) {
            // No view depends on bit 0x4; onClick reads mHomeViewModel directly.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }
}
