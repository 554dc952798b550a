/*
 * Wires five text views of a menu layout to click handling, and writes no value into any view.
 * Three setters store a title string, a ConfigManager and a MenuViewModel and raise bits 0x1, 0x2
 * and 0x4, but executeBindings acts only on the invalidate bit 0x8, where it attaches five
 * listeners. Taps arrive in onClick with the listener's id. Each case reads the stored fields at
 * that moment and forwards a link plus a formatted resource string to the view model's
 * onClickWithLogInfo.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.view.View;

import app.util2.ConfigManager;

public class MenuItemBinding3 extends MenuBinding implements GoodsClickListener.ClickListener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three guideline ids to slots 6 to 8; slots 0 to 5 are the tagged root and text views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362870, 6);
        sViewsWithIds.put(2131362871, 7);
        sViewsWithIds.put(2131362876, 8);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Bits 0x1, 0x2 and 0x4 mark the three variables and 0x8 a full invalidation; the
     * constructor's invalidateAll replaces the -1 start value with 0x8.
     */
    private long dirtyFlags = -1L;
    private final android.view.View.OnClickListener onClickListener4;
    private final android.view.View.OnClickListener onClickListener5;
    private final android.view.View.OnClickListener onClickListener2;
    private final android.view.View.OnClickListener onClickListener3;
    private final android.view.View.OnClickListener onClickListener1;

    public MenuItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots in all, indices 0 to 8.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MenuItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[3], (androidx.constraintlayout.widget.Guideline) bindings[6], (androidx.constraintlayout.widget.Guideline) bindings[7], (androidx.constraintlayout.widget.Guideline) bindings[8], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[5]);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.leftText.setTag(null);
        // The root is kept in this class, while every other view goes to the superclass
        // constructor.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rightText.setTag(null);
        this.bottomText.setTag(null);
        setRootTag(root);
        // listeners
        onClickListener4 = new GoodsClickListener(this, 4);
        // Ids 1 to 5 are the sourceIds that onClick switches on.
        onClickListener5 = new GoodsClickListener(this, 5);
        onClickListener2 = new GoodsClickListener(this, 2);
        onClickListener3 = new GoodsClickListener(this, 3);
        onClickListener1 = new GoodsClickListener(this, 1);
        // The first pass must see bit 0x8, or no listener would ever be attached.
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
        // Returns false for any id other than these three, so callers know the value was not
        // taken.
        if (11 == variableId) {
            setMenuTitle((String) variable);
        } else if (110 == variableId) {
            setMenuItem((ConfigManager) variable);
        } else if (173 == variableId) {
            setViewModel((net.sytador.common.menu.viewmodel.MenuViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each setter schedules a rebind, but executeBindings ignores bits 0x1 to 0x4, so a new value
     * reaches behaviour only through later clicks.
     */
    @Override
    public void setMenuTitle(String MenuTitle) {
        this.menuTitle = MenuTitle;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setMenuItem(ConfigManager MenuItem) {
        this.menuItem = MenuItem;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    @Override
    public void setViewModel(net.sytador.common.menu.viewmodel.MenuViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only a full invalidation attaches listeners; because onClick reads the fields at tap
        // time, listeners never need reattaching when a variable changes.
        if ((dirtyFlags & 0x8L) != 0) {
            // View-to-id pairing: title 1, right 2, subtitle 3, left 4, bottom 5.
            this.titleText.setOnClickListener(onClickListener1);
            this.subtitleText.setOnClickListener(onClickListener3);
            this.leftText.setOnClickListener(onClickListener4);
            this.rightText.setOnClickListener(onClickListener2);
            this.bottomText.setOnClickListener(onClickListener5);
        }
    }

    /**
     * Receives the id of the tapped view; an id outside 1 to 5 matches no case and does nothing.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // menuTitle
                java.lang.String menuTitle = this.menuTitle;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                net.sytador.common.menu.viewmodel.MenuViewModel viewModel = this.viewModel;

                // The title case needs only the view model, because it sends menuTitle rather than
                // a link from menuItem; a null title is still passed on.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // The second argument is a string resource formatted with an integer, resolved
                    // through the tapped view's Resources.
                    viewModel.onClickWithLogInfo(menuTitle, titleText.getResources().getString(2131886141, 0));
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // menuItem
                ConfigManager menuItem = this.menuItem;
                // menuItem.getLeftLink()
                java.lang.String menuItemLeftLink = null;
                // menuItem != null
                boolean menuItemJavaLangObjectNull = false;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                net.sytador.common.menu.viewmodel.MenuViewModel viewModel = this.viewModel;

                menuItemJavaLangObjectNull = (menuItem) != (null);
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Link cases need both the view model and menuItem; if either is null the tap is
                // ignored, which also keeps getLeftLink from running on null.
                if (viewModelJavaLangObjectNull && menuItemJavaLangObjectNull) {




                    menuItemLeftLink = menuItem.getLeftLink();

                    // Same resource as the title case, formatted with 3 here; the right, subtitle
                    // and bottom cases use 1, 0 and 4.
                    viewModel.onClickWithLogInfo(menuItemLeftLink, leftText.getResources().getString(2131886141, 3));
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // menuItem
                ConfigManager menuItem = this.menuItem;
                // menuItem != null
                boolean menuItemJavaLangObjectNull = false;
                // viewModel
                net.sytador.common.menu.viewmodel.MenuViewModel viewModel = this.viewModel;
                // menuItem.getRightLink()
                java.lang.String menuItemRightLink = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                menuItemJavaLangObjectNull = (menuItem) != (null);
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull && menuItemJavaLangObjectNull) {




                    menuItemRightLink = menuItem.getRightLink();

                    viewModel.onClickWithLogInfo(menuItemRightLink, rightText.getResources().getString(2131886141, 1));
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // menuItem
                ConfigManager menuItem = this.menuItem;
                // menuItem.getSubtitleLink()
                java.lang.String menuItemSubtitleLink = null;
                // menuItem != null
                boolean menuItemJavaLangObjectNull = false;
                // viewModel
                net.sytador.common.menu.viewmodel.MenuViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                menuItemJavaLangObjectNull = (menuItem) != (null);
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull && menuItemJavaLangObjectNull) {




                    menuItemSubtitleLink = menuItem.getSubtitleLink();

                    viewModel.onClickWithLogInfo(menuItemSubtitleLink, subtitleText.getResources().getString(2131886141, 0));
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // menuItem
                ConfigManager menuItem = this.menuItem;
                // menuItem.getBottomLink()
                java.lang.String menuItemBottomLink = null;
                // menuItem != null
                boolean menuItemJavaLangObjectNull = false;
                // viewModel
                net.sytador.common.menu.viewmodel.MenuViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                menuItemJavaLangObjectNull = (menuItem) != (null);
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull && menuItemJavaLangObjectNull) {




                    // The bottom link is read at tap time, so a menuItem replaced after binding is
                    // used without any rebind.
                    menuItemBottomLink = menuItem.getBottomLink();

                    viewModel.onClickWithLogInfo(menuItemBottomLink, bottomText.getResources().getString(2131886141, 4));
                }
                break;
            }
        }
    }
}
