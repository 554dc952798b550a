/*
 * Animates one base view back to zero vertical offset, and moves any views added through
 * addTrackedView to zero with it.
 */
package net.sytador.common.main;

import android.animation.Animator;
import android.view.View;

import java.util.ArrayList;

public class SlideViewHelper {
    private View baseView;
    /**
     * Raw list; each element is cast to View when it is animated.
     */
    private ArrayList animatedViews;

    private int duration = 200;

    public SlideViewHelper(View view) {
        this.baseView = view;
        init();
    }

    private void init() {
        animatedViews = new ArrayList();
    }

    public void addTrackedView(View view) {
        animatedViews.add(view);
    }

    /**
     * Cancels each tracked view's running animation before starting a new one towards y.
     */
    private void animateViews(float y) {
        for (Object topView : animatedViews) {
            View view = (View) topView;
            view.animate().cancel();
            view.animate().translationY(y).setDuration(duration).start();
        }
    }

    private boolean isViewAtTop(View view) {
        return view != null && view.getTranslationY() == 0;
    }

    /**
     * Does nothing if baseView is null or already at 0. The end listener has no cancelled flag, so
     * it sets 0 whenever it runs.
     */
    public void showView() {
        if (baseView != null && baseView.getTranslationY() != 0) {
            baseView.animate().cancel();
            baseView.animate().translationY(0).setDuration(duration).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (baseView.getTranslationY() != 0)
                        baseView.setTranslationY(0);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
            animateViews(0);
        }
    }

    /**
     * False when baseView is null. The offset must be exactly 0, so a view still animating counts
     * as not at the top.
     */
    public boolean isBaseAtTop() {
        return isViewAtTop(baseView);
    }
}
