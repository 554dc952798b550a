/*
 * Shows three strings from a WelteNorMetaViewObject in three TextViews and hides two of them when
 * their text is empty. setMetaViewObject stores the object, marks bit 0x1 and queues a rebind.
 * executeBindings later takes the flags and clears them under the lock, reads each getter once and
 * writes the views. setMoreViewObject only stores its value and marks nothing, so it never causes
 * a view update.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapter.BindingAdapters;

import net.sytador.common.weltenor.domain.models.WelteNorMetaViewObject;
import net.sytador.common.weltenor.domain.models.WelteNorMoreViewObject;

/**
 * Binds the meta layout to a WelteNorMetaViewObject. Dirty bits: 0x1 is metaViewObject and 0x4 is a
 * full rebind; executeBindings acts on either of them (mask 0x5).
 */
public class MetaViewBindingImpl extends WelteNorMetaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // With no id map, mapBindings has to find all four views by their layout tags, and the
        // constructor clears each of those tags afterwards.
        viewIdMap = null;
    }

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1;

    public MetaViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 holds the root ConstraintLayout, and 1 to 3 hold the TextViews.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private MetaViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[3]
                , (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.moreText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 94 selects the meta object and id 120 selects the more object. Any other id leaves
        // variableSet false, so the caller can tell the id was not handled.
        if (94 == variableId) {
            setMetaViewObject((WelteNorMetaViewObject) variable);
        }
        else if (120 == variableId) {
            setMoreViewObject((WelteNorMoreViewObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMetaViewObject(@Nullable WelteNorMetaViewObject MetaViewObject) {
        this.metaViewObject = MetaViewObject;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on property 94 are told before the rebind is queued, and the views themselves
        // change only later, in executeBindings.
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setMoreViewObject(@Nullable WelteNorMoreViewObject MoreViewObject) {
        // No dirty bit is set and no rebind is queued here, and executeBindings never reads
        // moreViewObject, so the value is held but never shown.
        this.moreViewObject = MoreViewObject;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a setter that runs during
            // this pass sets fresh bits and gets its own later rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String metaViewObjectDescription = null;
        String metaViewObjectDetailBtn = null;
        boolean metaViewObjectDetailBtnNotEmpty = false;
        boolean metaViewObjectDescriptionNotEmpty = false;
        String metaViewObjectTitle = null;
        WelteNorMetaViewObject metaViewObject = this.metaViewObject;

        // Either bit 0x1 (new object) or bit 0x4 (full rebind) triggers the reads. With a null
        // object all three strings stay null, and TextUtils.isEmpty makes both not-empty flags
        // false.
        if ((dirtyFlags & 0x5L) != 0) {
                if (metaViewObject != null) {
                    // read metaViewObject.detailBtn
                    metaViewObjectDetailBtn = metaViewObject.getDetailBtn();
                    // read metaViewObject.title
                    metaViewObjectTitle = metaViewObject.getTitle();
                    // read metaViewObject.description
                    metaViewObjectDescription = metaViewObject.getDescription();
                }

                // read !TextUtils.isEmpty(metaViewObject.detailBtn)
                metaViewObjectDetailBtnNotEmpty = !TextUtils.isEmpty(metaViewObjectDetailBtn);
                // read !TextUtils.isEmpty(metaViewObject.description)
                metaViewObjectDescriptionNotEmpty = !TextUtils.isEmpty(metaViewObjectDescription);
        }
        // titleText receives the description, descriptionText the detail button text, and moreText
        // the title. Only the first two get a visibility from toVisibility, and moreText's
        // visibility is never touched here. For example, a null description sends null text to
        // titleText and passes false to toVisibility.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, metaViewObjectDescription);
            this.titleText.setVisibility(BindingAdapters.toVisibility(metaViewObjectDescriptionNotEmpty));
            TextViewBindingAdapter.setText(this.descriptionText, metaViewObjectDetailBtn);
            this.descriptionText.setVisibility(BindingAdapters.toVisibility(metaViewObjectDetailBtnNotEmpty));
            TextViewBindingAdapter.setText(this.moreText, metaViewObjectTitle);
        }
    }
}
