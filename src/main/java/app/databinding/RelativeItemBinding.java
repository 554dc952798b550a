/*
 * Concrete binding on RelativeImageBinding for a layout of a LinearLayout, a View, an ImageView, a
 * RelativeLayout and a TextView. The constructor maps the views into a five-slot array, gives four
 * of them to the parent, keeps the slot-0 LinearLayout in a private field, tags the root and
 * schedules a rebind. No variable is bound, so executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public class RelativeItemBinding extends RelativeImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // The constructor casts slot 2 (image_icon) to RelativeLayout and slot 3 (image_container)
        // to ImageView, so the layout must declare those types for these ids or construction
        // throws ClassCastException.
        viewIdMap.put(R.id.border_image, 1);
        viewIdMap.put(R.id.image_icon, 2);
        viewIdMap.put(R.id.image_container, 3);
        viewIdMap.put(R.id.label_text, 4);
    }

    private long mDirtyFlags = -1;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public RelativeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: slot 0 plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }
    private RelativeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[4]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Its tag is cleared after mapping, and setRootTag then marks the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables, and requestRebind
                // schedules the pass that clears it.
                mDirtyFlags = 1;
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

    /**
     * Reports success for every id without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all the pass does, so hasPendingBindings turns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
