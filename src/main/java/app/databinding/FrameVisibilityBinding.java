/*
 * Concrete binding for a LinearLayout whose container is shown or hidden from a boolean enabled
 * flag. setVariable routes id 163 to setTitle and id 81 to setEnabled; setEnabled stores the flag,
 * sets bit 0x2, notifies listeners and requests a rebind, while setTitle only stores the string in
 * the text field. executeBindings converts enabled with BindingAdapters.toVisibility and applies
 * the result to the container whenever bit 0x2 or 0x4 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.BindingAdapters;

public class FrameVisibilityBinding extends FrameTextBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Two views are found by id in slots 2 and 3; slot 1 has no id entry and is found by its
        // tag, and slot 0 is the root.
        viewIdMap.put(R.id.titleView, 2);
        viewIdMap.put(R.id.container, 3);
    }

    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    public FrameVisibilityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private FrameVisibilityBinding(DataBindingComponent bindingComponent, View root,
                                   @NonNull Object[] bindings) {
        // Views are passed in slot order 2, 1, 3 to match the superclass parameter order.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        // Clears the container's mapping tag; it is the only view executeBindings updates.
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 163:
                setTitle((java.lang.String) variable);
                return true;
            case 81:
                // Unboxing a null variable here throws NullPointerException.
                setEnabled((boolean) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setEnabled(boolean Enabled) {
        this.enabled = Enabled;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    public void setTitle(@Nullable String Title) {
        this.text = Title;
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
        // Read outside the lock: a setEnabled racing with this pass leaves its bit set afterwards,
        // so the next pass applies the newer value.
        boolean enabled = this.enabled;

        // 0x2: enabled changed, 0x4: full rebind
        if ((dirtyFlags & 0x6L) != 0) {
            this.container.setVisibility(BindingAdapters.toVisibility(enabled));
        }
    }
}
