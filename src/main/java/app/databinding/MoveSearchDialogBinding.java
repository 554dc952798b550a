/*
 * Binds a row with an icon, a label and a ConstraintLayout container to a
 * MoveSearchDialogViewModel and a MoveSearchCategory. Each is set through an abstract setter that
 * a subclass implements, and no inflate method is declared.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.move.data.models.search.MoveSearchCategory;
import net.sytador.common.shopping.move.search.MoveSearchDialogViewModel;

public abstract class MoveSearchDialogBinding extends ViewDataBinding {

    protected MoveSearchDialogViewModel viewModel;
    protected MoveSearchCategory category;

    public final ImageView icon;
    public final TextView label;
    public final ConstraintLayout container;

    /**
     * The order is icon, container, label, unlike the field declarations; subclasses must pass
     * arguments in this order.
     */
    protected MoveSearchDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ImageView icon,
                                      ConstraintLayout container,
                                      TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.label = label;
    }

    public abstract void setViewModel(MoveSearchDialogViewModel viewModel);

    public abstract void setCategory(MoveSearchCategory category);

}
