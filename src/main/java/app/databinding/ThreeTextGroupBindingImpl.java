/*
 * Binds a LinearLayout root and four views found by id, with no variables: a message text, a group
 * view and two more texts. Each pass only clears the dirty flag, so showing text and handling taps
 * are left to the binding's holder. mDirtyFlags is declared at the end of the class and starts
 * with every bit set, so a pass counts as pending until the first executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

/**
 * Concrete binding of three_text_group with no variables: it only wires views, so each bind pass
 * just clears the dirty flag.
 */
public class ThreeTextGroupBindingImpl extends ThreeTextGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // The slot numbers fix how the constructor assigns views: message to countText, group to
        // groupView, negative to titleText and positive to subtitleText.
        viewIdMap.put(R.id.confirm_message_text, 1);
        viewIdMap.put(R.id.confirm_group_view, 2);
        viewIdMap.put(R.id.confirm_negative_text, 3);
        viewIdMap.put(R.id.confirm_positive_text, 4);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public ThreeTextGroupBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the slot count: the root plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }
    private ThreeTextGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (View) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // The root layout is kept so that its layout tag can be cleared next.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, because there is nothing to recompute.
                mDirtyFlags = 0x1L;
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
        // There are no included bindings, so the own flag is the only source of pending work.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since no view is bound to an expression.
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
