/*
 * Renders a MemberInfoSubItem as a colored title, a label and an optional divider. setItem stores
 * the item, sets bit 1 and requests a rebind, and invalidateAll sets bit 2. executeBindings
 * rewrites all three views whenever either bit (mask 3) is pending. The title color comes from the
 * item's color resource id, resolved against the root view's context at bind time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.R;
import app.binding.adapter.BindingAdapters;
import app.main.menu.MemberInfoSubItem;

public class PromotionBannerBinding extends GuidelineTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts all set; the constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    /**
     * Title and divider are fields of this class, while the label view is the superclass's
     * textView.
     */
    private final AppCompatTextView titleText;
    private final View divider;

    static {
        sViewsWithIds.put(R.id.guideline_check, 4);
    }

    public PromotionBannerBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setItem(MemberInfoSubItem item) {
        this.item = item;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MemberInfoSubItem item = this.item;

        String displayText = null;
        String label = null;
        int color = 0;

        boolean showDelimiter = false;

        if ((dirtyFlags & 3L) != 0L) {
            int colorResId = 0;
            if (item != null) {
                displayText = item.getDisplayText();
                label = item.getLabel();
                showDelimiter = item.isShowDelimiter();
                colorResId = item.getColorResId();
            }
            // A resource id of 0 skips the lookup and leaves color 0, which setTextColor applies
            // as fully transparent. A null item also ends up here, since colorResId stays 0.
            if (colorResId != 0) {
                color = ContextCompat.getColor(this.getRoot().getContext(), colorResId);
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, displayText);
            this.titleText.setTextColor(color);
            // With a null item showDelimiter is false, and the divider gets whatever visibility
            // toVisibility returns for false.
            this.divider.setVisibility(BindingAdapters.toVisibility(showDelimiter));
            TextViewBindingAdapter.setText(this.textView, label);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean handled;
        // Only id 94, the one setItem notifies, is accepted; other ids return false.
        if (94 == variableId) {
            this.setItem((MemberInfoSubItem) object);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    private PromotionBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot 4 is the id-mapped guideline; slots 1 to 3 are located by binding tags, which the
        // constructor then clears.
        super(bindingComponent, root, 0, (Guideline) bindings[4], (AppCompatTextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (AppCompatTextView) bindings[2];
        this.titleText.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        this.textView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
