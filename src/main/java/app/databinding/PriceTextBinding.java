/*
 * Shows one TransactionHistorySubItem in a row: its count label and label color on titleText, and
 * its item type on subtitleText. setTitleData stores the item, marks bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings reacts to either bit by rewriting all
 * three view properties from the item. No observables are registered, so onFieldChange never
 * reacts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.main.menu.TransactionHistorySubItem;

public class PriceTextBinding extends HistoryItemBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    public PriceTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, all filled from the layout itself: 0 the root, and 1 and 2 the two text
        // views; no includes or id lookups are needed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private PriceTextBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        // -1 is replaced by 0x2 from invalidateAll at the end of this constructor.
        this.mDirtyFlags = -1;
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTitleData(@Nullable TransactionHistorySubItem titleData) {
        this.titleData = titleData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 94 is the id setVariable routes to this setter.
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock so a set during binding schedules another pass
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        
        TransactionHistorySubItem transactionHistorySubListTitle = this.titleData;
        int transactionHistorySubListTitleGetLabelColorViewGetContext = 0;
        String transactionHistorySubListTitleGetCountLabel = null;
        String transactionHistorySubListTitleGetItemType = null;
        
        if ((dirtyFlags & 0x3) != 0) {
            
            // With a null item the texts stay null and the color stays 0, so the views get empty
            // text and a fully transparent color instead of the previous row's values.
            if (transactionHistorySubListTitle != null) {
                // read transactionHistorySubListTitle.countLabel
                transactionHistorySubListTitleGetCountLabel = transactionHistorySubListTitle.getCountLabel();
                // read transactionHistorySubListTitle.itemType
                transactionHistorySubListTitleGetItemType = transactionHistorySubListTitle.getItemType();
                // read transactionHistorySubListTitle.getLabelColor(getRoot().getContext())
                transactionHistorySubListTitleGetLabelColorViewGetContext = transactionHistorySubListTitle.getLabelColor(getRoot().getContext());
            }
        }
        
        // Both bits lead to the same three writes, since the item is the only input.
        if ((dirtyFlags & 0x3) != 0) {
            TextViewBindingAdapter.setText(this.titleText, transactionHistorySubListTitleGetCountLabel);
            this.titleText.setTextColor(transactionHistorySubListTitleGetLabelColorViewGetContext);
            TextViewBindingAdapter.setText(this.subtitleText, transactionHistorySubListTitleGetItemType);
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
            // Full refresh: 0x2 lies inside the 0x3 mask, so the next pass rewrites everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no change to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 94 is accepted; any other id returns false.
        boolean variableSet = true;
        if (94 == variableId) {
            setTitleData((TransactionHistorySubItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
}
