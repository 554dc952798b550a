/*
 * Binds one wish group into two text views. setWishGroup stores the group, sets bit 0x1 and
 * requests a rebind, and invalidateAll sets bit 0x2. executeBindings updates both texts when
 * either bit is set. Nothing is observed, so these calls are the only triggers for a bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.domain.models.wish.WishGroup;

public class WishGroupItemBinding extends WishGroupBinding6 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = 0xffffffffffffffffL;
    private final ConstraintLayout mboundView0;

    static {
        // These ids map views with no bound values into slots 3 to 5; slots 1 and 2 are the text
        // views that executeBindings fills.
        sViewsWithIds.put(2131363044, 3);
        sViewsWithIds.put(2131363046, 4);
        sViewsWithIds.put(2131363045, 5);
    }

    public WishGroupItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void setWishGroup(WishGroup wishGroup) {
        this.wishGroup = wishGroup;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        WishGroup wishGroup = this.wishGroup;
        // Mask 0x3 lets either the group bit or the invalidation bit trigger the update.
        long wishGroupDirty = dirtyFlags & 0x3L;
        String itemCountString = null;
        String wishGroupGroupName;
        if (wishGroupDirty != 0L) {
            int wishGroupItemCnt;
            // A null group gives a null name and a count of 0.
            if (wishGroup != null) {
                wishGroupItemCnt = wishGroup.getItemCnt();
                wishGroupGroupName = wishGroup.getGroupName();
            } else {
                wishGroupGroupName = null;
                wishGroupItemCnt = 0;
            }
            // The count is formatted into a string resource; for example, a group with 3 items
            // passes 3 as the sole format argument, and a null group passes 0.
            itemCountString = nameText.getResources().getString(2131887528, Integer.valueOf(wishGroupItemCnt));
        } else {
            wishGroupGroupName = null;
        }
        if (wishGroupDirty != 0L) {
            // The formatted count goes into nameText and the group name into countText.
            TextViewBindingAdapter.setText(nameText, itemCountString);
            TextViewBindingAdapter.setText(countText, wishGroupGroupName);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 94 is accepted; any other id returns false.
        if (94 == variableId) {
            setWishGroup((WishGroup) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private WishGroupItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ShapeableImageView) bindings[3],
                (ImageView) bindings[5],
                (FrameLayout) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
