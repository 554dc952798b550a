/*
 * Shows a rounded dialog that holds one image and animates it in a repeating two-stage loop.
 * show() starts the first stage. startFlip retries every 200 ms until the image has a size,
 * because each stage is built from half its width and height. FlipListener starts the 180-to-360
 * stage when the first one ends. SecondFlipListener then calls restartFlip, which begins again
 * from 0.
 */
package net.sytador.common.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.sytador.common.R;
import util.CouponLayoutBinding;

public class FlipImageDialog extends Dialog {

    ImageView image;

    public FlipImageDialog(Context context) {
        super(context);

        buildLayout();
    }

    /**
     * Static bridge that lets the package-level SecondFlipListener reach the private startFlip.
     */
    static void restartFlip(FlipImageDialog dialog, ImageView image) {
        dialog.startFlip(image);
    }

    private void startFlip(ImageView v) {
        // The view has not been measured yet; try again shortly.
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            // The no-argument Handler binds to the calling thread's looper, which is the main
            // thread when this is reached from show().
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startFlip(v);
                }
            }, 200);
            return;
        }

        // Receives half the measured size, so a 300 by 200 image passes 150 and 100, with angles 0
        // and 180.
        final CouponLayoutBinding anim = new CouponLayoutBinding(0, 180, v.getWidth() / 2, v.getHeight() / 2, 0, true);
        anim.setDuration(500);
        anim.setAnimationListener(new FlipListener(this, v));
        v.startAnimation(anim);
    }

    private void buildLayout() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Colour 0 is fully transparent, so only the rounded background of the layout shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        RelativeLayout mParentLayout = new RelativeLayout(getContext());
        mParentLayout.setBackgroundResource(R.drawable.round_back_black_78);
        image = new ImageView(getContext());
        image.setImageResource(R.drawable.img_popup_attendance_animation);

        mParentLayout.addView(image);
        setContentView(mParentLayout);

        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();

        startFlip(image);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
