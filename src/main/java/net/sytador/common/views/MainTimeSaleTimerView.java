/*
 * Shows a countdown as single characters in six text views, fed by a TimeSaleTimer.
 * setTimerHandler stores the timer and registers the shared listener; each tick then reaches
 * updateTime, and notifyTime forwards a new time string to the stored timer. A null timer is
 * ignored, which leaves notifyTime doing nothing.
 */
package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.sytador.common.R;
import net.sytador.common.main.TimeSale.TimeSaleTimer;

public class MainTimeSaleTimerView extends LinearLayout {

    private TimeSaleTimer handler;
    private TextView dayTens, dayOnes;
    private TextView hourOnes;
    private TextView minuteTens;
    private TextView secondTens, secondOnes;
    /**
     * Held in a field so the same listener instance is registered with each timer.
     */
    private TimeSaleTimer.TickListener listener = tick -> updateTime(tick);

    public MainTimeSaleTimerView(Context context, AttributeSet attr) {
        super(context, attr);
        initViews();
    }

    private void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflates into this layout and attaches, so the lookups below search the inflated
        // children.
        layoutInflater.inflate(R.layout.main_for_you_time_sale_timer_layout, this, true);
        dayTens = findViewById(R.id.timeSaleDaysTens);
        dayOnes = findViewById(R.id.timeSaleDaysOnes);
        hourOnes = findViewById(R.id.timeSaleHoursOnes);
        // minuteTens is bound to the view whose id is timeSaleMinutesOnes.
        minuteTens = findViewById(R.id.timeSaleMinutesOnes);
        secondTens = findViewById(R.id.timeSaleSecondsTens);
        secondOnes = findViewById(R.id.timeSaleSecondsOnes);
    }

    public void notifyTime(String timeStr) {
        if (handler != null) handler.setTime(timeStr);
    }

    public void setTimerHandler(TimeSaleTimer handler) {
        if (handler != null) {
            this.handler = handler;
            handler.addListener(listener);
        }
    }

    private void updateTime(String timeStr) {
        // The single string "0" zeroes all six views without splitting.
        if ("0".equals(timeStr)) {
            dayTens.setText("0");
            dayOnes.setText("0");
            hourOnes.setText("0");
            minuteTens.setText("0");
            secondTens.setText("0");
            secondOnes.setText("0");
        } else {
            // The pattern matches between every pair of characters, so each element holds one
            // character; elements 0, 1, 5, 6, 10 and 11 feed the six views, so the string needs at
            // least twelve characters.
            String[] timeArray = timeStr.split("(?!^)\\b|\\B");
            // The first three views are written only when their text differs; the last three are
            // set on every tick.
            if (!dayTens.getText().toString().equals(timeArray[0]))
                dayTens.setText(timeArray[0]);
            if (!dayOnes.getText().toString().equals(timeArray[1]))
                dayOnes.setText(timeArray[1]);
            if (!hourOnes.getText().toString().equals(timeArray[5]))
                hourOnes.setText(timeArray[5]);
            minuteTens.setText(timeArray[6]);
            secondTens.setText(timeArray[10]);
            secondOnes.setText(timeArray[11]);
        }
    }

}
