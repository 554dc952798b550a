/*
 * Holds four views of a search dialog layout and six bindable values: a dialog view model,
 * keyword, position, auto-complete result and two texts. The setters are abstract, so values reach
 * the views only through a concrete subclass's implementation of them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class MoveSearchDialogBinding3 extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton clearButton;

  @NonNull
  public final android.widget.TextView inputField;

  @NonNull
  public final android.widget.ImageButton voiceButton;

  @NonNull
  public final android.widget.TextView statusText;

  /**
   * Bindable fields carry the values the binding works with; they start null, or 0 for mPosition,
   * until a value is stored.
   */
  @Bindable
  protected net.sytador.common.shopping.move.search.MoveSearchDialogViewModel mDialogViewModel;

  @Bindable
  protected String mKeyword;

  @Bindable
  protected int mPosition;

  @Bindable
  protected net.sytador.common.domain.models.search.SearchAutoResultVO mAutoResult;

  @Bindable
  protected String mSearchText;

  @Bindable
  protected String mHintText;

  protected MoveSearchDialogBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageButton clearButton, android.widget.TextView inputField,
      android.widget.ImageButton voiceButton, android.widget.TextView statusText) {
    // Views are resolved before this constructor runs and are stored in final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.inputField = inputField;
    this.voiceButton = voiceButton;
    this.statusText = statusText;
  }

  /**
   * Every setter accepts null except setPosition, whose primitive int cannot be null.
   */
  public abstract void setDialogViewModel(@Nullable net.sytador.common.shopping.move.search.MoveSearchDialogViewModel dialogViewModel);

  public abstract void setKeyword(@Nullable String keyword);

  public abstract void setPosition(int position);

  public abstract void setAutoResult(@Nullable net.sytador.common.domain.models.search.SearchAutoResultVO autoResult);

  public abstract void setSearchText(@Nullable String searchText);
}
