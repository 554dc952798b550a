/*
 * Abstract base for a menu sub-item layout that holds a ConstraintLayout container, an overlay
 * view and a title text view, plus protected variables that a generated subclass fills. Only three
 * setters are declared here: the selection flag, the sub data and the label. The two inflate
 * helpers build the concrete binding from one fixed layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.move.domain.models.menu.MoveMenuSubData;

public abstract class MenuSubItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView titleView;

  /**
   * These variables are stored for the subclass; this class reads none of them.
   */
  protected String subTitle;

  protected String linkUrl;

  protected String menuTitle;

  protected boolean selected;

  protected int position;

  protected ClickVMEvent clickEvent;

  protected ModuleViewModel moduleViewModel;

  protected MoveMenuSubData subData;

  protected ClickViewModel clickViewModel;

  protected String label;

  protected MenuSubItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, View overlay, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.overlay = overlay;
    this.titleView = titleView;
  }

  public abstract void setSelected(boolean selected);

  public abstract void setSubData(MoveMenuSubData subData);

  public abstract void setLabel(String label);

  @NonNull
  public static MenuSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set through DataBindingUtil, then delegates to the
    // four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MenuSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; attachToRoot decides whether
    // the inflated view is added to root.
    return ViewDataBinding.<MenuSubItemBinding>inflateInternal(inflater, 2131558962, root, attachToRoot, component);
  }
}
