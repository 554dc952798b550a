/*
 * Exposes a layout made of left and right ConstraintLayout panels plus two included layouts. It
 * declares no bindable inputs, so it only offers typed access to views and nested bindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DualPanelBinding2 extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout leftPanel;

    @NonNull
    public final ConstraintLayout rightPanel;

    /**
     * Included layouts arrive as their own binding objects, not as views; their inner views are
     * reached through sidePanel and topPanel.
     */
    @NonNull
    public final ThreeColumnBinding sidePanel;

    @NonNull
    public final PromotionTopBannerBinding topPanel;

    protected DualPanelBinding2(Object _bindingComponent, View _root, int _localFieldCount, ThreeColumnBinding sidePanel, PromotionTopBannerBinding topPanel, ConstraintLayout leftPanel, ConstraintLayout rightPanel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.sidePanel = sidePanel;
        this.topPanel = topPanel;
    }
}
