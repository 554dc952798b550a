/*
 * Renders one category tab. The tab counts as chosen when its categoryName equals the String held
 * in the main view model's selectedCategoryField. That match drives the banner visibility, the
 * name's text color and effect, and whether the icon tint is drawn as selected, while the icon
 * color itself comes from categoryId. Each setter sets its own dirty bit. executeBindings combines
 * the bits with masks so it recomputes only the outputs whose inputs changed. It also registers
 * the observable field, so a new selection rebinds this tab.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.binding.adapter.BindingAdapters;
import net.sytador.common.weltenor.domain.models.WelteNorCategoryViewObject;
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel;

public class WelteNorCategoryBinding extends WelteNorMainCategoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = null;
    }

    /**
     * Bits: 0x1 means selectedCategoryField changed, 0x2 categoryObject, 0x4 selected, 0x8
     * categoryName, 0x10 categoryId, 0x20 view model, and 0x40 full invalidation. Bits from 0x80
     * upward are added only to the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;


    public WelteNorCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }
    private WelteNorCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 1 gives one observable slot, which selectedCategoryField uses.
        super(bindingComponent, root, 1
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (94 == variableId) {
            setCategoryObject((net.sytador.common.weltenor.domain.models.WelteNorCategoryViewObject) variable);
        }
        else if (57 == variableId) {
            // A value under id 57 that is not a Boolean fails the cast. Null is accepted and later
            // unboxes to false.
            setSelected((java.lang.Boolean) variable);
        }
        else if (143 == variableId) {
            setCategoryName((java.lang.String) variable);
        }
        else if (140 == variableId) {
            // A null categoryId is stored as it is and later unboxes to 0 through safeUnbox.
            setCategoryId((java.lang.Integer) variable);
        }
        else if (173 == variableId) {
            setWelteNorMainViewModel((net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategoryObject(@Nullable net.sytador.common.weltenor.domain.models.WelteNorCategoryViewObject categoryObject) {
        this.mCategoryObject = categoryObject;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable java.lang.Boolean selected) {
        this.mSelected = selected;
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setCategoryName(@Nullable java.lang.String categoryName) {
        this.mCategoryName = categoryName;
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public void setCategoryId(@Nullable java.lang.Integer categoryId) {
        this.mCategoryId = categoryId;
        synchronized(this) {
                mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(140);
        super.requestRebind();
    }

    @Override
    public void setWelteNorMainViewModel(@Nullable net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel weltenorMainViewModel) {
        this.mWeltenorMainViewModel = weltenorMainViewModel;
        synchronized(this) {
                mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelFieldChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelField, int fieldId) {
        switch (fieldId) {
            // A change to the field's whole value sets 0x1, and returning true tells the framework
            // to schedule a rebind.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All inputs are copied to locals first, so one pass works on a consistent set even if a
        // setter runs in the meantime.
        WelteNorCategoryViewObject categoryObject = mCategoryObject;
        java.lang.Boolean selected = mSelected;
        java.lang.String categoryName = mCategoryName;
        java.lang.Integer categoryId = mCategoryId;
        WelteNorMainViewModel weltenorMainViewModel = mWeltenorMainViewModel;
        java.lang.String categoryObjectTitle = null;
        ObservableField<java.lang.String> viewModelField = null;
        java.lang.String viewModelFieldGet = null;
        boolean categoryNameEquals = false;
        int bannerImageVisibility = 0;
        int nameTextColor = 0;
        int iconImageColor = 0;
        boolean safeUnboxSelected = false;
        boolean iconImageSelected = false;

        // 0x6b is 0x1|0x2|0x8|0x20|0x40. The title is read again for a new object and also for any
        // change that affects the match, because setTextWithEffect below takes both.
        if ((dirtyFlags & 0x6bL) != 0) {
            if (categoryObject != null) {
                // read categoryObject.title
                categoryObjectTitle = categoryObject.getTitle();
            }
        }
        // 0x7f covers every setter bit, so the match is recomputed whatever changed.
        if ((dirtyFlags & 0x7fL) != 0) {


            if (weltenorMainViewModel != null) {
                // read weltenorMainViewModel.selectedCategoryField
                viewModelField = weltenorMainViewModel.getSelectedCategoryField();
            }
            // This registers the current field, or null when there is no view model, so the
            // listener stays only on the live field.
            updateRegistration(0, viewModelField);


            if (viewModelField != null) {
                // read weltenorMainViewModel.selectedCategoryField.get()
                viewModelFieldGet = viewModelField.get();
            }
            // A null categoryName never matches, so categoryNameEquals stays false. A null field
            // value with a non-null name also gives false from equals.
            if (categoryName != null) {
                categoryNameEquals = categoryName.equals(viewModelFieldGet);
            }
            // 0x69 is 0x1|0x8|0x20|0x40, the inputs of the match alone. Adding 0x100 and 0x400, or
            // 0x80 and 0x200, records which branch was taken.
            if ((dirtyFlags & 0x69L) != 0) {
                if (categoryNameEquals) {
                        dirtyFlags |= 0x500L;
                }
                else {
                        dirtyFlags |= 0x280L;
                }
            }
            // 0x7d adds 0x4 and 0x10 to the match inputs. 0x1000 is set only when the tab matches,
            // and it gates the unboxing of selected below.
            if ((dirtyFlags & 0x7dL) != 0) {
                if (categoryNameEquals) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // Visibility and text color depend only on the match inputs, so they use the 0x69 mask
            // again.
            if ((dirtyFlags & 0x69L) != 0) {
                // the banner image is only shown for the selected category
                bannerImageVisibility = categoryNameEquals ? View.VISIBLE : View.INVISIBLE;
                // Two resource ids, written as numbers, choose the name color for the matched and
                // the unmatched state.
                nameTextColor = getColorFromResource(nameText, categoryNameEquals ? 2131100235 : 2131099653);
            }
        }
        if ((dirtyFlags & 0x7dL) != 0) {
            // categoryId is read as a color resource id and resolved through the root view's
            // context.
            iconImageColor = getRoot().getContext().getColor(safeUnbox(categoryId));
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // selected is unboxed only when 0x1000 was set, that is, when the tab matched.
            // Otherwise it stays false.
            safeUnboxSelected = safeUnbox(selected);
        }
        if ((dirtyFlags & 0x7dL) != 0) {
            // Example: if the name "Shoes" matches the field value "Shoes" and selected is true,
            // the icon is tinted as selected. If the field holds "Bags", the result is false
            // whatever selected is.
            iconImageSelected = categoryNameEquals ? safeUnboxSelected : false;
        }
        if ((dirtyFlags & 0x7dL) != 0) {

            // The color and the selected state go to BindingAdapters.setImageTint together on
            // every pass that touched any of their inputs.
            BindingAdapters.setImageTint(this.iconImage, iconImageColor, iconImageSelected);
        }
        if ((dirtyFlags & 0x69L) != 0) {

            // These two views are updated together because both depend only on the match.
            this.bannerImage.setVisibility(bannerImageVisibility);
            this.nameText.setTextColor(nameTextColor);
        }
        if ((dirtyFlags & 0x6bL) != 0) {

            // The match flag and the title go to setTextWithEffect. 0x6b is a subset of 0x7f, so
            // categoryNameEquals has already been computed by this point.
            BindingAdapters.setTextWithEffect(this.nameText, categoryNameEquals, categoryObjectTitle);
        }
    }
}
