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
 * Abstract base holding the main screen's views as public final fields. A subclass maps the layout
 * and passes each view in.
 */
public abstract class MainScreenBinding extends ViewDataBinding {

    @NonNull
    public final MainBottomView bottomView;

    @NonNull
    public final Button buttonAction;
    @NonNull
    public final HeaderView headerView;
    @NonNull
    public final RelativeLayout layoutContents;
    @NonNull
    public final RelativeLayout layoutFooter;
    @NonNull
    public final TextView textViewTitle;
    @NonNull
    public final ConstraintLayout rootConstraint;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final Button thirdButton;
    @NonNull
    public final Button fourthButton;
    @NonNull
    public final RelativeLayout optionLayout;
    @NonNull
    public final Button fifthButton;
    @NonNull
    public final CheckBox firstCheckBox;
    @NonNull
    public final RelativeLayout firstCheckLayout;
    @NonNull
    public final CheckBox secondCheckBox;
    @NonNull
    public final RelativeLayout secondCheckLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView infoText;

    /**
     * Arguments map to fields in this exact order. Swapping two of the same type, such as the
     * Buttons or RelativeLayouts, still compiles but wires the wrong view.
     */
    protected MainScreenBinding(Object o, View view, int i,
                                MainBottomView bottomView,
                                Button buttonAction,
                                HeaderView headerView,
                                RelativeLayout layoutContents,
                                RelativeLayout layoutFooter,
                                TextView textViewTitle,
                                ConstraintLayout rootConstraint,
                                Button secondaryButton,
                                TextView subtitleText,
                                Button thirdButton,
                                Button fourthButton,
                                RelativeLayout optionLayout,
                                Button fifthButton,
                                CheckBox firstCheckBox,
                                RelativeLayout firstCheckLayout,
                                CheckBox secondCheckBox,
                                RelativeLayout secondCheckLayout,
                                ScrollView scrollView,
                                TextView infoText
    ) {
        // Passes the binding component, the root view and the count of observable fields the
        // subclass tracks.
        super(o, view, i);
        this.bottomView = bottomView;
        this.buttonAction = buttonAction;
        this.headerView = headerView;
        this.layoutContents = layoutContents;
        this.layoutFooter = layoutFooter;
        this.textViewTitle = textViewTitle;
        this.rootConstraint = rootConstraint;
        this.secondaryButton = secondaryButton;
        this.subtitleText = subtitleText;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.optionLayout = optionLayout;
        this.fifthButton = fifthButton;
        this.firstCheckBox = firstCheckBox;
        this.firstCheckLayout = firstCheckLayout;
        this.secondCheckBox = secondCheckBox;
        this.secondCheckLayout = secondCheckLayout;
        this.scrollView = scrollView;
        this.infoText = infoText;
    }
}
