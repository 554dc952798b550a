/*
 * Shows one filter review row: a name text, plus a start drawable chosen by whether the review
 * data is selected. Only setReviewData marks a dirty bit and requests a rebind; the other setters
 * just store into base class fields. setVariable routes an integer id to the matching setter.
 * executeBindings takes and clears the dirty bits under the lock, then updates the text view when
 * bit 1 (new review data) or bit 2048 (full invalidation) is set.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.move.domain.models.srp.MoveFilterReviewDataVO;

/**
 * FilterReview DataBinding Class
 */
public class FilterReviewItemBinding extends FilterReviewBindingBase {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Only iv_arrow is looked up by id, at slot 2; the name text at slot 1 is found through its
     * binding tag, and slot 0 holds the root, giving the 3 slots passed to mapBindings.
     */
    private static final SparseIntArray viewIndexById = new SparseIntArray();

    static {
        viewIndexById.put(R.id.iv_arrow, 2);
    }

    @NonNull
    private final TextView nameText;
    /**
     * Bit 1 marks new review data and bit 2048 a full invalidation; executeBindings tests both at
     * once with the mask 2049.
     */
    private long dirtyFlags = -1L;

    public FilterReviewItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIndexById));
    }

    private FilterReviewItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, ((View) bindings[2]), ((ConstraintLayout) bindings[0]));
        // Clears the binding tags mapBindings read from the container and, below, the name text.
        container.setTag(null);
        nameText = ((TextView) bindings[1]);
        nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void setReviewData(@Nullable MoveFilterReviewDataVO reviewData) {
        this.reviewData = reviewData;
        synchronized (this) { dirtyFlags |= 1L; }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.label = label;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public void setClickHandler(@Nullable ClickViewModel clickHandler) {
        this.clickHandler = clickHandler;
    }

    public void setClickEvent(@Nullable ClickVMEvent clickEvent) {
        this.clickEvent = clickEvent;
    }

    public void setFilterText(@Nullable String filterText) {
        this.filterText = filterText;
    }

    public void setSearchKeyword(@Nullable String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public void setFilterPosition(int position) {
        this.position = position;
    }

    public void setModuleViewModel(@Nullable ModuleViewModel moduleViewModel) {
        this.moduleViewModel = moduleViewModel;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) { return true; }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { dirtyFlags = 2048L; }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false so the caller can tell the variable isn't on this layout. A
        // value of the wrong type throws ClassCastException at its cast, and a null Integer or
        // Boolean throws NullPointerException when unboxed for the primitive setters.
        if (94 == variableId) {
            setReviewData((MoveFilterReviewDataVO) variable);
        }
        else if (134 == variableId) {
            setFilterPosition(((Integer) variable));
        }
        else if (19 == variableId) {
            setClickEvent(((ClickVMEvent) variable));
        }
        else if (112 == variableId) {
            setLabel(((String) variable));
        }
        else if (89 == variableId) {
            setExpanded(((Boolean) variable));
        }
        else if (129 == variableId) {
            setSearchKeyword(((String) variable));
        }
        else if (6 == variableId) {
            setTitle(((String) variable));
        }
        else if (17 == variableId) {
            setClickHandler(((ClickViewModel) variable));
        }
        else if (173 == variableId) {
            setModuleViewModel(((ModuleViewModel) variable));
        }
        else if (33 == variableId) {
            setFilterText(((String) variable));
        }
        else if (73 == variableId) {
            setSelected(((Boolean) variable));
        }
        else { return false; }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one synchronized block means a setter that runs during
        // this pass marks the next pass rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Drawable checkDrawable = null;
        String nameTextString = null;
        boolean _checked = false;
        MoveFilterReviewDataVO reviewData = this.reviewData;

        // Example: after setReviewData alone dirtyFlags is 1, and 1 & 2049 is 1, so the name and
        // drawable are recomputed. After invalidateAll it is 2048, and 2048 & 2049 is 2048, so the
        // same branch runs.
        if (((dirtyFlags & 2049) == 0)) { } 
        else {
            // With null review data the name stays null and _checked stays false, so the row gets
            // null text and the unchecked drawable.
            if (reviewData != null) {
                _checked = reviewData.isSelect();
                nameTextString = reviewData.getName();
            }

            if (((dirtyFlags & 2049) == 0)) { } 
            else {
                if (_checked) { dirtyFlags |= 8192; } 
                else { dirtyFlags |= 4096; }
            }

            int _checkedDrawableId = 0;
            // The two resource ids select the checked or unchecked drawable, loaded through
            // AppCompatResources with the name text's context.
            if (_checked) { _checkedDrawableId = 2131231562; }
            else { _checkedDrawableId = 2131231561; }

            checkDrawable = AppCompatResources.getDrawable(nameText.getContext(), _checkedDrawableId);
        }

        if (((dirtyFlags & 2049) == 0)) { }
        else {
            // Uses the same mask as the computation above, so the view is only written when its
            // values were recomputed.
            TextViewBindingAdapter.setDrawableStart(nameText, checkDrawable);
            TextViewBindingAdapter.setText(nameText, nameTextString);
        }
    }
}
