/*
 * Binds a section item whose only referenced view is an icon image. The click event, section
 * title, module view model and section item arrive through abstract setters. Only the module view
 * model has a getter, so the other three values can't be read back through this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.module.SectionItem;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class SectionItemBinding6 extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  protected ClickVMEvent clickEvent;

  protected String sectionTitle;

  protected ModuleViewModel moduleViewModel;

  protected SectionItem sectionItem;

  protected SectionItemBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  /**
   * Uses DataBindingUtil's default component, null when none was registered.
   */
  @NonNull
  public static SectionItemBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the fixed layout id through inflateInternal; a non-null root supplies layout
   * parameters, and attachToRoot decides whether the view is added to it.
   */
  @NonNull
  public static SectionItemBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SectionItemBinding6>inflateInternal(inflater, 2131558839, root, attachToRoot, component);
  }

  public abstract void setClickEvent(ClickVMEvent clickEvent);

  public abstract void setSectionTitle(String sectionTitle);

  public abstract void setModuleViewModel(ModuleViewModel moduleViewModel);

  public abstract void setSectionItem(SectionItem sectionItem);

  public ModuleViewModel getModuleViewModel() {
    return moduleViewModel;
  }
}
