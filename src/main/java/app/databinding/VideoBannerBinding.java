/*
 * Binding for a video banner: two ComposeViews, a PlayerView, a VideoControlView and two
 * ShapeableImageViews, plus three variables for banner data, auto play and mute. Values enter
 * through abstract setters that a subclass implements, and only bannerData has a getter. The
 * inflate overloads build the binding from one fixed layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.domain.models.common.video.VideoBannerVO;
import net.sytador.common.views.video.VideoControlView;

public abstract class VideoBannerBinding extends ViewDataBinding {
    /**
     * A boxed Boolean, so it can be null as well as true or false. No getter is declared for it.
     */
    protected Boolean autoPlayFlag;
    public final ComposeView composeView;
    public final ComposeView composeOverlay;

    protected VideoBannerVO bannerData;
    public final ShapeableImageView coverImage;
    public final VideoControlView controlView;
    public final PlayerView playerView;
    public final ShapeableImageView thumbnailImage;

    /**
     * The parameter order differs from the order in which the fields are declared: composeOverlay
     * and coverImage come last. Callers must follow this parameter list, not the field list.
     */
    protected VideoBannerBinding(Object bindingComponent, View root, int localFieldCount, ComposeView composeView, VideoControlView controlView, PlayerView playerView, ShapeableImageView thumbnailImage, ComposeView composeOverlay, ShapeableImageView coverImage) {
        super(bindingComponent, root, localFieldCount);
        this.composeView = composeView;
        this.controlView = controlView;
        this.playerView = playerView;
        this.thumbnailImage = thumbnailImage;
        this.composeOverlay = composeOverlay;
        this.coverImage = coverImage;
    }

    public abstract void setBannerData(VideoBannerVO bannerData);

    public VideoBannerVO getBannerData() {
        return this.bannerData;
    }

    public abstract void setAutoPlay(Boolean autoPlay);

    /**
     * Like autoPlayFlag, a nullable Boolean with no getter.
     */
    protected Boolean mutedFlag;

    public abstract void setMuted(Boolean muted);

    public static VideoBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VideoBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Casts the generic result of inflateInternal for the fixed layout id to this type.
        return (VideoBannerBinding) ViewDataBinding.inflateInternal(inflater, 2131558602, root, attachToRoot, component);
    }
}
