/*
 * Concrete binding for a search form that stores four nullable strings: start date, end date,
 * region and keyword. It redraws one image whenever any of them changes. Each setter stores its
 * value, sets its own dirty bit under the lock, notifies observers with its property id and
 * requests a rebind. executeBindings takes and clears the dirty bits in one locked step, then
 * passes all four current values to BindingAdapters.bindImageWithFallback, and setVariable routes
 * the same property ids to the matching setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.BindingAdapters;

public class SearchFormBinding2 extends MoveSearchFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Ids map to slots 2 to 17; slots 0 and 1 are not listed, so the root layout and the icon
        // are found through their binding tags instead.
        viewIdMap.put(2131363523, 2);
        viewIdMap.put(2131363524, 3);
        viewIdMap.put(2131363525, 4);
        viewIdMap.put(2131363526, 5);
        viewIdMap.put(2131362467, 6);
        viewIdMap.put(2131363519, 7);
        viewIdMap.put(2131363518, 8);
        viewIdMap.put(2131363521, 9);
        viewIdMap.put(2131363520, 10);
        viewIdMap.put(2131363511, 11);
        viewIdMap.put(2131363510, 12);
        viewIdMap.put(2131363512, 13);
        viewIdMap.put(2131363513, 14);
        viewIdMap.put(2131363522, 15);
        viewIdMap.put(2131363514, 16);
        viewIdMap.put(2131363515, 17);
    }

    @NonNull
    private final LinearLayout rootLayout;

    public SearchFormBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots are needed: the root, the icon and the sixteen listed ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includedLayouts, viewIdMap));
    }

    private SearchFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (ImageView) bindings[1]
                , (EditText) bindings[12]
                , (FrameLayout) bindings[11]
                , (FrameLayout) bindings[13]
                , (TextView) bindings[14]
                , (LinearLayout) bindings[16]
                , (TextView) bindings[17]
                , (ImageView) bindings[8]
                , (FrameLayout) bindings[7]
                , (ImageView) bindings[10]
                , (FrameLayout) bindings[9]
                , (TextView) bindings[15]
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
        );
        // Clears the icon's binding tag after mapping, as is done for the root below.
        this.icon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The field starts with all bits set, and this narrows it to 0x10 alone. Because
            // executeBindings tests the mask 0x1f, this bit triggers the same image update as any
            // single field change.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id equals the one the matching setter passes to notifyPropertyChanged, for example
        // 38 for the start date. An unknown id returns false, and a non-String value makes the
        // cast throw ClassCastException.
        if (38 == variableId) {
            setStartDate((String) variable);
        }
        else if (39 == variableId) {
            setEndDate((String) variable);
        }
        else if (40 == variableId) {
            setRegion((String) variable);
        }
        else if (37 == variableId) {
            setKeyword((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setKeyword(@Nullable String Keyword) {
        this.mKeyword = Keyword;
        // Only the flag update is locked; the field is written before the lock is taken.
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this property, then requestRebind schedules executeBindings.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setStartDate(@Nullable String StartDate) {
        this.mStartDate = StartDate;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setEndDate(@Nullable String EndDate) {
        this.mEndDate = EndDate;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setRegion(@Nullable String Region) {
        this.mRegion = Region;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a setter that runs after
            // this point sets a fresh bit, which causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String startDateValue = mStartDate;
        String endDateValue = mEndDate;
        String regionValue = mRegion;
        String keywordValue = mKeyword;

        // The mask 0x1f covers all five flags. For example, after setRegion alone the flags are
        // 0x4, and 0x4 & 0x1f is non-zero, so the adapter is called with all four current values,
        // not only the region.
        if ((dirtyFlags & 0x1fL) != 0) {
            // The arguments are passed in the order keyword, start date, a fixed integer, end
            // date, region, and any of the strings may be null.
            BindingAdapters.bindImageWithFallback(this.icon, keywordValue, startDateValue, 2131362467, endDateValue, regionValue);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): startDate
        flag 1 (0x2L): endDate
        flag 2 (0x4L): region
        flag 3 (0x8L): keyword
        flag 4 (0x10L): all
    flag mapping end*/
}
