/*
 * Builds a price range control from an inflated layout holding a text label and a RangeSeekBar,
 * and sends the bar's moves through an inner listener. That listener passes values on to
 * rangeListener when one is present, raising low indices by one and reporting a repeat of
 * lastSelected as a one-point range. The Handler made during setup is handed to the bar for its
 * requests.
 */
package net.sytador.common.searchresult.holder;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import net.sytador.common.R;
import net.sytador.common.views.search.RangeSeekBar;

public class PriceSliderView extends LinearLayout {

    private int offset = 0;
    private boolean enabled = false;
    private int step = 0;
    private int minIndex = 0;
    private int maxIndex = 0;
    private String defaultLabel = "";
    private String priceLabel;
    private TextView priceText;
    private int lastSelected;
    private Handler handler;
    private Context appContext;
    private RangeSeekBar rangeSeekBar;
    private int minValue;
    // Not assigned anywhere in this class
    private RangeListenerBase rangeListener;

    public PriceSliderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.appContext = context;
        initView();
    }

    /**
     * Inflates into this view itself before bindViews, because the lookups by id there need the
     * inflated children. The no-argument Handler binds to the looper of the thread that builds the
     * view.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_price_slider, this, true);
        handler = new Handler();
        bindViews();
    }

    private void bindViews() {
        priceText = findViewById(R.id.priceText);
        rangeSeekBar = findViewById(R.id.rangeSeekBarView);
        rangeSeekBar.setNotifyWhileDragging(false);
        rangeSeekBar.setRequestHandler(handler);
        rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onValueMoving(RangeSeekBar bar, Point fingerPosition, int valueIndex, boolean shouldNotify) {
                // When the bar asks for no notification, the raw index is passed on unchanged and
                // none of the adjustments below apply.
                if (!shouldNotify) {
                    if (rangeListener != null) rangeListener.onValueChanged(valueIndex);
                    return;
                }

                if (lastSelected != valueIndex) {
                    // Indices 0 and 1 are raised by one on the bar and reported that way: a move
                    // to 1 sets the selected max to 2 and reports 2. Index 2 and above pass
                    // through as they are.
                    if (valueIndex < 2) {
                        bar.setSelectedMaxValue(++valueIndex);
                        if (rangeListener != null) rangeListener.onValueChanged(valueIndex);
                    } else {
                        if (rangeListener != null) rangeListener.onValueChanged(valueIndex);
                    }
                } else {
                    // Landing on lastSelected switches the label to the "above" text and reports a
                    // range whose min and max both equal that index.
                    priceLabel = appContext.getString(R.string.above);
                    if (rangeListener != null) rangeListener.onRangeChanged(bar, valueIndex, valueIndex);
                }
            }

            @Override
            public void onRangeChanged(RangeSeekBar bar, int selectedMinValue, int selectedMaxValue) {
                if (rangeListener != null) rangeListener.onRangeChanged(bar, selectedMinValue, selectedMaxValue);
            }
        });
        observeLayout();
    }

    private void observeLayout() {
        rangeSeekBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener unregisters itself on the first global layout, so it runs only
                // once.
                rangeSeekBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Unlike the int version, false maps to GONE rather than INVISIBLE, so the view also gives up
     * its layout space.
     */
    public void setVisibility(boolean isVisible) {
        super.setVisibility(isVisible ? VISIBLE : GONE);
    }

    private abstract class RangeListenerBase implements RangeSeekBar.ValueAdapter {
    }
}
