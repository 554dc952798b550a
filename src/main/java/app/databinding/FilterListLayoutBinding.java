/*
 * Binds a list layout whose header row is a binding of its own, so every lifecycle step is
 * forwarded to it. invalidateAll invalidates the header, hasPendingBindings asks it,
 * setLifecycleOwner hands it the owner, and executeBindings runs its pending bindings in the same
 * pass. The constructor registers the header as a contained binding, so the header's rebind
 * requests go through this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.R;

/**
 * Binds filter_list: the root list layout (slot 0), the included header row filter_list_header
 * (slot 1) and the views found by id (slots 2 to 8). It declares no variables.
 */
public class FilterListLayoutBinding extends ModuleHeaderBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots in all. The include table says the view at index 0 holds the include named
        // filter_list_header, which mapBindings binds as a child binding in slot 1. That makes
        // bindings[1] a RelativeItemBinding2 rather than a view.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
            new String[] {"filter_list_header"},
            new int[] {1},
            new int[] {R.layout.filter_list_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filter_list_title, 2);
        sViewsWithIds.put(R.id.filter_list_divider, 3);
        sViewsWithIds.put(R.id.filter_list_subtitle, 4);
        sViewsWithIds.put(R.id.filter_list_icon, 5);
        sViewsWithIds.put(R.id.filter_list_footer, 6);
        sViewsWithIds.put(R.id.filter_list_items, 7);
        sViewsWithIds.put(R.id.filter_list_bottom_divider, 8);
    }

    // 0x1 header, 0x2 invalidate all
    private long mDirtyFlags = -1L;

    public FilterListLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FilterListLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, which reserves observable slot 0, the slot onFieldChange
        // checks. The remaining arguments follow the superclass's parameter order, not the slot
        // order.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (LinearLayout) bindings[0]
            , (View) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            , (RelativeItemBinding2) bindings[1]
            , (LinearLayout) bindings[6]
            , (RecyclerView) bindings[7]
            , (View) bindings[8]
            );
        this.contentLayout.setTag(null);
        setContainedBinding(this.header);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return header.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is BR._all, meaning the whole observed object changed. The call then sets bit
        // 0x1 and returns true so a rebind is scheduled; for example, flags at 0x2 after
        // invalidateAll become 0x3.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings immediately instead of waiting for its own scheduled
        // pass, so the header and this layout update together.
        executeBindingsOn(header);
    }
}
