/*
 * Binds a customer-center sub-item row with an icon and a title. The constructor maps a three-slot
 * array, gives the image view to the superclass, keeps the root and the title view itself, and
 * marks the binding dirty. setItem sets bit 0x1 and requests a rebind. executeBindings then pushes
 * the item's title and icon resource id into the two views whenever bit 0x1 or 0x2 is dirty,
 * falling back to null and 0 when no item is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapter.BindingAdapters;
import app.main.menu.CustomerCenterSubItem;

public class TitleItemBinding extends ItemImageBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final AppCompatTextView titleView;

  // runtime
  private long dirtyFlags = -1;

  static {
    includedLayouts = null;
    // No id table is used. All three slots come from the layout's tags, which the constructor
    // clears on the image, root and title.
    viewsWithIds = null;
  }

  public TitleItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
  }

  private TitleItemBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
    );
    this.image.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // The title view is held here because the superclass constructor receives only the image view.
    this.titleView = (AppCompatTextView) bindings[2];
    this.titleView.setTag(null);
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
  public void setItem(@Nullable final CustomerCenterSubItem Item_) {
    this.item = Item_;
    synchronized(this) {
      // Bit 0x1 together with invalidateAll's 0x2 makes up the 0x3 mask tested in executeBindings.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(94);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    final String itemTitle;
    final int iconResourceId;
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final CustomerCenterSubItem item = this.item;
    // Example: with flags 0x2 and a null item, the mask is non-zero but the read is skipped. The
    // views then receive a null title and icon resource id 0.
    long dirtyFlagsOrItemNotNull = dirtyFlags & 0x3L;
    if (dirtyFlagsOrItemNotNull != 0 && item != null) {
      // read item.title and item.iconResourceId
      itemTitle = item.getTitle();
      iconResourceId = item.getIconResourceId();
    }
    else {
      itemTitle = null;
      iconResourceId = 0;
    }
    if (dirtyFlagsOrItemNotNull != 0) {
      BindingAdapters.setImageResourceId(this.image, iconResourceId);
      TextViewBindingAdapter.setText(this.titleView, itemTitle);
    }
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable)  {
    boolean variableSet = true;
    // Only the id routed to setItem is accepted. Any other id returns false.
    if (94 == variableId) {
      setItem((CustomerCenterSubItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment replaces a pending 0x1, but 0x2 alone still passes the 0x3 mask, so both views
      // are rewritten.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }
}
