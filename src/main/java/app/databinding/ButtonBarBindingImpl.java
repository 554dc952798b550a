/*
 * Holds the views of a button bar layout (a divider, a help picture button with its image, a map
 * button and a milige button) without binding any data to them. Its single dirty bit 0x1 is set by
 * invalidateAll and cleared by executeBindings. So hasPendingBindings reports true from
 * construction until the next binding pass.
 */
package app.databinding;

import android.view.View;

import net.sytador.common.R;

public class ButtonBarBindingImpl extends LorveTorItemBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.help_picture_button, 2);
        sViewsWithIds.put(R.id.help_picture_image, 3);
        sViewsWithIds.put(R.id.map_button, 4);
        // Five ids fill slots 1 to 5 of the six-slot array. Slot 0 is filled from the tagged
        // layout view found by mapBindings.
        sViewsWithIds.put(R.id.milige_button, 5);
    }

    public ButtonBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ButtonBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 so that a first binding pass is scheduled; that pass does nothing but clear
        // it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a pass only resets the flags. After that,
        // hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
