/*
 * Ties a filter tab layout to its binding without any data flow. The constructor maps the root and
 * four views by id and hands them to the base class, setFilterItem only keeps the item, and every
 * rebind hook is empty, so the holder must update the views itself.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import net.sytador.common.move.domain.models.srp.MoveFilterItem;

/**
 * A move search filter tab (item_move_filter_holder): its root is the count frame, which the holder sizes;
 * the holder writes the title, the icon and the selected look itself, so there is nothing to bind.
 */
public class MoveFilterBindingImpl extends MoveFilterBinding {

    /**
     * Ids fill slots 1 to 4; slot 0 is reserved for the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(net.sytador.common.R.id.frame, 1);
        sViewsWithIds.put(net.sytador.common.R.id.container, 2);
        sViewsWithIds.put(net.sytador.common.R.id.titleText, 3);
        sViewsWithIds.put(net.sytador.common.R.id.icon, 4);
    }

    public MoveFilterBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four id-mapped views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private MoveFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order; the root from slot 0 goes
        // in fifth, as countFrame.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (LinearLayout) bindings[2], (TextView) bindings[3],
                (FrameLayout) bindings[0], (ImageView) bindings[4]);
        countFrame.setTag(null);
        setRootTag(root);
    }

    @Override
    public void setFilterItem(MoveFilterItem filterItem) {
        // The item is only stored for later reads; nothing is marked dirty and no rebind is
        // requested.
        this.filterItem = filterItem;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since no view is bound to data.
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
