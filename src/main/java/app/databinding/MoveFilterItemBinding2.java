/*
 * Binds a MoveFilterItem and an Integer position to a filter row. The item's title goes to
 * titleView, the position is shown as text in countView, and filterFrame is visible only when the
 * position is non-zero. Each setter ORs in its own bit (0x1 item, 0x2 position) and invalidateAll
 * sets 0x4, then a rebind is requested. executeBindings takes and clears the bits under the lock
 * and recomputes only the outputs whose inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.common.move.domain.models.srp.MoveFilterItem;

public class MoveFilterItemBinding2 extends FilterItemBinding14 {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131362658, 4);
        viewIds.put(2131362743, 5);
    }

    /**
     * These two text views are kept here rather than in the superclass and come from slots 1 and
     * 3.
     */
    private final TextView titleView;
    private final TextView countView;

    public MoveFilterItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 to 3 hold tagged views, and 4 and 5 come from the two viewIds entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
    }

    private MoveFilterItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[5]
                );
        this.filterFrame.setTag(null);
        this.filterRoot.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.countView = (android.widget.TextView) bindings[3];
        this.countView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks 0x5 and 0x6, so one invalidation refreshes the
                // title, the count and the frame visibility together.
                mDirtyFlags = 0x4L;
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
        // Id 154 selects the position and id 94 the filter item; unknown ids return false and
        // nothing is stored.
        if (154 == variableId) {
            // A value that is not an Integer fails this cast with ClassCastException.
            setPosition((java.lang.Integer) variable);
        }
        else if (94 == variableId) {
            setFilterItem((net.sytador.common.move.domain.models.srp.MoveFilterItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(java.lang.Integer position) {
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(154);
        super.requestRebind();
    }

    @Override
    public void setFilterItem(MoveFilterItem FilterItem) {
        this.mFilterItem = FilterItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        MoveFilterItem filterItem = mFilterItem;
        java.lang.Integer position = mPosition;
        java.lang.String positionString = null;
        java.lang.String filterItemTitle = null;
        int filterFrameVisibility = 0;

        // Mask 0x5 means the item changed or everything was invalidated; a change to the position
        // alone skips re-reading the title.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null item leaves filterItemTitle null, which clears titleView.
                if (filterItem != null) {
                    // read filterItem.title
                    filterItemTitle = filterItem.getTitle();
                }
        }

        // Mask 0x6 means the position changed or everything was invalidated; a change to the item
        // alone leaves the count and the frame untouched.
        if ((dirtyFlags & 0x6L) != 0) {
                // read int position
                int positionUnbox = ViewDataBinding.safeUnbox(position);
                // read int position != 0
                boolean positionIsNotZero = positionUnbox != 0;
                // read Integer.toString(int position)
                positionString = java.lang.Integer.toString(positionUnbox);
            if((dirtyFlags & 0x6L) != 0) {
                if(positionIsNotZero) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read int position != 0 ? View.VISIBLE : View.GONE
                filterFrameVisibility = ((positionIsNotZero) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.filterFrame.setVisibility(filterFrameVisibility);
            TextViewBindingAdapter.setText(this.countView, positionString);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, filterItemTitle);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
