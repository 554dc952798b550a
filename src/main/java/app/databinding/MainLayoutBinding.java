/*
 * Abstract holder for three public views of a layout: a bottom bar, a fragment container and a
 * header. The constructor stores them once so subclasses and callers can reach them directly; it
 * declares no variables or binding logic of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import net.sytador.common.views.HeaderView;
import net.sytador.common.views.MainBottomView;

public abstract class MainLayoutBinding extends ViewDataBinding {
  public final MainBottomView mainBottomView;

  public final FragmentContainerView fragmentContainer;

  public final HeaderView headerView;

  protected MainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MainBottomView mainBottomView, FragmentContainerView fragmentContainer, HeaderView headerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainBottomView = mainBottomView;
    this.fragmentContainer = fragmentContainer;
    this.headerView = headerView;
  }
}
