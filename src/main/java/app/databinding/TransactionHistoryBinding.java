/*
 * Binds a TransactionHistory selection onto a constraint layout holding two text labels and four
 * included item bindings, each fed one sub-item. The public constructor maps the inflated view
 * tree into a 15-slot array. The private constructor hands those slots to the superclass,
 * registers the four includes as contained bindings and calls invalidateAll, so the first pass
 * binds everything. setSelection and setVariable store the value, set a dirty bit and request a
 * rebind. executeBindings then snapshots and clears the bits, pushes data only when bit 0x10 or
 * 0x20 is set, and always flushes the four child bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.main.menu.TransactionHistory;
import app.main.menu.TransactionHistorySubItem;

public class TransactionHistoryBinding extends GuidelineBinding {

    /**
     * Describes the four includes hosted by root slot 0. They land in array indices 3 to 6, and
     * all four are inflated from the same layout resource.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids to array indices 7 to 14 for views with no binding expression. Indices 1 and 2
     * are absent because mapBindings finds those views through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Pending-work bits: 1, 2, 4 and 8 come from child changes, 0x10 from setSelection and 0x20
     * from invalidateAll. The initial -1 is overwritten with 0x20 by the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(15);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(
                0,
                new String[]{"item_my_main_transaction_history_item", "item_my_main_transaction_history_item", "item_my_main_transaction_history_item",
                        "item_my_main_transaction_history_item"},
                new int[]{3, 4, 5, 6},
                new int[]{2131558837, 2131558837, 2131558837, 2131558837});

        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131364613, 7);
        sparseIntArray.put(2131363013, 8);
        sparseIntArray.put(2131362870, 9);
        sparseIntArray.put(2131362876, 10);
        sparseIntArray.put(2131362877, 11);
        sparseIntArray.put(2131364601, 12);
        sparseIntArray.put(2131364602, 13);
        sparseIntArray.put(2131364603, 14);
    }

    public TransactionHistoryBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    private TransactionHistoryBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 4 is the number of observable slots this binding tracks, matching the four cases in
        // onFieldChange. Each cast follows the slot layout fixed by the two static tables.
        super(dataBindingComponent, view, 4, (HistoryItemBinding) objArr[6], (Guideline) objArr[9], (Guideline) objArr[10], (Guideline) objArr[11],
                (ImageView) objArr[8], (HistoryItemBinding) objArr[3], (HistoryItemBinding) objArr[4],
                (HistoryItemBinding) objArr[5], (AppCompatTextView) objArr[2], (AppCompatTextView) objArr[1], (View) objArr[12], (View) objArr[13], (View) objArr[14], (View) objArr[7]);

        setContainedBinding(this.slotStart);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        // Clears the binding tag left on views that mapBindings resolved by tag; the two labels
        // get the same treatment below.
        constraintLayout.setTag(null);
        setContainedBinding(this.slotA);
        setContainedBinding(this.slotB);
        setContainedBinding(this.slotC);
        this.labelA.setTag(null);
        this.labelB.setTag(null);

        setRootTag(view);
        // Sets the full-rebind bit and schedules the first executeBindings, so every view is bound
        // once even before a selection arrives.
        invalidateAll();
    }

    /**
     * Only field id 0 counts; any other id returns false, so the caller treats it as unhandled.
     * The bit set here makes hasPendingBindings true but lies outside the 0x30 mask, so the next
     * pass only re-executes the children.
     */
    private boolean onThirdItemChanged(HistoryItemBinding twoTextBinding3, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onFirstItemChanged(HistoryItemBinding twoTextBinding3, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onFourthItemChanged(HistoryItemBinding twoTextBinding3, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onSecondItemChanged(HistoryItemBinding twoTextBinding3, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void setSelection(@Nullable TransactionHistory transactionHistory) {
        // The field is written before the dirty bit is set, so executeBindings, which reads
        // mSelection after taking the flags, sees the new value.
        this.mSelection = transactionHistory;
        synchronized (this) {
            this.mDirtyFlags |= 0x10;
        }
        // Notifies listeners of variable id 94, the same id setVariable accepts.
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            // Snapshot and clear under the lock. A setter running after this point sets its bit
            // again and gets its own pass.
            this.mDirtyFlags = 0;
        }
        TransactionHistory transactionHistory = this.mSelection;
        // Example: after invalidateAll j is 0x20 and after setSelection it contains 0x10, so
        // either gives a nonzero j2. A pass caused only by a child change, say j = 4, skips the
        // data push.
        long j2 = j & 0x30L;
        TransactionHistorySubItem slotAItem;
        TransactionHistorySubItem slotStartItem;
        String labelBText;
        TransactionHistorySubItem slotCItem;
        String labelAText;
        TransactionHistorySubItem slotBItem;
        if (j2 != 0 && transactionHistory != null) {
            slotAItem = transactionHistory.getPending();
            slotStartItem = transactionHistory.getComplete();
            labelBText = transactionHistory.getSubtitle();
            slotCItem = transactionHistory.getShipping();
            labelAText = transactionHistory.getTitle();
            slotBItem = transactionHistory.getPreparing();
        } else {
            slotAItem = null;
            slotStartItem = null;
            labelBText = null;
            slotBItem = null;
            slotCItem = null;
            labelAText = null;
        }
        if (j2 != 0) {
            this.slotStart.setTitleData(slotStartItem);
            this.slotA.setTitleData(slotAItem);
            this.slotB.setTitleData(slotBItem);
            this.slotC.setTitleData(slotCItem);
            TextViewBindingAdapter.setText(this.labelA, labelAText);
            TextViewBindingAdapter.setText(this.labelB, labelBText);
        }
        // Children run on every pass, whatever bits were set, so their own pending changes are
        // applied together with this binding's.
        ViewDataBinding.executeBindingsOn(this.slotA);
        ViewDataBinding.executeBindingsOn(this.slotB);
        ViewDataBinding.executeBindingsOn(this.slotC);
        ViewDataBinding.executeBindingsOn(this.slotStart);
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding or any of its four includes still has work.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.slotA.hasPendingBindings()) {
            return true;
        }
        if (this.slotB.hasPendingBindings()) {
            return true;
        }
        if (this.slotC.hasPendingBindings()) {
            return true;
        }
        if (this.slotStart.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because a full rebind covers any bits that were pending.
            this.mDirtyFlags = 32;
        }
        // Children are invalidated too, so they redraw fully even if setTitleData hands them
        // unchanged data.
        this.slotA.invalidateAll();
        this.slotB.invalidateAll();
        this.slotC.invalidateAll();
        this.slotStart.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Routes by local field id: ids 0 to 3 set bits 1, 2, 4 and 8 respectively, and any other
        // id is ignored.
        switch (i) {
            case 0:
                return onFirstItemChanged((HistoryItemBinding) obj, i2);
            case 1:
                return onSecondItemChanged((HistoryItemBinding) obj, i2);
            case 2:
                return onThirdItemChanged((HistoryItemBinding) obj, i2);
            case 3:
                return onFourthItemChanged((HistoryItemBinding) obj, i2);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner down so the includes can observe lifecycle-aware data as well.
        super.setLifecycleOwner(lifecycleOwner);
        this.slotA.setLifecycleOwner(lifecycleOwner);
        this.slotB.setLifecycleOwner(lifecycleOwner);
        this.slotC.setLifecycleOwner(lifecycleOwner);
        this.slotStart.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Only variable id 94 is handled; other ids return false so the caller knows they don't
        // belong here.
        if (94 != i) {
            return false;
        }
        setSelection((TransactionHistory) obj);
        return true;
    }
}
