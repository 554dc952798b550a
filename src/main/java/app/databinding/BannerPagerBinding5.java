/*
 * Binds a pager banner layout that has one expression: it shows or hides the page text based on
 * the currentPage variable. The constructor maps seven views through mapBindings and then calls
 * invalidateAll, so the first executeBindings pass applies the visibility. setCurrentPage (also
 * reached through setVariable with id 111) stores the page, sets dirty bit 0x1 and requests a
 * rebind. invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the
 * instance lock, then updates pageText when either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.views.LoopViewPager;

public class BannerPagerBinding5 extends LoopPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids and values are slots in the array that mapBindings returns. Slots 0
        // and 1 are left for the root and pageText, which mapBindings finds by tag instead of by
        // id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrowNext, 2);
        sViewsWithIds.put(R.id.loopPager, 3);
        sViewsWithIds.put(R.id.pageIndicator, 4);
        sViewsWithIds.put(R.id.close, 5);
        sViewsWithIds.put(R.id.todayPostpone, 6);
    }

    /**
     * Starts with every bit set. The invalidateAll call at the end of the constructor replaces
     * this with 0x2.
     */
    private long mDirtyFlags = -1L;

    public BannerPagerBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step. A setter that runs during the pass
        // then sets a fresh bit for the next pass instead of having it wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int currentPage = this.currentPage;
        boolean itemCountInt0 = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // Worked example: a currentPage of 1 or less, including 0 and negatives, makes this
            // true and pageText GONE. A currentPage of 3 makes it false and pageText VISIBLE.
            itemCountInt0 = (currentPage) <= (1);
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemCountInt0) {
                    dirtyFlags |= 0x4L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.pageText.setVisibility(((itemCountInt0) ? (View.GONE) : (View.VISIBLE)));
        }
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setCurrentPage(int CurrentPage) {
        // The value is stored before the dirty bit is set, so the pass scheduled below reads the
        // new page.
        this.currentPage = CurrentPage;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (111 == variableId) {
            // Unboxing throws NullPointerException for null and ClassCastException for any value
            // that is not an Integer.
            setCurrentPage((int) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private BannerPagerBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 tells the base that this binding registers no observables. Each view is passed from
        // the array slot given in sViewsWithIds.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (AppCompatButton) bindings[6],
                (AppCompatButton) bindings[5], (FrameLayout) bindings[2], (LoopViewPager) bindings[3],
                (TextView) bindings[1], (LinearLayout) bindings[4]);
        // Clears the tags that mapBindings used to locate these two views.
        rootLayout.setTag(null);
        pageText.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }
}
