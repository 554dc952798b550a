/*
 * Wires the seller shop detail layout into base class fields: eleven slots covering header,
 * banner, scroll buttons, tab, sort and bottom bar views. No data variables are bound. setVariable
 * accepts any id, and each rebind scheduled by invalidateAll only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class SellerShopDetailBinding extends MultiLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Ten ids fill slots 1 to 10; slot 0 is the root, giving the eleven entries passed to
     * mapBindings.
     */
    private static final SparseIntArray viewIndexById = new SparseIntArray();

    static {
        viewIndexById.put(R.id.partnerHeader, 1);
        viewIndexById.put(R.id.bannerContainer, 2);
        viewIndexById.put(R.id.image_banner, 3);
        viewIndexById.put(R.id.buttonContainer, 4);
        viewIndexById.put(R.id.scrollButtonLeft, 5);
        viewIndexById.put(R.id.lay_tab, 6);
        viewIndexById.put(R.id.scrollButtonRight, 7);
        viewIndexById.put(R.id.lay_sort_desc, 8);
        viewIndexById.put(R.id.sort, 9);
        viewIndexById.put(R.id.bottomBarRoot, 10);
    }

    private long dirtyFlags = -1l;

    public SellerShopDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIndexById));
    }

    private SellerShopDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's parameters follow their own order, not slot order, so each cast
        // picks its slot by type. For example, slot 10 (bottomBarRoot) goes in as the RecyclerView
        // and slot 0, the root, as the first LinearLayout.
        super(bindingComponent, root, 0
            , ((LinearLayout) bindings[0])
            , ((FrameLayout) bindings[4])
            , ((RecyclerView) bindings[10])
            , ((TextView) bindings[6])
            , ((TextView) bindings[9])
            , ((LinearLayout) bindings[8])
            , ((ImageView) bindings[7])
            , ((RelativeLayout) bindings[5])
            , ((LinearLayout) bindings[2])
            , ((TextView) bindings[3])
            , ((RelativeLayout) bindings[1])
        );
        // header is a base class field set by the constructor above; its binding tag is cleared
        // before setRootTag attaches this binding to the root.
        header.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) { return true; }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // hasPendingBindings stays true from here until executeBindings resets the flag.
        synchronized (this) { dirtyFlags = 1; }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public boolean setVariable(int variableId, Object variable) { return true; }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
