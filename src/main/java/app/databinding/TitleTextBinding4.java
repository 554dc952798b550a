/*
 * Concrete binding for a constraint layout with a title TextView, a RecyclerView and a plain View.
 * Its one variable, set through setTitle or id 163, is stored in the inherited tag field and shown
 * in titleView by executeBindings. setTitle sets bit 0x1 and requests a rebind, and invalidateAll
 * sets 0x2. executeBindings copies and clears the mask and sets the text when either bit is
 * present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TitleTextBinding4 extends ConstraintListBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * The two entries map view ids to slots 2 and 3. The private constructor passes them as a View
     * and a RecyclerView.
     */
    private static final SparseIntArray sparseIntArray = new SparseIntArray();
    static {
        sparseIntArray.put(2131364300, 2);
        sparseIntArray.put(2131363764, 3);
    }

    /**
     * -1 keeps the binding pending until invalidateAll narrows the mask to 0x2.
     */
    private long dirtyFlags = -1L;

    /**
     * Constructor
     */
    public TitleTextBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root layout, 1 the title text, and 2 and 3 come from
        // sparseIntArray.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sparseIntArray));
    }

    /**
     * Invalidate dirtyFlags if required.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit, and it is part of the title mask 0x3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Check whether the data binding, there is any invalidated stuff, that means a pending binding.
     * @return returns true if there is a pending binding.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int fieldId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 163 is accepted. Any other id returns false and stores nothing.
        if (163 == fieldId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads the inherited tag field where setTitle stores the title string.
        java.lang.String tag = this.tag;
        // Mask 0x3 means title set or a full rebind. Right after construction the mask is 0x2, so
        // the text is set to whatever tag currently holds.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, tag);
        }
    }

    //////////////////////////////////////////////////////////////////////////////////
    /////////////// private Constructor ////////////////////////////////////////////
    private TitleTextBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindingComponents) {
        // Arguments follow the base constructor's order, not the slot order: slot 0 root, slot 3
        // RecyclerView, slot 1 TextView, slot 2 View.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[0], (androidx.recyclerview.widget.RecyclerView) bindingComponents[3], (android.widget.TextView) bindingComponents[1], (android.view.View) bindingComponents[2]);
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    //////////////////////////////////////////////////////////////////////////////////
    ////////////////////// Bindings methods////////////////////////////////////////////


    public void setTitle(String title) {
        // Stored in tag, the same field executeBindings reads. Property 163 is the same id that
        // setVariable routes here.
        this.tag = title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(163);
        super.requestRebind();
    }
    //////////////////////////////////////////////////////////////////////////////////

}
