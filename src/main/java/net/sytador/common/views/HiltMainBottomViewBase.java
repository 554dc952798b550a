/*
 * Hilt base class for MainBottomView. During construction, it creates the view component through
 * componentManager(), casts it to BottomViewListener, and calls onBottomViewReady with this view
 * once per instance.
 */
package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltMainBottomViewBase extends ConstraintLayout implements GeneratedComponentManagerHolder {

    private ViewComponentManager componentManager;

    /**
     * Guards inject() so onBottomViewReady runs at most once per instance.
     */
    private boolean injected = false;

    HiltMainBottomViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    public final ViewComponentManager componentManager() {
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
    }

    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            BottomViewListener bottomViewListener = (BottomViewListener) generatedComponent();
            // This runs inside the superclass constructor, so fields declared in the
            // MainBottomView subclass are not yet initialised when the listener receives the view.
            bottomViewListener.onBottomViewReady((MainBottomView) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
