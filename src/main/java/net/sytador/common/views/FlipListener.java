/*
 * Listener for the first flip stage. When that stage ends, it starts a 500 ms stage from 180 to
 * 360 on the same image and chains a SecondFlipListener, which reads the dialog and image from
 * this listener.
 */
package net.sytador.common.views;

import android.view.animation.Animation;
import android.widget.ImageView;

import util.CouponLayoutBinding;

class FlipListener implements Animation.AnimationListener {
    final FlipImageDialog dialog;
    final ImageView image;

    FlipListener(FlipImageDialog dialog, ImageView image) {
        this.dialog = dialog;
        this.image = image;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Half sizes are read again here, so the stage uses the image's size at this moment.
        Animation anim = new CouponLayoutBinding(180, 360, image.getWidth() / 2, image.getHeight() / 2, 0, true);
        anim.setDuration(500);
        anim.setAnimationListener(new SecondFlipListener(this));
        image.startAnimation(anim);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
