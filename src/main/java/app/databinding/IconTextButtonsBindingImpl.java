/*
 * Wraps an inflated icon_text_buttons view tree. The public constructor has mapBindings collect
 * the root and the four id-mapped views into a five-slot array, and the private one hands slots 1
 * to 4 to the base class and registers the binding on the root. Because these layouts bind
 * nothing, the dirty flag only tracks whether the one scheduled rebind has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import net.sytador.common.R;

/**
 * Binds icon_text_buttons and section_icon_text_buttons: slot 0 the root, slots 1 to 4 the close
 * button, icon, title and subtitle (found by id). The layouts have no variables.
 */
public class IconTextButtonsBindingImpl extends IconTextButtonsBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to the array slot that mapBindings fills with that view. Slot 0 is kept for
        // the root, so the numbers start at 1.
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.icon_view, 2);
        sViewsWithIds.put(R.id.title_view, 3);
        sViewsWithIds.put(R.id.subtitle_view, 4);
    }

    /**
     * All bits set means everything is pending until the constructor's invalidateAll narrows the
     * flags to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public IconTextButtonsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private IconTextButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageButton) bindings[1], (AppCompatImageView) bindings[2],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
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
        // Returning false tells callers that no variable id belongs to this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
