/*
 * Binds a share sheet whose bottom layout includes a child layout bound as an
 * ActionButtonsBinding. This binding has no variables of its own and mainly keeps the child in
 * step. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to
 * the included binding. A change reported by the child sets dirty bit 0x1, while this binding's
 * own full invalidate uses bit 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ShareListBinding extends ShopHeaderBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 15 matches the bindings array size. setIncludes says the view at slot 1 contains one
        // included layout named share_img_list, whose binding lands in slot 2 with the given
        // layout id.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"share_img_list"},
            new int[] {2},
            new int[] {2131559097});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sh_layout, 3);
        sViewsWithIds.put(R.id.clipboard_button, 4);
        sViewsWithIds.put(R.id.text_option, 5);
        sViewsWithIds.put(R.id.open_image_option, 6);
        sViewsWithIds.put(R.id.text_template, 7);
        sViewsWithIds.put(R.id.text_save, 8);
        sViewsWithIds.put(R.id.cancel_button, 9);
        sViewsWithIds.put(R.id.ok_button, 10);
        sViewsWithIds.put(R.id.ok_bt, 11);
        sViewsWithIds.put(R.id.cancel_btn, 12);
        sViewsWithIds.put(R.id.share, 13);
        sViewsWithIds.put(R.id.layout, 14);
    }
    private long mDirtyFlags = -1L;

    public ShareListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ShareListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the single observed slot for the included binding, which
        // reaches onFieldChange as localFieldId 0.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[5]
            , (ScrollView) bindings[4]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[8]
            , (View) bindings[14]
            , (RelativeLayout) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[1]
            , (View) bindings[13]
            , (ActionButtonsBinding) bindings[2]
            , (TextView) bindings[12]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            );
        this.bottomLayout.setTag(null);
        // Registers the child so it is tracked and bound as part of this binding.
        setContainedBinding(this.includedItem);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so both are dirty when the rebind runs.
        includedItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent has pending work whenever the included binding does, even if its own flags
        // are clear.
        if (includedItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist; every id returns true and nothing is stored.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the included binding so both use one lifecycle.
        includedItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onShareListChange((ActionButtonsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onShareListChange(ActionButtonsBinding ShareList, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, which makes ViewDataBinding request a
        // rebind. Other field ids are ignored.
        switch (fieldId) {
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
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the child's pending bindings within this pass, since this binding
        // updates no views itself.
        executeBindingsOn(includedItem);
        // batch finished
    }
}
