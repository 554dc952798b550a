/*
 * Shows one shipping filter entry: a title, and an icon that switches with the entry's selected
 * state. Variables arrive through setVariable by numeric id, and only setShippingData sets a dirty
 * bit (0x1) and requests a rebind. executeBindings then reads the name and selection from the data
 * object and writes them to titleView and closeButton. invalidateAll sets 0x80, and the shared
 * 0x81 mask makes either a new data object or a full invalidation refresh both views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.move.domain.models.srp.MoveFilterShippingDataVO;

public class MoveFilterShippingItemBinding extends MoveFilterShippingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only one view is located by id, at slot 3. Slots 0 to 2 are the views whose tags the
        // constructor clears, which is why mapBindings is given four slots.
        sViewsWithIds.put(2131362631, 3);
    }
    private long mDirtyFlags = -1L;
    private String mFilterValue;
    private String mLabelText;
    private String mCategoryCode;
    private int mSelectedIndex;

    public MoveFilterShippingItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MoveFilterShippingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (View) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.contentLayout.setTag(null);
        this.closeButton.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is the full-invalidate bit, kept apart from the data bit 0x1 so that a fresh
            // binding draws even with no data set. In that case the title is null and the
            // unselected icon is shown.
            mDirtyFlags = 0x80L;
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
        // A value whose type does not match its branch throws ClassCastException, and an unknown
        // id returns false with nothing stored. For id 134, a null value fails with
        // NullPointerException when it is unboxed into setSelectedIndex's int.
        if (94 == variableId) {
            setShippingData((MoveFilterShippingDataVO) variable);
        }
        else if (134 == variableId) {
            setSelectedIndex((Integer) variable);
        }
        else if (19 == variableId) {
            setClickEvent((ClickVMEvent) variable);
        }
        else if (112 == variableId) {
            setRegion((String) variable);
        }
        else if (129 == variableId) {
            setCategoryCode((String) variable);
        }
        else if (6 == variableId) {
            setFilterValue((String) variable);
        }
        else if (33 == variableId) {
            setLabelText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setShippingData(MoveFilterShippingDataVO ShippingData) {
        // The field is stored before the flag is set and the rebind is requested, so the scheduled
        // executeBindings reads the new object.
        this.shippingData = ShippingData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    /**
     * Region, filter value, click event, label text, category code and selected index are only
     * stored. None of them sets a dirty bit or requests a rebind, so setting one of them alone
     * causes no view update.
     */
    @Override
    public void setRegion(String Region) {
        this.regionName = Region;
    }

    public void setFilterValue(String FilterValue) {
        this.mFilterValue = FilterValue;
    }

    public void setClickEvent(ClickVMEvent ClickEvent) {
        this.clickEvent = ClickEvent;
    }

    public void setLabelText(String LabelText) {
        this.mLabelText = LabelText;
    }

    public void setCategoryCode(String CategoryCode) {
        this.mCategoryCode = CategoryCode;
    }

    public void setSelectedIndex(int SelectedIndex) {
        this.mSelectedIndex = SelectedIndex;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing the flags under the lock means that a setter running during
            // this pass sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MoveFilterShippingDataVO shippingData = this.shippingData;
        String shippingDataTitle = null;
        boolean shippingDataSelect = false;
        Drawable closeButtonAndroidAppearanceAppCompatResourcesGetDrawableCloseButtonGetContextMSelectedImg = null;

        // Example: after invalidateAll the flags are 0x80, and 0x80 & 0x81 is nonzero, so this
        // block runs. After only setShippingData they are 0x1, which also matches.
        if ((dirtyFlags & 0x81L) != 0) {

                // With null data, the title stays null and the selection stays false, so the view
                // gets empty text and the second (unselected) drawable.
                if (shippingData != null) {
                    shippingDataTitle = shippingData.getName();
                    shippingDataSelect = shippingData.isSelect();
                }
            if ((dirtyFlags & 0x81L) != 0) {
                if (shippingDataSelect) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // selected and unselected shipping icons
            closeButtonAndroidAppearanceAppCompatResourcesGetDrawableCloseButtonGetContextMSelectedImg = (shippingDataSelect) ? (AppCompatResources.getDrawable(closeButton.getContext(), 2131231570)) : (AppCompatResources.getDrawable(closeButton.getContext(), 2131231569));
        }

        // The views are written only under the same mask that computed the values, so the locals
        // are never applied while still at their defaults.
        if ((dirtyFlags & 0x81L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.closeButton, closeButtonAndroidAppearanceAppCompatResourcesGetDrawableCloseButtonGetContextMSelectedImg);
            TextViewBindingAdapter.setText(this.titleView, shippingDataTitle);
        }
    }
}
