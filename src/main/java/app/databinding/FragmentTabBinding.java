/*
 * Holds the three views of a tab layout, a fragment container, a content LinearLayout and a
 * TabLayout; a subclass finds them in the view tree and passes them to the constructor, which
 * stores each in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentTabBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TabLayout tabBar;

  protected FragmentTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer, LinearLayout contentLayout, TabLayout tabBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.contentLayout = contentLayout;
    this.tabBar = tabBar;
  }
}
