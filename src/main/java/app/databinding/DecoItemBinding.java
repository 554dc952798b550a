/*
 * Binds one DecoData item: its value goes to one text view and its subtitle to another, and the
 * subtitle and label views are hidden when the subtitle is empty. Setting the item marks a dirty
 * bit and requests a rebind. executeBindings later snapshots the bits, reads the item and pushes
 * text and visibility to the views. Bit 0x1 means a new item and 0x2 a full invalidate.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public class DecoItemBinding extends DecoItemBindingBase {

    /**
     * There are no included layouts, so null is passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Only valueView is found by id; slots 1 to 3 come from tagged views in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.valueView, 4);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings fills a five-slot array, indices 0 to 4, which the private constructor unpacks
     * by index.
     */
    public DecoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DecoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[2]);
        // Clearing the binding tags once mapping is done leaves the views' tags free for other
        // use.
        this.subTitleView.setTag(null);
        this.valueView.setTag(null);
        this.labelView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with the 0x2 bit, so the first pass binds every view even before an item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending 0x1; 0x2 alone still passes the
                // 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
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
        if (94 == variableId) {
            setItem((net.sytador.common.data.models.module.DecoData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(net.sytador.common.data.models.module.DecoData Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x1 is set under the same lock that executeBindings uses to read and clear the
            // flags.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a setItem that runs during this pass sets
            // a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.common.data.models.module.DecoData item = this.item;
        java.lang.String itemValue = null;
        java.lang.String itemSubTitle = null;
        int boxItemsubTitleViewGoneViewGone = 0;
        boolean itemSubTitleViewGetBooleanViewGone = false;
        int itemSubTitleViewGetBooleanViewGoneViewGone = 0;

        // With a null item both strings stay null, so isEmpty(null) is true and the subtitle and
        // label are hidden.
        if ((dirtyFlags & 0x3L) != 0) {


                if (item != null) {
                    // read item.value
                    itemValue = item.getValue();
                    // read item.subTitle
                    itemSubTitle = item.getSubTitle();
                }


                // read TextUtils.isEmpty(item.getSubTitle())
                itemSubTitleViewGetBooleanViewGone = android.text.TextUtils.isEmpty(itemSubTitle);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemSubTitleViewGetBooleanViewGone) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // subtitle and label are hidden when there is no subtitle
                itemSubTitleViewGetBooleanViewGoneViewGone = itemSubTitleViewGetBooleanViewGone ? android.view.View.GONE : android.view.View.VISIBLE;
                // Both branches give GONE when isEmpty is true and VISIBLE otherwise. Example:
                // subtitle "" gives GONE for both views, while subtitle "5 kg" gives VISIBLE.
                boxItemsubTitleViewGoneViewGone = itemSubTitleViewGetBooleanViewGone ? android.view.View.GONE : itemSubTitleViewGetBooleanViewGoneViewGone;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitleView, itemSubTitle);
            this.subTitleView.setVisibility(boxItemsubTitleViewGoneViewGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, itemValue);
            this.labelView.setVisibility(boxItemsubTitleViewGoneViewGone);
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x2 right after
     * field initialisation.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
