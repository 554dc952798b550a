/*
 * Binds a video list entry: one click listener on viewCountText passes the entry's MoveVideoData
 * to MoveVideoViewModel.selectVideo. setVideoData and setVideoViewModel set bits 0x1 and 0x2 and
 * request a rebind, but executeBindings acts only on 0x4, the bit invalidateAll sets, so the
 * listener is attached once. onClick reads both fields when the click happens, which is how later
 * setter calls take effect without rebinding the view.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.move.domain.models.video.MoveVideoData;
import net.sytador.common.shopping.move.video.MoveVideoViewModel;

public class MoveVideoBindingImpl extends MoveVideoItemBinding2 implements GoodsClickListener.ClickListener {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Seven view ids fill slots 2 to 8 of the 9-slot array; slot 0 is the root and slot 1 is a
     * tagged view.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131363132, 2);
        viewIdMap.put(2131363131, 3);
        viewIdMap.put(2131364567, 4);
        viewIdMap.put(2131363166, 5);
        viewIdMap.put(2131364564, 6);
        viewIdMap.put(2131363768, 7);
        viewIdMap.put(2131364479, 8);
    }

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;

    private long dirtyFlags = -1L;

    public MoveVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }

    private MoveVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (androidx.appcompat.widget.AppCompatRatingBar) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewCountText.setTag(null);
        setRootTag(root);
        // Built around this binding with the id 1; onClick does not read its flag.
        clickListener = new GoodsClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int flag, View callbackArg_0) {
        MoveVideoData videoData = this.videoData;
        MoveVideoViewModel videoViewModel = this.videoViewModel;
        if (videoViewModel != null) {
            videoViewModel.selectVideo(videoData);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (94 == variableId) {
            setVideoData((MoveVideoData) variable);
        } else if (173 == variableId) {
            setVideoViewModel((MoveVideoViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is bit 0x4, the only bit that executeBindings checks.
            dirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Until this first pass runs, viewCountText has no listener and clicks do nothing.
        if ((dirtyFlags & 0x4L) != 0L) {
            viewCountText.setOnClickListener(clickListener);
        }
    }

    /**
     * executeBindings does not check bit 0x1; the new data reaches the user only through onClick,
     * which reads this field.
     */
    public void setVideoData(MoveVideoData videoData) {
        this.videoData = videoData;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    public void setVideoViewModel(net.sytador.common.shopping.move.video.MoveVideoViewModel VideoViewModel) {
        this.videoViewModel = VideoViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

}
