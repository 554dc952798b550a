/*
 * Binds the bottom_nav layout. The constructor maps eighteen slots, clears the tags of the root
 * and of the fourteen tag-found views, registers the binding on the root and marks it dirty. The
 * badge count and the bottom view model enter through setVariable or their setters and are only
 * stored, so neither one schedules a rebind. executeBindings clears the dirty flag without writing
 * to any view, so the views keep whatever the owning code sets on them directly.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.common.jsonentity.BadgeCountData;
import net.sytador.common.main.viewmodel.BottomViewModel;

/**
 * The bottom bar's binding (layout bottom_nav): binding_1 to binding_14 are the views without an
 * id, in the order of BottomNavBinding's constructor; the icon, profile image and badge text are
 * looked up by id. The two variables are stored for MainBottomView; no view expression reads them.
 */
public class BottomNavBindingImpl extends BottomNavBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the three id-found views to slots 15, 16 and 17. They lie after the fourteen tagged
     * views, so the tag-clearing loop in the constructor does not touch them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.badge_bottom_icon_image, 15);
        sViewsWithIds.put(R.id.badge_bottom_profile_image, 16);
        sViewsWithIds.put(R.id.badge_bottom_badge_text, 17);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BottomNavBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: the root at 0, the tagged views at 1 to 14 and the id views at 15 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private BottomNavBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[15]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        for (int i = 1; i <= 14; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4. Any nonzero value keeps hasPendingBindings true until
                // executeBindings clears it.
                mDirtyFlags = 0x4L;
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
        // Dispatches on the BR id: badgeCount and viewModel are the only ids accepted, and each
        // value is cast to its type, so a value of the wrong type throws ClassCastException. Any
        // other id returns false.
        if (app.BR.badgeCount == variableId) {
            setBadgeCount((BadgeCountData) variable);
        }
        else if (app.BR.viewModel == variableId) {
            setViewModel((BottomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBadgeCount(@Nullable BadgeCountData BadgeCount) {
        // Stores the count without touching the dirty flag or calling requestRebind, so setting it
        // alone schedules no rebind.
        this.mBadgeCount = BadgeCount;
    }

    @Override
    public void setViewModel(@Nullable BottomViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
