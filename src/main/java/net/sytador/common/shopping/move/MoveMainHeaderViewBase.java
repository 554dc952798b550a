/*
 * Injects a ConstraintLayout header view through Hilt from its own constructor. inject() takes the
 * component from a ViewComponentManager made on first use, casts it to MoveMainHeaderViewInjector
 * and passes this view as a MoveMainHeaderView. The injected flag keeps it to one pass.
 */
package net.sytador.common.shopping.move;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class MoveMainHeaderViewBase extends ConstraintLayout implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private ViewComponentManager componentManagerHolder;
    private boolean injected;

    MoveMainHeaderViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs during construction, so injected fields are set before any subclass constructor
        // body runs.
        inject();
    }

    public final ViewComponentManager componentManager() {
        // Built on the first call, which is the inject() call made from the constructor.
        if (componentManagerHolder == null) {
            componentManagerHolder = createComponentManager();
        }

        return componentManagerHolder;
    }

    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            MoveMainHeaderViewInjector injector = (MoveMainHeaderViewInjector) generatedComponent();
            injector.injectMoveMainHeaderView((MoveMainHeaderView) UnsafeCasts.unsafeCast(this));
        }
    }
}
