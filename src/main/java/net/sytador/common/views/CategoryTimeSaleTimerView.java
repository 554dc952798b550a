/*
 * Shows a countdown string from a TimeSaleTimer as six single-character text views.
 * setTimerHandler registers a tick listener, and each tick is split into one-character pieces.
 * Pieces 0, 1, 5, 6, 10 and 11 go into the six views. The value "0" sets every view to "0".
 */
package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.sytador.common.main.TimeSale.TimeSaleTimer;

public class CategoryTimeSaleTimerView extends ConstraintLayout {

    private TextView firstDigitView;
    private TextView secondDigitView;
    private TextView thirdDigitView;
    private TextView fourthDigitView;
    private TextView fifthDigitView;
    private TextView sixthDigitView;

    private TimeSaleTimer timer;

    public CategoryTimeSaleTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // The layout is inflated with attachToRoot true, so its children become children of this
        // layout and findViewById can reach them.
        LayoutInflater.from(getContext()).inflate(2131558464, this, true);
        firstDigitView = findViewById(2131364230);
        secondDigitView = findViewById(2131364231);
        thirdDigitView = findViewById(2131364233);
        fourthDigitView = findViewById(2131364234);
        fifthDigitView = findViewById(2131364237);
        sixthDigitView = findViewById(2131364238);
    }

    /**
     * The listener is kept in a field, so the same instance is passed to the timer.
     */
    private TimeSaleTimer.TickListener timeListener = time -> updateTime(time);

    private void updateTime(String time) {

        if ("0".equals(time)) {
            firstDigitView.setText("0");
            secondDigitView.setText("0");
            thirdDigitView.setText("0");
            fourthDigitView.setText("0");
            fifthDigitView.setText("0");
            sixthDigitView.setText("0");
        } else {
            // Every position between two characters is either a word boundary or a non-boundary,
            // so this splits the string into single characters. For example, "12 : 34 : 56" gives
            // 12 pieces, and the views show 1, 2, 3, 4, 5, 6. Any other non-"0" string must have
            // at least 12 characters, or the index reads fail.
            String[] digits = time.split("(?!^)\\b|\\B");

            // The first three views are only written when their text changes. The last three are
            // set on every tick.
            String firstStr = firstDigitView.getText().toString();
            if (!firstStr.equals(digits[0])) {
                firstDigitView.setText(digits[0]);
            }

            String secondStr = secondDigitView.getText().toString();
            if (!secondStr.equals(digits[1])) {
                secondDigitView.setText(digits[1]);
            }

            String thirdStr = thirdDigitView.getText().toString();
            if (!thirdStr.equals(digits[5])) {
                thirdDigitView.setText(digits[5]);
            }

            fourthDigitView.setText(digits[6]);
            fifthDigitView.setText(digits[10]);
            sixthDigitView.setText(digits[11]);
        }
    }

    public void setTimerHandler(TimeSaleTimer timer) {
        // A null timer is ignored and the earlier timer stays in place. Each non-null call adds
        // the listener again.
        if (timer != null) {
            this.timer = timer;
            this.timer.addListener(timeListener);
        }
    }
}
