/*
 * Binds one search list row, a ConstraintLayout root with two ImageButtons and two TextViews, and
 * routes their clicks to a MoveSearchDialogViewModel. Setters store values in inherited fields,
 * set a dirty bit and request a rebind. executeBindings then takes and clears the bits under the
 * lock and refreshes only the views whose bits are set. Only the autoResult bit (0x1) and the
 * full-refresh bit (0x40) change views: they fill the texts and visibilities from autoResult, and
 * 0x40 also attaches the three click listeners, while the other values are read only at click time
 * in onClick.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.BindingAdapters;

import net.sytador.common.domain.models.search.SearchAutoResultVO;
import net.sytador.common.shopping.move.search.MoveSearchDialogViewModel;

public class SearchItemBinding2 extends MoveSearchDialogBinding3 implements callback.GoodsClickListener.ClickListener {

  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final android.util.SparseIntArray viewIds = null;

  /**
   * -1 sets every bit until the constructor's invalidateAll narrows it to 0x40.
   */
  private long dirtyFlags = -1L;
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  // listeners
  private final android.view.View.OnClickListener clearListener;
  private final android.view.View.OnClickListener searchListener;
  private final android.view.View.OnClickListener itemListener;

  public SearchItemBinding2(DataBindingComponent bindingComponent, View root) {
    // 5 slots: the root plus the four child views passed to the superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
  }

  private SearchItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageButton) bindings[1]
        , (android.widget.TextView) bindings[3]
    );
    this.clearButton.setTag(null);
    this.inputField.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.voiceButton.setTag(null);
    this.statusText.setTag(null);

    setRootTag(root);
      // listeners
      clearListener = new callback.GoodsClickListener(this, 2);
      // The numbers given to the listeners match the sourceId cases in onClick: 2 for the clear
      // button, 3 for the input field and 1 for the voice button, as wired in executeBindings.
      searchListener = new callback.GoodsClickListener(this, 3);
      itemListener = new callback.GoodsClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x40 stands for a full refresh: executeBindings tests it both through the 0x41 mask and in
      // the listener step.
      dirtyFlags = 0x40L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      // Id 51 must carry a non-null Integer, since setPosition takes an int and the value is
      // unboxed; ids not listed here return false.
      if (106 == variableId) {
      setAutoResult((net.sytador.common.domain.models.search.SearchAutoResultVO) variable);
    } else if (51 == variableId) {
      setPosition((java.lang.Integer) variable);
    } else if (26 == variableId) {
      setSearchText((java.lang.String) variable);
    } else if (6 == variableId) {
      setKeyword((java.lang.String) variable);
    } else if (107 == variableId) {
      setSubinfo((java.lang.String) variable);
    } else if (173 == variableId) {
      setDialogViewModel((net.sytador.common.shopping.move.search.MoveSearchDialogViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAutoResult(@Nullable SearchAutoResultVO AutoResult) {
    // Bit map: autoResult 0x1, position 0x2, searchText 0x4, keyword 0x8, dialogViewModel 0x20,
    // full refresh 0x40; only 0x1 and 0x40 are tested in executeBindings.
    this.mAutoResult = AutoResult;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    super.notifyPropertyChanged(106);
    super.requestRebind();
  }

  @Override
  public void setPosition(int Position) {
    this.mPosition = Position;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    super.notifyPropertyChanged(51);
    super.requestRebind();
  }

  @Override
  public void setSearchText(@Nullable String Hint) {
    this.mSearchText = Hint;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    super.notifyPropertyChanged(26);
    super.requestRebind();
  }

  @Override
  public void setKeyword(@Nullable String Keyword) {
    // The keyword value is stored in mHintText, which onClick passes on as hintText.
    this.mHintText = Keyword;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    super.notifyPropertyChanged(6);
    super.requestRebind();
  }

  public void setSubinfo(@Nullable String Subinfo) {
    // Subinfo goes into mKeyword with no dirty bit, property notification or rebind.
    this.mKeyword = Subinfo;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and clearing the flags inside one lock means a setter running during the view
      // updates sets a fresh bit and requests another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    net.sytador.common.domain.models.search.SearchAutoResultVO autoResultJavaLangObjectNull = this.mAutoResult;
    java.lang.String autoResultKeyword = null;
    java.lang.String autoResultDate = null;
    boolean autoResultDateIsEmptyAutoResultDateIsNotEmptyJavaLangObjectNull = false;
    boolean autoResultDateIsEmptyAutoResultDateIsNotEmptyAutoResultDateIsNotEmptyAutoResultDateIsEmpty = false;
    java.lang.String autoResultSubinfo = null;
    int visibilityAutoResultDateIsEmptyAutoResultDateIsNotEmptyViewVISIBLEViewGONE = 0;
    boolean autoResultSubinfoIsEmpty = false;
    int visibilityAutoResultSubinfoIsEmptyViewVISIBLEViewGONE = 0;

    if ((dirtyFlags & 0x41L) != 0) {


      // With a null autoResult the three strings stay null, so both texts are set to null and both
      // visibilities come from toVisibility(false).
      if (autoResultJavaLangObjectNull != null) {
        // read autoResult.keyword
        autoResultKeyword = autoResultJavaLangObjectNull.getKeyword();
        // read autoResult.date
        autoResultDate = autoResultJavaLangObjectNull.getDate();
        // read autoResult.subinfo
        autoResultSubinfo = autoResultJavaLangObjectNull.getSubinfo();
      }


      // TextUtils.isEmpty is true for null and for "", so a date of "" gives the clear button the
      // same toVisibility(false) value as a missing date.
      if ((dirtyFlags & 0x41L) != 0) {
        // read TextUtils.isEmpty(autoResult.date)
        autoResultDateIsEmptyAutoResultDateIsNotEmptyJavaLangObjectNull = TextUtils.isEmpty(autoResultDate);
        // read !TextUtils.isEmpty(autoResult.date)
        autoResultDateIsEmptyAutoResultDateIsNotEmptyAutoResultDateIsNotEmptyAutoResultDateIsEmpty = !autoResultDateIsEmptyAutoResultDateIsNotEmptyJavaLangObjectNull;
        // read TextUtils.isEmpty(autoResult.subinfo)
        autoResultSubinfoIsEmpty = TextUtils.isEmpty(autoResultSubinfo);
      }
      if ((dirtyFlags & 0x41L) != 0) {
        // read visibility for !TextUtils.isEmpty(autoResult.date)
        visibilityAutoResultDateIsEmptyAutoResultDateIsNotEmptyViewVISIBLEViewGONE = BindingAdapters.toVisibility(autoResultDateIsEmptyAutoResultDateIsNotEmptyAutoResultDateIsNotEmptyAutoResultDateIsEmpty);
        // read visibility for !TextUtils.isEmpty(autoResult.subinfo)
        visibilityAutoResultSubinfoIsEmptyViewVISIBLEViewGONE = BindingAdapters.toVisibility(!autoResultSubinfoIsEmpty);
      }
    }
    if ((dirtyFlags & 0x41L) != 0) {
      // The clear button's visibility follows the date, not the keyword: with keyword "shoes",
      // date "" and subinfo "sale", inputField shows shoes, statusText shows sale, clearButton
      // gets toVisibility(false) and statusText gets toVisibility(true).
      this.clearButton.setVisibility(visibilityAutoResultDateIsEmptyAutoResultDateIsNotEmptyViewVISIBLEViewGONE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, autoResultKeyword);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, autoResultSubinfo);
      this.statusText.setVisibility(visibilityAutoResultSubinfoIsEmptyViewVISIBLEViewGONE);
    }
    // Listeners are attached only on a full refresh, which the constructor's invalidateAll ensures
    // for the first pass.
    if ((dirtyFlags & 0x40L) != 0) {
      this.clearButton.setOnClickListener(this.clearListener);
      this.inputField.setOnClickListener(this.searchListener);
      this.voiceButton.setOnClickListener(this.itemListener);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return false;
      }
    }
    return false;
  }
  @Override
  public void setDialogViewModel(@Nullable MoveSearchDialogViewModel DialogViewModel) {
    this.mDialogViewModel = DialogViewModel;
    synchronized (this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(173);
    super.requestRebind();
  }
  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        java.lang.String searchText = this.mSearchText;
        java.lang.String hintText = this.mHintText;
        // autoResult != null
        boolean autoResultJavaLangObjectNull = false;
        // autoResult
        net.sytador.common.domain.models.search.SearchAutoResultVO autoResult = this.mAutoResult;
        // position
        int position = this.mPosition;
        // dialogViewModel != null
        boolean dialogViewModelJavaLangObjectNull = false;
        // dialogViewModel
        net.sytador.common.shopping.move.search.MoveSearchDialogViewModel dialogViewModel = this.mDialogViewModel;



        autoResultJavaLangObjectNull = (autoResult) != (null);
        dialogViewModelJavaLangObjectNull = (dialogViewModel) != (null);
        // Both autoResult and dialogViewModel must be non-null, otherwise the click does nothing.
        // The search uses autoResult's keyword, the stored hintText and position, and searchText
        // run through SearchEventResolver.resolve.
        if ((dialogViewModelJavaLangObjectNull) && (autoResultJavaLangObjectNull)) {

          dialogViewModel.submitSearch(autoResult.getKeyword(), hintText, position, app.analytics2.SearchEventResolver.resolve(searchText));
        }
        break;
      }
      case 2: {
        // hintText
        java.lang.String hintText = this.mHintText;
        // autoResult
        net.sytador.common.domain.models.search.SearchAutoResultVO autoResult = this.mAutoResult;
        // dialogViewModel
        net.sytador.common.shopping.move.search.MoveSearchDialogViewModel dialogViewModel = this.mDialogViewModel;

        // dialogViewModel != null
        boolean dialogViewModelJavaLangObjectNull = (dialogViewModel) != (null);


        // Only dialogViewModel is checked here; autoResult is passed as it stands, null or not.
        if (dialogViewModelJavaLangObjectNull) {



          dialogViewModel.removeMoveHistoryItem(autoResult, hintText);
        }
        break;
      }
      case 3: {
        java.lang.String searchText = this.mSearchText;
        java.lang.String hintText = this.mHintText;
        // autoResult != null
        boolean autoResultJavaLangObjectNull = false;
        // autoResult
        net.sytador.common.domain.models.search.SearchAutoResultVO autoResult = this.mAutoResult;
        // position
        int position = this.mPosition;
        // dialogViewModel != null
        boolean dialogViewModelJavaLangObjectNull = false;
        // dialogViewModel
        net.sytador.common.shopping.move.search.MoveSearchDialogViewModel dialogViewModel = this.mDialogViewModel;



        autoResultJavaLangObjectNull = (autoResult) != (null);
        dialogViewModelJavaLangObjectNull = (dialogViewModel) != (null);
        // Same guard and call as case 1, for clicks on the input field.
        if ((dialogViewModelJavaLangObjectNull) && (autoResultJavaLangObjectNull)) {

          dialogViewModel.submitSearch(autoResult.getKeyword(), hintText, position, app.analytics2.SearchEventResolver.resolve(searchText));
        }
        break;
      }
    }
  }
}
