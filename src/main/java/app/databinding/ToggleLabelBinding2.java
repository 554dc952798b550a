/*
 * Binds an expandable header whose look depends on one flag. The expanded flag picks, from
 * resources, the title and description strings, the root background color, and the description's
 * text color and size. setExpanded stores the flag, raises bit 0x1 and requests a rebind, while
 * invalidateAll uses 0x2. executeBindings recomputes and applies all five values whenever either
 * bit is set. No views are looked up by id; all three come from binding tags.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ToggleLabelBinding2 extends ExpandableHeaderBinding {

    private static final IncludedLayouts includedLayouts = null;
    /**
     * Null because all three slots are filled from binding tags in the layout rather than by view
     * id.
     */
    private static final android.util.SparseIntArray viewIds = null;

    public ToggleLabelBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }

    private ToggleLabelBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate bit; setExpanded uses 0x1.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 63 is handled. The value is unboxed, so passing null throws
        // NullPointerException.
        if (63 == variableId) {
            setExpanded((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.mExpanded = expanded;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read after the snapshot; a setExpanded call that lands after the snapshot raises 0x1
        // again, so a later pass picks up the newer value.
        boolean expanded = this.mExpanded;
        java.lang.String titleViewAndroidStringExpandableSectionTitleExpandedTrue = null;
        int rootLayoutAndroidColorBlackRootLayoutAndroidColorWhite = 0;
        float descriptionViewExpandedFloatDimenAppContentSmallDescriptionViewAndroidDimenFontSizeSmall = 0f;
        java.lang.String descriptionViewAndroidStringExpandableSectionDescriptionExpandedTrue = null;
        int descriptionViewExpandedColorGrey45DescriptionViewAndroidColorGreyE3 = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                // These bits change only the local copy and record which branch was taken. The
                // later tests use mask 0x3, which these bits leave unchanged.
                if(expanded) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }

                // Each value is chosen by the flag here. For example, setExpanded(false) after the
                // first pass leaves the flags at 0x1; 0x1 & 0x3 is nonzero, so the second resource
                // id in each choice is used.
                titleViewAndroidStringExpandableSectionTitleExpandedTrue = this.titleView.getResources().getString(expanded ? 2131887150 : 2131886474);
                rootLayoutAndroidColorBlackRootLayoutAndroidColorWhite = androidx.databinding.ViewDataBinding.getColorFromResource(rootLayout, expanded ? 2131099728 : 2131099787);
                // getDimension returns pixels, and TextViewBindingAdapter.setTextSize applies the
                // size in pixel units.
                descriptionViewExpandedFloatDimenAppContentSmallDescriptionViewAndroidDimenFontSizeSmall = expanded ? this.descriptionView.getResources().getDimension(2131165759) : this.descriptionView.getResources().getDimension(2131165754);
                descriptionViewAndroidStringExpandableSectionDescriptionExpandedTrue = this.descriptionView.getResources().getString(expanded ? 2131887416 : 2131887152);
                descriptionViewExpandedColorGrey45DescriptionViewAndroidColorGreyE3 = androidx.databinding.ViewDataBinding.getColorFromResource(descriptionView, expanded ? 2131099653 : 2131099695);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // convertColorToDrawable wraps the chosen color in a ColorDrawable before it is set as
            // the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(rootLayoutAndroidColorBlackRootLayoutAndroidColorWhite));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleViewAndroidStringExpandableSectionTitleExpandedTrue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, descriptionViewAndroidStringExpandableSectionDescriptionExpandedTrue);
            this.descriptionView.setTextColor(descriptionViewExpandedColorGrey45DescriptionViewAndroidColorGreyE3);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.descriptionView, descriptionViewExpandedFloatDimenAppContentSmallDescriptionViewAndroidDimenFontSizeSmall);
        }
    }

    /**
     * All bits stay set until the constructor's invalidateAll narrows this to 0x2.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
