/*
 * Drives a cart badge. The count text, the count's visibility and a second label's visibility all
 * follow a BadgeCountData whose members are observables. setBadgeCount stores the data and sets
 * bit 0x8. executeBindings registers the three observables under local field ids 0 to 2, and their
 * change callbacks set bits 0x1, 0x2 and 0x4 through onFieldChange. invalidateAll sets 0x10.
 * executeBindings takes and clears the flags, then recomputes and applies only the values whose
 * mask contains a set bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.common.R;
import net.sytador.common.jsonentity.BadgeCountData;

public class CartBadgeBinding extends BadgeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Values are slots in the array from mapBindings. Slots 0 to 2 hold the root and the two
        // bound TextViews, which are located by tag.
        sViewsWithIds.put(R.id.cartIcon, 3);
        sViewsWithIds.put(R.id.qpostIcon, 4);
        sViewsWithIds.put(R.id.cartFrame, 5);
        sViewsWithIds.put(R.id.arrow, 6);
    }

    /**
     * The root ConstraintLayout is held here so the constructor can clear its lookup tag.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public CartBadgeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0 sets bit 0x1 and returns true, which lets the base schedule a rebind. Any
     * other fieldId returns false and triggers nothing.
     */
    private boolean onCartBadgeChanged(ObservableField<String> cartBadge, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern as onCartBadgeChanged, but sets bit 0x4, which only the countText visibility
     * mask 0x1c reads.
     */
    private boolean onShowCartBadgeChanged(ObservableBoolean showCartBadge, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern, but sets bit 0x2, which only the labelText visibility mask 0x1a reads.
     */
    private boolean onShowQPostBadgeChanged(ObservableBoolean showQPostBadge, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setBadgeCount(@Nullable BadgeCountData BadgeCount) {
        // Replacing the data object sets a bit contained in all three masks (0x19, 0x1a and 0x1c).
        // Every observable is therefore re-read and re-registered from the new object.
        this.badgeCount = BadgeCount;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BadgeCountData badgeCount = this.badgeCount;
        String cartBadgeGet = null;
        ObservableField<String> cartBadge = null;
        ObservableBoolean showCartBadge = null;
        int qPostBadgeBooleanValueViewVISIBLEViewGONE = 0;
        ObservableBoolean showQPostBadge = null;
        int cartBadgeFieldBooleanValueViewVISIBLEViewGONE = 0;
        boolean cartBadgeFieldBooleanValue = false;
        boolean qPostBadgeBooleanValue = false;

        // 0x1f is the union of all five input bits. Each sub-mask combines invalidate (0x10), the
        // data object (0x8) and one observable: 0x19 for the text, 0x1a for the label visibility
        // and 0x1c for the count visibility.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                if (badgeCount != null) {
                    // read badgeCount.cartBadge
                    cartBadge = badgeCount.getCartBadge();
                }
                // Moves the listener for local field 0 to the current observable. With null it
                // only drops the old listener, so a null badgeCount leaves cartBadgeGet null and
                // clears the text.
                updateRegistration(0, cartBadge);
                if (cartBadge != null) {
                    // read badgeCount.cartBadge.get()
                    cartBadgeGet = cartBadge.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (badgeCount != null) {
                    // read badgeCount.showQPostBadge
                    showQPostBadge = badgeCount.isShowQPostBadge();
                }
                // Registers under local field 1, matching the case 1 dispatch in onFieldChange.
                updateRegistration(1, showQPostBadge);
                if (showQPostBadge != null) {
                    // read badgeCount.showQPostBadge.get()
                    qPostBadgeBooleanValue = showQPostBadge.get();
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    // A null showQPostBadge leaves qPostBadgeBooleanValue false, which makes
                    // labelText GONE.
                    if (qPostBadgeBooleanValue) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // read qPostBadge ? View.VISIBLE : View.GONE
                qPostBadgeBooleanValueViewVISIBLEViewGONE = ((qPostBadgeBooleanValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (badgeCount != null) {
                    // read badgeCount.showCartBadge
                    showCartBadge = badgeCount.isShowCartBadge();
                }
                // Registers under local field 2. A null observable leaves the value false, so
                // countText becomes GONE.
                updateRegistration(2, showCartBadge);
                if (showCartBadge != null) {
                    // read badgeCount.showCartBadge.get()
                    cartBadgeFieldBooleanValue = showCartBadge.get();
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (cartBadgeFieldBooleanValue) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // read cartBadge ? View.VISIBLE : View.GONE
                cartBadgeFieldBooleanValueViewVISIBLEViewGONE = ((cartBadgeFieldBooleanValue) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Each view property is set only when its own mask is dirty. For example, a change on
        // showCartBadge alone gives flags 0x4, which matches 0x1c but neither 0x19 nor 0x1a, so
        // only countText visibility is written.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.labelText.setVisibility(qPostBadgeBooleanValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.countText, cartBadgeGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.countText.setVisibility(cartBadgeFieldBooleanValueViewVISIBLEViewGONE);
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
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls: 0 is cartBadge, 1 is showQPostBadge and 2
        // is showCartBadge.
        switch (localFieldId) {
            case 0 :
                return onCartBadgeChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onShowQPostBadgeChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onShowCartBadgeChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 12 is the same id that setBadgeCount passes to notifyPropertyChanged. Any other id
        // returns false.
        if (12 == variableId) {
            setBadgeCount((BadgeCountData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private CartBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching local field ids 0 to 2.
        super(bindingComponent, root, 3, (ImageView) bindings[4], (TextView) bindings[2], (ImageView) bindings[5],
                (ImageButton) bindings[6], (ImageView) bindings[3], (TextView) bindings[1]);
        labelText.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        countText.setTag(null);
        setRootTag(root);
        // Sets 0x10 so that the first pass reads every observable and registers its listener.
        invalidateAll();
    }
}
