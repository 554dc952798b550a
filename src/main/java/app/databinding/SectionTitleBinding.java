/*
 * Binds a section-title row, drawing a text view's content and colour from a section item. setItem
 * stores the item, sets bit 0x1, notifies and requests a rebind, while invalidateAll sets bit 0x8.
 * executeBindings applies the title and a selected or unselected colour whenever either bit is
 * dirty. The title and view-model setters only store their values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.common.data.models.module.SectionItem;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public class SectionTitleBinding extends SectionItemBinding2 {
  @Nullable
  private static final IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  // views
  @NonNull
  private final LinearLayout rootLayout;

  // runtime
  private long dirtyFlags = -1;

  static {
    includedLayouts = null;
    // No view is found by id. Both slots are filled by mapBindings from the layout's tags, and the
    // text view's tag is cleared in the constructor.
    viewsWithIds = null;
  }

  public SectionTitleBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
  }

  private SectionTitleBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Slot 1 is the bound text view and slot 0 the root layout kept in this class.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
    );
    this.text.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }
  @Override
  public void setTitle(@Nullable final String Title_) {
    // This setter and setViewModel set no dirty bit, and executeBindings reads neither field.
    this.title = Title_;
  }
  @Override
  public void setItem(@Nullable final SectionItem Item_) {
    this.item = Item_;
    synchronized(this) {
      // Bit 0x1 together with invalidateAll's 0x8 forms the 0x9 mask that executeBindings tests.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(94);
    super.requestRebind();
  }
  public void setViewModel(@Nullable final ModuleViewModel ViewModel_) {
    this.viewModel = ViewModel_;
  }

  @Override
  protected void executeBindings() {
    final String itemTitle;
    final int textColor;
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final SectionItem item = this.item;
    // Example: after invalidateAll alone the flags are 0x8 and 0x8 & 0x9 is non-zero, so a null
    // item still writes a null title and the unselected colour.
    long dirtyFlagsOrItemNotNull = dirtyFlags & 0x9L;
    if (dirtyFlagsOrItemNotNull != 0) {
      // read item.title
      itemTitle = (((item) != (null)) ? (item.getTitle()) : null);
      // read item.isSelect()
      final boolean itemIsSelect = (((item) != (null)) ? (item.isSelect()) : false);
      if(dirtyFlagsOrItemNotNull != 0) {
        dirtyFlags |= (itemIsSelect) ? (32L) : (16L);
      }
      // The colour resource is chosen by isSelect: true selects the first resource and false the
      // second, which also applies to a null item.
      textColor = ViewDataBinding.getColorFromResource(text, itemIsSelect ? 2131099722 : 2131099739);
    }
    else {
      itemTitle = null;
      textColor = 0;
    }
    if ((dirtyFlags & 0x9L) != 0) {
      TextViewBindingAdapter.setText(this.text, itemTitle);
      this.text.setTextColor(textColor);
    }
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable)  {
    boolean variableSet = true;
    if (94 == variableId) {
      setItem((SectionItem) variable);
    }
    else if (6 == variableId) {
      setTitle((String) variable);
    }
    else if (173 == variableId) {
      setViewModel((ModuleViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment replaces a pending 0x1, but 0x8 alone still passes the 0x9 mask.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }
}
