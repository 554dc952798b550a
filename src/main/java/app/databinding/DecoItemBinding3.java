/*
 * Binds one decoration row: a DecoData supplies the value text, and its connect URL decides
 * whether the label shows. A click on the row sends that URL and the title to a ModuleViewModel.
 * Each setter stores its variable, sets its bit in mDirtyFlags, notifies the property and requests
 * a rebind. executeBindings copies and clears the bits under the lock, then updates only the views
 * whose inputs changed. onClick reads the stored fields at click time, so a new title or view
 * model needs no rebind to take effect.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import callback.GoodsClickListener;

public class DecoItemBinding3 extends DecoBinding implements GoodsClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    // listeners
    private final android.view.View.OnClickListener mClickListener;
    /**
     * The -1 start value lasts only until the constructor's invalidateAll replaces it with the
     * full-refresh bit 0x8.
     */
    private long mDirtyFlags = -1L;

    public DecoItemBinding3(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // There are three slots: 0 is the root LinearLayout, and 1 and 2 are the TextViews given
        // to the base class. With no ids or includes, mapBindings finds them by their binding
        // tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DecoItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.label.setTag(null);
        this.value.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new GoodsClickListener(this, 1);
        // This runs last so the first pass finds the views mapped and the listener built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit is set, but both masks that executeBindings tests
                // include 0x8, so every view block runs.
                mDirtyFlags = 0x8L;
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
        if (94 == variableId) {
            setDecoData((net.sytador.common.data.models.module.DecoData) variable);
        }
        else if (6 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (173 == variableId) {
            setViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
        }
        else {
            // Ids other than the three handled here fall through to false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setDecoData(@Nullable net.sytador.common.data.models.module.DecoData decoData) {
        this.mDecoData = decoData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String title) {
        this.mTitle = title;
        synchronized(this) {
            // The title bit is in neither mask that executeBindings tests, so setTitle alone
            // updates no view; the new title is read only when onClick runs.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.sytador.common.module.viewmodel.ModuleViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 likewise drives no view update; onClick picks up the new model on the next
            // click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed together under the lock, so a setter that runs
            // during the view updates sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String decoDataValue = null;
        net.sytador.common.data.models.module.DecoData decoData = this.mDecoData;
        java.lang.String decoDataConnectUrl = null;
        int labelVisibility = 0;
        boolean tvlabelJavaLangStringEmpty = false;

        // Mask 0x9 covers decoData and full refresh. Example: after only setDecoData the flags are
        // 0x1; 0x1 & 0x9 is nonzero, so text and visibility are recomputed. 0x1 & 0x8 is zero, so
        // the listener is not attached again.
        if ((dirtyFlags & 0x9L) != 0) {

            // With a null decoData both strings stay null, which gives a null value text and,
            // since isEmpty(null) is true, a hidden label.
            if (decoData != null) {
                // read decoData.getValue()
                decoDataValue = decoData.getValue();
                // read decoData.getConnectUrl()
                decoDataConnectUrl = decoData.getConnectUrl();
            }


            // read TextUtils.isEmpty(decoData.getConnectUrl())
            tvlabelJavaLangStringEmpty = android.text.TextUtils.isEmpty(decoDataConnectUrl);
            if((dirtyFlags & 0x9L) != 0) {
                if(tvlabelJavaLangStringEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read TextUtils.isEmpty(decoData.getConnectUrl()) ? View.GONE : View.VISIBLE
                labelVisibility = ((tvlabelJavaLangStringEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // mClickListener is final, so attaching it on a full refresh is enough.
        if ((dirtyFlags & 0x8L) != 0) {
            this.container.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.label.setVisibility(labelVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.value, decoDataValue);
        }
    }

    @Override
    public final void onClick(int sourceId ,android.view.View view) {
        // localize variables for thread safety
        // viewModel
        net.sytador.common.module.viewmodel.ModuleViewModel viewModel = this.mViewModel;
        // decoData
        net.sytador.common.data.models.module.DecoData decoData = this.mDecoData;
        // title
        java.lang.String title = this.mTitle;

        // A click before both viewModel and decoData are set does nothing. title may still be null
        // and is passed on as it is.
        if (((viewModel) != (null)) && ((decoData) != (null))) {

            viewModel.onClickWithLogInfo(decoData.getConnectUrl(), title);
        }
    }

    /* flag mapping
        flag 0 (0x1L): decoData
        flag 1 (0x2L): title
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): TextUtils.isEmpty(decoData.getConnectUrl()) ? View.GONE : View.VISIBLE
        flag 5 (0x20L): TextUtils.isEmpty(decoData.getConnectUrl()) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
