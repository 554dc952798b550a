/*
 * Concrete binding for a web content layout that includes another layout as a nested binding,
 * passed to WebViewBinding2 as toolbar. It also finds a progress bar, a frame, a swipe layout and
 * a nested-scroll web view by id. It has no variables of its own. Invalidation, pending checks,
 * the lifecycle owner and rebinding are forwarded to the nested binding, and its property changes
 * mark this binding dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import net.sytador.common.views.NestedScrollWebView;
import net.sytador.common.views.SwipeLayoutView;

public class WebContentBinding2 extends WebViewBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // Six binding slots; setIncludes says the view at slot 0 contains the included layout
        // whose binding goes in slot 1.
        includes = new ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(0,
            new String[] {"comm_error_view"},
            new int[] {1},
            new int[] {2131558477});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131364149, 2);
        viewIdMap.put(2131363276, 3);
        viewIdMap.put(2131364655, 4);
        viewIdMap.put(2131362889, 5);
    }
    @NonNull
    private final FrameLayout rootLayout;

    public WebContentBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }
    private WebContentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves one observer slot for the included binding.
        super(bindingComponent, root, 1
            , (ButtonTextImageBinding) bindings[1]
            , (ProgressBar) bindings[5]
            , (FrameLayout) bindings[3]
            , (SwipeLayoutView) bindings[2]
            , (NestedScrollWebView) bindings[4]
            );
        // Registers the nested binding as contained, so its rebind requests go through this
        // binding.
        setContainedBinding(this.toolbar);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit, and 0x1 is kept for changes reported by the
                // nested binding.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the nested binding observe LiveData with the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the nested binding; other ids are ignored.
                return onChangeToolbar((ButtonTextImageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ButtonTextImageBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the library's id for all properties. Only that change sets bit 0x1, and
            // returning true tells the base class to request a rebind.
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
            mDirtyFlags = 0L;
        }
        // executeBindingsOn runs the nested binding's pending bindings now, inside this pass,
        // rather than waiting for its own scheduled pass.
        ViewDataBinding.executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
