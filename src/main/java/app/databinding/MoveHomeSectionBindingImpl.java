/*
 * Binds the one-image section layout. The constructor maps the root and the image view by id and
 * registers itself on the root; with no variables, every rebind method does nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import net.sytador.common.R;

/**
 * The end marker of the seller shop goods page (item_move_home_data_section, HomeSectionViewHolder): one image,
 * nothing to bind (the holder reads no section).
 */
public class MoveHomeSectionBindingImpl extends MoveHomeSectionBinding {

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 1 holds the image; slot 0 is the root.
        sViewsWithIds.put(R.id.imageView, 1);
    }

    public MoveHomeSectionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, the root plus the image, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private MoveHomeSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is not exposed as a field; only the image goes to the base class.
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing ever becomes dirty, so there is never a pending binding.
        return false;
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
    }
}
