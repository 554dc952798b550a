/*
 * Listener for the second flip stage. When it ends, it asks the dialog through restartFlip to
 * begin the first stage again, so the flip loops.
 */
package net.sytador.common.views;

import android.view.animation.Animation;

class SecondFlipListener implements Animation.AnimationListener {
    final FlipListener flipListener;

    SecondFlipListener(FlipListener flipListener) {
        this.flipListener = flipListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Takes the dialog and image from the first-stage listener it was built with.
        FlipImageDialog.restartFlip(flipListener.dialog, flipListener.image);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
