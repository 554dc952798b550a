/*
 * Binds a shop tile whose name view opens a link. setLinkUrl stores the URL, and a click on
 * nameView routes it through AppUtils using the clicked view's context. The only view work in
 * executeBindings is attaching that click listener during the full rebind, so stored values take
 * effect at click time rather than through a rebind. setShopItem only stores the item, with no
 * dirty bit and no rebind request.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppUtils;
import net.sytador.common.move.domain.models.shop.PelraDorViewObject;
import net.sytador.common.shopping.move.common.MoveTileGoodsView;

public class MoveTileBinding extends PelraDorTileBinding implements GoodsClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six keys fill slots 2 to 7 of the 8-slot bindings array; slots 0 and 1 are found without
     * this table.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364538, 2);
        sViewsWithIds.put(2131363874, 3);
        sViewsWithIds.put(2131364449, 4);
        sViewsWithIds.put(2131363190, 5);
        sViewsWithIds.put(2131363185, 6);
        sViewsWithIds.put(2131364457, 7);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then leaves only 0x4.
     */
    private long mDirtyFlags = -1L;

    // views
    private final ConstraintLayout mboundView0;

    // listeners
    private final View.OnClickListener mCallback57;

    public MoveTileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MoveTileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[6]
                , (MoveTileGoodsView) bindings[5]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[4]
                , (AppCompatTextView) bindings[7]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback57 = new GoodsClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is this binding's full-rebind bit, one step above the 0x2 used by setLinkUrl.
            mDirtyFlags = 4L;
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
        // Id 94 stores the shop item without scheduling any work, id 170 stores the link, and any
        // other id returns false.
        if (94 == variableId) {
            setShopItem((PelraDorViewObject) variable);
        } else if (170 == variableId) {
            setLinkUrl((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setShopItem(PelraDorViewObject ShopItem) {
        this.mShopData = ShopItem;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached once; later setLinkUrl calls need no rebind, because onClick reads
            // mShopName on every click.
            this.nameView.setOnClickListener(mCallback57);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // localize variables for thread safety
        String linkUrl = this.mShopName;
        if (view != null) {
            view.getContext();
            AppUtils.routeUrlSimple(view.getContext(), linkUrl);
        }
    }

    public void setLinkUrl(String LinkUrl) {
        this.mShopName = LinkUrl;
        synchronized (this) {
            // executeBindings reads no 0x2 bit, so the rebind this schedules leaves every view as
            // it was.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(170);
        super.requestRebind();
    }
}
