/*
 * Links a sort TextView and a sort LinearLayout to a WelteNorSortViewObject and a ModuleViewModel;
 * both setters are abstract, so the concrete subclass decides how the sort text and layout
 * respond.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.weltenor.domain.models.WelteNorSortViewObject;

public abstract class WelteNorSortBinding2 extends ViewDataBinding {

    public final TextView sortText;
    public final LinearLayout sortLayout;
    protected WelteNorSortViewObject sortViewObject;
    /**
     * Neither variable has a getter in this class, so values given to the setters can be read back
     * only through the fields themselves.
     */
    protected ModuleViewModel moduleViewModel;

    protected WelteNorSortBinding2(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                final TextView sortText, final LinearLayout sortLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sortText = sortText;
        this.sortLayout = sortLayout;
    }

    public abstract void setSortViewObject(WelteNorSortViewObject sortViewObject);

    public abstract void setModuleViewModel(ModuleViewModel moduleViewModel);
}
