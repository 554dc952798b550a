/*
 * Concrete binding for a number-picker dialog layout that contains three copies of the same
 * included layout, each bound as a DetailPanelBinding. It maps the root, three container layouts,
 * the three inner bindings and the id-tagged views into a 31-slot array, passes them to
 * NumberPickerDialogBinding, and registers the inner bindings as contained. Every binding pass,
 * pending check, invalidation and lifecycle owner change is forwarded to all three inner bindings.
 * A whole-object change on an inner binding sets one bit per include in dirtyFlags. No variables
 * are bound, so setVariable accepts everything.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WebShipPostBinding extends NumberPickerDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has 31 slots: the root in 0, containers in 1 to 3, inner bindings in 4 to 6,
        // and id-mapped views in 7 to 30.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        // The container in slot 1 holds one include whose binding goes in slot 4. Slots 2 and 3
        // below hold slots 5 and 6 the same way, and all three use the same layout name and id.
        sIncludes.setIncludes(1, 
            new String[] {"webview_ship_post"},
            new int[] {4},
            new int[] {2131559263});
        sIncludes.setIncludes(2, 
            new String[] {"webview_ship_post"},
            new int[] {5},
            new int[] {2131559263});
        sIncludes.setIncludes(3, 
            new String[] {"webview_ship_post"},
            new int[] {6},
            new int[] {2131559263});
        // Slots 7 to 30 are views found by id; slots 0 to 6 come from tags and from the includes
        // above.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131364045, 7);
        sViewsWithIds.put(2131362374, 8);
        sViewsWithIds.put(2131364274, 9);
        sViewsWithIds.put(2131364032, 10);
        sViewsWithIds.put(2131364036, 11);
        sViewsWithIds.put(2131364035, 12);
        sViewsWithIds.put(2131364033, 13);
        sViewsWithIds.put(2131364034, 14);
        sViewsWithIds.put(2131364026, 15);
        sViewsWithIds.put(2131364031, 16);
        sViewsWithIds.put(2131364028, 17);
        sViewsWithIds.put(2131364027, 18);
        sViewsWithIds.put(2131364029, 19);
        sViewsWithIds.put(2131364030, 20);
        sViewsWithIds.put(2131364043, 21);
        sViewsWithIds.put(2131364044, 22);
        sViewsWithIds.put(2131364048, 23);
        sViewsWithIds.put(2131364019, 24);
        sViewsWithIds.put(2131364018, 25);
        sViewsWithIds.put(2131363577, 26);
        sViewsWithIds.put(2131364038, 27);
        sViewsWithIds.put(2131363575, 28);
        sViewsWithIds.put(2131364037, 29);
        sViewsWithIds.put(2131363576, 30);
    }

    /**
     * -1 marks everything pending at creation. Bits 0x1, 0x2 and 0x4 record changes in the three
     * includes, and 0x8 is what invalidateAll writes.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;

    public WebShipPostBinding(DataBindingComponent root, View view) {
        this(root, view, ViewDataBinding.mapBindings(root, view, 31, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // This layout binds nothing itself, so the pass clears the flags and then runs any pending
        // work in each include.
        ViewDataBinding.executeBindingsOn(firstShipPost);
        ViewDataBinding.executeBindingsOn(thirdShipPost);
        ViewDataBinding.executeBindingsOn(secondShipPost);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside any of the three includes also counts as pending for this binding.
        if (firstShipPost.hasPendingBindings()) {
            return true;
        }
        if (thirdShipPost.hasPendingBindings()) {
            return true;
        }
        if (secondShipPost.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value forces a rebind. Invalidating each include as well makes the next
            // pass redo their bindings too.
            dirtyFlags = 8L;
        }
        firstShipPost.invalidateAll();
        thirdShipPost.invalidateAll();
        secondShipPost.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The inner bindings get the same owner, so any LiveData they observe follows the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        firstShipPost.setLifecycleOwner(lifecycleOwner);
        thirdShipPost.setLifecycleOwner(lifecycleOwner);
        secondShipPost.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0, 1 and 2 are the three observed includes, matching the count of 3
        // given to the parent constructor. Each maps to its own dirty bit, and any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onFieldChangeGroupA((app.databinding.DetailPanelBinding) object, fieldId);
            case 1 :
                return onFieldChangeGroupB((app.databinding.DetailPanelBinding) object, fieldId);
            case 2 :
                return onFieldChangeGroupC((app.databinding.DetailPanelBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, which data binding uses for a change to the whole object, sets bit 0x1. Any
     * other field id is ignored and leaves this binding clean.
     */
    private boolean onFieldChangeGroupA(app.databinding.DetailPanelBinding bindingViewModelGroup, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * For example, a whole-object change on local field 1 while dirtyFlags is zero sets it to 0x2,
     * and hasPendingBindings then returns true.
     */
    private boolean onFieldChangeGroupB(app.databinding.DetailPanelBinding bindingViewModelGroup, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFieldChangeGroupC(app.databinding.DetailPanelBinding bindingViewModelGroup, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
                return true;
    }

    private WebShipPostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are declared, one per include. Arguments follow the parent
        // constructor's order, not slot order, so the inner binding slots appear as 4, 6, 5 and
        // the containers later as 1, 3, 2.
        super(bindingComponent, root, 3
            , (app.databinding.DetailPanelBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (app.databinding.DetailPanelBinding) bindings[6]
            , (app.databinding.DetailPanelBinding) bindings[5]
            , (android.widget.TextView) bindings[28]
            , (android.view.View) bindings[30]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (net.sytador.common.newweb.NumberPickerView) bindings[29]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[9]
            );
        // Each include's binding is registered as contained by this one, so its rebinding is
        // driven from this parent.
        setContainedBinding(this.firstShipPost);
        setContainedBinding(this.secondShipPost);
        setContainedBinding(this.thirdShipPost);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the mapping tags on the root and the three container layouts; setRootTag then
        // stores this binding on the root.
        this.rootLayout.setTag(null);
        this.firstShipPostLayout.setTag(null);
        this.secondShipPostLayout.setTag(null);
        this.thirdShipPostLayout.setTag(null);
        setRootTag(root);
        // Marks this binding and all three includes dirty and schedules the first pass.
        invalidateAll();
    }

}
