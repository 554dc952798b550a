/*
 * Binds a banner layout holding a LoopViewPager and two image buttons, found by id into slots 1 to
 * 3 and handed to the parent class. No variables are bound, so the binding only tracks whether its
 * initial pass is pending. invalidateAll sets 0x1, and executeBindings clears it without touching
 * any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LoopBannerBinding extends BannerPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131361941, 1);
        viewsWithIds.put(2131362113, 2);
        viewsWithIds.put(2131362137, 3);
    }

    /**
     * Root ConstraintLayout from slot 0, held here because the parent constructor doesn't take it;
     * its binding tag is cleared right after.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Only bit 0x1 is used; it means a full rebind is pending.
     */
    private long dirtyFlags = -1L;

    public LoopBannerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private LoopBannerBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        super(bindingComponent, root, 0, (net.sytador.common.views.LoopViewPager) bindings[1],
            (android.widget.ImageButton) bindings[2],
            (android.widget.ImageButton) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between invalidateAll and the next executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
