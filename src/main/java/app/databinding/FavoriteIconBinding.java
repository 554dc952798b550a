/*
 * Binds a toggle item whose left icon shows one of two drawables, chosen by the checked Boolean.
 * setChecked stores the value, marks bit 0x1 and requests a rebind. executeBindings unboxes the
 * value, picks the drawable resource and sets it on leftIcon. The other views found by id are
 * passed to the parent class with no bound data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FavoriteIconBinding extends ToggleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Four layout ids map to slots 2 to 5. Slot 0 (rootLayout) and slot 1 (leftIcon) are found
        // by their binding tags.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131362696, 2);
        viewsWithIds.put(2131362695, 3);
        viewsWithIds.put(2131362693, 4);
        viewsWithIds.put(2131362689, 5);
    }

    /**
     * 0x1 means checked changed; 0x2 means full rebind.
     */
    private long dirtyFlags = -1L;

    public FavoriteIconBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private FavoriteIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of order: slot 5 goes second and slot 1 (leftIcon) third. Each cast
        // must match the parent constructor's parameter at that position.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
            (android.view.View) bindings[5],
            (android.widget.ImageView) bindings[1],
            (android.widget.ImageView) bindings[4],
            (android.widget.TextView) bindings[3],
            (android.view.View) bindings[2]);
        this.rootLayout.setTag(null);
        this.leftIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 78 is the variable id for checked.
        if (78 == variableId) {
            setChecked((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChecked(@Nullable Boolean Checked) {
        this.checked = Checked;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean checked = this.checked;
        int checkedBooleanValueGetAndroidSupportV7ContentResDrawableIconHeartResIdHeartDrawableBorderResId = 0;
        android.graphics.drawable.Drawable android_support_v7_content_res_Drawable_iconHeart = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // read androidx.databinding.ViewDataBinding.safeUnbox(checked)
            boolean checkedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(checked);
            if ((dirtyFlags & 0x3L) != 0) {
                if (checkedBoolean) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // Example: checked true picks 2131231924; false or null picks 2131231925.
            checkedBooleanValueGetAndroidSupportV7ContentResDrawableIconHeartResIdHeartDrawableBorderResId =

                ((checkedBoolean) ? (2131231924) : (2131231925));
            // AppCompatResources loads the drawable through the icon's own context, so it resolves
            // against that view's theme.
            android_support_v7_content_res_Drawable_iconHeart =
                androidx.appcompat.content.res.AppCompatResources
                    .getDrawable(this.leftIcon.getContext(),
                        checkedBooleanValueGetAndroidSupportV7ContentResDrawableIconHeartResIdHeartDrawableBorderResId);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter
                .setImageDrawable(this.leftIcon, android_support_v7_content_res_Drawable_iconHeart);
        }
    }
}
