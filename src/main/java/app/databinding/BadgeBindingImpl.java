/*
 * Binds a header layout to a BadgeCountData value. The constructor maps the layout's views into an
 * array, casts them into the superclass fields and schedules a first bind. setBadgeCount sets a
 * dirty bit and requests a rebind. executeBindings then snapshots and clears mDirtyFlags under the
 * object's lock, reads three observables of the badge data, registers listeners on them, and
 * updates the text and visibility of two TextViews. When a registered observable changes,
 * onFieldChange sets that observable's own bit, so the next pass refreshes only the views that
 * depend on it. The other two variables are stored but not read here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BadgeBindingImpl extends BadgeHeaderBinding {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View ids mapped to their slots in the bindings array; slots 0 to 2 are not listed, and the
     * constructor reads 0 as the root layout and 1 and 2 as TextViews.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.basket_button, 4);
        sViewsWithIds.put(R.id.basket_count_text, 5);
        sViewsWithIds.put(R.id.cart_button, 6);
        sViewsWithIds.put(R.id.cart_count_text, 7);
        sViewsWithIds.put(R.id.home_back_button, 8);
        sViewsWithIds.put(R.id.line_view, 9);
        sViewsWithIds.put(R.id.qpost_button, 10);
        sViewsWithIds.put(R.id.qpost_count_text, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 12 is the size of the bindings array: the root at slot 0 plus slots 1 to 11, the highest
     * being the last id slot above.
     */
    public BadgeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 given to super is the number of local observable slots, matching ids 0 to 2 in
     * onFieldChange and in the updateRegistration calls; each cast must match the view found at
     * that slot or construction throws ClassCastException.
     */
    private BadgeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[8]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            );
        // Tags used to locate the bound views during mapping are cleared once the views sit in
        // fields; setRootTag then links the root view to this binding.
        this.countText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit so the first executeBindings pass fills every view.
        invalidateAll();
    }

    /**
     * 0x40 is the full-invalidate bit and every view mask in executeBindings (0x49, 0x4a, 0x4c)
     * contains it, so this one bit forces all three groups to be recomputed; assigning instead of
     * OR-ing drops other pending bits, which 0x40 already covers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True from any change until the next executeBindings clears the bits; the lock is the same
     * one every writer of mDirtyFlags holds.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a generated variable id to its typed setter and returns false for any other id, so a
     * caller learns the variable does not belong to this layout; a value of the wrong type for a
     * known id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setBadgeCount((net.sytador.common.jsonentity.BadgeCountData) variable);
        }
        else if (110 == variableId) {
            setMemberInfo((app.util2.ConfigManager) variable);
        }
        else if (173 == variableId) {
            setClickViewModel((net.sytador.common.main.viewmodel.ClickViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 is in every view mask, so a new badge object refreshes all three groups and
     * re-registers listeners on its observables; notifyPropertyChanged(12) informs listeners of
     * this binding that the variable changed.
     */
    @Override
    public void setBadgeCount(@Nullable net.sytador.common.jsonentity.BadgeCountData BadgeCount) {
        this.badgeCount = BadgeCount;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Only stores the value: no dirty bit, no rebind request, and executeBindings never reads it.
     */
    @Override
    public void setMemberInfo(@Nullable app.util2.ConfigManager MemberInfo) {
        this.memberInfo = MemberInfo;
    }

    /**
     * Same as setMemberInfo: the value is stored and nothing else happens.
     */
    @Override
    public void setClickViewModel(@Nullable net.sytador.common.main.viewmodel.ClickViewModel ClickViewModel) {
        this.clickViewModel = ClickViewModel;
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the slot passed to
     * updateRegistration: 0 is the cart badge text, 1 is the QPost visibility and 2 is the cart
     * visibility. Returning true makes the base class schedule a rebind; unknown slots give false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCartBadgeChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onQPostVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onCartVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole observable changed, as when its value is set; then bit 0x1 is
     * raised so only the text that uses it is refreshed, and any other property id is ignored.
     */
    private boolean onCartBadgeChanged(androidx.databinding.ObservableField<java.lang.String> CartBadgeObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the QPost visibility observable, raising bit 0x2.
     */
    private boolean onQPostVisibleChanged(androidx.databinding.ObservableBoolean QPostVisibleObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the cart visibility observable, raising bit 0x4.
     */
    private boolean onCartVisibleChanged(androidx.databinding.ObservableBoolean CartVisibleObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reading and clearing the bits in one locked step means a change that arrives during this
     * pass sets fresh bits and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> badgeCountCartBadge = null;
        java.lang.String badgeCountCartBadgeGet = null;
        androidx.databinding.ObservableBoolean badgeCountShowQPostBadge = null;
        int cartVisibilityCartVisibleIntVisible = 0;
        boolean badgeCountShowCartBadgeGet = false;
        androidx.databinding.ObservableBoolean badgeCountShowCartBadge = null;
        net.sytador.common.jsonentity.BadgeCountData badgeCount = this.badgeCount;
        int qpostVisibilityQPostVisibleIntVisible = 0;
        boolean badgeCountShowQPostBadgeGet = false;

        // 0x4f is 0x40|0x8|0x4|0x2|0x1, the union of all input bits, and each view mask below is a
        // subset of it; with none of them set, no view is touched.
        if ((dirtyFlags & 0x4fL) != 0) {


            // 0x49 is 0x40|0x8|0x1: the text is recomputed on a full invalidate, a new badgeCount
            // or a change of its cartBadge observable. For example, after setBadgeCount the bits
            // are 0x8, and 0x8 & 0x49 = 0x8 is nonzero.
            if ((dirtyFlags & 0x49L) != 0) {

                    if (badgeCount != null) {
                        // read badgeCount.cartBadge
                        badgeCountCartBadge = badgeCount.getCartBadge();
                    }
                    // Called even when the observable is null, so slot 0 always follows the
                    // current object and any listener on a previous observable is dropped.
                    updateRegistration(0, badgeCountCartBadge);


                    // With null data or a null observable the text stays null.
                    if (badgeCountCartBadge != null) {
                        // read badgeCount.cartBadge.get()
                        badgeCountCartBadgeGet = badgeCountCartBadge.get();
                    }
            }
            // 0x4a is 0x40|0x8|0x2, the inputs of the QPost visibility.
            if ((dirtyFlags & 0x4aL) != 0) {

                    if (badgeCount != null) {
                        // read badgeCount.showQPostBadge
                        badgeCountShowQPostBadge = badgeCount.isShowQPostBadge();
                    }
                    updateRegistration(1, badgeCountShowQPostBadge);


                    // If the data or the observable is null the flag stays false, so the view is
                    // set to GONE.
                    if (badgeCountShowQPostBadge != null) {
                        // read badgeCount.showQPostBadge.get()
                        badgeCountShowQPostBadgeGet = badgeCountShowQPostBadge.get();
                    }
                if((dirtyFlags & 0x4aL) != 0) {
                    if(badgeCountShowQPostBadgeGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read badgeCount.showQPostBadge.get() ? View.VISIBLE : View.GONE
                    qpostVisibilityQPostVisibleIntVisible = ((badgeCountShowQPostBadgeGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x4c is 0x40|0x8|0x4, the inputs of the cart visibility; nulls again lead to GONE.
            if ((dirtyFlags & 0x4cL) != 0) {

                    if (badgeCount != null) {
                        // read badgeCount.showCartBadge
                        badgeCountShowCartBadge = badgeCount.isShowCartBadge();
                    }
                    updateRegistration(2, badgeCountShowCartBadge);


                    if (badgeCountShowCartBadge != null) {
                        // read badgeCount.showCartBadge.get()
                        badgeCountShowCartBadgeGet = badgeCountShowCartBadge.get();
                    }
                if((dirtyFlags & 0x4cL) != 0) {
                    if(badgeCountShowCartBadgeGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read badgeCount.showCartBadge.get() ? View.VISIBLE : View.GONE
                    cartVisibilityCartVisibleIntVisible = ((badgeCountShowCartBadgeGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each view is written only when its own mask matches, so a change of one observable
        // leaves the other views alone.
        if ((dirtyFlags & 0x4aL) != 0) {

            this.countText.setVisibility(qpostVisibilityQPostVisibleIntVisible);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // The adapter skips the call when the new text equals the current text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, badgeCountCartBadgeGet);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            this.titleText.setVisibility(cartVisibilityCartVisibleIntVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): badgeCount.cartBadge
        flag 1 (0x2L): badgeCount.showQPostBadge
        flag 2 (0x4L): badgeCount.showCartBadge
        flag 3 (0x8L): badgeCount
        flag 6 (0x40L): null
        flag 7 (0x80L): badgeCount.showQPostBadge.get() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): badgeCount.showQPostBadge.get() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): badgeCount.showCartBadge.get() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): badgeCount.showCartBadge.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
