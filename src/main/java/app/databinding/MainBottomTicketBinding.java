/*
 * Binds a layout with no variables. The constructor finds a ConstraintLayout, a frame, a
 * MainBottomView and a TicketFloatingButton, and hands the last three to TicketMainBinding.
 * Because nothing is bound, the dirty flag only matters to hasPendingBindings: invalidateAll sets
 * bit 0x1, and executeBindings clears the mask without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class MainBottomTicketBinding extends TicketMainBinding {

    private static final IncludedLayouts includedLayouts = null;
    
    /**
     * Ids map to slots 1 to 3. Slot 0 is the ConstraintLayout, located through its tag, which the
     * constructor then clears.
     */
    private static final SparseIntArray idToIndex = new SparseIntArray();
    static {
        idToIndex.put(2131362800, 1);
        idToIndex.put(2131362042, 2);
        idToIndex.put(2131364227, 3);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MainBottomTicketBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, idToIndex));
    }
    private MainBottomTicketBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed before slot 1, so the arguments follow TicketMainBinding's parameter
        // order, not slot order.
        super(bindingComponent, root, 0
            , (net.sytador.common.views.MainBottomView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (net.sytador.common.shopping.ticket.TicketFloatingButton) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, so every id is reported as accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the mask is the whole pass. After the first rebind, hasPendingBindings returns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
