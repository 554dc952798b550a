/*
 * Shows the banner text of a BaseRegItemChild in a text view inside a constraint layout; the other
 * views are only located by id. setItem stores the item, sets bit 1 and requests a rebind, and
 * invalidateAll sets bit 2. executeBindings sets the text when either bit (mask 3) is pending.
 */
package app.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.R;
import app.main.menu.BaseRegItemChild;

public class PriceBannerBinding extends FrameTextBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts all set until the constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.frame, 2);
        sViewsWithIds.put(R.id.unit, 3);
        sViewsWithIds.put(R.id.guideline_check, 4);
    }

    public PriceBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setItem(BaseRegItemChild item) {
        this.mItem = item;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(159);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        BaseRegItemChild item = this.mItem;

        CharSequence descText = null;

        // With a null item descText stays null, so the text view is cleared rather than left
        // showing an earlier item's banner.
        if ((dirtyFlags & 3L) != 0L) {
            if (item != null) {
                // getBannerString returns a CharSequence, so any styling spans it carries pass
                // through to the text view.
                descText = item.getBannerString();
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.descText, descText);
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
        // Only id 159, the one setItem notifies, is accepted; any other id returns false.
        boolean handled;
        if (159 == variableId) {
            this.setItem((BaseRegItemChild)object);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    private PriceBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // bindings[1] is the text view bound to the banner text. It and the root are the only
        // views whose tags are cleared, since they are found through binding tags rather than ids.
        super(bindingComponent, root, 0, (Guideline) bindings[4], (FrameLayout) bindings[2], (TextView) bindings[3], (AppCompatTextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
