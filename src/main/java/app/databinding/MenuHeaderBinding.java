/*
 * Abstract binding for a layout of six TextViews and three Guidelines that carries a title, a
 * ConfigManager and a MenuViewModel in protected fields for a concrete subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.menu.viewmodel.MenuViewModel;

import app.util2.ConfigManager;

public abstract class MenuHeaderBinding extends ViewDataBinding {

    /**
     * Held for the subclass to read when it binds; each stays null until assigned.
     */
    protected String title;
    protected ConfigManager menuType;
    protected MenuViewModel viewModel;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final Guideline startGuide;
    @NonNull
    public final Guideline centerGuide;
    @NonNull
    public final Guideline endGuide;
    @NonNull
    public final TextView topText;
    @NonNull
    public final TextView bottomText;
    @NonNull
    public final TextView extraText;
    /**
     * The Guidelines are stored like the text views so the subclass can reach them, and the three
     * TextViews after the guides come last, so callers must keep this order.
     */
    protected MenuHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView leftText
        , TextView rightText
        , Guideline startGuide
        , Guideline centerGuide
        , Guideline endGuide
        , TextView topText
        , TextView bottomText
        , TextView extraText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftText = leftText;
        this.rightText = rightText;
        this.startGuide = startGuide;
        this.centerGuide = centerGuide;
        this.endGuide = endGuide;
        this.topText = topText;
        this.bottomText = bottomText;
        this.extraText = extraText;
    }
}
