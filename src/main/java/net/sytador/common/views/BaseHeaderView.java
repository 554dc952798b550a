package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base of the app's top headers: a FrameLayout that the header inflates its binding into.
 */
public abstract class BaseHeaderView extends FrameLayout {

    public BaseHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
