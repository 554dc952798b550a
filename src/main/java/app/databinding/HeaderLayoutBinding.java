/*
 * Binds a header layout in which one string variable decides whether the moveSearchEditDelete view
 * is shown. setVariable routes three ids to their setters, but only setQuery marks a dirty bit
 * (0x4), notifies observers and requests a rebind. invalidateAll sets bit 0x8. executeBindings
 * takes a snapshot of the flags, clears them under the lock, and applies the visibility whenever
 * either bit is present. The other two setters only store their values.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapter.BindingAdapters;
import net.sytador.common.shopping.move.MoveMainHeaderView;
import net.sytador.common.views.DrawableTextView;
import net.sytador.common.views.MainHeaderView;

public class HeaderLayoutBinding extends HeaderBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  // runtime
  private long dirtyFlags = -1;

  static {
    includedLayouts = null;
    viewsWithIds = new SparseIntArray();
    // Only slots 2 to 12 are located by id. Slots 0 and 1 have no entry here, and the constructor
    // clears the tags of the two views it binds to.
    viewsWithIds.put(2131362860, 2);
    viewsWithIds.put(2131362885, 3);
    viewsWithIds.put(2131362884, 4);
    viewsWithIds.put(2131363915, 5);
    viewsWithIds.put(2131363388, 6);
    viewsWithIds.put(2131363380, 7);
    viewsWithIds.put(2131363381, 8);
    viewsWithIds.put(2131362818, 9);
    viewsWithIds.put(2131363386, 10);
    viewsWithIds.put(2131363385, 11);
    viewsWithIds.put(2131362138, 12);
  }

  public HeaderLayoutBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewsWithIds));
  }

  private HeaderLayoutBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The slot indexes follow the superclass constructor's parameter order, so they are not
    // ascending.
    super(bindingComponent, root, 0
        , (TextView) bindings[12]
        , (ConstraintLayout) bindings[0]
        , (DrawableTextView) bindings[9]
        , (Group) bindings[2]
        , (MoveMainHeaderView) bindings[4]
        , (MainHeaderView) bindings[3]
        , (ImageView) bindings[7]
        , (View) bindings[8]
        , (RecyclerView) bindings[11]
        , (EditText) bindings[10]
        , (ImageView) bindings[1]
        , (View) bindings[6]
        , (Guideline) bindings[5]
    );
    this.searchContainer.setTag(null);
    this.moveSearchEditDelete.setTag(null);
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
  public void setQuery(@Nullable final String Query_) {
    this.hint = Query_;
    synchronized(this) {
      // Bit 0x4 is one of the two bits in the 0xC mask that executeBindings tests before updating
      // the delete view.
      dirtyFlags |= 0x4L;
    }
    // The id notified here is the same id setVariable routes to setQuery.
    notifyPropertyChanged(55);
    super.requestRebind();
  }
  public void setVisibleFlag(@Nullable final Boolean VisibleFlag_) {
    // Neither this setter nor setKeyword sets a dirty bit, and executeBindings reads neither
    // field, so calling them changes no view.
    this.visible = VisibleFlag_;
  }
  public void setKeyword(@Nullable final String Keyword_) {
    this.query = Keyword_;
  }

  @Override
  protected void executeBindings() {
    final String hint;
    final boolean isNotEmptyHint;
    long dirtyFlags = 0;
    synchronized (this) {
      // The snapshot is copied and zeroed inside the lock, so a setter that runs during the pass
      // sets bits that survive for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    hint = this.hint;
    // For example, after only invalidateAll the flags are 0x8 and 0x8 & 0xC is 0x8, so the branch
    // runs. A null hint makes TextUtils.isEmpty true, so isNotEmptyHint is false.
    long dirtyFlagsOrHintNotNull = dirtyFlags & 0xcL;
    if (dirtyFlagsOrHintNotNull != 0) {
      // read !TextUtils.isEmpty(hint)
      isNotEmptyHint = !TextUtils.isEmpty(hint);
    }
    else {
      isNotEmptyHint = false;
    }
    if (dirtyFlagsOrHintNotNull != 0) {
      this.moveSearchEditDelete.setVisibility(BindingAdapters.toVisibility(isNotEmptyHint));
    }
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable)  {
    boolean variableSet = true;
    // An id not listed here returns false so the caller knows this binding does not use it.
    if (161 == variableId) {
      setKeyword((String) variable);
    }
    else if (90 == variableId) {
      setVisibleFlag((Boolean) variable);
    }
    else if (55 == variableId) {
      setQuery((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment replaces any pending 0x4 with 0x8. The visibility is still recomputed because
      // the mask covers both bits.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }
}
