/*
 * Holds a constraint root with nine child views and binds no values. mapBindings fills ten slots:
 * nine through the id map and the root through its tag. The constructor passes the nine children
 * to the superclass in a fixed order that differs from the slot order. The three setters store
 * their values in superclass fields without dirty bits or a rebind, so setting them changes no
 * view. executeBindings just clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.views.TagView;

public class TagGroupBinding extends TaggedItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Nine view ids map to slots 1 to 9; slot 0 stays for the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363397, 1);
        sViewsWithIds.put(2131363394, 2);
        sViewsWithIds.put(2131363390, 3);
        sViewsWithIds.put(2131363389, 4);
        sViewsWithIds.put(2131363392, 5);
        sViewsWithIds.put(2131363396, 6);
        sViewsWithIds.put(2131363395, 7);
        sViewsWithIds.put(2131363391, 8);
        sViewsWithIds.put(2131363393, 9);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public TagGroupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private TagGroupBinding(DataBindingComponent bindingComponent, View view, @NonNull Object[] bindings) {
        // Slots are handed over out of order, slot 4 first and slot 1 last, so reordering these
        // arguments changes which view each superclass field holds.
        super(bindingComponent, view, 0
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
                , (ConstraintLayout) bindings[5]
                , (View) bindings[9]
                , (TextView) bindings[2]
                , (ImageView) bindings[7]
                , (TagView) bindings[6]
                , (TextView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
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
            // 0x8 is the full-rebind bit; executeBindings checks no bits, so it only clears it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public void setTagText(@Nullable String value) {
        mDescription = value;
    }

    /**
     * Takes a Boolean, so a null selected state is stored as is instead of being unboxed.
     */
    public void setTagSelected(@Nullable Boolean value) {
        mCheckedState = value;
    }

    public void setTagLabel(@Nullable String value) {
        mLabel = value;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The values are only cast, so null is accepted for all three ids, while a value of the
        // wrong type throws ClassCastException.
        boolean variableSet = true;
        if (161 == variableId) {
            setTagLabel((String) variable);
        } else if (90 == variableId) {
            setTagSelected((Boolean) variable);
        } else if (55 == variableId) {
            setTagText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
