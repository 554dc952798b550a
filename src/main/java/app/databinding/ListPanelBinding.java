/*
 * Holds nine views of a panel: a list, a search field, two buttons, four text labels and a group.
 * A concrete subclass passes them in and this class stores them in final fields. It declares no
 * bindable data.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListPanelBinding extends ViewDataBinding {
  /**
   * This is a ConstraintLayout Group, so changing its visibility applies to every view it
   * references at once.
   */
  @NonNull
  public final Group groupSection;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView counterText;

  /**
   * Four TextViews and two Buttons come by position, so a swapped pair still compiles but fills
   * the wrong fields.
   */
  protected ListPanelBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull Group groupSection, @NonNull RecyclerView recyclerList,
      @NonNull Button primaryButton, @NonNull Button secondaryButton, @NonNull EditText searchInput,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView footerText,
      @NonNull TextView counterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupSection = groupSection;
    this.recyclerList = recyclerList;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.searchInput = searchInput;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.counterText = counterText;
  }
}
