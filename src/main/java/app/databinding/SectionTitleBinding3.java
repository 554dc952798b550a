/*
 * Binds a section tab title. A section item supplies the label text, and a Boolean checked flag
 * picks the label color and the icon's visibility. setSectionItem and setChecked each OR a bit
 * into mDirtyFlags and request a rebind. executeBindings snapshots and clears the bits, then
 * updates the text for bit 0x1 and the color and icon for bit 0x2, while bit 0x10 from
 * invalidateAll forces both. setTitle and setViewModel only store their values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapter.BindingAdapters;
import net.sytador.common.data.models.module.SectionItem;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public class SectionTitleBinding3 extends SectionTitleBindingBase {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // With no id map, mapBindings fills the three slots from the root and the bound views;
        // label is slot 1 and icon slot 2.
        viewIdMap = null;
    }

    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    // bit set of bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public SectionTitleBinding3(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private SectionTitleBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // Bound views and the root have their tags cleared once mapped.
        this.label.setTag(null);
        this.icon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();

    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SectionItem sectionItem = this.sectionItem;
        java.lang.Boolean checked = this.checked;
        int labelColor = 0;
        java.lang.String sectionItemTitle = null;
        boolean ifTabIsActive = false;
        boolean ifTabIsNotActive = false;
        // A null sectionItem leaves sectionItemTitle null, so the label text is cleared.
        if ((dirtyFlags & 0x11L) != 0) {
            if (sectionItem != null) {
                // read sectionItem.title
                sectionItemTitle = sectionItem.getTitle();
            }
        }
        // safeUnbox makes a null checked count as false, so an unset tab is drawn as inactive.
        if ((dirtyFlags & 0x12L) != 0) {

            // read androidx.databinding.ViewDataBinding.safeUnbox(checked)
            ifTabIsActive = androidx.databinding.ViewDataBinding.safeUnbox(checked);
            // The 0x20 and 0x40 bits record the branch on the local copy only; nothing later in
            // this method tests them.
            if((dirtyFlags & 0x12L) != 0) {
                if(ifTabIsActive) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // Example: checked = TRUE picks the first color resource and gives ifTabIsNotActive
            // false. checked = null or FALSE picks the second and gives true.
            labelColor = getColorFromResource(label, ifTabIsActive ? 2131099653 : 2131099696);


            // read !androidx.databinding.ViewDataBinding.safeUnbox(checked)
            ifTabIsNotActive = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!ifTabIsActive));

        }
        // The text is set only when the item changed or on full invalidation, so toggling checked
        // leaves the title alone.
        if ((dirtyFlags & 0x11L) != 0) {

            TextViewBindingAdapter.setText(this.label, sectionItemTitle);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.label.setTextColor(labelColor);
            // The icon's visibility follows the inverse of checked.
            this.icon.setVisibility(BindingAdapters.toVisibility(ifTabIsNotActive));
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is covered by both 0x11 and 0x12, so a full invalidation reruns every update.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a wrong type for a known id throws ClassCastException at the
        // cast.
        if (94 == variableId) {
            setSectionItem((SectionItem) variable);
        }
        else if (83 == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (173 == variableId) {
            setViewModel((ModuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(@androidx.annotation.Nullable java.lang.String title) {
        this.title = title;
    }

    @Override
    public void setSectionItem(@androidx.annotation.Nullable SectionItem sectionItem) {
        this.sectionItem = sectionItem;
        synchronized(this) {
            // Bit 0x1 limits the next pass to the title text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setChecked(@androidx.annotation.Nullable java.lang.Boolean ifTabIsActive) {
        this.checked = ifTabIsActive;
        synchronized(this) {
            // Bit 0x2 limits the next pass to the label color and icon visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    public void setViewModel(@androidx.annotation.Nullable net.sytador.common.module.viewmodel.ModuleViewModel viewModel) {
        // Stored only; with no dirty bit set, no rebind follows.
        this.viewModel = viewModel;
    }
}
