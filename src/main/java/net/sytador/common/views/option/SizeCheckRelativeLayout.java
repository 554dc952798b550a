/*
 * A RelativeLayout that forwards each size change, together with whether it currently has focus,
 * to one optional listener.
 */
package net.sytador.common.views.option;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SizeCheckRelativeLayout extends RelativeLayout {

    private SizeChangeListener sizeChangeListener;

    public SizeCheckRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only one listener is held: setting another replaces it, and with none set the change is
        // only applied by the superclass.
        if (sizeChangeListener != null) {
            sizeChangeListener.onSizeChanged2(hasFocus(), w, h, oldw, oldh);
        }
    }

    public void setOnSizeChangeListener(SizeChangeListener sizeChangeListener) {
        this.sizeChangeListener = sizeChangeListener;
    }

    public interface SizeChangeListener {
        void onSizeChanged2(boolean hasFocus, int w, int h, int oldw, int oldh);
    }
}
