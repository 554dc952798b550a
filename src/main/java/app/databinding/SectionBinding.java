/*
 * Binds a member info header from a MemberInfoMainItem: the handler's level name goes into price,
 * with the handler's drawable as background and its color as text color, and the user name goes
 * into count. setHandler marks bit 0x1 and requests a rebind, and executeBindings reads the
 * handler once and updates both views when 0x1 or the full-refresh bit 0x2 is set. No observable
 * fields are watched, so onFieldChange always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapter.BindingAdapters;
import app.main.menu.MemberInfoMainItem;

public class SectionBinding extends GoodsSectionBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six view ids without binding tags mapped to indexes 3 to 8 of the 9-entry bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131364412, 3);
        sViewsWithIds.put(2131364452, 4);
        sViewsWithIds.put(2131362870, 5);
        sViewsWithIds.put(2131363860, 6);
        sViewsWithIds.put(2131364609, 7);
        sViewsWithIds.put(2131364600, 8);
    }

    private final ConstraintLayout rootLayout;

    // 0x1: handler, 0x2: everything
    private long mDirtyFlags = -1L;

    public SectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed to the parent means no observable fields, so no field change can ever be
        // reported to onFieldChange.
        super(bindingComponent, root, 0,
                (Guideline) bindings[5],
                (RecyclerView) bindings[6],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[2]
                , (View) bindings[8]
                , (View) bindings[7]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.price.setTag(null);
        this.count.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // 2 is the full-refresh bit; it lies within the 0x3 mask, so this one assignment gets
            // every view set on the next pass.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 94 is accepted; other ids return false, and a value that is not a
        // MemberInfoMainItem throws ClassCastException at the cast.
        if (94 == variableId) {
            setHandler((MemberInfoMainItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(MemberInfoMainItem handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MemberInfoMainItem handler = mHandler;
        // 0x3 covers a handler change or a full refresh.
        long handlerDirty = dirtyFlags & 0x3L;
        int levelNameVisibility = 0;
        String handlerLevelName = null;
        Integer handlerDrawableId = null;
        Integer handlerColorId;
        String handlerUserName;
        if (handlerDirty != 0L) {
            // A null handler leaves all four values null; handlerLevelName keeps the null from its
            // declaration.
            if (handler != null) {
                handlerUserName = handler.getUserName();
                handlerDrawableId = handler.getDrawableId();
                handlerColorId = handler.getColorId();
                handlerLevelName = handler.getLevelName();
            } else {
                handlerUserName = null;
                handlerDrawableId = null;
                handlerColorId = null;
            }
            boolean handlerLevelNameIsEmpty;
            // A null level name counts as not empty, so it leaves visibility 0 (VISIBLE) with no
            // text; only "" gives GONE.
            if (handlerLevelName != null) {
                handlerLevelNameIsEmpty = handlerLevelName.isEmpty();
            } else {
                handlerLevelNameIsEmpty = false;
            }
            if (handlerDirty != 0L) {
                dirtyFlags |= handlerLevelNameIsEmpty ? 8L : 4L;
            }
            // hide the level badge when the level name is empty
            if (handlerLevelNameIsEmpty) {
                levelNameVisibility = View.GONE;
            }
        } else {
            // Only reached when neither bit is set, in which case the 0x3 check below also fails
            // and no view is touched.
            handlerLevelName = null;
            handlerUserName = null;
            handlerColorId = null;
        }

        if ((dirtyFlags & 0x3L) != 0L) {
            // The drawable and color ids are passed boxed and are null when the handler is null.
            BindingAdapters.setBackgroundResource(this.price, handlerDrawableId);
            TextViewBindingAdapter.setText(this.price, handlerLevelName);
            BindingAdapters.setTextColorResource(this.price, handlerColorId);
            this.price.setVisibility(levelNameVisibility);
            TextViewBindingAdapter.setText(this.count, handlerUserName);
        }
    }
}
