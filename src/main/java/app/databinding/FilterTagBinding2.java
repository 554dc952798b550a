/*
 * Binds a filter section made of a title text and a TagView inside a constraint root. It keeps
 * three variables (a title, price filter data and a ModuleViewModel), yet only the title has an
 * abstract setter here. Instances come from the static inflate overloads.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.searchresult.data.FilterPriceData;
import net.sytador.common.views.TagView;

public abstract class FilterTagBinding2 extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final TextView titleText;

  public final TagView tagView;

  protected String mTitle;

  /**
   * Starts null, and this class declares no setter for it.
   */
  protected FilterPriceData mPriceData;

  protected ModuleViewModel mViewModel;

  protected FilterTagBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView titleText, TagView tagView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.tagView = tagView;
  }

  public abstract void setTitle(String title);

  /**
   * Falls back to DataBindingUtil's default component, which is null unless one was set.
   */
  public static FilterTagBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FilterTagBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The integer is the layout resource that inflateInternal inflates.
    return ViewDataBinding.<FilterTagBinding2>inflateInternal(inflater, 2131558947, root, attachToRoot, component);
  }
}
