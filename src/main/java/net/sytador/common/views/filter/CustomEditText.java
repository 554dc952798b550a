/*
 * Passes the keys the edit text receives before the input method handles them to one optional
 * listener.
 */
package net.sytador.common.views.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text that reports the keys pressed while the keyboard is up (back closes the keyboard
 * before the activity sees it).
 */
public class CustomEditText extends AppCompatEditText {

    public interface KeyImeChangeListener {
        void onKeyImeChange(int keyCode, KeyEvent event);
    }

    /**
     * Null until set, and passing null turns reporting off again.
     */
    private KeyImeChangeListener keyImeChangeListener;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyImeChangeListener(KeyImeChangeListener listener) {
        keyImeChangeListener = listener;
    }

    /**
     * Every pre-IME key event, down and up alike, goes to the listener first. The base class's
     * answer is then returned, so the listener only observes and cannot consume the key, and
     * default handling such as closing the keyboard still runs.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyImeChangeListener != null) {
            keyImeChangeListener.onKeyImeChange(keyCode, event);
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
