/*
 * Binds a brand's name, English name and selection state to a row of one image and two texts.
 * setBrandData stores the brand, sets dirty bit 0x1 and schedules a rebind. executeBindings then
 * writes both names and picks a selected or unselected checkbox drawable for the image. Bit 0x800
 * stands for a full rebind and is the only state invalidateAll sets. setVariable routes eleven
 * variable ids to setters, but only the brand data reaches a view; every other setter just stores
 * its value in a superclass field.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.move.domain.models.srp.MoveFilterBrandDataVO;

public class MoveFilterBrandBinding extends FilterBrandBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // With no id map, all four views are found by their binding tags, which the constructor
        // then clears.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public MoveFilterBrandBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MoveFilterBrandBinding(DataBindingComponent bindingComponent, View view, @NonNull Object[] bindings) {
        super(bindingComponent, view, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[0]
        );
        this.brandImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 falls inside the 0x801 mask, so the first executeBindings fills all three
            // views even before any brand is set.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a bit a setter sets while views are
        // being written survives for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MoveFilterBrandDataVO brandData = mBrandData;

        String brandDataNameEn = null;
        String brandDataName = null;
        boolean brandDataIsSelect = false;
        Drawable brandDataIsSelectDrawable = null;

        // 0x801 is the brand bit plus the full-rebind bit. Example: setBrandData sets 0x1, and 0x1
        // & 0x801 is 1, so the brand fields are read. With a null brand both names stay null and
        // isSelect stays false, so the unselected drawable is chosen.
        if ((dirtyFlags & 0x801L) != 0) {
            if (brandData != null) {
                // read brandData.nameEn
                brandDataNameEn = brandData.getNameEn();
                // read brandData.name
                brandDataName = brandData.getName();
                // read brandData.isSelect
                brandDataIsSelect = brandData.isSelect();
            }
            // The choice is also recorded in the local flags as 0x2000 for selected or 0x1000 for
            // not selected.
            if (brandDataIsSelect) {
                dirtyFlags |= 0x2000L;
            } else {
                dirtyFlags |= 0x1000L;
            }

            // checkbox drawable for the selection state
            brandDataIsSelectDrawable = AppCompatResources.getDrawable(brandImage.getContext(),
                    brandDataIsSelect ? 2131231570 : 2131231569);
        }
        // Same mask as above, so views are written exactly when their values were recomputed;
        // otherwise they keep their previous content.
        if ((dirtyFlags & 0x801L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.brandImage, brandDataIsSelectDrawable);
            TextViewBindingAdapter.setText(this.titleText, brandDataName);
            TextViewBindingAdapter.setText(this.subtitleText, brandDataNameEn);
        }
    }

    @Override
    public void setExpanded(boolean value) {
        // Like the other plain setters below, stores the value without a dirty bit or a rebind
        // request, so no view changes.
        mExpanded = value;
    }

    public void setLabel(@Nullable String value) {
        mCategoryName = value;
    }

    @Override
    public void setFiltered(boolean value) {
        mFiltered = value;
    }

    @Override
    public void setBrandData(@Nullable MoveFilterBrandDataVO brandData) {
        this.mBrandData = brandData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 94 is the id setVariable maps to brand data; listeners on this binding hear of the
        // change before the rebind is scheduled.
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    public void setSearchKeyword(@Nullable String value) {
        mSearchKeyword = value;
    }

    public void setBrandName(@Nullable String value) {
        mBrandName = value;
    }

    public void setDescription(@Nullable String value) {
        mSortType = value;
    }

    public void setClickViewModel(@Nullable ClickViewModel clickViewModel) {
        mClickViewModel = clickViewModel;
    }

    public void setClickEvent(@Nullable ClickVMEvent clickEvent) {
        mClickEvent = clickEvent;
    }

    public void setModuleViewModel(@Nullable ModuleViewModel moduleViewModel) {
        mModuleViewModel = moduleViewModel;
    }

    public void setCount(int value) {
        mPosition = value;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false. setCount, setFiltered and setExpanded unbox an Integer or a
        // Boolean, so a null value for ids 134, 89 or 73 throws a NullPointerException.
        boolean variableSet = true;
        if (94 == variableId) {
            setBrandData((MoveFilterBrandDataVO) variable);
        } else if (134 == variableId) {
            setCount((Integer) variable);
        } else if (19 == variableId) {
            setClickEvent((ClickVMEvent) variable);
        } else if (112 == variableId) {
            setLabel((String) variable);
        } else if (89 == variableId) {
            setFiltered((Boolean) variable);
        } else if (129 == variableId) {
            setDescription((String) variable);
        } else if (6 == variableId) {
            setSearchKeyword((String) variable);
        } else if (17 == variableId) {
            setClickViewModel((ClickViewModel) variable);
        } else if (173 == variableId) {
            setModuleViewModel((ModuleViewModel) variable);
        } else if (33 == variableId) {
            setBrandName((String) variable);
        } else if (73 == variableId) {
            setExpanded((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
