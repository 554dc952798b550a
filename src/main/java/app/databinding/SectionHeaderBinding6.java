/*
 * Holds a section header's views (a title, previous and next buttons, a more text and a divider
 * inside a relative layout) along with a section info item and a module view model as protected
 * state. No setters, getters or inflate methods are declared here, so those fields are reached
 * only by subclasses or by code in this package.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SectionHeaderBinding6 extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.ImageButton prevButton;
    @NonNull
    public final android.widget.ImageButton nextButton;
    @NonNull
    public final android.view.View dividerView;
    @NonNull
    public final android.widget.TextView moreView;
    protected net.sytador.common.data.models.module.SectionInfoItem mSectionInfo;
    protected net.sytador.common.module.viewmodel.ModuleViewModel mModuleViewModel;

    /**
     * Parameters are stored in order, and the two ImageButtons are told apart only by their
     * position.
     */
    protected SectionHeaderBinding6(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout rootLayout
        , android.widget.TextView titleView
        , android.widget.ImageButton prevButton
        , android.widget.ImageButton nextButton
        , android.view.View dividerView
        , android.widget.TextView moreView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.dividerView = dividerView;
        this.moreView = moreView;
    }
}
