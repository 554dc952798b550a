/*
 * Binds a module list head row. The constructor fills seven slots from the tagged views and the
 * included column toggle layout, registers that included binding as a child and schedules a pass.
 * setVariable only stores the view model and label, and executeBindings clears the flag and runs
 * the included binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.shopping.move.module.MoveModuleViewModel;

/**
 * The head row of a video tag's list on the move module screen (move_module_view_holder,
 * MoveModuleViewHolder): the two/three column toggle (the included layout_two_column_three_column)
 * and the empty view the holder shows when the tag has no videos. The view model and share address
 * are kept for the holder; no view reads them.
 */
public class MoveModuleBindingImpl extends MoveModuleBinding {

    /**
     * Seven slots: the root at 0, five tagged views at 1 to 5 and the included layout at 6, which
     * is declared under the root (index 0).
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    static {
        sIncludes.setIncludes(0, new String[] {"layout_two_column_three_column"}, new int[] {6},
                new int[] {net.sytador.common.R.layout.layout_two_column_three_column});
    }

    private long dirtyFlags = -1;

    public MoveModuleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is passed, so slots 1 to 5 come only from views that the layout tags for
        // binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, null));
    }

    private MoveModuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ShapeableImageView) bindings[2],
                (ConstraintLayout) bindings[3], (LinearLayout) bindings[4], (ThreeColumnBinding) bindings[6],
                (TextView) bindings[5]);
        // Makes the included toggle binding a child of this one.
        setContainedBinding(productView);
        ((View) root).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // The included binding is invalidated together with this one, so both bind on the next
        // pass.
        productView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return productView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for the two handled ids (the view model, and id 155 for label) and false
        // for any other; neither case sets a flag or requests a rebind.
        if (variableId == app.BR.viewModel) {
            moduleViewModel = (MoveModuleViewModel) variable;
        } else if (variableId == 155) {
            label = (String) variable;
        } else {
            return false;
        }
        return true;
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
        // Running the included binding is the only work in a pass, since this layout binds nothing
        // itself.
        executeBindingsOn(productView);
    }
}
