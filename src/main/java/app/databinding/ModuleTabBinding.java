/*
 * Binds a two-button tab row to a ModuleViewModel. The view model's viewTypeField decides which of
 * the two text views is shown as selected, and a click on either one asks the view model to change
 * the review sort for the current module id. Setters and observable changes set bits in
 * mDirtyFlags and request a rebind. executeBindings reads and clears those bits under a lock, then
 * refreshes only what the bits cover. Two GoodsClickListener instances are built with this binding
 * and the ids 1 and 2, which match the source ids that onClick handles.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.BR;
import callback.GoodsClickListener;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public class ModuleTabBinding extends ModuleTabBindingBase implements GoodsClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = null;
    }
    /**
     * The root LinearLayout is held here because the base class receives only the two text views.
     */
    private final LinearLayout mboundView0;
    /**
     * Two listeners let onClick tell the buttons apart by source id: mCallback1 carries 1 and
     * mCallback2 carries 2.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    /**
     * Bit layout: 0x1 means viewTypeField changed, 0x2 means moduleId was set, 0x8 means viewModel
     * was set, and 0x10 means full invalidation. The value -1 holds until the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;


    public ModuleTabBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }
    private ModuleTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 1 gives the base class one observable slot, which the viewTypeField
        // registration uses.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The listeners are created before invalidateAll, so the first executeBindings, which runs
        // with the 0x10 bit, has non-null listeners to attach.
        mCallback1 = new GoodsClickListener(this, 1);
        mCallback2 = new GoodsClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x10 bit is set, and executeBindings treats it as a request to refresh
                // both the selection state and the click listeners.
                mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        if (35 == variableId) {
            setModuleId((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (173 == variableId) {
            setViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLabel(@Nullable String label) {
        // The label is only stored, with no dirty bit and no rebind. Neither executeBindings nor
        // onClick reads it.
        this.mLabel = label;
    }

    public void setViewModel(@Nullable net.sytador.common.module.viewmodel.ModuleViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        // notifyPropertyChanged lets observers of this binding see the change. The id 173 is the
        // same one that setVariable routes here.
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    public void setModuleId(@Nullable String moduleId) {
        // onClick reads mModuleId at click time, so a new value takes effect on the next click
        // even though executeBindings never tests the 0x2 bit.
        this.mModuleId = moduleId;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the viewTypeField registered in executeBindings. Any other id
                // is ignored.
                return onObservableIntChanged((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onObservableIntChanged(androidx.databinding.ObservableInt ObservableInt, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) counts. Returning true makes the framework
            // schedule a rebind for the 0x1 bit.
            case BR._all: {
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
            // The flags are copied and then cleared under the lock. A change that arrives while
            // the views are updating sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ModuleViewModel viewModel = mViewModel;
        ObservableInt viewModelViewTypeField = null;
        int viewModelViewTypeFieldGet = 0;
        boolean viewModelViewTypeFieldGetInt1 = false;
        boolean viewModelViewTypeFieldGetInt2 = false;

        // 0x19 is 0x1 | 0x8 | 0x10, so a new view model, a change to its field, or a full
        // invalidation all cause the type to be read again.
        if ((dirtyFlags & 0x19L) != 0) {


            if (viewModel != null) {
                // read viewModel.viewTypeField
                viewModelViewTypeField = viewModel.getViewTypeField();
            }
            // This registers the current field, or null when there is no view model. The listener
            // moves from any earlier field to this one, so only the live field feeds
            // onFieldChange.
            updateRegistration(0, viewModelViewTypeField);


            // With no field the type stays 0, so neither text view ends up selected.
            if (viewModelViewTypeField != null) {
                // read viewModel.viewTypeField.get()
                viewModelViewTypeFieldGet = viewModelViewTypeField.get();
            }


                // read viewModel.viewTypeField.get() == 1
                viewModelViewTypeFieldGetInt1 = (viewModelViewTypeFieldGet) == (1);


                // read viewModel.viewTypeField.get() == 2
                viewModelViewTypeFieldGetInt2 = (viewModelViewTypeFieldGet) == (2);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The first text view is selected for type 2 and the second for type 1. For example, a
            // type of 2 gives true and false, which matches the sort each view requests when
            // clicked.
            this.mboundView1.setSelected(viewModelViewTypeFieldGetInt2);
            this.mboundView2.setSelected(viewModelViewTypeFieldGetInt1);
        }
        // Listeners are attached only on full invalidation, because they never change after
        // construction.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback2);
            this.mboundView2.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View view) {
        // Both fields are copied once, so each case sees a consistent pair even if a setter runs
        // during the click.
        net.sytador.common.module.viewmodel.ModuleViewModel viewModel = mViewModel;
        String moduleId = mModuleId;


        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click that comes before any view model is set does nothing.
                if (viewModelJavaLangObjectNull) {



                    // This is the second text view's click, and it requests sort 1, the same value
                    // that marks that view as selected.
                    viewModel.changeReviewSort(moduleId, 1);
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // This is the first text view's click, and it requests sort 2, the value that
                    // marks that view as selected.
                    viewModel.changeReviewSort(moduleId, 2);
                }
                break;
            }
        }
    }
}
