/*
 * Concrete binding on SearchBarBinding for a layout of an EditText, two ImageViews, three
 * TextViews and three ConstraintLayouts, one of which sits in slot 0. The constructor maps the
 * views into a nine-slot array, passes eight of them to the parent in its own parameter order,
 * keeps slot 0 in a private field and schedules a rebind. No variable is bound: setVariable
 * reports success for any id and executeBindings only clears the dirty flag, so the views keep
 * what the layout sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public class SearchBarBinding2 extends SearchBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slots 1 to 8 come from these ids, and the constructor casts each slot, so for example
        // slot 4 (search_magnifier_glass) must be a ConstraintLayout and slot 5
        // (search_edit_text_2) an EditText.
        viewIdMap.put(R.id.search_top_layout_2, 1);
        viewIdMap.put(R.id.search_keyword_view_2, 2);
        viewIdMap.put(R.id.search_voice, 3);
        viewIdMap.put(R.id.search_magnifier_glass, 4);
        viewIdMap.put(R.id.search_edit_text_2, 5);
        viewIdMap.put(R.id.search_camera_image, 6);
        viewIdMap.put(R.id.search_keyword_text, 7);
        viewIdMap.put(R.id.search_keyword_cancel_icon, 8);
    }

    /**
     * -1 marks all bits dirty, so the binding is pending until its first pass.
     */
    private long mDirtyFlags = -1;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public SearchBarBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: slot 0 plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIdMap));
    }
    private SearchBarBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root,Object[] bindings) {
        // The parent receives the slots in the order 5, 4, 3, 6, 1, 8, 7, 2, which differs from
        // the id map.
        super(bindingComponent, root, 0
            , (EditText) bindings[5]
            , (ConstraintLayout) bindings[4]
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the slot-0 view's tag after mapping, then tags the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit and lets requestRebind schedule the pass.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id even though nothing is stored, so a caller cannot tell from
        // the result whether an id is known.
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
            // The pass binds nothing and only resets the flag.
            mDirtyFlags = 0;
        }
    }
}
