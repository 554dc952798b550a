/*
 * Switches the text between 14sp and 16sp each time it is drawn. Multi-line text larger than 14sp
 * drops to 14sp. Single-line text at exactly 14sp grows to 16sp when the content width has more
 * than 200 pixels to spare.
 */
package net.sytador.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class AutoSizeTextView extends AppCompatTextView {

    private Rect textBounds = new Rect();

    public AutoSizeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        String text = getText().toString();
        int lineCount = getLineCount();
        getPaint().getTextBounds(text, 0, text.length(), textBounds);

        int textViewWidth = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int textWidth = textBounds.width();
        float textSize = getTextSize();
        // This is 14sp in pixels for the current display metrics, so it can be compared with
        // getTextSize(), which returns pixels.
        float originTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());

        if (lineCount >= 2 && textSize > originTextSize) {
            setTextSize(14);

        } else if (lineCount == 1) {
            // The text needs 200 pixels of slack to grow. For example, text 300px wide grows only
            // when the content area is wider than 500px.
            int boundWidth = textWidth + 200;
            if (textViewWidth > boundWidth && textSize == originTextSize) {
                setTextSize(16);
            }

        }

        super.onDraw(canvas);
    }

}
