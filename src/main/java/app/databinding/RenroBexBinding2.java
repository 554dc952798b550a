/*
 * Concrete binding for a brand card that shows an image, a title and a description from a
 * RenroBexItemViewObject. setVariable accepts eleven variable ids and routes each to a setter.
 * Only setBrandItem records a dirty bit and requests a rebind; the other setters just store their
 * value in an inherited field, which executeBindings does not read. Each rebind pass loads the
 * item's image URL into brandImage and sets the two text views, passing nulls when no item is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;
import home.holders.ImageLoaders;
import app.util2.ImageType;
import net.sytador.common.domain.models.module.RenroBexItemViewObject;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public class RenroBexBinding2 extends RenroBexBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        // Views at indices 4 to 6 are found by resource id. Indices 1 to 3, which executeBindings
        // writes to, are not in this map.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.rightArrow, 4);
        viewIdMap.put(R.id.brandName, 5);
        viewIdMap.put(R.id.list, 6);
    }
    /**
     * Holds bindings[0], which only this class keeps; its tag is cleared in the constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * 0x1 marks a new brand item and 0x800 marks a full invalidate; executeBindings tests both
     * with the mask 0x801. The field starts as -1, but the constructor's invalidateAll sets it to
     * 0x800.
     */
    private long mDirtyFlags = -1L;

    public RenroBexBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indices 0 to 6, which the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    private RenroBexBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[4]
            );
        this.brandImage.setTag(null);
        this.brandNameView.setTag(null);
        this.brandSubtitleView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which fills the views even before any item is set, using null
        // values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Checks the ids in order and casts the value to the setter's parameter type. An unknown
        // id returns false and changes nothing.
        if (94 == variableId) {
            setBrandItem((net.sytador.common.domain.models.module.RenroBexItemViewObject) variable);
        }
        else if (134 == variableId) {
            // setPosition takes an int, so a null Integer throws NullPointerException when it is
            // unboxed here. The same applies to ids 89 and 73, whose setters take a boolean.
            setPosition((java.lang.Integer) variable);
        }
        else if (19 == variableId) {
            setClickEvent((net.sytador.common.main.viewmodel.ClickVMEvent) variable);
        }
        else if (89 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (1 == variableId) {
            setBrandTitle((java.lang.String) variable);
        }
        else if (112 == variableId) {
            setBrandTag((java.lang.String) variable);
        }
        else if (129 == variableId) {
            setBrandName((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setBrandSubtitle((java.lang.String) variable);
        }
        else if (173 == variableId) {
            setViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
        }
        else if (33 == variableId) {
            setBrandImageUrl((java.lang.String) variable);
        }
        else if (73 == variableId) {
            setWished((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBrandSubtitle(@Nullable java.lang.String BrandSubtitle) {
        this.brandSubtitle = BrandSubtitle;
    }
    public void setBrandTitle(@Nullable java.lang.String BrandTitle) {
        this.brandTitle = BrandTitle;
    }
    @Override
    public void setBrandItem(@Nullable RenroBexItemViewObject BrandItem) {
        // The only setter that sets a dirty bit. 0x1 passes the 0x801 mask, so the next pass
        // reloads the image and both texts.
        this.brandItem = BrandItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.position = Position;
    }
    @Override
    public void setBrandTag(@Nullable java.lang.String BrandTag) {
        this.brandTag = BrandTag;
    }
    public void setBrandName(@Nullable java.lang.String BrandName) {
        this.brandName = BrandName;
    }
    public void setClickEvent(@Nullable ClickVMEvent ClickEvent) {
        this.clickEvent = ClickEvent;
    }
    @Override
    public void setViewModel(@Nullable ModuleViewModel ViewModel) {
        this.viewModel = ViewModel;
    }
    @Override
    public void setBrandImageUrl(@Nullable java.lang.String BrandImageUrl) {
        this.brandImageUrl = BrandImageUrl;
    }
    @Override
    public void setWished(boolean Wished) {
        this.wished = Wished;
    }
    @Override
    public void setSelected(boolean Selected) {
        this.selected = Selected;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        net.sytador.common.domain.models.module.RenroBexItemViewObject brandData = null;
        java.lang.String dataImageUrl = null;
        java.lang.String dataTitle = null;
        java.lang.String dataDescription = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read outside the lock, so it is whatever the field holds at this moment,
        // which may be newer than the flags just copied.
        brandData = this.brandItem;
        // Example: after setBrandItem the flags are 0x1, and 0x1 & 0x801 is nonzero. After
        // invalidateAll they are 0x800, which is also nonzero. In both cases the item is read
        // here.
        if ((dirtyFlags & 0x801L) != 0) {

            if (brandData != null) {
                // read brandData.imageUrl
                dataImageUrl = brandData.getImageUrl();
                // read brandData.title
                dataTitle = brandData.getTitle();
                // read brandData.description
                dataDescription = brandData.getDescription();
            }
        }
        if ((dirtyFlags & 0x801L) != 0) {
            // With a null item, the image call receives a null URL and both texts are set to null.
            ImageLoaders.loadWithTransform(this.brandImage, dataImageUrl, ImageType.NORMAL);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brandNameView, dataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brandSubtitleView, dataDescription);
        }
    }
}
