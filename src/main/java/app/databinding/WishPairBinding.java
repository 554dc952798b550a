/*
 * Pairs two nested InterestItemBinding5 bindings with their LinearLayouts and carries eleven
 * bindable properties, among them a WishViewModel, a wished flag, labels, a count and goods.
 * Callers inflate through either static overload. Only setWished and setLabel are declared for
 * setting data, and a concrete subclass implements them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.goods.LorveTorItem;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class WishPairBinding extends ViewDataBinding {
  /**
   * leftButton and rightButton are binding objects, not views; their views are reached through
   * each binding's own members.
   */
  @NonNull
  public final InterestItemBinding5 leftButton;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final InterestItemBinding5 rightButton;

  @NonNull
  public final LinearLayout rightLayout;

  @Bindable
  protected WishViewModel wishViewModel;

  /**
   * The primitive properties wished, count and flag start as false, 0 and false until assigned,
   * while the object properties start as null.
   */
  @Bindable
  protected boolean wished;

  @Bindable
  protected String label;

  @Bindable
  protected ClickVMEvent clickEvent;

  @Bindable
  protected String subLabel;

  @Bindable
  protected String name;

  @Bindable
  protected int count;

  @Bindable
  protected boolean flag;

  @Bindable
  protected LorveTorItem goods;

  @Bindable
  protected ClickViewModel clickViewModel;

  @Bindable
  protected ModuleViewModel moduleViewModel;

  protected WishPairBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull InterestItemBinding5 leftButton,
      @NonNull LinearLayout leftLayout, @NonNull InterestItemBinding5 rightButton,
      @NonNull LinearLayout rightLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.leftLayout = leftLayout;
    this.rightButton = rightButton;
    this.rightLayout = rightLayout;
  }

  public abstract void setWished(boolean wished);

  public abstract void setLabel(@Nullable String label);

  @NonNull
  public static WishPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which is null unless one was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WishPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout and returns its binding. With attachToRoot true and a non-null
    // root, the view is added to root; otherwise root only supplies layout parameters.
    return ViewDataBinding.<WishPairBinding>inflateInternal(inflater, 2131558685, root, attachToRoot, component);
  }
}
