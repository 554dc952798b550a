/*
 * Binds one category row made of a root constraint layout, a name text and an image. Setters store
 * variables, but only the category data setter also marks a dirty bit and asks for a rebind.
 * executeBindings later reads the saved bits and writes the name, text color and start drawable
 * from the category's checked state. mDirtyFlags is shared between setters and executeBindings
 * under this object's lock, and the constructor calls invalidateAll so the first pass binds
 * everything.
 */
package app.databinding;

import android.view.View;

public class CategoryItemBindingImpl extends CategoryItemBinding3  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only this id is mapped directly, to slot 2 of the bindings array. Slots 0 and 1 are
        // found by their binding tags, which the constructor clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363633, 2);
    }
    // views
    private final android.widget.TextView nameText;
    // variables CategoryItemBinding3 does not hold
    private java.lang.String title2;
    private java.lang.String iconUrl;

    public CategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            );
        // The tags were needed only while mapBindings located the views. Clearing them and then
        // tagging the root with this binding lets the binding be looked up from its root view.
        this.root.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is the invalidate-all bit, and it replaces any bits already set.
                // executeBindings treats it like a category change because it tests the mask
                // 0x801.
                mDirtyFlags = 0x800L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Unknown ids return false, so a caller can tell this layout has no such variable. Integer
        // and Boolean values are unboxed into primitive setters, so passing null for ids 134, 89
        // or 73 throws NullPointerException.
        boolean variableSet = true;
        if (94 == variableId) {
            setCategoryData((net.sytador.common.data.models.module.CategorysListData) variable);
        }
        else if (134 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (19 == variableId) {
            setClickEvent((net.sytador.common.main.viewmodel.ClickVMEvent) variable);
        }
        else if (112 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (89 == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else if (129 == variableId) {
            setIconUrl((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setTitle2((java.lang.String) variable);
        }
        else if (17 == variableId) {
            setClickViewModel((net.sytador.common.main.viewmodel.ClickViewModel) variable);
        }
        else if (173 == variableId) {
            setModuleViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
        }
        else if (33 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (73 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategoryData(net.sytador.common.data.models.module.CategorysListData CategoryData) {
        this.mCategoryData = CategoryData;
        synchronized(this) {
            // Bit 0x1 records the category change. notifyPropertyChanged informs observers of this
            // binding, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
    }

    @Override
    public void setVisible(boolean Visible) {
        this.mVisible = Visible;
    }

    @Override
    public void setTitle(java.lang.String Title) {
        this.mTitle = Title;
    }

    public void setTitle2(java.lang.String Title2) {
        this.title2 = Title2;
    }

    public void setClickViewModel(net.sytador.common.main.viewmodel.ClickViewModel ClickViewModel) {
        this.mClickViewModel = ClickViewModel;
    }

    public void setClickEvent(net.sytador.common.main.viewmodel.ClickVMEvent ClickEvent) {
        this.mClickEvent = ClickEvent;
    }

    public void setLabel(java.lang.String Label) {
        this.mLabel = Label;
    }

    public void setIconUrl(java.lang.String IconUrl) {
        this.iconUrl = IconUrl;
    }

    public void setPosition(int Position) {
        this.mPosition = Position;
    }

    public void setModuleViewModel(net.sytador.common.module.viewmodel.ModuleViewModel ModuleViewModel) {
        this.mModuleViewModel = ModuleViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setter that runs during
            // this pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.common.data.models.module.CategorysListData categoryData = this.mCategoryData;
        java.lang.String categoryDataName = null;
        boolean categoryDataCheck = false;
        int categoryItemTextViewNameTextColor = 0;
        android.graphics.drawable.Drawable categoryItemAppCompatDrawable = null;

        if ((dirtyFlags & 0x801L) != 0) {



                // A null category leaves the name null and the check false, so the row gets empty
                // text with the unchecked color and icon.
                if (categoryData != null) {
                    // read categoryData.name
                    categoryDataName = categoryData.getName();
                    // read categoryData.check
                    categoryDataCheck = categoryData.isCheck();
                }
                    if ((dirtyFlags & 0x801L) != 0) {
                        if(categoryDataCheck) {
                                // These bits only mark the chosen branch in the local copy, while
                                // the resources below are picked directly from categoryDataCheck.
                                // For example, flags 0x1 with check true become 0xa001, and the
                                // first resource of each pair is used.
                                dirtyFlags |= 0xa000L;
                        }
                        else {
                                dirtyFlags |= 0x5000L;
                        }
                    }
                // text color and start icon follow the checked state
                categoryItemTextViewNameTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(nameText, categoryDataCheck ? 2131099776 : 2131099653);
                categoryItemAppCompatDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(nameText.getContext(), categoryDataCheck ? 2131231054 : 2131231694);
        }
        if ((dirtyFlags & 0x801L) != 0) {
            // When neither bit 0x1 nor 0x800 is set, this is skipped and the views keep their last
            // values.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.nameText, categoryItemAppCompatDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, categoryDataName);
            this.nameText.setTextColor(categoryItemTextViewNameTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
