/*
 * Binds a menu row that shows a title string in a text view held only by this class. setTitle
 * stores the title, raises bit 0x1 and requests a rebind. executeBindings writes the title into
 * titleView when that bit or the invalidate bit 0x8 is set. The menu view model and the visible
 * flag are only stored in base class fields and trigger no rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class MenuItemBinding13 extends MenuItemBinding12 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 2 to 4 come from view ids; slots 0 and 1 are the root and the title view.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    static {
        viewIds.put(2131364131, 2);
        viewIds.put(2131364128, 3);
        viewIds.put(2131364130, 4);
    }

    /**
     * The title text view from slot 1, which the base class does not receive.
     */
    private final android.widget.TextView titleView;

    public MenuItemBinding13(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }

    private MenuItemBinding13(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.FrameLayout) bindings[2]
        );
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 124, 82 and 173 are handled, and any other returns false. For id 82 the value is
        // unboxed, so passing null throws NullPointerException.
        if (124 == variableId) {
            setTitle((java.lang.String) variable);
        } else if (82 == variableId) {
            setVisible((boolean) variable);
        } else if (173 == variableId) {
            setMenuViewModel((net.sytador.common.menu.viewmodel.MenuViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(java.lang.String title) {
        this.mTitle = title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setMenuViewModel(net.sytador.common.menu.viewmodel.MenuViewModel menuViewModel) {
        this.mMenuViewModel = menuViewModel;
    }
    public void setVisible(boolean visible) {
        // The flag passed as visible is stored in mSelected.
        this.mSelected = visible;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Read and clear share one lock, so a setTitle call after this snapshot keeps its bit
            // for the next pass.
            this.dirtyFlags = 0;
        }
        java.lang.String title = this.mTitle;
        // Mask 0x9 is 0x1 | 0x8. After invalidateAll alone (0x8) the title is written even if none
        // was set. A setVisible call raises no bit and so never reaches this.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    /**
     * All bits stay set until the constructor's invalidateAll narrows this to 0x8.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
