/*
 * Holds a looping view pager and its circle indicator. No bindable variables or factory methods
 * are declared here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.views.CircleIndicator;
import net.sytador.common.views.LoopViewPager;

public abstract class ViewPagerIndicatorBinding extends ViewDataBinding {
  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final LoopViewPager viewPager;

  /**
   * Takes the pager first and the indicator second, the reverse of the field order, and the call
   * site must follow this parameter order.
   */
  protected ViewPagerIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoopViewPager viewPager, CircleIndicator indicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.indicator = indicator;
  }
}
