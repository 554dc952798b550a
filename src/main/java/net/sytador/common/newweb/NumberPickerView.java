package net.sytador.common.newweb;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * The region picker of the shipping dialog: a NumberPicker whose values are the texts given to
 * setDisplayedValues (the range follows their count), with the colours the dialog sets for the
 * divider, the selected value and the other values.
 */
public class NumberPickerView extends NumberPicker {

    private int normalTextColor;
    private int dividerColor;

    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows these texts as the picker's values 0 to length - 1; null or empty leaves one blank
     * value.
     */
    @Override
    public void setDisplayedValues(String[] displayedValues) {
        // The range must match the texts before they are set, or NumberPicker throws.
        super.setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(displayedValues == null || displayedValues.length == 0 ? 0 : displayedValues.length - 1);
        super.setDisplayedValues(displayedValues == null || displayedValues.length == 0 ? null : displayedValues);
    }

    /**
     * The colour of the selection divider. NumberPicker draws its divider from the theme and has
     * no setter for its colour, so the value is kept for the view's owner only.
     */
    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    /** The colour of the value in the middle, the selected one. */
    public void setSelectedTextColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextColor(color);
        }
    }

    /**
     * The colour of the values above and below the selected one; NumberPicker paints them with the
     * selected colour, so it is kept for the view's owner only.
     */
    public void setNormalTextColor(int color) {
        normalTextColor = color;
    }

    public int getNormalTextColor() {
        return normalTextColor;
    }
}
