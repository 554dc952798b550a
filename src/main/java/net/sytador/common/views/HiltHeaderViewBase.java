/*
 * Hilt base class for HeaderView. Both constructors call inject(). It casts the view component,
 * which is created on first use, to HeaderViewInjector and injects this view as a HeaderView. The
 * injected flag makes sure injection happens at most once per instance.
 */
package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltHeaderViewBase extends ConstraintLayout implements GeneratedComponentManagerHolder {

    private ViewComponentManager componentManager;

    /**
     * Guards inject() so that repeated calls, including calls from subclasses, do not inject
     * twice.
     */
    private boolean injected = false;

    HiltHeaderViewBase(Context context, AttributeSet attrs) {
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
            // The component reached through generatedComponent() must implement
            // HeaderViewInjector, or this cast throws.
            HeaderViewInjector headerViewInjector = (HeaderViewInjector) generatedComponent();
            // The cast assumes this base is only ever instantiated as a HeaderView.
            headerViewInjector.inject((HeaderView) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    HiltHeaderViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        inject();
    }

}
