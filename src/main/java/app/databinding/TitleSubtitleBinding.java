/*
 * Binds two strings into two TextViews; the two ImageViews beside them are found by id and never
 * updated here. setFirstText and setSecondText each set their own dirty bit. executeBindings
 * writes only the text view whose mask matches, and a full rebind writes both.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class TitleSubtitleBinding extends ImageTextBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

  static {
    // The two image views are found by id into slots 3 and 4. Slots 1 and 2 hold the tagged text
    // views.
    viewIds.put(2131363094, 3);
    viewIds.put(2131363084, 4);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Bits: 0x1 second text, 0x2 first text, 0x4 full rebind.
   */
  private long dirtyFlags = -1;

  public TitleSubtitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 5, includedLayouts, viewIds));
  }

  private TitleSubtitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
    super(bindingComponent, view, 0
        , (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2]);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.firstTextView.setTag(null);
    this.secondTextView.setTag(null);
    this.setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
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
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
      // Id 166 sets the second text and 25 the first; any other id returns false.
      if (166 == variableId) {
          setSecondText((java.lang.String) variable);
      } else if (25 == variableId) {
          setFirstText((java.lang.String) variable);
      } else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setSecondText(@Nullable java.lang.String SecondText) {
    this.mSecondText = SecondText;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(166);
    super.requestRebind();
  }

  @Override
  public void setFirstText(@Nullable java.lang.String FirstText) {
    this.mFirstText = FirstText;
    // Setting the bit under the lock keeps it from being lost if executeBindings is clearing the
    // flags at the same time.
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String secondText = this.mSecondText;
    java.lang.String firstText = this.mFirstText;

    // 0x6 means the first text changed or a full rebind. For example, setFirstText alone leaves
    // 0x2: 0x2 & 0x6 is non-zero, so the first view updates, while 0x2 & 0x5 is zero, so the
    // second view keeps its text.
    if ((dirtyFlags & 0x6L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstTextView, firstText);
    }
    // 0x5 means the second text changed or a full rebind. A null string is passed to the adapter
    // as it is.
    if ((dirtyFlags & 0x5L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondTextView, secondText);
    }
  }
}
