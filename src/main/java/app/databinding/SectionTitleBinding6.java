/*
 * Binds a section title TextView. The setters store the section item, title and module view model.
 * executeBindings writes the item's title into the view and attaches one click listener on a full
 * rebind. A click calls changeSearchType with the item's value and the separately set title, but
 * only when both the model and the item are non-null.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;


public class SectionTitleBinding6 extends SectionBinding5 implements GoodsClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIds;

    static {
        // Both are null because the only bound view is the root TextView itself, in slot 0.
        includedLayouts = null;
        viewIds = null;
    }

    private final TextView titleView;
    /**
     * Forwards clicks to onClick with source id 1. It is created once and attached during the
     * first full bind.
     */
    private final android.view.View.OnClickListener clickListener;
    /**
     * Bits: 1 section item, 2 title, 4 module view model, 8 full rebind. The initial -1 is
     * replaced by invalidateAll.
     */
    private long dirtyFlags = -1L;

    public SectionTitleBinding6(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewIds));
    }

    private SectionTitleBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleView = (TextView) bindings[0];
        this.titleView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the listener exists by the first bind pass, which
        // attaches it under bit 8.
        this.clickListener = new GoodsClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false. A wrongly typed value throws ClassCastException at the cast.
        if (94 == variableId) {
            setSectionItem((net.sytador.common.data.models.module.SectionItem) variable);
        } else if (6 == variableId) {
            setTitle((String) variable);
        } else if (173 == variableId) {
            setModuleViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSectionItem(@Nullable net.sytador.common.data.models.module.SectionItem SectionItem) {
        this.sectionItem = SectionItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // Sets bit 2, but executeBindings tests only 0x9 and 0x8. A title change therefore
        // schedules a pass without touching the view, and the title is used only in onClick.
        this.title = Title;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setModuleViewModel(@Nullable net.sytador.common.module.viewmodel.ModuleViewModel ModuleViewModel) {
        // Sets bit 4, which no mask in executeBindings tests. The model is read only at click
        // time.
        this.moduleViewModel = ModuleViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        net.sytador.common.data.models.module.SectionItem sectionItem = this.sectionItem;
        String Title = null;

        // 0x9 = 1 | 8: the section item changed or a full rebind. A null item leaves Title null,
        // and that null is passed to setText.
        if ((dirtyFlags & 0x9L) != 0) {
            if (sectionItem != null) {
                // read sectionItem.title
                Title = sectionItem.getTitle();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, Title);
        }
        // Attached only on a full rebind, and it stays on the view afterwards.
        if ((dirtyFlags & 0x8L) != 0) {
            this.titleView.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Fields are read at click time, so the latest values are used even before a bind pass
        // runs.
        net.sytador.common.module.viewmodel.ModuleViewModel moduleViewModel = this.moduleViewModel;
        boolean sectionItemJavaLangObjectNull = false;
        String title = this.title;
        net.sytador.common.data.models.module.SectionItem sectionItem = this.sectionItem;


        sectionItemJavaLangObjectNull = (sectionItem) != (null);
        boolean moduleViewModelJavaLangObjectNull = false;
        boolean moduleViewModelJavaLangObjectNullSectionItemJavaLangObjectNull = false;

        moduleViewModelJavaLangObjectNull = (moduleViewModel) != (null);
        moduleViewModelJavaLangObjectNullSectionItemJavaLangObjectNull = (moduleViewModelJavaLangObjectNull) && (sectionItemJavaLangObjectNull);
        // Both the model and the item must be non-null. The title may be null and is passed as is.
        if (moduleViewModelJavaLangObjectNullSectionItemJavaLangObjectNull) {


            moduleViewModel.changeSearchType(sectionItem.getValue(), title);
        }
    }
}
