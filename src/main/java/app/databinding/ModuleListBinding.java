/*
 * Exposes a RecyclerView, a container and four text views for a module list layout. It declares
 * five variable fields (title, subtitle, keyword and two view models) but no setters, getters or
 * inflate methods, so only a subclass or code in the same package can fill them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class ModuleListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  protected String subtitle;

  protected ModuleViewModel moduleViewModel;

  protected String title;

  protected ClickViewModel clickViewModel;

  protected String keyword;

  /**
   * The list reference is final and never changes, but nothing here gives the RecyclerView an
   * adapter.
   */
  protected ModuleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, LinearLayout container, TextView firstText, TextView secondText,
      TextView thirdText, TextView fourthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.container = container;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }
}
