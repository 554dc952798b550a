/*
 * Binds a two-panel review row: the first two entries of a review list go to the left and right
 * included sub item bindings, and a tap on the root layout is forwarded to the module view model
 * with two stored strings. Setters store values into superclass fields, set a bit in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits and updates only the
 * views whose bits are set. Invalidate, pending and lifecycle calls are also passed to both
 * panels, so they rebind together with this row.
 */
package app.databinding;

import androidx.annotation.Nullable;

import java.util.List;

import callback.GoodsClickListener;
import net.sytador.common.data.models.module.ReviewItem;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public class BestReviewBinding extends DualPanelBinding implements GoodsClickListener.ClickListener {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static
    {
        // both panels include the same sub item layout
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // Tells mapBindings where the included layouts sit: the include under slot 1 yields the
        // panel binding in slot 4, and the one under slot 2 yields slot 5.
        sIncludes.setIncludes(1, new String[] {"item_best_review_sub_item"}, new int[] {4}, new int[] {2131558620});
        sIncludes.setIncludes(2, new String[] {"item_best_review_sub_item"}, new int[] {5}, new int[] {2131558620});
        // Maps view ids to slots 6, 7 and 8 of the bindings array, so the constructor can hand
        // those views to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.left_container, 6);
        sViewsWithIds.put(R.id.right_container, 7);
        sViewsWithIds.put(R.id.hint, 8);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout1;
    /**
     * Click listener made once in the constructor and attached to the root layout on a full
     * rebind; its taps end up in onClick below.
     */
    private final android.view.View.OnClickListener mCallback1;
    // bits of pending binding changes
    private long mDirtyFlags = -1L;
    public BestReviewBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 9 must cover slots 0 to 8, the highest index used in the static maps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BestReviewBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 2 is the count of observed local fields, matching the ids 0 and 1 that onFieldChange
        // handles for the two panels.
        super(bindingComponent, root, 2
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[8]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[6]
                , (app.databinding.ReviewItemBinding2) bindings[4]
                , (android.widget.FrameLayout) bindings[1]
                , (app.databinding.ReviewItemBinding2) bindings[5]
                , (android.widget.FrameLayout) bindings[2]
        );
        this.rootLayout1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout1.setTag(null);
        this.rootLayout.setTag(null);
        // Links the included panel to this binding, so the panel's rebind requests are routed
        // through this row.
        setContainedBinding(this.leftPanel);
        this.leftContainer.setTag(null);
        setContainedBinding(this.rightPanel);
        this.rightContainer.setTag(null);
        setRootTag(root);
        // The id 1 is the source id handed to the listener; onClick does not read it.
        mCallback1 = new GoodsClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x1000 alone already makes executeBindings redo the
                // list split and the click listener, so older bits are not needed.
                mDirtyFlags = 0x1000L;
        }
        // Each panel keeps its own dirty bits, so a full rebuild must invalidate them separately.
        leftPanel.invalidateAll();
        rightPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are pending while this row or either panel still has changes that have not been
        // applied.
        if (leftPanel.hasPendingBindings()) {
            return true;
        }
        if (rightPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        // Passed to both panels so that their observations follow the same lifecycle owner as the
        // row.
        super.setLifecycleOwner(owner);
        leftPanel.setLifecycleOwner(owner);
        rightPanel.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Routes a variable id to its setter and returns false for ids this layout does not use. A
        // value of the wrong type throws ClassCastException, and a null for id 89 throws
        // NullPointerException when it is unboxed to boolean.
        boolean variableSet = true;
            if (123 == variableId) {
                setLogTag((String) variable);
            }
            else if (19 == variableId) {
                setClickEvent((ClickVMEvent) variable);
            }
            else if (89 == variableId) {
                setExpanded((Boolean) variable);
            }
            else if (112 == variableId) {
                setTitle((String) variable);
            }
            else if (105 == variableId) {
                setReviewItems((java.util.List<net.sytador.common.data.models.module.ReviewItem>) variable);
            }
            else if (147 == variableId) {
                setCategory((String) variable);
            }
            else if (6 == variableId) {
                setDisplayText((String) variable);
            }
            else if (17 == variableId) {
                setClickViewModel((net.sytador.common.main.viewmodel.ClickViewModel) variable);
            }
            else if (173 == variableId) {
                setModuleViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
            }
            else if (33 == variableId) {
                setFooterText((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setLogTag(@Nullable String LogTag) {
        // Stored as headerText, which onClick passes as the first argument to onClickWithLogInfo.
        this.headerText = LogTag;
        synchronized(this) {
            // Bit 0x4 is not tested in executeBindings, because headerText is read only at click
            // time. It still keeps hasPendingBindings true until the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }
    public void setClickEvent(@Nullable ClickVMEvent ClickEvent) {
        this.clickEvent = ClickEvent;
    }
    public void setExpanded(boolean Expanded) {
        this.visible = Expanded;
    }
    public void setTitle(@Nullable String Title) {
        this.footerText = Title;
    }
    public void setReviewItems(@Nullable List<ReviewItem> ReviewItems) {
        // Bit 0x40 is part of the 0x1040 mask in executeBindings, so a new list re-splits the
        // items across the two panels.
        this.items = ReviewItems;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }
    public void setCategory(@Nullable String Category) {
        this.keyword = Category;
    }
    public void setDisplayText(@Nullable String DisplayText) {
        // Stored as subtitle, the second argument that onClick passes to onClickWithLogInfo; bit
        // 0x100 only marks a pending binding.
        this.subtitle = DisplayText;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setClickViewModel(@Nullable ClickViewModel ClickViewModel) {
        this.clickViewModel = ClickViewModel;
    }
    public void setModuleViewModel(@Nullable ModuleViewModel ModuleViewModel) {
        // Read only at click time; bit 0x400 triggers a rebind but changes no view.
        this.moduleViewModel = ModuleViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }
    public void setFooterText(@Nullable String FooterText) {
        this.hint = FooterText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the left panel and 1 is the right panel; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstSubItem((app.databinding.ReviewItemBinding2) object, fieldId);
            case 1 :
                return onChangeSecondSubItem((app.databinding.ReviewItemBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstSubItem(app.databinding.ReviewItemBinding2 FirstSubItem, int fieldId) {
        // Only field id 0 of a panel marks the row dirty. Bits 0x1 and 0x2 change no view here,
        // but they keep hasPendingBindings true until executeBindings clears them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondSubItem(app.databinding.ReviewItemBinding2 SecondSubItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter that runs during this pass sets bits
            // for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.common.data.models.module.ReviewItem firstSubItemItem = null;
        net.sytador.common.data.models.module.ReviewItem secondSubItemItem = null;
        java.util.List<net.sytador.common.data.models.module.ReviewItem> reviewItems = items;
        // 0x1040 is the items bit 0x40 combined with the full-rebind bit 0x1000.
        if ((dirtyFlags & 0x1040L) != 0) {
            // A panel whose index is missing from the list gets a null item. A null list leaves
            // both panels with a null item.
            if(reviewItems != null) {
                // With a list of one review, the left panel gets entry 0 and the right panel gets
                // null; entries past index 1 are never shown.
                firstSubItemItem = reviewItems.size() > 0 ? reviewItems.get(0) : null;
                secondSubItemItem = reviewItems.size() > 1 ? reviewItems.get(1) : null;
            }
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            this.rootLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1040L) != 0) {
            this.leftPanel.setReviewItem(firstSubItemItem);
            this.rightPanel.setReviewItem(secondSubItemItem);
        }
        // Runs the panels' pending bindings now, so the items just set are applied in this same
        // pass.
        executeBindingsOn(leftPanel);
        executeBindingsOn(rightPanel);
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Fields are copied to locals first, so the call uses one consistent set of values.
        java.lang.String subtitle = this.subtitle;
        java.lang.String headerText = this.headerText;
        net.sytador.common.module.viewmodel.ModuleViewModel moduleViewModel = this.moduleViewModel;
        // moduleViewModel != null
        boolean moduleViewModelJavaLangObjectNull = false;

        moduleViewModelJavaLangObjectNull = (moduleViewModel) != (null);
        // With no module view model, the tap is ignored.
        if (moduleViewModelJavaLangObjectNull) {
            moduleViewModel.onClickWithLogInfo(headerText, subtitle);
        }
    }
}
