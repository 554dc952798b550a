/*
 * Binds one filter item row by reading the name and image URL from a FilterItemData and showing
 * them in the row's label and thumbnail. setFilterItem, or setVariable with id 94, stores the
 * item, sets dirty bit 0x1 and requests a rebind. executeBindings later snapshots the bits and
 * pushes both values to the views when bit 0x1 or the full-rebind bit 0x2 is set. Three views are
 * found by binding tag and image_arrow by id, in a four-slot array.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public class ProductItemBindingImpl extends FilterItemBinding16 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only image_arrow needs an id lookup. Slots 0 to 2 are filled from the views' binding tags,
    // which the constructor clears afterwards.
    sViewsWithIds.put(R.id.image_arrow, 3);
  }

  public ProductItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ProductItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    // Resets the tags that were used for mapping, so these views carry no binding tag afterwards.
    this.thumbnail.setTag(null);
    this.container.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit, and it also matches the 0x3 mask in executeBindings. So the
        // first pass binds even if no item was set, writing null to both views.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (94 == variableId) {
      setFilterItem((net.sytador.common.data.models.searchresult.FilterItemData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFilterItem(@Nullable net.sytador.common.data.models.searchresult.FilterItemData FilterItem) {
    this.filterItem = FilterItem;
    synchronized(this) {
      // The OR keeps any bits already pending, such as 0x2 from invalidateAll.
      mDirtyFlags |= 0x1L;
    }
    // Uses the same id 94 that setVariable accepts for this property.
    notifyPropertyChanged(94);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The copy and reset happen under the lock, so a setter running during this pass sets fresh
      // bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    net.sytador.common.data.models.searchresult.FilterItemData filterItem = this.filterItem;
    java.lang.String stringName = null;
    java.lang.String stringImageUrl = null;

    // Mask 0x3 covers bit 0x1 (item changed) and bit 0x2 (full rebind). For example, after only
    // setFilterItem, dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so the item is read.
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null item both strings stay null and are still applied below, so the label is set
      // to null text and the image loader gets a null URL.
      if (filterItem != null) {
        // read filterItem.name
        stringName = filterItem.getName();
        // read filterItem.imageUrl
        stringImageUrl = filterItem.getImageUrl();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      app.binding.adapter.BindingAdapters.loadImageSimple(this.thumbnail, stringImageUrl);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, stringName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): filterItem
      flag 1 (0x2L): null
    flag mapping end
    */
}
