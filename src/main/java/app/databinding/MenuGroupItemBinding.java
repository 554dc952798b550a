/*
 * Binds one menu group row: it loads the group's image into iconImage and marks the root row
 * selected when the view model's selected group number equals the group's own grNumber.
 * setViewModel and setGroupData set dirty bits and request a rebind. executeBindings registers on
 * the view model's ObservableInt, so a later change to the selection comes back through
 * onFieldChange as bit 0x1. setPosition only stores its value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import home.holders.ImageLoaders;

public class MenuGroupItemBinding extends MenuItemBinding15 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only one id-only view, in slot 2; slot 1 is the image view, found through its layout
        // tag, and slot 0 is the root, giving the three slots passed to mapBindings.
        sViewsWithIds.put(2131364335, 2);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bits: 0x1 for a selection observable change, 0x2 for the view model, 0x4 for the group data
     * and 0x10 for a full refresh; -1 keeps all of them set until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public MenuGroupItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MenuGroupItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single local observable id used by updateRegistration(0, ...) and by
        // onFieldChange case 0.
        super(bindingComponent, root, 1,
                (androidx.appcompat.widget.AppCompatImageView) bindings[1],
                (androidx.appcompat.widget.AppCompatTextView) bindings[2]);
        // Clears the layout tag on the bound image view now that mapBindings has located it.
        this.iconImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 117 sets the view model, 94 the group data and 51 the position; other ids return false. A
     * value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (117 == variableId) {
            setViewModel((net.sytador.common.menu.viewmodel.MenuViewModel) variable);
        } else if (94 == variableId) {
            setGroupData((net.sytador.common.data.models.jsonentity.ContentsMainCategoryDataList.GroupData) variable);
        } else if (51 == variableId) {
            setPosition((java.lang.Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the value only, with no dirty bit, so a new position alone does not schedule a pass.
     */
    @Override
    public void setPosition(@Nullable java.lang.Integer position) {
        this.mPosition = position;
    }

    /**
     * Bit 0x4 is in both the 0x14 image mask and the 0x17 selection mask, so a new group reloads
     * the icon and recomputes the selected state.
     */
    @Override
    public void setGroupData(@Nullable net.sytador.common.data.models.jsonentity.ContentsMainCategoryDataList.GroupData groupData) {
        this.mGroupData = groupData;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    /**
     * Bit 0x2 is only in the 0x17 mask, so a new view model recomputes selection but does not
     * reload the image.
     */
    @Override
    public void setViewModel(@Nullable net.sytador.common.menu.viewmodel.MenuViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSelGroupNumberChanged((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Bit 0x1 reaches only the 0x17 mask, so a change in the selected number updates the selected
     * state and nothing else.
     */
    private boolean onSelGroupNumberChanged(androidx.databinding.ObservableInt SelGroupNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags in one locked step, so a change arriving during the pass
     * triggers another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.common.menu.viewmodel.MenuViewModel viewModel = this.mViewModel;
        net.sytador.common.data.models.jsonentity.ContentsMainCategoryDataList.GroupData groupData = this.mGroupData;
        int grNumber = 0;
        boolean viewModelSelGroupNumberGetEqualsGroupDataGrNumber = false;
        java.lang.String groupDataGrImage = null;
        int viewModelSelGroupNumberGet = 0;
        androidx.databinding.ObservableInt viewModelSelGroupNumber = null;

        if ((dirtyFlags & 0x17L) != 0) {



                if (viewModel != null) {
                    // read viewModel.selGroupNumber
                    viewModelSelGroupNumber = viewModel.getSelGroupNumber();
                }
                // updateRegistration moves the listener to the current ObservableInt, or drops it
                // when the view model is null, so only the latest view model's selection triggers
                // onFieldChange.
                updateRegistration(0, viewModelSelGroupNumber);


                if (groupData != null) {
                    // read groupData.grNumber
                    grNumber = groupData.getGrNumber();
                }


                // A missing side keeps its value at 0, so a null view model compares equal with a
                // group whose grNumber is 0; a selected number of 3 against grNumber 3 selects the
                // row, and 3 against 2 deselects it.
                if (viewModelSelGroupNumber != null) {
                    // read viewModel.selGroupNumber.get()
                    viewModelSelGroupNumberGet = viewModelSelGroupNumber.get();
                }


                // read viewModel.selGroupNumber.get() == groupData.grNumber
                viewModelSelGroupNumberGetEqualsGroupDataGrNumber = (((viewModelSelGroupNumberGet) == (grNumber)));
            // The image is read only for a new group or a full refresh; bits 0x1 and 0x2 alone
            // leave it unread.
            if ((dirtyFlags & 0x14L) != 0) {

                    if (groupData != null) {
                        // read groupData.grImage
                        groupDataGrImage = groupData.getGrImage();
                    }
            }
        }
        // When groupData is null, the image loader receives null.
        if ((dirtyFlags & 0x14L) != 0) {
            ImageLoaders.loadFitCenter(this.iconImage, groupDataGrImage);
        }
        // Mask 0x17 covers every input of the comparison, so any of them updates the row's
        // selected state.
        if ((dirtyFlags & 0x17L) != 0) {
            this.mboundView0.setSelected(viewModelSelGroupNumberGetEqualsGroupDataGrNumber);
        }
    }
}
