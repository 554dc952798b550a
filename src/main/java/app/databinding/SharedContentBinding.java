/*
 * Concrete binding for a scrolling detail layout that resolves views for ScrollDetailBinding and
 * embeds one included child binding, sectionView, taken from slot 2. Invalidation, the
 * pending-bindings check, the lifecycle owner and execution are all passed on to the child so it
 * stays in step with this binding. This binding binds no variables of its own, and a change
 * reported by the child only sets a dirty bit here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class SharedContentBinding extends ScrollDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are 23 slots in total; setIncludes(1, ...) records that the view in slot 1 holds
        // one include tagged share_img_list, whose binding goes into slot 2 and is inflated from
        // the given layout id.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1, 
            new String[] {"share_img_list"},
            new int[] {2},
            new int[] {2131559097});
        // View ids map to slots 3 through 22; slots 0, 1 and 2 are the root, the include's parent
        // and the included binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362875, 3);
        sViewsWithIds.put(2131363599, 4);
        sViewsWithIds.put(2131363600, 5);
        sViewsWithIds.put(2131363616, 6);
        sViewsWithIds.put(2131363615, 7);
        sViewsWithIds.put(2131362377, 8);
        sViewsWithIds.put(2131362374, 9);
        sViewsWithIds.put(2131364274, 10);
        sViewsWithIds.put(2131362379, 11);
        sViewsWithIds.put(2131363200, 12);
        sViewsWithIds.put(2131362372, 13);
        sViewsWithIds.put(2131362380, 14);
        sViewsWithIds.put(2131363006, 15);
        sViewsWithIds.put(2131363008, 16);
        sViewsWithIds.put(2131363812, 17);
        sViewsWithIds.put(2131363815, 18);
        sViewsWithIds.put(2131363813, 19);
        sViewsWithIds.put(2131361888, 20);
        sViewsWithIds.put(2131363816, 21);
        sViewsWithIds.put(2131363595, 22);
    }

    public SharedContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private SharedContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed field, which onFieldChange handles as
        // localFieldId 0 for the included binding.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.Space) bindings[6]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.RelativeLayout) bindings[1]
            , (FooterLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.bottomLayout.setTag(null);
        // Registers this binding as the child's container, so a rebind request from the child goes
        // through this binding.
        setContainedBinding(this.sectionView);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, and 0x1 is kept for changes reported by the child
                // in onShareImageChanged.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so its views refresh in the same pass as this binding.
        sectionView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding is pending if either it or the child has unapplied changes.
        if (sectionView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same lifecycle owner, so LiveData it observes follows the same
        // lifecycle.
        sectionView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId 0 is the included binding; any other id returns false and causes no
                // rebind.
                return onShareImageChanged((FooterLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onShareImageChanged(FooterLayoutBinding ShareImage, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the all-properties id, and only then is bit 0x1 set and true returned,
            // which asks for a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the child runs; executeBindingsOn then applies any
            // pending bindings of the child within this pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(sectionView);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
