/*
 * Binds a search filter panel with a ConstraintLayout root to the ListPanelBinding superclass,
 * which receives nine views cast to a Group, a RecyclerView, two Buttons, an EditText and four
 * TextViews. The layout declares no variables, so binding only tracks the single pending bit 0x1.
 * All nine views are found by id into slots 1 to 9 of a ten-slot array, with the root in slot 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public class SearchFilterBindingImpl2 extends ListPanelBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each slot number here is an index the constructor casts below, and the array size of 10 must
    // exceed the highest slot, 9.
    sViewsWithIds.put(R.id.layout_keyword, 1);
    sViewsWithIds.put(R.id.edit_keyword, 2);
    sViewsWithIds.put(R.id.button_clear, 3);
    sViewsWithIds.put(R.id.button_search, 4);
    sViewsWithIds.put(R.id.radio_slide_button, 5);
    sViewsWithIds.put(R.id.cb_only_instock, 6);
    sViewsWithIds.put(R.id.layout_filter_headers, 7);
    sViewsWithIds.put(R.id.all_close, 8);
    sViewsWithIds.put(R.id.textView_reset, 9);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public SearchFilterBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // In the array mapBindings returns, index 0 holds the root and indexes 1 to 9 hold the views
    // from the id map.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private SearchFilterBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast picks its slot by index in the superclass's parameter order, not in the map's
    // order, so reordering either side needs matching changes here.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Group) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[3]
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
      // Accepts any id and stores nothing, as the layout has no variables.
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
      // No view depends on a variable, so a pass only clears the pending bit.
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
