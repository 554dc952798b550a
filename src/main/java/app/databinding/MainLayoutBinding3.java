/*
 * Abstract base binding for a main screen layout. It holds five views (bottom bar, floating
 * button, header, tab layout and pager) as public final fields, which the constructor assigns
 * once. Subclasses locate the views and implement the binding behaviour.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.sytador.common.views.ColoredTabLayout;
import net.sytador.common.views.CustomViewPager;
import net.sytador.common.views.HeaderView;
import net.sytador.common.views.MainBottomView;

public abstract class MainLayoutBinding3 extends ViewDataBinding {
  @NonNull
  public final MainBottomView bottomView;

  @NonNull
  public final FloatingActionButton floatingButton;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final ColoredTabLayout tabLayout;

  @NonNull
  public final CustomViewPager viewPager;

  protected MainLayoutBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      MainBottomView bottomView, FloatingActionButton floatingButton, HeaderView header,
      ColoredTabLayout tabLayout, CustomViewPager viewPager) {
    // The local field count tells ViewDataBinding how many observable-field registration slots to
    // reserve.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.floatingButton = floatingButton;
    this.header = header;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
