/*
 * Holds a section's constraint root, RecyclerView and title text, plus slots for section info and
 * a MoveSearchViewModel. No setters or inflate helpers are declared here, so those fields are
 * written from code outside this class.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.data.models.module.SectionInfoItem;
import net.sytador.common.shopping.move.srp.MoveSearchViewModel;

public abstract class SectionBinding6 extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  /**
   * Both variable fields start null.
   */
  protected SectionInfoItem mSectionInfo;

  protected MoveSearchViewModel mViewModel;

  protected SectionBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, RecyclerView recyclerView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }
}
