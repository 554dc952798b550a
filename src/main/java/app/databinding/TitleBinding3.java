/*
 * Binds one guide row. setGuidelineData stores a ViewMoreRegItemChild, marks bit 0x1 and requests
 * a rebind, and executeBindings copies the item's button text into textView. invalidateAll marks
 * 0x2 for a full rebind. executeBindings takes and clears both bits under the lock, and either bit
 * refreshes the text. No observables are registered, so onFieldChange always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.main.menu.ViewMoreRegItemChild;

public class TitleBinding3 extends GuidelineImageBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    /**
     * Id-only views get slots 2 to 4. With the root at 0 and textView at 1, mapBindings fills 5
     * slots, and super receives slots 4, 3, 2 and 1.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(2131363134, 2);
        VIEW_IDS.put(2131362870, 3);
        VIEW_IDS.put(2131362504, 4);
    }

    private final ConstraintLayout mboundView0;
    private long dirtyFlags = -1;

    public TitleBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private TitleBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[4], (Guideline) bindings[3], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[1]);
        // The root ConstraintLayout is kept here because the superclass constructor does not take
        // it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting pending bits is enough, because both masks in executeBindings (0x3)
            // include this bit.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // In this layout id 94 sets guidelineData. In GoodsItemBinding14 the same id sets
        // lorveTor.
        if (94 == variableId) {
            setGuidelineData((ViewMoreRegItemChild) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGuidelineData(ViewMoreRegItemChild guidelineData) {
        this.mGuidelineData = guidelineData;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ViewMoreRegItemChild guidelineData = this.mGuidelineData;
        String guidelineDataButton = null;

        if ((dirtyFlags & 0x3) != 0) {
            // A null guidelineData leaves the text null, which clears textView.
            if (guidelineData != null) {
                guidelineDataButton = guidelineData.getButton();
            }
        }
        if ((dirtyFlags & 0x3) != 0) {
            TextViewBindingAdapter.setText(this.textView, guidelineDataButton);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
