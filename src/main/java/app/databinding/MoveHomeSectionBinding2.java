/*
 * Binds a home section layout made of a root ConstraintLayout and one ImageView whose click opens
 * the section's connect URL. setSectionViewObject stores the object in mSectionData and sets flag
 * 0x1, but executeBindings acts only on flag 0x2, which invalidateAll sets, to attach the click
 * listener. onClick reads mSectionData when the click happens, so a newer section object takes
 * effect without any view being rebound.
 */
package app.databinding;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.common.move.domain.models.home.MoveHomeSectionViewObject;

import callback.GoodsClickListener;
import app.util2.AppUtils;

public class MoveHomeSectionBinding2 extends app.databinding.MoveHomeSectionBinding implements GoodsClickListener.ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layoutMain;
    @NonNull
    private final View.OnClickListener connectUrlClickListener;

    public MoveHomeSectionBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 is the root layout and slot 1 is the image view handed to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MoveHomeSectionBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
        );
        this.imageView.setTag(null);
        this.layoutMain = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.layoutMain.setTag(null);
        setRootTag(root);
        // listeners
        connectUrlClickListener = new GoodsClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
        // Only variable id 94 is accepted; any other id returns false and leaves the state
        // unchanged.
        if (94 == variableId) {
            setSectionViewObject((net.sytador.common.move.domain.models.home.MoveHomeSectionViewObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

        public void setSectionViewObject(@Nullable net.sytador.common.move.domain.models.home.MoveHomeSectionViewObject SectionViewObject) {
            this.mSectionData = SectionViewObject;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(94);
            super.requestRebind();
        }

        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                    dirtyFlags = mDirtyFlags;
                    mDirtyFlags = 0;
            }
            // Only the full-invalidate bit attaches the listener; a section change alone (0x1)
            // leaves the views untouched because the click handler reads the data itself.
            if ((dirtyFlags & 0x2L) != 0) {
                this.imageView.setOnClickListener(connectUrlClickListener);
            }
        }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        MoveHomeSectionViewObject sectionViewObject = mSectionData;
        // Nothing happens when the view or the section object is null; otherwise the view's
        // Context is used to route the URL.
        if (callbackArg_0 != null) {
            Context context = callbackArg_0.getContext();
            if (sectionViewObject != null) {
                AppUtils.routeUrlSimple(context, sectionViewObject.getConnectUrl());
            }
        }
    }
}
