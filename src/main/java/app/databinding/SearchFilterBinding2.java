/*
 * Colours a filter row's label and price text and swaps its icon according to one enabled flag. Of
 * the four variables, only setMaxEnabled sets a dirty bit (0x4) and requests a rebind.
 * executeBindings reads only mEnabled. The other three setters just store their values.
 * mDirtyFlags, guarded by synchronized(this), carries changes from setMaxEnabled to the bind pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SearchFilterBinding2 extends SearchFilterBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        // Slots 4 to 12 hold views that take no value. Slots 0 to 3 are the layout, the icon, the
        // price and the label.
        viewIds.put(2131362756, 4);
        viewIds.put(2131363647, 5);
        viewIds.put(2131363628, 6);
        viewIds.put(2131363630, 7);
        viewIds.put(2131362878, 8);
        viewIds.put(2131363635, 9);
        viewIds.put(2131363636, 10);
        viewIds.put(2131363643, 11);
        viewIds.put(2131363644, 12);
    }
    // views
    @NonNull
    private final android.widget.ImageView iconView;

    public SearchFilterBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots, one more than the highest slot, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewIds));
    }
    private SearchFilterBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.sytador.common.views.TagView) bindings[4]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.view.View) bindings[9]
            , (net.sytador.common.views.filter.CustomEditText) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[11]
            , (net.sytador.common.views.filter.CustomEditText) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (net.sytador.common.views.androidtagview.TagContainerLayout) bindings[5]
            );
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.price.setTag(null);
        this.layout.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate bit. The bind pass tests 0x14, which covers the enabled
                // bit 0x4 and the invalidate bit.
                mDirtyFlags = 0x10L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps 94 to price data, 71 to the min flag, 72 to the max flag and 173 to the module view
        // model. Any other id returns false.
        if (94 == variableId) {
            setFilterPriceData((net.sytador.common.searchresult.data.FilterPriceData) variable);
        }
        else if (71 == variableId) {
            // Both flag setters take a primitive boolean, so a null Boolean throws
            // NullPointerException when unboxed.
            setMinEnabled((java.lang.Boolean) variable);
        }
        else if (72 == variableId) {
            setMaxEnabled((java.lang.Boolean) variable);
        }
        else if (173 == variableId) {
            setModuleViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMinEnabled(boolean Applied) {
        // Stores into mApplied without setting a dirty bit, so this call alone does not trigger a
        // bind.
        this.mApplied = Applied;
    }
    @Override
    public void setMaxEnabled(boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // 72 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setFilterPriceData(@Nullable net.sytador.common.searchresult.data.FilterPriceData PriceData) {
        this.mPriceData = PriceData;
    }
    public void setModuleViewModel(@Nullable net.sytador.common.module.viewmodel.ModuleViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read outside the lock, so the bind uses mEnabled as it is at this moment.
        boolean enabled = mEnabled;
        int labelTextColor = 0;
        android.graphics.drawable.Drawable iconDrawable = null;
        int priceTextColor = 0;

        if ((dirtyFlags & 0x14L) != 0) {
            if((dirtyFlags & 0x14L) != 0) {
                if(enabled) {
                        dirtyFlags |= 0x540L;
                }
                else {
                        dirtyFlags |= 0x2a0L;
                }
            }

                // Label and price always get the same colour: 2131099735 when enabled, 2131099722
                // otherwise.
                labelTextColor = ((enabled) ? (getColorFromResource(label, 2131099735)) : (getColorFromResource(label, 2131099722)));

                priceTextColor = ((enabled) ? (getColorFromResource(price, 2131099735)) : (getColorFromResource(price, 2131099722)));

                // The icon id also follows the flag: 2131231932 when enabled, 2131231931
                // otherwise.
                iconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(iconView.getContext(), ((enabled) ? (2131231932) : (2131231931)));
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // All three writes share the 0x14 mask, so icon and colours change together.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, iconDrawable);
            this.price.setTextColor(priceTextColor);
            this.label.setTextColor(labelTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
