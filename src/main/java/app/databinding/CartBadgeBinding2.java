/*
 * Drives the cart and QPost badges of a header from a BadgeCountData object. setBadgeCount stores
 * the object and sets bit 0x10. The object's three observables are registered in local slots 0 to
 * 2: the cart badge text, showQPostBadge and showCartBadge. A change in any of them sets bit 0x1,
 * 0x2 or 0x4 through onFieldChange. executeBindings takes and clears the bits under the lock, then
 * updates only the views whose mask matches, so one observable change touches only its own view.
 * The presenter, label and click view model are stored, but executeBindings reads none of them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util2.ConfigManager;
import net.sytador.common.R;
import net.sytador.common.jsonentity.BadgeCountData;
import net.sytador.common.main.viewmodel.ClickViewModel;

public class CartBadgeBinding2 extends MoveSearchHeaderBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only slots 17 to 24 are found by id; the other slots of the 25 come from the layout's
        // binding tags.
        sViewsWithIds.put(R.id.textCartBadge, 17);
        sViewsWithIds.put(R.id.textQPostBadge, 18);
        sViewsWithIds.put(R.id.iconQPostBar, 19);
        sViewsWithIds.put(R.id.cartContainer, 20);
        sViewsWithIds.put(R.id.closeButton, 21);
        sViewsWithIds.put(R.id.dividerTop, 22);
        sViewsWithIds.put(R.id.hintText, 23);
        sViewsWithIds.put(R.id.subText, 24);
    }
    @NonNull
    private final View rootView;

    /**
     * Dirty bits: 0x1, 0x2 and 0x4 stand for the three observables, 0x10 for badgeCount and 0x80
     * for a full invalidate; -1L keeps every bit set until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    public CartBadgeBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The layout has several root views, so mapBindings scans all of them into 25 slots; slot
        // 0 becomes rootView and the superclass receives the first root.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 25, sIncludes, sViewsWithIds));
    }
    private CartBadgeBinding2(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The argument 3 is the number of observable slots, which matches the three registrations
        // made in executeBindings.
        super(bindingComponent, roots[0], 3
            , (ImageButton) bindings[9]
            , (TextView) bindings[14]
            , (ImageButton) bindings[6]
            , (ImageButton) bindings[7]
            , (ImageButton) bindings[8]
            , (ImageButton) bindings[10]
            , (TextView) bindings[15]
            , (FrameLayout) bindings[11]
            , (TextView) bindings[12]
            , (ImageView) bindings[19]
            , (FrameLayout) bindings[13]
            , (ImageButton) bindings[3]
            , (View) bindings[16]
            , (ImageView) bindings[1]
            , (View) bindings[4]
            , (EditText) bindings[2]
            , (View) bindings[5]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (FrameLayout) bindings[20]
            , (ImageButton) bindings[21]
            , (View) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
        );
        // Clearing the tags that mapBindings used to locate these views leaves each view's tag
        // free once binding starts.
        this.backButton.setTag(null);
        this.textCart.setTag(null);
        this.micButton.setTag(null);
        this.searchButton.setTag(null);
        this.shopCartButton.setTag(null);
        this.scanButton.setTag(null);
        this.textQPost.setTag(null);
        this.textCartContainer.setTag(null);
        this.titleText.setTag(null);
        this.textQPostContainer.setTag(null);
        this.homeButton.setTag(null);
        this.bottomLine.setTag(null);
        this.logoImage.setTag(null);
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        this.searchBox.setTag(null);
        this.searchInput.setTag(null);
        this.searchOverlay.setTag(null);
        // Stores this binding on every root, so it can be looked up from any of them.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask in executeBindings (0x97, 0x91, 0x92, 0x94), so a
                // full invalidate refreshes all three views.
                mDirtyFlags = 0x80L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids not listed fall through to the else branch and return false, which tells the caller
        // the variable does not belong here.
        if (110 == variableId) {
            setPresenter((ConfigManager) variable);
        }
        else if (112 == variableId) {
            setLabel((String) variable);
        }
        else if (12 == variableId) {
            setBadgeCount((BadgeCountData) variable);
        }
        else if (173 == variableId) {
            setClickViewModel((ClickViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBadgeCount(@Nullable BadgeCountData BadgeCount) {
        this.mBadgeCount = BadgeCount;
        synchronized(this) {
            // 0x10 is in all three masks, so a new BadgeCount re-reads and re-registers every
            // observable it holds.
            mDirtyFlags |= 0x10L;
        }
        // Id 12 is the same id setVariable uses for badgeCount, so listeners on that property see
        // the change.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable ConfigManager Presenter) {
        // executeBindings reads none of these three values, so these setters only store them and
        // request no rebind.
        this.mPresenter = Presenter;
    }
    @Override
    public void setLabel(@Nullable String Label) {
        this.label = Label;
    }
    @Override
    public void setClickViewModel(@Nullable ClickViewModel ClickViewModel) {
        this.clickViewModel = ClickViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the cart badge text, 1 for
        // showQPostBadge, 2 for showCartBadge.
        switch (localFieldId) {
            case 0 :
                return onChangeBadgeCount((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeBadgeCountQPostBadge((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeBadgeCountShowCartBadge((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBadgeCount(ObservableField<String> BadgeCountCartBadge, int fieldId) {
        // fieldId 0 means the whole observable changed, which is how ObservableField and
        // ObservableBoolean report a set(); any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBadgeCountQPostBadge(ObservableBoolean BadgeCountQPostBadge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBadgeCountShowCartBadge(ObservableBoolean BadgeCountShowCartBadge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a change that arrives during
            // the rest of this method sets fresh bits and gets its own rebind instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BadgeCountData badgeCount = mBadgeCount;
        int textCartVisibility;
        int textQPostVisibility;
        String stringBadgeCountCartBadgeGet;

        // 0x97 is the union of the three masks below; when none of them match, the else branch
        // leaves every view untouched.
        if ((dirtyFlags & 0x97L) != 0) {
            if ((dirtyFlags & 0x91L) != 0) {
                ObservableField<String> badgeCountCartBadge = null;
                if (badgeCount != null) {
                    // read badgeCount.cartBadge
                    badgeCountCartBadge = badgeCount.getCartBadge();
                }
                // Registration moves the slot 0 listener onto the current observable and drops the
                // one from an older BadgeCount; with null it only unregisters.
                updateRegistration(0, badgeCountCartBadge);

                if (badgeCountCartBadge != null) {
                    // read badgeCount.cartBadge.get()
                    stringBadgeCountCartBadgeGet = badgeCountCartBadge.get();
                }
                else {
                    stringBadgeCountCartBadgeGet = null;
                }
            }
            else {
                stringBadgeCountCartBadgeGet = null;
            }

            if ((dirtyFlags & 0x92L) != 0) {
                ObservableBoolean badgeCountShowQPostBadge = null;
                if (badgeCount != null) {
                    // read badgeCount.showQPostBadge
                    badgeCountShowQPostBadge = badgeCount.isShowQPostBadge();
                }
                updateRegistration(1, badgeCountShowQPostBadge);

                // A null badgeCount or a null observable reads as false, so that badge becomes
                // GONE; in the same case the cart text becomes null.
                boolean badgeCountShowQPostBadgeGet = false;
                if (badgeCountShowQPostBadge != null) {
                    // read badgeCount.showQPostBadge.get()
                    badgeCountShowQPostBadgeGet = badgeCountShowQPostBadge.get();
                }
                if (badgeCountShowQPostBadgeGet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                textQPostVisibility = badgeCountShowQPostBadgeGet ? View.VISIBLE : View.GONE;
            }
            else {
                // This placeholder is never applied, because the setVisibility call below is
                // guarded by the same mask.
                textQPostVisibility = 0;
            }

            if ((dirtyFlags & 0x94L) != 0) {
                ObservableBoolean badgeCountShowCartBadge = null;
                if (badgeCount != null) {
                    // read badgeCount.showCartBadge
                    badgeCountShowCartBadge = badgeCount.isShowCartBadge();
                }
                updateRegistration(2, badgeCountShowCartBadge);

                boolean badgeCountShowCartBadgeGet = false;
                if (badgeCountShowCartBadge != null) {
                    // read badgeCount.showCartBadge.get()
                    badgeCountShowCartBadgeGet = badgeCountShowCartBadge.get();
                }
                if (badgeCountShowCartBadgeGet) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
                // VISIBLE when the flag is true, otherwise GONE, so a hidden badge also gives up
                // its layout space.
                textCartVisibility = badgeCountShowCartBadgeGet ? View.VISIBLE : View.GONE;
            }
            else {
                textCartVisibility = 0;
            }
        }
        else {
            textQPostVisibility = 0;
            stringBadgeCountCartBadgeGet = null;
            textCartVisibility = 0;
        }
        // Example: toggling showQPostBadge sets only 0x2, so 0x92 matches and textQPost changes,
        // while 0x94 and 0x91 fail and textCart keeps its visibility and text.
        if ((dirtyFlags & 0x94L) != 0) {
            this.textCart.setVisibility(textCartVisibility);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            TextViewBindingAdapter.setText(this.textCart, stringBadgeCountCartBadgeGet);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            this.textQPost.setVisibility(textQPostVisibility);
        }
    }
}
