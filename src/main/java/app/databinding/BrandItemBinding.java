/*
 * Binds one brand object to a layout by loading the brand's image URL into the inherited logo
 * view, with the width fixed and the height scaled. setBrand, or setVariable with id 15, stores
 * the brand and sets dirty bit 0x1, and the constructor's invalidateAll sets bit 0x2.
 * executeBindings reloads the image when either bit is set. No observable fields are registered,
 * so a change inside the brand object shows only after setBrand is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.binding.adapter.BindingAdapters;
import app.util2.ResizeMode;
import net.sytador.common.weltenor.domain.models.WelteNorBrandViewObject;

public class BrandItemBinding extends BrandImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public BrandItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    // Methods
    @Override
    public void setBrand(@Nullable WelteNorBrandViewObject Brand) {
        this.brand = Brand;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a setter called while binding runs
            // marks bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        WelteNorBrandViewObject brand = this.brand;

        java.lang.String brandImageUrl8 = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // read brand != null ? brand.getImageUrl() : null
            if (brand != null) {
                // A null brand leaves the URL null, and the loader is still called with it rather
                // than skipped.
                brandImageUrl8 = brand.getImageUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.loadImageWithBounds(this.logoView, brandImageUrl8, ResizeMode.FIX_WIDTH_SCALE_HEIGHT);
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
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setBrand((WelteNorBrandViewObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private BrandItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means no observable fields are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (ShapeableImageView) bindings[1]
        );
        this.logoView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after both views are assigned, so the first binding pass touches only views
        // that are set.
        invalidateAll();
    }
}
