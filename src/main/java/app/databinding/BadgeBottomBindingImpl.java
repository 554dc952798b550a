/*
 * Binds a bottom-navigation layout to a badge data object: four observables on that object decide
 * the text, background and visibility of one view and the visibility of another. setBadgeCount
 * stores the data and forces a full recompute, and onFieldChange turns each observable change into
 * a single dirty bit. executeBindings takes a snapshot of the bits, clears them, and recomputes
 * only the outputs whose mask overlaps the snapshot. The dirty flags are shared between the thread
 * that runs the bindings and the threads that call setters or fire observables, so each later read
 * and write of them happens inside synchronized(this).
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class BadgeBottomBindingImpl extends BottomNavBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id that has no binding tag to its slot in the bindings array. Here the
        // three ids fill slots 15 to 17, and the other slots up to 14 are filled from the views'
        // binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362122, 15);
        sViewsWithIds.put(2131363036, 16);
        sViewsWithIds.put(2131364548, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flag bits: 0x1-0x8 the badge observables, 0x10 the badge data, 0x40 a full rebind
    private long mDirtyFlags = -1L;

    /**
     * Entry point for a layout with several root views: mapBindings walks every root and fills an
     * 18-slot array, which the private constructor then hands out.
     */
    public BadgeBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 18, sIncludes, sViewsWithIds));
    }
    private BadgeBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Passes roots[0] as the root and 4 as the local field count, one for each observable
        // watched in executeBindings. The views follow the superclass parameter order, not slot
        // order (slot 1 first, then 11, 3, 2 and so on).
        super(bindingComponent, roots[0], 4
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[16]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[13]
            , (android.widget.TextView) bindings[17]
            );
        // Clearing each tag removes the binding marker that mapping relied on, once every view has
        // been placed in its field.
        this.bottomDivider.setTag(null);
        this.lineView.setTag(null);
        this.countText.setTag(null);
        this.priceText.setTag(null);
        this.labelText.setTag(null);
        this.nameText.setTag(null);
        this.descText.setTag(null);
        this.badgeLayout.setTag(null);
        this.infoText.setTag(null);
        this.titleText.setTag(null);
        this.badgeView.setTag(null);
        this.menuImage.setTag(null);
        this.contentGroup.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconImage.setTag(null);
        // setRootTag marks the roots so DataBindingUtil.getBinding can find this binding from any
        // of them, and invalidateAll then queues the first full pass.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: any pending bits are replaced by 0x40, which lies
                // in all four masks of executeBindings, so every output is recomputed anyway.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags start at -1, so this already returns true before the constructor's
            // invalidateAll runs, and it stays true until executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 12 goes to setBadgeCount and id 173 to setViewModel. Any other id leaves state
        // untouched and returns false, and a value of the wrong type throws ClassCastException at
        // the cast.
        if (12 == variableId) {
            setBadgeCount((net.sytador.common.jsonentity.BadgeCountData) variable);
        }
        else if (173 == variableId) {
            setViewModel((net.sytador.common.main.viewmodel.BottomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBadgeCount(@Nullable net.sytador.common.jsonentity.BadgeCountData BadgeCount) {
        // The reference is stored before bit 0x10 is set. 0x10 lies in every mask in
        // executeBindings, so a new object, or the same one passed again, makes all four
        // observables be re-read and re-registered.
        this.mBadgeCount = BadgeCount;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Callbacks registered on this binding learn that property 12 changed before the rebind is
        // requested.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.sytador.common.main.viewmodel.BottomViewModel ViewModel) {
        // This only stores the view model: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used with updateRegistration in executeBindings: 0 is
        // singleDigits, 1 wishBadge, 2 showWishBadge and 3 showQPostBadge. A true return makes the
        // base class request a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onMBadgeCountSingleDigits((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onMBadgeCountWishBadge((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onMBadgeCountShowWishBadge((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onMBadgeCountShowQPostBadge((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onMBadgeCountSingleDigits(androidx.databinding.ObservableBoolean MBadgeCountSingleDigits, int fieldId) {
        // ObservableBoolean and ObservableField report a whole-value change with field id 0. Only
        // that id sets bit 0x1; any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the handler above, for the wish text observable and bit 0x2.
     */
    private boolean onMBadgeCountWishBadge(androidx.databinding.ObservableField<java.lang.String> MBadgeCountWishBadge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, for the wish visibility observable and bit 0x4.
     */
    private boolean onMBadgeCountShowWishBadge(androidx.databinding.ObservableBoolean MBadgeCountShowWishBadge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, for the QPost visibility observable and bit 0x8.
     */
    private boolean onMBadgeCountShowQPostBadge(androidx.databinding.ObservableBoolean MBadgeCountShowQPostBadge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A change that arrives while the
            // views are being written therefore sets fresh bits and schedules another pass instead
            // of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.common.jsonentity.BadgeCountData badgeCount = mBadgeCount;
        java.lang.String mBadgeCountWishGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> mBadgeCountWishBadge = null;
        android.graphics.drawable.Drawable badgeBackground = null;
        androidx.databinding.ObservableBoolean mBadgeCountShowQPostBadge = null;
        boolean badgeCountShowQPostBadgeGet = false;
        androidx.databinding.ObservableBoolean mBadgeCountShowWishBadge = null;
        int qPostBadgeVisibility = 0;
        int wishBadgeVisibility = 0;
        boolean badgeCountSingleDigitsGet = false;
        boolean badgeCountShowWishBadgeGet = false;
        androidx.databinding.ObservableBoolean mBadgeCountSingleDigits = null;

        // 0x52 is the wishBadge bit 0x2 plus the data bit 0x10 and the full-rebind bit 0x40. For
        // example, if only the wish text changes, the flags are 0x2: 0x2 & 0x52 is nonzero while
        // 0x2 & 0x51, 0x54 and 0x58 are all zero, so only the text is re-read and set.
        if ((dirtyFlags & 0x52) != 0) {
            if (badgeCount != null) {
                // read badgeCount.wishBadge
                mBadgeCountWishBadge = badgeCount.getWishBadge();
            }
            // Registering slot 1 moves the listener to the current observable. When badgeCount is
            // null the observable is null, which drops the old listener and leaves the text null.
            updateRegistration(1, mBadgeCountWishBadge);


            if (mBadgeCountWishBadge != null) {
                // read badgeCount.wishBadge.get()
                mBadgeCountWishGetValue = mBadgeCountWishBadge.get();
            }
        }
        if ((dirtyFlags & 0x51) != 0) {
            if (badgeCount != null) {
                // read badgeCount.singleDigits
                mBadgeCountSingleDigits = badgeCount.isSingleDigits();
            }
            // With badgeCount null, singleDigits stays false, so the background below takes the
            // second drawable id of the pair.
            updateRegistration(0, mBadgeCountSingleDigits);


            if (mBadgeCountSingleDigits != null) {
                // read badgeCount.singleDigits.get()
                badgeCountSingleDigitsGet = mBadgeCountSingleDigits.get();
            }
            if((dirtyFlags & 0x51) != 0) {
                if(badgeCountSingleDigitsGet) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // badge background depends on whether the count has a single digit
                badgeBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.titleText.getContext(), badgeCountSingleDigitsGet ? 2131232054 : 2131232125);
        }
        // With badgeCount null or the flag false, the value stays false and the view gets GONE
        // rather than INVISIBLE, so it takes no layout space.
        if ((dirtyFlags & 0x58) != 0) {
            if (badgeCount != null) {
                // read badgeCount.showQPostBadge
                mBadgeCountShowQPostBadge = badgeCount.isShowQPostBadge();
            }
            updateRegistration(3, mBadgeCountShowQPostBadge);


            if (mBadgeCountShowQPostBadge != null) {
                // read badgeCount.showQPostBadge.get()
                badgeCountShowQPostBadgeGet = mBadgeCountShowQPostBadge.get();
            }
            if((dirtyFlags & 0x58) != 0) {
                if(badgeCountShowQPostBadgeGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read badgeCount.showQPostBadge.get() ? View.VISIBLE : View.GONE
                qPostBadgeVisibility = ((badgeCountShowQPostBadgeGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x54) != 0) {
            if (badgeCount != null) {
                // read badgeCount.showWishBadge
                mBadgeCountShowWishBadge = badgeCount.isShowWishBadge();
            }
            updateRegistration(2, mBadgeCountShowWishBadge);


            if (mBadgeCountShowWishBadge != null) {
                // read badgeCount.showWishBadge.get()
                badgeCountShowWishBadgeGet = mBadgeCountShowWishBadge.get();
            }
            if((dirtyFlags & 0x54) != 0) {
                if(badgeCountShowWishBadgeGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read badgeCount.showWishBadge.get() ? View.VISIBLE : View.GONE
                wishBadgeVisibility = ((badgeCountShowWishBadgeGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // All reads finish before any view is written, and each write runs only when its mask
        // overlaps the snapshot. descText gets the QPost visibility, while titleText gets the
        // background, the text and the wish visibility.
        if ((dirtyFlags & 0x58) != 0) {
            this.descText.setVisibility(qPostBadgeVisibility);
        }
        if ((dirtyFlags & 0x51) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleText, badgeBackground);
        }
        if ((dirtyFlags & 0x52) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, mBadgeCountWishGetValue);
        }
        if ((dirtyFlags & 0x54) != 0) {
            this.titleText.setVisibility(wishBadgeVisibility);
        }
    }
}
