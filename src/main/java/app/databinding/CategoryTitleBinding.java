/*
 * Binds a category tile in three parts. The icon is tinted with a color looked up from the
 * category id. The banner is shown only when the tile's name equals the module view model's
 * observed category. The name text's color and text effect follow the same match. Five setters
 * store their values and set bits 1 to 5, and a change in the observed category field sets bit 0.
 * executeBindings takes and clears those bits under the lock, computes the match once, and updates
 * only the views whose masks overlap the taken bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.weltenor.domain.models.WelteNorCategoryViewObject;

import app.binding.adapter.BindingAdapters;

public class CategoryTitleBinding extends WelteNorCategoryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CategoryTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CategoryTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, which is the category field that executeBindings registers from the
        // module view model.
        super(bindingComponent, root, 1
            , (ShapeableImageView) bindings[1]
            , (ShapeableImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            );
        this.iconImage.setTag(null);
        this.bannerImage.setTag(null);
        this.container.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 6 belongs to no variable, but every mask in executeBindings (0x6b, 0x7f,
                // 0x7d, 0x69) includes 0x40. A full invalidation therefore redoes each view
                // update.
                mDirtyFlags = 0x40L;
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
        boolean variableSet = true;
            // An id that matches no branch returns false and leaves every field and flag
            // unchanged.
            if (94 == variableId) {
                setCategoryObject((net.sytador.common.weltenor.domain.models.WelteNorCategoryViewObject) variable);
            }
            else if (57 == variableId) {
                setSelected((java.lang.Boolean) variable);
            }
            else if (143 == variableId) {
                setCategoryName((java.lang.String) variable);
            }
            else if (140 == variableId) {
                setCategoryId((java.lang.Integer) variable);
            }
            else if (173 == variableId) {
                setModuleViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setCategoryObject(net.sytador.common.weltenor.domain.models.WelteNorCategoryViewObject CategoryObject) {
        // Each setter stores its value, marks its own bit under the lock, notifies that property
        // id and schedules a rebind. The views change only when executeBindings runs.
        this.mCategoryObject = CategoryObject;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setSelected(java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setCategoryName(java.lang.String CategoryName) {
        this.mCategoryName = CategoryName;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }
    @Override
    public void setCategoryId(java.lang.Integer CategoryId) {
        this.mCategoryId = CategoryId;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(140);
        super.requestRebind();
    }
    @Override
    public void setModuleViewModel(net.sytador.common.module.viewmodel.ModuleViewModel ModuleViewModel) {
        this.mModuleViewModel = ModuleViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the category field. Changes on any other local field id are ignored.
        switch (localFieldId) {
            case 0 :
                return onChange((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChange(ObservableField ModuleViewModelCategoryField, int fieldId) {
        // Only property id 0 marks bit 0. Any other id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed inside the lock, so a setter called during this pass
            // marks fresh bits for the next pass and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WelteNorCategoryViewObject categoryObject = mCategoryObject;
        Boolean selected = mSelected;
        String categoryName = mCategoryName;
        Integer categoryId = mCategoryId;
        ModuleViewModel moduleViewModel = mModuleViewModel;
        // Mask 0x6b covers the category field, the category object, the name, the view model and
        // full invalidation, which are the inputs of the text-with-effect call. A null object
        // gives a null title.
        String title = (dirtyFlags & 0x6bL) != 0 && categoryObject != null ? categoryObject.getTitle() : null;
        boolean categoryNameMatches;
        int bannerImageVisibility;
        int nameTextColor;

        // 0x7f includes every input bit, so the match is recomputed whenever anything changed. A
        // change to selection alone (bit 2) still needs the match for the tint.
        if ((dirtyFlags & 0x7fL) != 0) {
            ObservableField moduleViewModelCategoryField = null;
            if (moduleViewModel != null) {
                moduleViewModelCategoryField = moduleViewModel.getCategoryField();
            }
            // The field is registered again at local field 0 on each pass. This means that after
            // the view model is replaced, its new field, which may be null, is the one whose
            // changes reach onChange.
            updateRegistration(0, moduleViewModelCategoryField);
            String categoryFieldValue = moduleViewModelCategoryField != null ? (String) moduleViewModelCategoryField.get() : null;
            // A null name never matches, even when the field value is also null. For example, the
            // name "Shoes" matches only a field holding exactly "Shoes".
            if (categoryName != null) {
                categoryNameMatches = categoryName.equals(categoryFieldValue);
            } else {
                categoryNameMatches = false;
            }
            if ((dirtyFlags & 0x7dL) != 0) {
                if (categoryNameMatches) {
                    // 0x100 records a match for this pass. It is read below to decide whether the
                    // selected flag is unboxed.
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x69L) != 0) {
                dirtyFlags |= categoryNameMatches ? 5120L : 2560L;
            }
            if ((dirtyFlags & 0x69L) != 0) {
                // INVISIBLE hides the banner but keeps its space in the layout.
                bannerImageVisibility = categoryNameMatches ? View.VISIBLE : View.INVISIBLE;
                // The color resource is picked by the match and resolved through the name text's
                // context.
                nameTextColor = ViewDataBinding.getColorFromResource(this.nameText, categoryNameMatches ? 2131100235 : 2131099653);
            } else {
                bannerImageVisibility = 0;
                nameTextColor = 0;
            }
        } else {
            categoryNameMatches = false;
            bannerImageVisibility = 0;
            nameTextColor = 0;
        }
        long tintDirty = dirtyFlags & 0x7dL;
        int tintColor;
        if (tintDirty != 0) {
            // the category id holds a color resource
            int colorId = ViewDataBinding.safeUnbox(categoryId);
            // When any bit in 0x7d is set, the unboxed id must name a color resource, because the
            // context lookup fails otherwise. A null id unboxes to 0.
            tintColor = getRoot().getContext().getColor(colorId);
        } else {
            tintColor = 0;
        }
        // Without a match the selected flag is never unboxed. A null selected unboxes to false.
        boolean selectedBoolean = (dirtyFlags & 0x100L) != 0 ? ViewDataBinding.safeUnbox(selected) : false;
        // For example, a match with selected true tints the icon as selected. Selected true
        // without a match passes false.
        boolean tintSelected = tintDirty != 0 && categoryNameMatches && selectedBoolean;
        if (tintDirty != 0) {
            BindingAdapters.binding_setSelectedTint(this.iconImage, tintColor, tintSelected);
        }
        // 0x69 means the field, name, view model or full invalidation changed, which are the
        // inputs that decide the match.
        if ((dirtyFlags & 0x69L) != 0) {
            this.bannerImage.setVisibility(bannerImageVisibility);
            this.nameText.setTextColor(nameTextColor);
        }
        if ((dirtyFlags & 0x6bL) != 0) {
            BindingAdapters.binding_setTextWithEffect(this.nameText, categoryNameMatches, title);
        }
    }
    // dirty flags: bit 0 category field, bits 1-5 variables; all set until the first binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
