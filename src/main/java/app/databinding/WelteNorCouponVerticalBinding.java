package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The coupon label block of a goods cell (weltenor_coupon_layout_vertical): the four frames and two
 * texts of FourFrameBinding, under the name the goods item bindings include it by.
 */
public abstract class WelteNorCouponVerticalBinding extends FourFrameBinding {

  protected WelteNorCouponVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, FrameLayout firstFrame, FrameLayout secondFrame, TextView firstText,
      FrameLayout thirdFrame, FrameLayout fourthFrame, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount, container, firstFrame, secondFrame, firstText,
        thirdFrame, fourthFrame, secondText);
  }
}
