/*
 * Binds an upload progress panel: a message, a progress bar, an icon, percent, size and status
 * texts, and a retry text inside a frame. Three inputs drive it, a click listener, a nullable
 * visibility flag and an upload progress view state, each set through an abstract setter that a
 * subclass implements. The inflate overloads create the panel's layout and return it typed as this
 * binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class UploadProgressBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView messageView;
    @NonNull
    public final androidx.core.widget.ContentLoadingProgressBar progressBar;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.FrameLayout containerFrame;
    @NonNull
    public final android.widget.TextView percentView;
    @NonNull
    public final android.widget.TextView sizeView;
    @NonNull
    public final android.widget.TextView statusView;
    @NonNull
    public final android.widget.TextView retryView;
    protected android.view.View.OnClickListener mClickListener;
    /**
     * This is a boxed Boolean, so it can be null as well as true or false, and it is null before
     * any value is assigned.
     */
    protected Boolean mVisibleFlag;
    /**
     * Null until assigned, and the setter accepts null too, so binding code must handle a missing
     * state.
     */
    protected net.sytador.common.newweb.uploadProgress.UploadProgressViewState mUploadProgress;

    protected UploadProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView messageView
        , androidx.core.widget.ContentLoadingProgressBar progressBar
        , android.widget.ImageView iconView
        , android.widget.FrameLayout containerFrame
        , android.widget.TextView percentView
        , android.widget.TextView sizeView
        , android.widget.TextView statusView
        , android.widget.TextView retryView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageView = messageView;
        this.progressBar = progressBar;
        this.iconView = iconView;
        this.containerFrame = containerFrame;
        this.percentView = percentView;
        this.sizeView = sizeView;
        this.statusView = statusView;
        this.retryView = retryView;
    }
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);
    public abstract void setVisibleFlag(@Nullable Boolean visibleFlag);
    public abstract void setUploadProgress(@Nullable net.sytador.common.newweb.uploadProgress.UploadProgressViewState uploadProgress);
    @NonNull
    public static UploadProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil, or null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UploadProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates through the given inflater and casts the binding it yields for that fixed
        // layout id.
        return (UploadProgressBinding)ViewDataBinding.inflateInternal(inflater, 2131559264, root, attachToRoot, component);
    }
}
