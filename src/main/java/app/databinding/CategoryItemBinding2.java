/*
 * Binds one category row: the category's group name goes into a TextView, and clicks on the root
 * LinearLayout are passed to a click view model. Each of the three setters stores its variable,
 * sets its own bit in dirtyFlags and requests a rebind. executeBindings later takes those bits and
 * updates only the views whose masks match. The click event and the view model are read in onClick
 * at click time, not pushed to any view, so changing them redraws nothing.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import callback.GoodsClickListener;

public class CategoryItemBinding2 extends CategoryItemBinding implements GoodsClickListener.ClickListener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

  static {
    // The view with this id is found by id rather than by a binding tag, and it lands in slot 2 of
    // the bindings array passed to the base constructor.
    viewIds.put(2131362208, 2);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  // variables
  @Nullable
  private final android.view.View.OnClickListener clickListener;

  /**
   * Bits: 0x1 category, 0x2 click event, 0x4 click view model, 0x8 full rebind. The -1 start value
   * is replaced by invalidateAll in the constructor.
   */
  private long dirtyFlags = -1;

  public CategoryItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    // mapBindings walks the view tree into a three-slot array: slot 0 is the root, slot 1 the
    // tagged TextView and slot 2 the ImageView found through viewIds.
    this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, viewIds));
  }

  private CategoryItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
    super(bindingComponent, view, 0
        , (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[1]);
    this.nameView.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.setRootTag(view);
    // Built once, with this binding as its ClickListener and source id 1. It is attached to the
    // root only during a full rebind.
    clickListener = new GoodsClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only the full-rebind bit is set, so the first executeBindings both sets the name text and
      // attaches the click listener.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // This binding registers no observable fields, so no field change ever marks it dirty.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
      // Returns false for an unknown id so the caller can tell it was ignored. A value of the
      // wrong type for a known id fails with ClassCastException.
      if (94 == variableId) {
          setCategory((net.sytador.common.domain.models.home.MainCategoryVO) variable);
      } else if (19 == variableId) {
          setClickEvent((net.sytador.common.main.viewmodel.ClickVMEvent) variable);
      } else if (17 == variableId) {
          setClickViewModel((net.sytador.common.main.viewmodel.ClickViewModel) variable);
      } else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setCategory(@Nullable net.sytador.common.domain.models.home.MainCategoryVO Category) {
    this.mCategory = Category;
    synchronized(this) {
      // The bit is set under the lock so it is not lost while executeBindings is clearing flags.
      // The rebind request then schedules that pass.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(94);
    super.requestRebind();
  }

  @Override
  public void setClickEvent(@Nullable net.sytador.common.main.viewmodel.ClickVMEvent ClickEvent) {
    this.mClickEvent = ClickEvent;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  public void setClickViewModel(@Nullable net.sytador.common.main.viewmodel.ClickViewModel ClickViewModel) {
    this.mClickViewModel = ClickViewModel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The snapshot and the clear happen together under the lock. A setter that runs after this
      // point sets a fresh bit for the next pass instead of being wiped out.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    net.sytador.common.domain.models.home.MainCategoryVO category = this.mCategory;

    java.lang.String CategoryGroupName = null;
    // 0x9 covers a category change or a full rebind. For example, setCategory after the first pass
    // leaves 0x1, and 0x1 & 0x9 is non-zero. A null category leaves the text null.
    if ((dirtyFlags & 0x9L) != 0) {

        if (category != null) {
            // read Category.groupName
            CategoryGroupName = category.getGroupName();
        }
    }
    if ((dirtyFlags & 0x9L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, CategoryGroupName);
    }
    // Only the full-rebind bit attaches the listener. With flags 0x1 this step is skipped and the
    // listener already attached stays.
    if ((dirtyFlags & 0x8L) != 0) {
        this.rootLayout.setOnClickListener(clickListener);
    }
  }

  @Override
  public final void onClick(int sourceId, android.view.View view) {
      // sourceId is not consulted; both variables are read as they are now. Without a view model
      // the click does nothing, and a null event is passed through as it is.
      net.sytador.common.main.viewmodel.ClickVMEvent clickEvent = this.mClickEvent;
      net.sytador.common.main.viewmodel.ClickViewModel clickViewModel = this.mClickViewModel;
      if (clickViewModel != null) {
          clickViewModel.onClickWithLogInfo(clickEvent);
      }
  }
}
