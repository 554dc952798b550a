/*
 * Binding for a picker dialog layout with thirty view fields. These include three
 * DetailPanelBinding pickers, a NumberPickerView, header and footer rows with cancel, reset,
 * apply, OK and close targets, hour, minute, second and meridiem layouts, and texts for the title,
 * unit, date, hint and error. It declares no variables, so callers read and write every view
 * through the public fields. Both inflate overloads reach inflateInternal with one fixed layout
 * resource id and return the binding created for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.newweb.NumberPickerView;

public abstract class NumberPickerDialogBinding extends ViewDataBinding {

    /**
     * The binding of an included layout, like monthPicker and dayPicker, so each picker's views
     * are reached through that object.
     */
    public final DetailPanelBinding yearPicker;
    public final LinearLayout pickerLayout;
    public final DetailPanelBinding monthPicker;
    public final DetailPanelBinding dayPicker;
    public final TextView titleText;
    public final View dimView;
    public final RelativeLayout dialogLayout;
    public final FrameLayout closeFrame;
    public final FrameLayout okFrame;
    public final RelativeLayout headerLayout;
    public final FrameLayout cancelFrame;
    public final FrameLayout resetFrame;
    public final FrameLayout applyFrame;
    public final TextView cancelText;
    public final TextView okText;
    public final RelativeLayout footerLayout;
    public final TextView resetText;
    public final ImageView closeIcon;
    public final RelativeLayout contentLayout;
    public final TextView unitText;
    /**
     * Typed as the app's NumberPickerView, so its own methods can be called without a cast.
     */
    public final NumberPickerView numberPicker;
    public final LinearLayout hourLayout;
    public final LinearLayout minuteLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout meridiemLayout;
    public final RelativeLayout timeLayout;
    public final TextView dateText;
    public final ScrollView scrollView;
    public final TextView hintText;
    public final TextView errorText;

    /**
     * The parameter order must match the order in which the subclass passes the mapped views;
     * neighbours of the same type, such as the FrameLayouts, would still compile if swapped and
     * would silently bind the wrong view.
     */
    protected NumberPickerDialogBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                        final DetailPanelBinding yearPicker, final LinearLayout pickerLayout,
                                        final DetailPanelBinding monthPicker, final DetailPanelBinding dayPicker,
                                        final TextView titleText, final View dimView,
                                        final RelativeLayout dialogLayout, final FrameLayout closeFrame,
                                        final FrameLayout okFrame, final RelativeLayout headerLayout,
                                        final FrameLayout cancelFrame, final FrameLayout resetFrame,
                                        final FrameLayout applyFrame, final TextView cancelText, final TextView okText,
                                        final RelativeLayout footerLayout, final TextView resetText,
                                        final ImageView closeIcon, final RelativeLayout contentLayout,
                                        final TextView unitText, final NumberPickerView numberPicker,
                                        final LinearLayout hourLayout, final LinearLayout minuteLayout,
                                        final LinearLayout secondLayout, final LinearLayout meridiemLayout,
                                        final RelativeLayout timeLayout, final TextView dateText,
                                        final ScrollView scrollView, final TextView hintText, final TextView errorText) {
        // The thirty references are stored only after the base constructor has recorded the
        // component, root and local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.yearPicker = yearPicker;
        this.pickerLayout = pickerLayout;
        this.monthPicker = monthPicker;
        this.dayPicker = dayPicker;
        this.titleText = titleText;
        this.dimView = dimView;
        this.dialogLayout = dialogLayout;
        this.closeFrame = closeFrame;
        this.okFrame = okFrame;
        this.headerLayout = headerLayout;
        this.cancelFrame = cancelFrame;
        this.resetFrame = resetFrame;
        this.applyFrame = applyFrame;
        this.cancelText = cancelText;
        this.okText = okText;
        this.footerLayout = footerLayout;
        this.resetText = resetText;
        this.closeIcon = closeIcon;
        this.contentLayout = contentLayout;
        this.unitText = unitText;
        this.numberPicker = numberPicker;
        this.hourLayout = hourLayout;
        this.minuteLayout = minuteLayout;
        this.secondLayout = secondLayout;
        this.meridiemLayout = meridiemLayout;
        this.timeLayout = timeLayout;
        this.dateText = dateText;
        this.scrollView = scrollView;
        this.hintText = hintText;
        this.errorText = errorText;
    }

    public static NumberPickerDialogBinding inflate(final LayoutInflater inflater,
                                                    final ViewGroup root, final boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null unless the app set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static NumberPickerDialogBinding inflate(final LayoutInflater inflater,
                                                    final ViewGroup root, final boolean attachToRoot,
                                                    final Object bindingComponent) {
        // With attachToRoot true the inflated dialog is added to root; with false root only
        // supplies layout parameters.
        return inflateInternal(inflater, 2131559262, root, attachToRoot,
                bindingComponent);
    }
}
