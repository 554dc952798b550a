/*
 * Holds the views of one menu group row and the MoveMenuGroupData it shows. The views are a
 * constraint Group, a nested MenuItemBinding10, a frame, two images, a background view, a text and
 * a divider. setMenuGroup is left to a subclass; mMenuGroup is never written here, so it stays
 * null until that subclass stores a value. inflate creates an instance from one fixed layout
 * through inflateInternal and casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.menu.data.MoveMenuGroupData;

public abstract class MenuGroupBinding extends ViewDataBinding {

    protected MoveMenuGroupData mMenuGroup;
    public final Group group;
    public final MenuItemBinding10 includedMenu;
    public final FrameLayout menuFrame;
    public final ImageView menuIcon;
    public final ImageView menuHashtagImage;
    public final View mainMenuBackground;
    public final TextView 메뉴제목;
    public final View 하단구분선;

    /**
     * The parameter named menuGroup is the Group widget and lands in the field group, not in
     * mMenuGroup. The data object arrives only through setMenuGroup.
     */
    protected MenuGroupBinding(Object bindingComponent, View root, int localFieldCount, Group menuGroup, MenuItemBinding10 includedMenu, FrameLayout menuFrame, ImageView menuIcon, ImageView menuHashtagImage, View mainMenuBackground, TextView 메뉴제목, View 하단구분선) {
        super(bindingComponent, root, localFieldCount);
        this.group = menuGroup;
        this.includedMenu = includedMenu;
        this.menuFrame = menuFrame;
        this.menuIcon = menuIcon;
        this.menuHashtagImage = menuHashtagImage;
        this.mainMenuBackground = mainMenuBackground;
        this.메뉴제목 = 메뉴제목;
        this.하단구분선 = 하단구분선;
    }

    public abstract void setMenuGroup(@Nullable MoveMenuGroupData menuGroup);

    @NonNull
    public static MenuGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MenuGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (MenuGroupBinding)inflateInternal(inflater, 2131558964, root, attachToRoot, component);
    }
}
