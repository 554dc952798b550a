/*
 * Binds one search category row. The category's name goes into the label, and a click on the
 * container asks the dialog view model to open that category. Each setter stores its value, sets a
 * bit in dirtyFlags and requests a rebind. executeBindings then takes and clears those bits under
 * the lock and updates only the views whose bits are set. The view model is read only when a click
 * arrives, so changing it never touches a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.move.data.models.search.MoveSearchCategory;

public class CategoryBinding extends MoveSearchDialogBinding implements callback.GoodsClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Maps one layout view id to slot 2 of the bindings array, which the constructor casts to
        // the ImageView.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131363907, 2);
    }

    /**
     * One listener instance, reused across rebinds; it is installed on the container only when the
     * full-rebind bit 0x4 is set.
     */
    private final android.view.View.OnClickListener clickListener;
    /**
     * Bits: 0x1 category changed, 0x2 view model changed, 0x4 full rebind. It starts as all ones,
     * but the constructor's invalidateAll replaces that with 0x4.
     */
    private long dirtyFlags = -1L;

    public CategoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private CategoryBinding(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2],
            (ConstraintLayout) bindings[0],
            (android.widget.TextView) bindings[1]);
        this.container.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Wraps this binding as its ClickListener with source id 1; onClick here does not branch
        // on the id.
        clickListener = new callback.GoodsClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 94 and 173 are the variable ids for category and viewModel; any other id returns false.
        if (94 == variableId) {
            setCategory((net.sytador.common.move.data.models.search.MoveSearchCategory) variable);
        } else if (173 == variableId) {
            setViewModel((net.sytador.common.shopping.move.search.MoveSearchDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCategory(@Nullable MoveSearchCategory Category) {
        this.category = Category;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable net.sytador.common.shopping.move.search.MoveSearchDialogViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending per-variable bits are dropped. The 0x4 bit alone
            // meets both the 0x5 text mask and the 0x4 listener mask, so everything is rebound
            // anyway.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        net.sytador.common.move.data.models.search.MoveSearchCategory category = this.category;
        net.sytador.common.shopping.move.search.MoveSearchDialogViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // category != null
        boolean categoryJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        categoryJavaLangObjectNull = (category) != (null);
        // Does nothing until both are set; for example, a click before setViewModel is dropped.
        if ((viewModelJavaLangObjectNull) && (categoryJavaLangObjectNull)) {


            java.lang.String categoryCode = category.getCategoryCode();
            // The same category code is passed as both arguments.
            viewModel
                .openCategory(categoryCode, categoryCode);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear happen in one locked step. A setter that runs during the bind
            // sets its bit afresh and requests another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        net.sytador.common.move.data.models.search.MoveSearchCategory category = this.category;
        java.lang.String categoryCategoryName = null;

        // 0x5 is the category bit or full rebind. Example: calling only setViewModel gives 0x2,
        // which misses both masks, so no view is updated.
        if ((dirtyFlags & 0x5L) != 0) {


            // A null category leaves the name null, and null text is passed to the label.
            if (category != null) {
                // read category.categoryName
                categoryCategoryName = category.getCategoryName();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter
                .setText(this.label, categoryCategoryName);
        }
    }
}
