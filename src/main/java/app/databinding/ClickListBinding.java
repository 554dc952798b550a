/*
 * Holds typed references to the views of one inflated list layout (a container, count, price,
 * subtitle and title texts, and a RecyclerView) plus the variables bound into it. Callers inflate
 * it through the static factories and then hand it a title, subtitle and ModuleViewModel through
 * the abstract setters. A concrete subclass stores those values in the protected fields and
 * applies them when bindings run. The getters read those same fields back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class ClickListBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final TextView countText;

  public final TextView priceText;

  public final RecyclerView recyclerView;

  public final TextView subtitleText;

  public final TextView titleText;

  protected ClickViewModel clickViewModel;

  protected String subtitle;

  protected String title;

  protected String url;

  protected ModuleViewModel viewModel;

  /**
   * The view arguments arrive in a different order from the field declarations, so a subclass must
   * pass them in this parameter order or views land in the wrong fields.
   */
  protected ClickListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, LinearLayout container, TextView countText, TextView priceText,
      TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.container = container;
    this.countText = countText;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public static ClickListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so both overloads end in the same
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ClickListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ClickListBinding>inflateInternal(inflater, 2131559164, root, attachToRoot, component);
  }

  public abstract void setTitle(String title);

  public abstract void setViewModel(ModuleViewModel viewModel);

  public abstract void setSubtitle(String subtitle);

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public ModuleViewModel getViewModel() {
        return viewModel;
    }
}
