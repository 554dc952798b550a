/*
 * Binds a sub-menu row: the title text, plus a text color chosen by whether the SubMenu is
 * selected. setSubMenu records bit 0x1 and invalidateAll records bit 0x400. executeBindings
 * snapshots and clears the flags and, when either bit is set, reads the title and selection and
 * applies the text and color. Each of the other setters only stores its value; none marks a flag
 * or requests a rebind, and executeBindings reads only the SubMenu. setVariable dispatches to the
 * setters by numeric id.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public class SubMenuItemBinding extends SubMenuBinding3 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    private  long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image layout is found by id, in slot 2. The root in slot 0 and the title in
        // slot 1 are located without ids, for an array of three.
        sViewsWithIds.put(net.sytador.common.R.id.menu_item_image_layout, 2);
    }


    public SubMenuItemBinding(
            @androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SubMenuItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.view.View) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        // this.root is the parent's field filled from slot 0, which is separate from the root
        // parameter passed to setRootTag.
        this.root.setTag(null);
        this.titleText.setTag(null);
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
        net.sytador.common.data.models.module.SubMenu subMenu = mSubMenu;
        int selectedTitleTextColor = 0;
        java.lang.String androidXDatabindingExpressionStringSubMenuTitle = null;
        // These are the defaults when subMenu is null: a null title and selection false, so a
        // missing item shows the unselected color.
        boolean androidXDatabindingExpressionBooleanSubMenuIsSelect = false;

        // 0x401 joins the SubMenu bit 0x1 and the invalidate-all bit 0x400. For example, a
        // selected SubMenu gets category_subtitle_color_home_black, while an unselected or null
        // one gets home_cont_4_text_color.
        if ((dirtyFlags & 0x401L) != 0) {



                if (subMenu != null) {
                    // read subMenu.title
                    androidXDatabindingExpressionStringSubMenuTitle = subMenu.getTitle();
                    // read subMenu.isSelect()
                    androidXDatabindingExpressionBooleanSubMenuIsSelect = subMenu.isSelect();
                }
            // Marks the chosen color branch in the local snapshot: 0x1000 when the item is
            // selected, 0x800 otherwise.
            if((dirtyFlags & 0x401L) != 0) {
                if(androidXDatabindingExpressionBooleanSubMenuIsSelect) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read androidx.databinding.ViewDataBinding.getColorFromResource(titleText, androidXDatabindingExpressionBooleanSubMenuIsSelect ? @color/category_subtitle_color_home_black : @color/home_cont_4_text_color)
                selectedTitleTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(titleText, androidXDatabindingExpressionBooleanSubMenuIsSelect ? net.sytador.common.R.color.category_subtitle_color_home_black : net.sytador.common.R.color.home_cont_4_text_color);
        }
        // batch finished
        if ((dirtyFlags & 0x401L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, androidXDatabindingExpressionStringSubMenuTitle);
            // The color was resolved from its resource into an int above, because setTextColor
            // takes a color value, not a resource id.
            this.titleText.setTextColor(selectedTitleTextColor);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x400 sits outside the 0x1 bit used by setSubMenu, so a full rebind and a SubMenu
            // change can be pending together.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * The value is stored only; no flag is set and no rebind is requested, so the row does not
     * change.
     */
    public void setClickVM(@androidx.annotation.Nullable net.sytador.common.main.viewmodel.ClickViewModel ClickVM) {
        this.mClickVM = ClickVM;
    }
    public void setModel(@androidx.annotation.Nullable net.sytador.common.module.viewmodel.ModuleViewModel Model) {
        this.mModel = Model;
    }
    @Override
    public void setSubMenu(@androidx.annotation.Nullable net.sytador.common.data.models.module.SubMenu SubMenu) {
        this.mSubMenu = SubMenu;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 94 is announced to listeners before the rebind is scheduled.
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setClickEvent(@androidx.annotation.Nullable net.sytador.common.main.viewmodel.ClickVMEvent ClickEvent) {
        this.mClickEvent = ClickEvent;
    }
    @Override
    public void setFlag(boolean Flag) {
        this.mFlag = Flag;
    }
    @Override
    public void setText(@androidx.annotation.Nullable java.lang.String Text) {
        this.mText = Text;
    }
    public void setLabel(@androidx.annotation.Nullable java.lang.String Label) {
        this.mLabel = Label;
    }
    public void setDescription(@androidx.annotation.Nullable java.lang.String Description) {
        this.mDescription = Description;
    }
    public void setExtraText(@androidx.annotation.Nullable java.lang.String ExtraText) {
        this.mExtraText = ExtraText;
    }
    public void setIndex(int Index) {
        this.mIndex = Index;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Each known id maps to one setter with its cast, and id 94 is the only one that leads to
        // a rebind. An unknown id stores nothing and returns false. A value of the wrong type for
        // its id fails the cast with a ClassCastException.
        if (17 == variableId) {
            setClickVM((net.sytador.common.main.viewmodel.ClickViewModel) variable);
        }
        else if (173 == variableId) {
            setModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
        }
        else if (94 == variableId) {
            setSubMenu((net.sytador.common.data.models.module.SubMenu) variable);
        }
        else if (134 == variableId) {
            // The Integer is unboxed into the int parameter of setIndex.
            setIndex((java.lang.Integer) variable);
        }
        else if (19 == variableId) {
            setClickEvent((net.sytador.common.main.viewmodel.ClickVMEvent) variable);
        }
        else if (112 == variableId) {
            setText((java.lang.String) variable);
        }
        else if (89 == variableId) {
            // The Boolean is unboxed into the boolean parameter of setFlag.
            setFlag((java.lang.Boolean) variable);
        }
        else if (129 == variableId) {
            setExtraText((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (33 == variableId) {
            setDescription((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
