/*
 * Binds both tab texts of a section header to the section item's title. Each setter stores its
 * value, ORs a dirty bit and schedules a rebind. executeBindings then takes and clears the bits
 * under the lock, and rewrites the tabs only when the section-item bit or the invalidate-all bit
 * is set. The module view model and section title are stored and announced but not read during
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import net.sytador.common.data.models.module.SectionItem;
import net.sytador.common.module.viewmodel.ModuleViewModel;

/**
 * Binds view_category_text_icon_item: slot 0 the root, slots 1 and 2 the tabs, which show the
 * section item's title.
 */
public class CategoryTextIconBindingImpl extends CategoryTextIconBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // 0x1 moduleViewModel, 0x2 sectionTitle, 0x4 sectionItem, 0x8 invalidate all
    private long mDirtyFlags = -1L;

    public CategoryTextIconBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots and no id table: the root and both tabs are found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CategoryTextIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.firstTab.setTag(null);
        this.secondTab.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the 0x8 bit is set, and executeBindings handles it like a new section item, so
            // the first pass after construction fills both tabs.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches on the numeric variable ids the layout uses; each id is the same one its
        // setter later passes to notifyPropertyChanged. Unknown ids return false, telling the
        // caller the variable does not belong to this layout.
        if (173 == variableId) {
            setModuleViewModel((ModuleViewModel) variable);
        } else if (6 == variableId) {
            setSectionTitle((String) variable);
        } else if (94 == variableId) {
            setSectionItem((SectionItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setModuleViewModel(@Nullable ModuleViewModel moduleViewModel) {
        this.mModuleViewModel = moduleViewModel;
        synchronized (this) {
            // ORing keeps bits that are already pending, so several setter calls before one frame
            // still lead to a single pass that covers all of them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    public void setSectionTitle(@Nullable String sectionTitle) {
        this.mSectionTitle = sectionTitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setSectionItem(@Nullable SectionItem sectionItem) {
        this.mSectionItem = sectionItem;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a setter running during the view updates
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0xc is 0x4 | 0x8. After setSectionItem alone, dirtyFlags is 0x4 and 0x4 & 0xc = 0x4, so
        // the tabs update; after setSectionTitle alone, 0x2 & 0xc = 0, so no view changes.
        if ((dirtyFlags & 0xcL) != 0) {
            // A null item gives a null title, which TextView.setText shows as empty text.
            String title = mSectionItem != null ? mSectionItem.getTitle() : null;
            this.firstTab.setText(title);
            this.secondTab.setText(title);
        }
    }
}
