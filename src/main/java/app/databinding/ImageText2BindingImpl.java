/*
 * Binds the image_text2 tip bubble. mapBindings fills a four-slot array: the LinearLayout root in
 * slot 0, and the text and the right and left images in slots 1 to 3 through the id map. The
 * private constructor casts these into ImageText2Binding's fields. Invalidation only sets a flag
 * that executeBindings clears.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.R;
import android.util.SparseIntArray;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * No variables or expressions: the three views are found by id.
 */
public class ImageText2BindingImpl extends ImageText2Binding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers follow the order in which ImageText2Binding's constructor takes the
        // views.
        sViewsWithIds.put(R.id.description_text, 1);
        sViewsWithIds.put(R.id.right_image, 2);
        sViewsWithIds.put(R.id.left_image, 3);
    }

    /**
     * -1 has every bit set, so the binding counts as pending until the first rebind.
     */
    private long dirtyFlags = -1;

    public ImageText2BindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ImageText2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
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
        synchronized (this) {
            // Nothing is bound, so the rebind ends once the flag is cleared.
            dirtyFlags = 0;
        }
    }
}
