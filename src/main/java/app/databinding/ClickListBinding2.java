/*
 * An abstract binding for a layout with top and bottom halves, each made of a divider, a
 * GoodsDetailBinding2 button and a LinearLayout container, plus eleven bindable values. Callers
 * get an instance through inflate and change values only through the abstract setters.
 * getDisplayText is the only getter, and it returns whatever was last stored in mDisplayText.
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

public abstract class ClickListBinding2 extends ViewDataBinding {
  @NonNull
  public final View topDivider;

  @NonNull
  public final GoodsDetailBinding2 topButton;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final GoodsDetailBinding2 bottomButton;

  @NonNull
  public final LinearLayout bottomContainer;

  @Bindable
  protected boolean mSelected;

  @Bindable
  protected int mCount;

  @Bindable
  protected boolean mEnabled;

  /**
   * mLorveTorItem and mClickViewModel have no public setter here, so only subclasses or this
   * package can assign them.
   */
  @Bindable
  protected LorveTorItem mLorveTorItem;

  @Bindable
  protected String mDisplayText;

  @Bindable
  protected ModuleViewModel mModuleViewModel;

  @Bindable
  protected ClickViewModel mClickViewModel;

  @Bindable
  protected ClickVMEvent mClickEvent;

  @Bindable
  protected WishViewModel mWishViewModel;

  @Bindable
  protected String mTitleText;

  @Bindable
  protected String mSubtitleText;

  protected ClickListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      View topDivider, GoodsDetailBinding2 topButton, LinearLayout topContainer, View bottomDivider,
      GoodsDetailBinding2 bottomButton, LinearLayout bottomContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topDivider = topDivider;
    this.topButton = topButton;
    this.topContainer = topContainer;
    this.bottomDivider = bottomDivider;
    this.bottomButton = bottomButton;
    this.bottomContainer = bottomContainer;
  }

  /**
   * These setters take primitives, so false and 0 are real values, unlike the nullable String and
   * view model setters below.
   */
  public abstract void setSelected(boolean selected);

  public abstract void setCount(int count);

  public abstract void setEnabled(boolean enabled);

  public abstract void setModuleViewModel(@Nullable ModuleViewModel moduleViewModel);

  public abstract void setWishViewModel(@Nullable WishViewModel wishViewModel);

  public abstract void setClickEvent(@Nullable ClickVMEvent clickEvent);

  public abstract void setTitleText(@Nullable String titleText);

  public abstract void setSubtitleText(@Nullable String subtitleText);

  @NonNull
  public static ClickListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's app-wide default component, which is null unless the app set one with
    // setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ClickListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the literal layout id and casts the result. When attachToRoot is
    // true the new view is added to root; otherwise root only supplies layout params.
    return ViewDataBinding.<ClickListBinding2>inflateInternal(inflater, 2131558790, root, attachToRoot, component);
  }

  public abstract void setDisplayText(@Nullable String displayText);

  @Nullable
  public String getDisplayText() {
    return mDisplayText;
  }
}
