/*
 * Binds a layout whose root ConstraintLayout holds two LinearLayouts, each containing one included
 * item_interests_recommended_item binding, and passes binding work on to those two children.
 * Setters, called directly or through setVariable, store values in fields inherited from
 * WishPairBinding; they set no dirty bit and request no rebind. A change reported by either
 * included binding reaches onFieldChange and sets a bit in mDirtyFlags. executeBindings clears the
 * flags and then runs the children's pending bindings. The constructor registers both children
 * with setContainedBinding before invalidateAll schedules the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import net.sytador.common.data.models.goods.LorveTorItem;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public class InterestsRecommendedBinding extends WishPairBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;


    static {
        // Five bound slots: the root at 0, the two LinearLayouts at 1 and 2, and the two included
        // item bindings at 3 and 4; each setIncludes call places one included layout inside one
        // container.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[]{"item_interests_recommended_item"}, new int[]{3}, new int[]{R.layout.item_interests_recommended_item});
        sIncludes.setIncludes(2, new String[]{"item_interests_recommended_item"}, new int[]{4}, new int[]{R.layout.item_interests_recommended_item});
        // Null means no view here is looked up by id alone.
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 marks a change in the first included item, 0x2 one in the second, and 0x2000 is set
     * by invalidateAll; starting at -1 keeps every bit set until the constructor's invalidateAll
     * replaces it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public InterestsRecommendedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, InterestsRecommendedBinding.sIncludes, InterestsRecommendedBinding.sViewsWithIds));
    }

    /**
     * Reached through onFieldChange for local field 0; only a fieldId of 0 sets bit 0x1 and
     * returns true, and any other id is ignored and returns false.
     */
    private boolean onFirstItemChanged(InterestItemBinding5 viewDataBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as onFirstItemChanged, for local field 1 and bit 0x2.
     */
    private boolean onSecondItemChanged(InterestItemBinding5 viewDataBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only stores the view model in the inherited field; like the other setters in this class, it
     * marks no dirty bit and does not call requestRebind.
     */
    public void setWishViewModel(@Nullable WishViewModel wishViewModel) {
        this.wishViewModel = wishViewModel;
    }

    @Override
    public void setWished(boolean value) {
        this.wished = value;
    }

    @Override
    public void setLabel(String value) {
        this.subLabel = value;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the children run, so a change reported while they run
            // sets a fresh bit and keeps hasPendingBindings true.
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.leftButton);
        ViewDataBinding.executeBindingsOn(this.rightButton);
    }

    public void setDescription(String value) {
        this.name = value;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any own bit counts as pending, even when neither child has work; the children are
            // only asked when the flags are zero.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.leftButton.hasPendingBindings()) {
            return true;
        }
        if (this.rightButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setVisible(boolean value) {
        this.flag = value;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier item bits are dropped; both children are
            // invalidated as well, and requestRebind schedules the pass.
            this.mDirtyFlags = 0x2000L;
        }
        this.leftButton.invalidateAll();
        this.rightButton.invalidateAll();
        requestRebind();
    }

    public void setClickViewModel(@Nullable ClickViewModel clickViewModel) {
        this.clickViewModel = clickViewModel;
    }

    public void setClickEvent(@Nullable ClickVMEvent clickEvent) {
        this.clickEvent = clickEvent;
    }

    public void setExtraLabel(String value) {
        this.label = value;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 goes to onFirstItemChanged and 1 to onSecondItemChanged, matching the
        // local field count of 2 passed to the superclass; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onFirstItemChanged((InterestItemBinding5) object, fieldId);
            case 1:
                return onSecondItemChanged((InterestItemBinding5) object, fieldId);
        }
        return false;
    }

    public void setGoodsItem(@Nullable LorveTorItem object) {
        this.goods = object;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Both included bindings get the same owner as this binding, so all three follow one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.leftButton.setLifecycleOwner(lifecycleOwner);
        this.rightButton.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Each recognised id routes to one setter, e.g. 112 to setLabel, which stores into subLabel.
     * Ids 14, 89 and 134 are unboxed, so a null value for them throws NullPointerException. An
     * unknown id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (14 == variableId) {
            setVisible((Boolean) value);
        } else if (94 == variableId) {
            setGoodsItem((LorveTorItem) value);
        } else if (134 == variableId) {
            setPosition((Integer) value);
        } else if (19 == variableId) {
            setClickEvent((ClickVMEvent) value);
        } else if (175 == variableId) {
            setWishViewModel((WishViewModel) value);
        } else if (112 == variableId) {
            setLabel((String) value);
        } else if (89 == variableId) {
            setWished((Boolean) value);
        } else if (6 == variableId) {
            setDescription((String) value);
        } else if (17 == variableId) {
            setClickViewModel((ClickViewModel) value);
        } else if (173 == variableId) {
            setModuleViewModel((ModuleViewModel) value);
        } else if (33 == variableId) {
            setExtraLabel((String) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPosition(int value) {
        this.count = value;
    }

    public void setModuleViewModel(@Nullable ModuleViewModel moduleViewModel) {
        this.moduleViewModel = moduleViewModel;
    }

    private InterestsRecommendedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Passes a local field count of 2 and the two included bindings with their LinearLayout
        // containers, taken from slots 3, 1, 4 and 2.
        super(bindingComponent, root, 2, (InterestItemBinding5) bindings[3], (LinearLayout) bindings[1], (InterestItemBinding5) bindings[4], (LinearLayout) bindings[2]);
        // Registers each child as contained in this binding; nulling the tags removes the binding
        // markers that mapBindings used to find these views.
        setContainedBinding(this.leftButton);
        this.leftLayout.setTag(null);
        setContainedBinding(this.rightButton);
        this.rightLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after both children are registered and every view is assigned, so the first
        // scheduled pass sees a complete binding.
        invalidateAll();
    }
}
