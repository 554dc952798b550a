/*
 * Holds seven views of a paged tab screen: header and footer views, a search EditText, a divider,
 * an icon, a TabLayout and a ViewPager. A subclass locates them and passes them to the
 * constructor, which stores each in a final field, while the base ViewDataBinding receives the
 * root and the number of observable slots.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding3 extends ViewDataBinding {
  @NonNull
  public final View footerView;

  @NonNull
  public final View headerView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  protected TabPagerBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      View footerView, View headerView, EditText searchInput, View divider, ImageView icon,
      TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerView = footerView;
    this.headerView = headerView;
    this.searchInput = searchInput;
    this.divider = divider;
    this.icon = icon;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
