/*
 * Wraps a module row rooted in a LinearLayout and hands nine child views (dividers, a banner, a
 * title and a list) to the SectionBinding3 superclass. The layout has no variable that drives a
 * view. Its single dirty bit is set by invalidateAll and cleared by executeBindings, and no view
 * is updated in between. Callers use the superclass fields to reach the views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ModuleLayoutBinding extends SectionBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 9 are found by id. Slot 0, the root LinearLayout, is taken from the root view
        // itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.common.R.id.root_layer, 1);
        sViewsWithIds.put(net.sytador.common.R.id.section_divider, 2);
        sViewsWithIds.put(net.sytador.common.R.id.controller_divider, 3);
        sViewsWithIds.put(net.sytador.common.R.id.click_controller_divider, 4);
        sViewsWithIds.put(net.sytador.common.R.id.banner_divider, 5);
        sViewsWithIds.put(net.sytador.common.R.id.banner_layer, 6);
        sViewsWithIds.put(net.sytador.common.R.id.item_banner, 7);
        sViewsWithIds.put(net.sytador.common.R.id.item_module_title, 8);
        sViewsWithIds.put(net.sytador.common.R.id.item_sub_title, 9);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Every bit is set at first, then the constructor's invalidateAll reduces it to 0x1.
     */
    private long dirtyFlags = -1L;

    public ModuleLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 slots: the root plus the nine ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ModuleLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the superclass's parameter order, not slot order. For example, slot 6
        // (banner_layer) comes first, slot 9 (item_sub_title, cast to RecyclerView) second, and
        // slot 1 (root_layer) last.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (RecyclerView) bindings[9]
            , (TextView) bindings[8]
            , (View) bindings[2]
            , (View) bindings[3]
            , (ImageView) bindings[4]
            , (View) bindings[5]
            , (TextView) bindings[7]
            , (RelativeLayout) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is kept locally because the superclass takes no root parameter.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses. hasPendingBindings stays true from here
                // until the next executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        // Nothing is bound from variables, so executing only clears the flag.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
