/*
 * Concrete binding for the upload progress layer. The constructor finds eight views by id and
 * hands them to the base class. Each of the three typed setters stores its value and schedules a
 * pass through changed. executeBindings then reapplies all three values together, so setter order
 * does not matter and several calls before a frame end in one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;

import net.sytador.common.R;
import net.sytador.common.newweb.uploadProgress.UploadProgressViewState;

/**
 * Binds upload_progress (the web screen's upload progress layer): views by id; the click listener
 * goes to the message view (the fragment cancels on it), the progress state to the percent text,
 * the visible flag to the progress bar.
 */
public class UploadProgressBindingImpl extends UploadProgressBinding {
    /**
     * Maps each view id to its slot in the array mapBindings fills. Slot 0 is the root, so the
     * nine slots are the root plus these eight views, and the constructor's casts read them in
     * this order.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.message_view, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.iconView, 3);
        sViewsWithIds.put(R.id.containerFrame, 4);
        sViewsWithIds.put(R.id.percent_view, 5);
        sViewsWithIds.put(R.id.size_view, 6);
        sViewsWithIds.put(R.id.status_view, 7);
        sViewsWithIds.put(R.id.retry_view, 8);
    }

    private long mDirtyFlags = -1L;

    public UploadProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private UploadProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (ContentLoadingProgressBar) bindings[2],
                (ImageView) bindings[3], (FrameLayout) bindings[4], (TextView) bindings[5], (TextView) bindings[6],
                (TextView) bindings[7], (TextView) bindings[8]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        mClickListener = clickListener;
        changed();
    }

    @Override
    public void setVisibleFlag(@Nullable Boolean visibleFlag) {
        mVisibleFlag = visibleFlag;
        changed();
    }

    @Override
    public void setUploadProgress(@Nullable UploadProgressViewState uploadProgress) {
        mUploadProgress = uploadProgress;
        changed();
    }

    private void changed() {
        synchronized (this) {
            // This assigns rather than ORs because the single bit stands for every variable; the
            // lock pairs with the clearing in executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        changed();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so these variables take effect only through the typed
        // setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        messageView.setOnClickListener(mClickListener);
        // A null state leaves the percent text as it was last set.
        if (mUploadProgress != null) {
            percentView.setText(mUploadProgress.buildProgressText(getRoot().getContext(), false));
        }
        // Boolean.TRUE.equals treats null like false: setVisibleFlag(null) or
        // setVisibleFlag(false) gives GONE, and only true gives VISIBLE.
        progressBar.setVisibility(Boolean.TRUE.equals(mVisibleFlag) ? View.VISIBLE : View.GONE);
    }
}
