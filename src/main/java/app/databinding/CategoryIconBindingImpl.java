/*
 * Holds the views of a list header whose only data-binding work belongs to one included layout.
 * That included binding sits in slot 1 and is exposed as categoryView, while the label and icon
 * are looked up by id into slots 2 and 3. Invalidation, pending checks and executeBindings all
 * pass straight through to categoryView, so this binding keeps no dirty state of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import net.sytador.common.R;

/**
 * The seller shop goods page's list header (item_move_home_data_tablayout_holder, MoveHomeTabHolder): the sort
 * title, its icon and the two/three column switch (layout_two_column_three_column, included as RadioChoiceBinding).
 * The holder writes and listens to the views itself, so there is nothing to bind.
 */
public class CategoryIconBindingImpl extends CategoryIconBinding {

    /**
     * Four slots in all. The include table says the root (slot 0) contains
     * layout_two_column_three_column, whose binding goes into slot 1.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sIncludes.setIncludes(0, new String[] {"layout_two_column_three_column"}, new int[] {1},
                new int[] {R.layout.layout_two_column_three_column});
        // The id entries fill slots 2 and 3; these indexes must match the casts in the
        // constructor.
        sViewsWithIds.put(R.id.label_text, 2);
        sViewsWithIds.put(R.id.icon_image, 3);
    }

    public CategoryIconBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CategoryIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3], (RadioChoiceBinding) bindings[1], (TextView) bindings[2]);
        // Links the included binding to this one as its container; categoryView is the field the
        // superclass just set from slot 1.
        setContainedBinding(categoryView);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        // Only the child is marked dirty; this binding has no flag of its own to reset.
        categoryView.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending state is entirely the child's.
        return categoryView.hasPendingBindings();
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
        // Runs the included binding's pending work as this binding's pass.
        executeBindingsOn(categoryView);
    }
}
