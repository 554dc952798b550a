/*
 * Binds a customer-center tab info object onto four copies of the same included item layout and
 * keeps those four child bindings in step with this one. setTabInfo stores the object, marks it
 * dirty and schedules a pass. executeBindings then takes the cookie, help, info and settings
 * sub-items from the object and hands one to each child before running each child's own pending
 * bindings. Invalidation, pending checks and the lifecycle owner are passed down to all four
 * children. A change event from a child only sets a bit here, and all bits live in one long that
 * is read and cleared under the instance lock.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomerMainBinding extends TabListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;

    private static final android.util.SparseIntArray VIEW_IDS;

    static {
        // There are five slots in all. The root takes slot 0, and the four includes sit directly
        // inside the root (index 0) and fill slots 1 to 4 with the same layout id. No view is
        // looked up by id, so VIEW_IDS is null.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(0, new java.lang.String[]{"item_my_main_customer_item", "item_my_main_customer_item", "item_my_main_customer_item", "item_my_main_customer_item"}, new int[]{1, 2, 3, 4}, new int[]{2131558828, 2131558828, 2131558828, 2131558828});
        VIEW_IDS = null;
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // 0x10 marks a tab info change, 0x20 a full rebind.
    private long dirtyFlags = -1;

    public CustomerMainBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    private CustomerMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 as the local field count, one per child binding, which matches onFieldChange
        // cases 0 to 3. The superclass parameter order, not the slot number, decides which slot
        // lands in which tab field.
        super(bindingComponent, root, 4
                , (app.databinding.ItemImageBinding) bindings[3], (app.databinding.ItemImageBinding) bindings[2], (app.databinding.ItemImageBinding) bindings[1], (app.databinding.ItemImageBinding) bindings[4]
        );
        // Marks each included binding as contained in this one, so a rebind that a child requests
        // is routed up here and run from this binding's executeBindings.
        setContainedBinding(this.firstTab);
        setContainedBinding(this.secondTab);
        setContainedBinding(this.thirdTab);
        setContainedBinding(this.fourthTab);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone makes executeBindings push sub-items to every tab. Each child is also
            // invalidated so that its own views refresh in the same pass.
            dirtyFlags = 0x20L;
        }
        thirdTab.invalidateAll();
        secondTab.invalidateAll();
        firstTab.invalidateAll();
        fourthTab.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A child can be dirty while this binding has no bits set, so each of the four children is
        // asked in turn.
        if (thirdTab.hasPendingBindings()) {
            return true;
        }
        if (secondTab.hasPendingBindings()) {
            return true;
        }
        if (firstTab.hasPendingBindings()) {
            return true;
        }
        if (fourthTab.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 94 is the only variable this binding accepts. Any other id returns false and changes
        // nothing.
        if (94 == variableId) {
            setTabInfo((app.main.menu.CustomerCenterItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTabInfo(@Nullable app.main.menu.CustomerCenterItem tabInfo) {
        this.tabInfo = tabInfo;
        synchronized (this) {
            // The bit is ORed in rather than assigned, so earlier pending bits such as 0x20 from
            // invalidateAll are kept.
            dirtyFlags |= 0x10L;
        }
        // Tells property-change listeners on this binding that property 94 changed, then schedules
        // the pass that applies it.
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so lifecycle-aware values the children observe follow
        // the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        thirdTab.setLifecycleOwner(lifecycleOwner);
        secondTab.setLifecycleOwner(lifecycleOwner);
        firstTab.setLifecycleOwner(lifecycleOwner);
        fourthTab.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 to 3 selects the child handler. An unknown id is ignored and returns
        // false.
        switch (localFieldId) {
            case 0:
                return onItemChanged0((app.databinding.ItemImageBinding) object, fieldId);
            case 1:
                return onItemChanged1((app.databinding.ItemImageBinding) object, fieldId);
            case 2:
                return onItemChanged2((app.databinding.ItemImageBinding) object, fieldId);
            case 3:
                return onItemChanged3((app.databinding.ItemImageBinding) object, fieldId);
        }
        return false;
    }

    private boolean onItemChanged0(app.databinding.ItemImageBinding ItemImageBinding, int fieldId) {
        // fieldId 0 stands for a change to every property of the child. Each handler sets its own
        // bit (0x1, 0x2, 0x4 or 0x8) and returns true so a rebind follows; other field ids return
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onItemChanged1(app.databinding.ItemImageBinding ItemImageBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onItemChanged2(app.databinding.ItemImageBinding ItemImageBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onItemChanged3(app.databinding.ItemImageBinding ItemImageBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock. A setter called while this pass runs
            // then sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        app.main.menu.CustomerCenterItem tabInfo = this.tabInfo;
        app.main.menu.CustomerCenterSubItem cookie = null;
        app.main.menu.CustomerCenterSubItem help = null;
        app.main.menu.CustomerCenterSubItem settings = null;
        app.main.menu.CustomerCenterSubItem info = null;

        // Only the tab info bit 0x10 or the full-rebind bit 0x20 causes the sub-items to be read.
        // For example, flags 0x2 from a child change alone give 0x2 & 0x30 = 0, so the items stay
        // as they are.
        if ((dirtyFlags & 0x30L) != 0) {
            // A null tab info leaves all four sub-items null, and those nulls are then set on
            // every tab.
            if (tabInfo != null) {
                cookie = tabInfo.getCookie();
                help = tabInfo.getHelp();
                settings = tabInfo.getSettings();
                info = tabInfo.getInfo();
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Pairs each sub-item with a tab: cookie goes to the first, help to the second, info
            // to the third and settings to the fourth.
            this.firstTab.setItem(cookie);
            this.secondTab.setItem(help);
            this.thirdTab.setItem(info);
            this.fourthTab.setItem(settings);
        }
        // Runs each child's pending bindings now, in the same pass, after their items were set
        // above.
        executeBindingsOn(thirdTab);
        executeBindingsOn(secondTab);
        executeBindingsOn(firstTab);
        executeBindingsOn(fourthTab);
    }
}
