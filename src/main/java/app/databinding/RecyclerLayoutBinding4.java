/*
 * Concrete binding for a RecyclerView inside a ConstraintLayout, with no variables and no bindings
 * to execute. The constructor maps two view slots, hands them to RecyclerLayoutBinding3, clears
 * the root's tag and invalidates; executeBindings then only resets the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerLayoutBinding4 extends RecyclerLayoutBinding3 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags = -1L;

    public RecyclerLayoutBinding4(DataBindingComponent component, View root){
        // Two slots: slot 0 is the root ConstraintLayout and slot 1 the RecyclerView found through
        // viewIdMap.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2,
                includedLayouts, viewIdMap));
    }
    private RecyclerLayoutBinding4(DataBindingComponent component, View root, Object[] bindings){
        super(component, root, 0, (RecyclerView) bindings[1], (ConstraintLayout) bindings[0]);
        this.layout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings(){
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll(){
        synchronized(this) {
            // One bit is enough because nothing is bound; it only keeps hasPendingBindings true
            // until executeBindings runs.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId){
        // The parent received zero observed fields, so there is no change to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value){
        // Reports every variable id as accepted, without storing the value.
        return true;
    }

    static{
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362225, 1);
    }
}
