/*
 * Styles a menu row from one checked flag. The flag selects the icon, the start drawables and text
 * colours of title and subtitle, and which frame, left or right, gets a background drawable.
 * setChecked sets dirty bit 0x1 and requests a rebind. setTitle and setViewModel only store their
 * values, and executeBindings reads only mChecked. mDirtyFlags, guarded by synchronized(this),
 * links the setter to the bind pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MenuItemBinding6 extends MenuItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        // Slots 6 to 8 hold views that take no value. Slots 0 to 5 are the root and the five views
        // styled in executeBindings.
        viewIds.put(2131363323, 6);
        viewIds.put(2131363752, 7);
        viewIds.put(2131363326, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MenuItemBinding6(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots, one more than the highest slot, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIds));
    }
    private MenuItemBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon.setTag(null);
        this.leftFrame.setTag(null);
        this.rightFrame.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate bit. The bind pass tests 0x9, which covers the checked bit
                // and the invalidate bit.
                mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (157 == variableId) {
            // setChecked takes a primitive boolean, so a null Boolean here throws
            // NullPointerException on unboxing.
            setChecked((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (173 == variableId) {
            setViewModel((net.sytador.common.menu.viewmodel.MenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        // Stores only; mTitle is not read by executeBindings and no rebind is requested.
        this.mTitle = Title;
    }
    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(157);
        // Only this setter triggers a rebind, since checked is the only input the views depend on.
        super.requestRebind();
    }
    public void setViewModel(@Nullable net.sytador.common.menu.viewmodel.MenuViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read outside the lock, so the bind uses the value of mChecked at this moment.
        boolean checked = mChecked;
        android.graphics.drawable.Drawable leftFrameBackground = null;
        int titleTextColor = 0;
        int subtitleTextColor = 0;
        android.graphics.drawable.Drawable titleDrawableStart = null;
        android.graphics.drawable.Drawable subtitleDrawableStart = null;
        android.graphics.drawable.Drawable iconDrawable = null;
        android.graphics.drawable.Drawable rightFrameBackground = null;

        if ((dirtyFlags & 0x9L) != 0) {
            if((dirtyFlags & 0x9L) != 0) {
                if(checked) {
                        dirtyFlags |= 0x2aaa0L;
                }
                else {
                        dirtyFlags |= 0x15550L;
                }
            }

            // Title and subtitle use the same two colour ids in swapped order. With checked true,
            // the title gets 2131100133 and the subtitle 2131099787, and with false the other way
            // round.
            titleTextColor = ((checked) ? (getColorFromResource(title, 2131100133)) : (getColorFromResource(title, 2131099787)));

            // Only one frame gets the drawable at a time: checked gives it to the right frame,
            // unchecked to the left. The other frame is passed null, which clears a background
            // left from the previous state.
            rightFrameBackground = ((checked) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(rightFrame.getContext(), 2131231894)) : (null));

            subtitleDrawableStart = androidx.appcompat.content.res.AppCompatResources.getDrawable(subtitle.getContext(), ((checked) ? (2131232093) : (2131232092)));

            leftFrameBackground = ((checked) ? (null) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(leftFrame.getContext(), 2131231894)));

            iconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(icon.getContext(), ((checked) ? (2131231202) : (2131231199)));

            subtitleTextColor = ((checked) ? (getColorFromResource(subtitle, 2131099787)) : (getColorFromResource(subtitle, 2131100133)));

            titleDrawableStart = androidx.appcompat.content.res.AppCompatResources.getDrawable(title.getContext(), ((checked) ? (2131231942) : (2131231943)));
        }
        // All seven view writes share the 0x9 mask, so they always change together with the
        // checked state.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, iconDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.leftFrame, leftFrameBackground);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rightFrame, rightFrameBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.title, titleDrawableStart);
            this.title.setTextColor(titleTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.subtitle, subtitleDrawableStart);
            this.subtitle.setTextColor(subtitleTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
