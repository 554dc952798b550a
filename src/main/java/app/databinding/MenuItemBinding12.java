/*
 * Holds a menu row's icon, arrow, frame and linear root layout, with a title, a menu view model
 * and a selected flag as its bound state. The title and the view model have abstract setters. Only
 * the title has a getter, and the selected flag has neither a setter nor a getter here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class MenuItemBinding12 extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    @NonNull
    public final android.widget.ImageView arrowView;
    @NonNull
    public final android.widget.FrameLayout containerFrame;
    protected String mTitle;
    protected net.sytador.common.menu.viewmodel.MenuViewModel mMenuViewModel;
    /**
     * Defaults to false; nothing in this class writes it.
     */
    protected boolean mSelected;

    protected MenuItemBinding12(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconView
        , android.widget.LinearLayout rootLayout
        , android.widget.ImageView arrowView
        , android.widget.FrameLayout containerFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.arrowView = arrowView;
        this.containerFrame = containerFrame;
    }
    public abstract void setTitle(@Nullable String title);
    /**
     * Returns null until a title has been stored, or when null was passed to setTitle.
     */
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    public abstract void setMenuViewModel(@Nullable net.sytador.common.menu.viewmodel.MenuViewModel menuViewModel);
}
