/*
 * Concrete binding with nothing to bind. The constructor maps the root and the web view into two
 * slots and passes them to the base class, and every later pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import net.sytador.common.R;
import net.sytador.common.main.ObservableWebView;

/**
 * Binds web_container: slot 0 the root container, slot 1 the web view (found by its id). The
 * layout has no variables.
 */
public class WebContainerBindingImpl extends WebContainerBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The web view goes in slot 1; the root takes slot 0, so only the web view needs an id
        // entry.
        sViewsWithIds.put(R.id.webView, 1);
    }

    private long mDirtyFlags = -1L;

    public WebContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private WebContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (ObservableWebView) bindings[1]);
        // container is the root itself (slot 0), so this clears the root's tag before setRootTag
        // stores this binding on it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no variables or expressions there is nothing to apply; clearing the flag is what
        // stops hasPendingBindings from reporting true.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
