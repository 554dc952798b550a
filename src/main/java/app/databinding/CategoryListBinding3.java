/*
 * Binds one row of a category list whose layout exposes a divider and a root ConstraintLayout,
 * plus a set of variables describing the category. The two static inflate methods create an
 * instance from a fixed layout id. The abstract setters hand values to an implementing subclass,
 * while setCode is the one setter implemented here: it stores the code and asks for a rebind. The
 * getters return the protected fields as they stand, so they read null or 0 until something
 * assigns them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.module.CategorysListData;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class CategoryListBinding3 extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout root;

  protected String subtitle;

  protected ClickVMEvent clickEvent;

  protected boolean selected;

  protected ClickViewModel clickViewModel;

  protected String title;

  protected String name;

  protected ModuleViewModel moduleViewModel;

  protected CategorysListData categoryData;

  protected boolean visible;

  protected String code;

  protected boolean expanded;

  protected int position;

  protected CategoryListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.root = root;
  }

  /**
   * Passes on whatever default binding component DataBindingUtil holds, which is null unless one
   * was registered with setDefaultComponent.
   */
  @NonNull
  public static CategoryListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the hard-coded layout id through DataBindingUtil and returns it as
   * this type. A non-null root supplies layout parameters, and the new view is added to root only
   * when attachToRoot is true.
   */
  @NonNull
  public static CategoryListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoryListBinding3>inflateInternal(inflater, 2131558657, root, attachToRoot, component);
  }

  public abstract void setSubtitle(String subtitle);

  public abstract void setSelected(boolean selected);

  public abstract void setTitle(String title);

  public abstract void setName(String name);

  public abstract void setCategoryData(CategorysListData categoryData);

  public abstract void setExpanded(boolean expanded);

  public abstract void setPosition(int position);

  public CategorysListData getCategoryData() {
    return categoryData;
  }

    public String getCode() {
        return code;
    }

    /**
     * The new code is readable through getCode at once, but requestRebind only schedules the
     * binding pass rather than running it. The views can still show the old value until that pass
     * runs, and if setCode is called twice before it, only the second code is present when it
     * does.
     */
    public void setCode(String code) {
        this.code = code;
        requestRebind();
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
