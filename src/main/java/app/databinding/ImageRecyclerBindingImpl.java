/*
 * Wraps the image_recycler view tree for ImageRecyclerBinding. mapBindings fills three slots from
 * the layout's binding tags: the root in slot 0, the loading image in 1 and the list in 2. The
 * constructor then clears those tags and registers the binding. No expressions are bound, so a
 * rebind only resets the dirty flag.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The move module screen's page (image_recycler, MoveModuleFragment): the list over the whole page
 * and the loading image in its middle, in the root the fragment colours. Views only.
 */
public class ImageRecyclerBindingImpl extends ImageRecyclerBinding {

    private long dirtyFlags = -1;

    public ImageRecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is passed, so every slot comes from a tag that the layout compiler put on the
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ImageRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ConstraintLayout) bindings[0], (RecyclerView) bindings[2]);
        // Clearing the tags frees each view's tag for other use once the binding has mapped it.
        rootLayout.setTag(null);
        loadingAnimation.setTag(null);
        rvModule.setTag(null);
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
            dirtyFlags = 0;
        }
    }
}
