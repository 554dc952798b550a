/*
 * Binds a coupon card layout with a LinearLayout root to the fields of CardLayoutBinding, with no
 * variables and no data-driven bind work. Six ids are looked up into slots 1 to 6 of a seven-slot
 * array and passed to the superclass constructor as typed views, while the root stays in slot 0.
 * Construction ends with invalidateAll, so flag 0x1 is pending until the first executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public class CouponItemBindingImpl extends CardLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each put gives a view id its slot in the bindings array, so every slot number must stay
    // below the size 7 passed to mapBindings.
    sViewsWithIds.put(R.id.item_header_img_coupon, 1);
    sViewsWithIds.put(R.id.item_header_coupon_layout, 2);
    sViewsWithIds.put(R.id.body_discount_text_layout, 3);
    sViewsWithIds.put(R.id.body_coupon_title_text, 4);
    sViewsWithIds.put(R.id.body_coupon_desc_text, 5);
    sViewsWithIds.put(R.id.item_buttom_coupon_layout, 6);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public CouponItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private CouponItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass parameter order differs from the slot order, so each cast picks its slot by
    // index. Changing an id's slot means updating both the map above and these casts.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[3]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag this class defines, so a full invalidation sets exactly that bit
        // and replaces the all-ones starting value.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit counts as pending, including the all-ones initial value.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end
    */
}
