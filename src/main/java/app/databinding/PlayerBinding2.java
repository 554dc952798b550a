/*
 * Abstract binding that holds a play button, an ExoPlayer PlayerView, a thumbnail image and a
 * title view. It declares no bindable inputs and no inflate method, so instances come from a
 * subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class PlayerBinding2 extends ViewDataBinding {
    @NonNull
    public final Button playButton;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final TextView titleView;

    /**
     * The views are stored in parameter order, and nothing else happens here.
     */
    protected PlayerBinding2(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button playButton, PlayerView playerView, ImageView thumbnail, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playButton = playButton;
        this.playerView = playerView;
        this.thumbnail = thumbnail;
        this.titleView = titleView;
    }
}
