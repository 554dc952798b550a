/*
 * Binds one SectionItem to a title TextView: setSectionItem marks a flag and requests a rebind,
 * and executeBindings then writes the item's title, colour and weight. The root ConstraintLayout
 * becomes the container field; divider and arrow are found by id but never bound. setVariable
 * routes id 94 to setSectionItem and id 6 to setTitle, and refuses any other id.
 */
package app.databinding;

import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.common.R;
import net.sytador.common.data.models.module.SectionItem;

/**
 * An entry of the move filter popup's brand strip (section_item_2_0, SectionViewHolder): the root is the
 * entry's container; sectionItem's title in titleText, bold and pink while the entry is the chosen one
 * (isSelect), grey otherwise.
 */
public class SectionItemBinding9Impl extends SectionItemBinding9 {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.arrow, 3);
    }
    /**
     * 0x1 marks sectionItem and 0x2 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public SectionItemBinding9Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, and 1 to 3 are divider, titleText and arrow as sViewsWithIds
        // maps them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SectionItemBinding9Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (TextView) bindings[2], (ImageView) bindings[3],
                (ConstraintLayout) bindings[0]);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (94 == variableId) {
            setSectionItem((SectionItem) variable);
        } else if (6 == variableId) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Override
    public void setSectionItem(@Nullable SectionItem sectionItem) {
        this.sectionItem = sectionItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id, 94, that setVariable maps to this setter, so callbacks registered on
        // this binding hear of the change.
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so a setter running during the pass
            // sets a fresh flag and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SectionItem item = sectionItem;
        // 0x3 covers both the item flag and the full-rebind flag, so the first pass after
        // construction runs this block even when no item has been set.
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: an item whose isSelect() is true and whose title is "Shoes" gets that text
            // in the first colour constant, in bold. A null item gets null text, the second colour
            // and normal weight.
            boolean chosen = item != null && item.isSelect();
            TextViewBindingAdapter.setText(this.titleText, item != null ? item.getTitle() : null);
            this.titleText.setTextColor(chosen ? 0xFFE91E63 : 0xFF666666);
            this.titleText.setTypeface(null, chosen ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
