/*
 * Makes a tap on a menu category row's root ConstraintLayout pass the current title and subtitle
 * to a menu view model. Each of the three setters stores its value, sets one dirty bit (0x1
 * subtitle, 0x2 title, 0x4 view model), notifies the same id that setVariable uses, and requests a
 * rebind. executeBindings only attaches the click listener, and only when the 0x8 bit from
 * invalidateAll is present. Because onClick reads the fields at click time, later setter calls
 * take effect without a rebind.
 */
package app.databinding;

import android.view.View;

import net.sytador.common.R;

public class MenuCategoryBinding extends MenuItemBinding9 implements callback.GoodsClickListener.ClickListener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.text_count, 1);
        viewIdMap.put(R.id.text_new, 2);
        viewIdMap.put(R.id.text_green, 3);
        viewIdMap.put(R.id.text_up, 4);
        viewIdMap.put(R.id.image_expand, 5);
        viewIdMap.put(R.id.text_down, 6);
        viewIdMap.put(R.id.text_red, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public MenuCategoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: slot 0 for the root layout and slots 1 to 7 for the ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }
    private MenuCategoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new callback.GoodsClickListener(this, 1);
        // Must come after clickListener is created, because the bind pass that invalidateAll
        // queues attaches that listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit executeBindings tests, so the listener is set on the first
                // pass and again after each later invalidateAll.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // An unmatched id returns false so the caller knows the variable was not taken; a value of
        // the wrong type throws ClassCastException at the cast.
        if (132 == variableId) {
            
            setSubtitle((String) variable);
        }
        else if (21 == variableId) {
            
            setTitle((String) variable);
        }
        else if (173 == variableId) {
            
            setMenuViewModel((net.sytador.common.menu.viewmodel.MenuViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setTitle(String Title) {
            this.title = Title;
        synchronized(this) {
            // The rebind this triggers sets no view, because executeBindings acts only on 0x8. The
            // new title is used at the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String Subtitle) {
            this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    @Override
    public void setMenuViewModel(net.sytador.common.menu.viewmodel.MenuViewModel MenuViewModel) {
            this.menuViewModel = MenuViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setTitle the flags are 0x2, and 0x2 & 0x8 is 0, so the listener is left
        // unchanged.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // subtitle
        java.lang.String subtitle = this.subtitle;
        // title
        java.lang.String title = this.title;
        // menuViewModel != null
        boolean menuViewModelJavaLangObjectNull = false;
        // menuViewModel
        net.sytador.common.menu.viewmodel.MenuViewModel menuViewModel = this.menuViewModel;

        // With a null view model the tap does nothing and throws nothing.
        menuViewModelJavaLangObjectNull = (menuViewModel) != (null);
        if (menuViewModelJavaLangObjectNull) {
            // Title and subtitle are passed as they stand, so they are null if their setters were
            // never called.
            menuViewModel.clickMoveCategory(title, subtitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
