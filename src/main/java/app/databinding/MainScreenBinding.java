/*
 * Declares the shared base for a screen binding that keeps nineteen public final references to the
 * screen's views. The protected constructor receives every view already resolved, passes its first
 * three arguments to ViewDataBinding and assigns each field once. The rebinding work that
 * ViewDataBinding leaves abstract is left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.views.HeaderView;
import net.sytador.common.views.MainBottomView;

/**
 * Because the class is abstract, only a subclass can be created, and that subclass must implement
 * ViewDataBinding's rebind methods.
 */
public abstract class MainScreenBinding extends ViewDataBinding {

    /**
     * Public and final: callers reach each view directly without a lookup, and no reference can
     * change after construction.
     */
    @NonNull
    public final MainBottomView bottomView;

    @NonNull
    public final Button actionButton;
    @NonNull
    public final HeaderView headerView;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout rootConstraint;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final RelativeLayout rowLayout;
    @NonNull
    public final Button moreButton;
    @NonNull
    public final CheckBox firstCheckBox;
    @NonNull
    public final RelativeLayout secondRowLayout;
    @NonNull
    public final CheckBox secondCheckBox;
    @NonNull
    public final RelativeLayout thirdRowLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView footerText;

    /**
     * o is passed to ViewDataBinding as the binding component, and i as its count of observed
     * local fields. The concrete bindings in this package pass 0 or 1 there.
     */
    protected MainScreenBinding(Object o, View view, int i,
                                MainBottomView bottomView,
                                Button actionButton,
                                HeaderView headerView,
                                RelativeLayout contentLayout,
                                RelativeLayout footerLayout,
                                TextView titleText,
                                ConstraintLayout rootConstraint,
                                Button secondaryButton,
                                TextView subtitleText,
                                Button confirmButton,
                                Button cancelButton,
                                RelativeLayout rowLayout,
                                Button moreButton,
                                CheckBox firstCheckBox,
                                RelativeLayout secondRowLayout,
                                CheckBox secondCheckBox,
                                RelativeLayout thirdRowLayout,
                                ScrollView scrollView,
                                TextView footerText
    ) {
        // The base constructor has to run first, and the view fields are assigned only after it
        // returns.
        super(o, view, i);
        this.bottomView = bottomView;
        this.actionButton = actionButton;
        this.headerView = headerView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.rootConstraint = rootConstraint;
        this.secondaryButton = secondaryButton;
        this.subtitleText = subtitleText;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.rowLayout = rowLayout;
        this.moreButton = moreButton;
        this.firstCheckBox = firstCheckBox;
        this.secondRowLayout = secondRowLayout;
        this.secondCheckBox = secondCheckBox;
        this.thirdRowLayout = thirdRowLayout;
        this.scrollView = scrollView;
        this.footerText = footerText;
    }
}
