/*
 * Binds one DecoData to a layout whose root is a ConstraintLayout, writing the data's subtitle
 * into the decoTitle text view. A setter or setVariable stores the value and ORs in a dirty bit,
 * and requestRebind schedules a pass. executeBindings then takes and clears the bits under the
 * lock. It pushes the text only when bit 0x1 (data set) or bit 0x2 (full invalidation) is present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.common.data.models.module.DecoData;

public class DecoItemBinding5 extends DecoItemBinding4 {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps layout view IDs to slots in the array that mapBindings fills. Slots 2 and 3 become the
     * image and plain view handed to the superclass, while slots 0 and 1 are not listed here.
     */
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131363404, 2);
        viewIds.put(2131363405, 3);
    }

    private final ConstraintLayout rootView;

    public DecoItemBinding5(DataBindingComponent bindingComponent, View root) {
        // The count 4 sizes the array for slots 0 to 3, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }

    private DecoItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.view.View) bindings[3]
                );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.decoTitle.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit, so the first pass writes the title even before any
        // DecoData has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x2 alone marks everything stale, and the 0x3 mask in
                // executeBindings includes it.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 94 is accepted; any other id returns false and nothing is stored.
        if (94 == variableId) {
            setDecoData((DecoData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDecoData(DecoData DecoData) {
        this.mDecoData = DecoData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DecoData decoData = mDecoData;
        java.lang.String decoDataSubTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null DecoData leaves decoDataSubTitle null, so setText clears the view instead
                // of failing.
                if (decoData != null) {
                    // read decoData.subTitle
                    decoDataSubTitle = decoData.getSubTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The view named decoTitle receives the value of getSubTitle.
            TextViewBindingAdapter.setText(this.decoTitle, decoDataSubTitle);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
