/*
 * Concrete binding for a scrollable title-and-body layout. It writes title into the title view and
 * subtitle into the body view, and sets the body's visibility from whether subtitle is non-empty.
 * setTitle and setSubtitle store the string, set bit 0x1 or 0x2 and request a rebind, while
 * invalidateAll sets 0x4. executeBindings copies and clears the mask, then refreshes only the
 * views whose mask (0x5 for the title, 0x6 for the body) overlaps it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapter.BindingAdapters;

public class DescriptionBinding extends LinearTitleBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps one view id to slot 3. The private constructor casts it to LinearLayout for
     * LinearTitleBinding.
     */
    private static final SparseIntArray sparseIntArray = new SparseIntArray();
    static {
        sparseIntArray.put(2131363196, 3);
    }

    // views
    @NonNull
    private final android.widget.ScrollView rootScrollView;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView bodyView;

    private long dirtyFlags = -1L;

    /**
     * Constructor
     */
    public DescriptionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root ScrollView, 1 the title, 2 the body and 3 the id-mapped
        // LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sparseIntArray));
    }

    /**
     * Invalidate dirtyFlags if required.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit, and it appears in both masks 0x5 and 0x6.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Check whether the data binding, there is any invalidated stuff, that means a pending binding.
     * @return returns true if there is a pending binding.
     */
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
    public boolean setVariable(int fieldId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than the two listed returns false and changes nothing.
        if (163 == fieldId) {
            setTitle((String) variable);
        }
        else if (116 == fieldId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Holds the visibility value that BindingAdapters.toVisibility returns for the non-empty
        // flag.
        int descriptionViewDescriptionViewItemVisibilityToVisibilityVisibleInvisiblebooleanFalseDescriptionViewDescriptionViewEmptyTextEmpty = 0;
        java.lang.String title = this.mTitle;
        java.lang.String subtitle = this.mSubtitle;
        boolean descriptionViewDescriptionViewItemVisibility = false;
        // Mask 0x6 means subtitle changed or a full rebind. A null or "" subtitle leaves the flag
        // false, and "Hi" makes it true.
        if ((dirtyFlags & 0x6L) != 0L) {
            if (subtitle != null) {
                descriptionViewDescriptionViewItemVisibility = !android.text.TextUtils.isEmpty(subtitle);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // How false maps to a View visibility constant is decided by
            // BindingAdapters.toVisibility.
            descriptionViewDescriptionViewItemVisibilityToVisibilityVisibleInvisiblebooleanFalseDescriptionViewDescriptionViewEmptyTextEmpty = BindingAdapters.toVisibility(descriptionViewDescriptionViewItemVisibility);
        }
        // Mask 0x5 means title changed or a full rebind. For example, a mask of 0x2 skips the
        // title but still refreshes the body.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Text and visibility are updated together, so clearing the subtitle also recomputes
            // the body's visibility.
            TextViewBindingAdapter.setText(this.bodyView, subtitle);
            this.bodyView.setVisibility(descriptionViewDescriptionViewItemVisibilityToVisibilityVisibleInvisiblebooleanFalseDescriptionViewDescriptionViewEmptyTextEmpty);
        }
    }

    //////////////////////////////////////////////////////////////////////////////////
    /////////////// private Constructor ////////////////////////////////////////////
    private DescriptionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindingComponents) {
        // Only slot 3 goes to the base class. The ScrollView and the two TextViews are kept here
        // and have their tags cleared.
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindingComponents[3]);
        this.rootScrollView = (android.widget.ScrollView) bindingComponents[0];
        this.rootScrollView.setTag(null);
        this.titleView = (android.widget.TextView) bindingComponents[1];
        this.titleView.setTag(null);
        this.bodyView = (android.widget.TextView) bindingComponents[2];
        this.bodyView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    //////////////////////////////////////////////////////////////////////////////////
    ////////////////////// Bindings methods////////////////////////////////////////////


    @Override
    public void setSubtitle(String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            // Bit 0x2 refreshes the body text and visibility on the next bind, without touching
            // the title.
            dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(116);
        super.requestRebind();
    }
    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            // Bit 0x1 refreshes only the title view on the next bind.
            dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(163);
        super.requestRebind();
    }
    //////////////////////////////////////////////////////////////////////////////////

}
