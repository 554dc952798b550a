/*
 * Binds a MoveMenuGroupData to a menu-group header that embeds an included layout, held as
 * includedMenu. The group title is written into 메뉴제목. Invalidation, pending checks, the lifecycle
 * owner and each binding pass are forwarded to includedMenu so the two stay in step. Bit 0x2 marks
 * a new group, 0x4 a full invalidation and 0x1 a change reported by the included binding; only
 * mask 0x6 drives the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import net.sytador.common.menu.data.MoveMenuGroupData;

public class MoveMenuGroupBinding extends MenuGroupBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;

    static {
        // Nine slots. The include setup says the view in slot 1 holds the layout
        // "move_menu_popup_tab", and its binding is stored in slot 3.
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        includedLayouts.setIncludes(1
                , new String[]{"move_menu_popup_tab"}
                , new int[]{3}
                , new int[]{2131558966});
        viewIds = new SparseIntArray();
        viewIds.put(2131363256, 4);
        viewIds.put(2131363255, 5);
        viewIds.put(2131363253, 6);
        viewIds.put(2131363327, 7);
        viewIds.put(2131362853, 8);
    }

    private final ConstraintLayout rootView;

    public MoveMenuGroupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIds));
    }

    private MoveMenuGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 reserves one observed local field, which onFieldChange handles as local id
        // 0.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.Group) bindings[8]
                , (MenuItemBinding10) bindings[3]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (android.view.View) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[7]
                );
        setContainedBinding(this.includedMenu);
        this.menuFrame.setTag(null);
        this.메뉴제목.setTag(null);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated as well, so a full refresh redraws the embedded tab
        // along with the title.
        includedMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the included binding counts as pending here, so anyone waiting on this
        // binding also waits for the embedded tab.
        if (includedMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (94 == variableId) {
            // A value of another type fails this cast with ClassCastException.
            setMenuGroup((net.sytador.common.menu.data.MoveMenuGroupData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMenuGroup(MoveMenuGroupData menuGroup) {
        this.mMenuGroup = menuGroup;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets expressions in the included layout observe the same
        // lifecycle as this one.
        includedMenu.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onMenuTabChanged((MenuItemBinding10) object, fieldId);
        }
        return false;
    }
    private boolean onMenuTabChanged(MenuItemBinding10 MenuTab, int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for the whole object changing. Bit 0x1 schedules a pass, but it
            // lies outside the 0x6 title mask, so only the included binding's own pass does work.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The group is read through the ExpandableGroup type, so getTitle comes from that type. A
        // null group leaves the title null, which clears the text.
        ExpandableGroup menuGroup = mMenuGroup;
        java.lang.String menuGroupTitle0 = null;
        if ((dirtyFlags & 0x6L) != 0) {

                if (menuGroup != null) {
                    // read menuGroup.title
                    menuGroupTitle0 = menuGroup.getTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.메뉴제목, menuGroupTitle0);
        }
        // Runs the included binding's pending work after this binding's own updates, inside the
        // same call.
        executeBindingsOn(includedMenu);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
