/*
 * Binds one sort-option row to a MoveSortData object. Its title fills the text view, and its
 * selected flag controls the visibility of an image. Setting the data marks bit 0x1 dirty and
 * requests a rebind. executeBindings then reads both values and pushes them to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.binding.adapter.BindingAdapters;

public class MoveSortItemBinding extends MoveSortItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Only the plain view at slot 3 is found by id. The root, the image and the text fill
        // slots 0 to 2 through their binding tags, so mapBindings receives 4.
        VIEW_IDS.put(R.id.view, 3);
    }
    /**
     * The image from slot 2 is kept here rather than in the base class. It is the view whose
     * visibility follows the selection.
     */
    private final android.widget.ImageView mboundView1;

    /**
     * Bits: 0x1 means sort data was set and 0x2 means full invalidation. The value -1 holds until
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;


    public MoveSortItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }
    private MoveSortItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.container.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[2];
        this.mboundView1.setTag(null);
        this.sortText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 94 is the only id accepted. A value of another type under that id fails the cast with a
        // ClassCastException.
        if (94 == variableId) {
            setMoveSortData((net.sytador.common.move.domain.models.MoveSortData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMoveSortData(@Nullable net.sytador.common.move.domain.models.MoveSortData moveSortData) {
        this.mSortData = moveSortData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a setter running during the
            // update adds a new pending pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String moveSortDataTitle = null;
        net.sytador.common.move.domain.models.MoveSortData moveSortData = mSortData;
        boolean moveSortDataIsSelected = false;

        // 0x3 covers both bits, so a new item or a full invalidation causes the data to be read
        // again.
        if ((dirtyFlags & 0x3L) != 0) {


            // With null data the title stays null and selection stays false. The row then shows
            // empty text, and the image gets whatever visibility BindingAdapters.toVisibility
            // returns for false.
            if (moveSortData != null) {
                // read moveSortData.title
                moveSortDataTitle = moveSortData.getTitle();
                // read moveSortData.isSelected()
                moveSortDataIsSelected = moveSortData.isSelected();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setVisibility(BindingAdapters.toVisibility(moveSortDataIsSelected));
            // The library's TextViewBindingAdapter.setText is used rather than setting the text
            // directly, because it skips the update when the text has not changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sortText, moveSortDataTitle);
        }
    }
}
