/*
 * Declares the view references and variable fields for a layout that has a title, two dividers and
 * two side-by-side panels. Each panel is a nested ReviewItemBinding2 inside its own FrameLayout,
 * and a subclass supplies the bindings logic.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import java.util.List;

import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class DualPanelBinding extends ViewDataBinding {
    /**
     * These variables have no setters or getters here, so only subclasses can write or read them.
     */
    protected String headerText;
    protected String footerText;
    protected String hint;
    protected List items;
    protected boolean visible;
    protected String keyword;
    protected ClickVMEvent clickEvent;
    protected ClickViewModel clickViewModel;
    protected ModuleViewModel moduleViewModel;
    protected String subtitle;
    public final View dividerBottom;
    public final View dividerTop;
    public final FrameLayout leftContainer;
    public final ReviewItemBinding2 leftPanel;
    public final LinearLayout rootLayout;
    public final FrameLayout rightContainer;
    public final ReviewItemBinding2 rightPanel;
    public final TextView titleView;

    /**
     * Each nested panel binding is created by the subclass and handed in here; the containers are
     * the FrameLayouts around them.
     */
    protected DualPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, TextView titleView, View dividerTop, View dividerBottom, ReviewItemBinding2 leftPanel, FrameLayout leftContainer, ReviewItemBinding2 rightPanel, FrameLayout rightContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.leftPanel = leftPanel;
        this.leftContainer = leftContainer;
        this.rightPanel = rightPanel;
        this.rightContainer = rightContainer;
    }
}
