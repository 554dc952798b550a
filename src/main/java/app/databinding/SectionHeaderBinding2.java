/*
 * Binds a section header made of a divider, a frame, a title text, a second text and a container.
 * The header title, section id, section item and module view model each have an abstract setter
 * and a getter that returns the protected field as it stands, so a read gives null until a value
 * has been stored. Instances are built through the two inflate methods.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.module.SectionItem;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class SectionHeaderBinding2 extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final LinearLayout container;

  protected String headerTitle;

  protected String sectionId;

  protected ModuleViewModel moduleViewModel;

  protected SectionItem sectionItem;

  protected SectionHeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, FrameLayout frame, TextView titleText, TextView moreText,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.frame = frame;
    this.titleText = titleText;
    this.moreText = moreText;
    this.container = container;
  }

  /**
   * Uses DataBindingUtil's default component, null when none was registered.
   */
  @NonNull
  public static SectionHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the fixed layout id; a non-null root supplies layout parameters, and attachToRoot
   * decides whether the view is added to it.
   */
  @NonNull
  public static SectionHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SectionHeaderBinding2>inflateInternal(inflater, 2131559139, root, attachToRoot, component);
  }

  public abstract void setHeaderTitle(String headerTitle);

  public abstract void setSectionId(String sectionId);

  public abstract void setSectionItem(SectionItem sectionItem);

  public abstract void setModuleViewModel(ModuleViewModel moduleViewModel);

  /**
   * Returns the stored section item, or null if none has been stored.
   */
  public SectionItem getSectionItem() {
    return sectionItem;
  }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public ModuleViewModel getModuleViewModel() {
        return moduleViewModel;
    }

    public String getSectionId() {
        return sectionId;
    }
}
