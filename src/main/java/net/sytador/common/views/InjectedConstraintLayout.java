/*
 * A ConstraintLayout base that asks the Hilt view component to handle this view once, right after
 * construction. componentManager lazily creates a ViewComponentManager and caches it, and
 * generatedComponent reads through it. inject casts the component to HeaderViewListener and passes
 * this view, cast to MainHeaderView, to onHeaderReady. The injected flag stops repeat calls.
 */
package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import preconditions.Identities;

abstract class InjectedConstraintLayout extends ConstraintLayout implements GeneratedComponentManagerHolder {
    private ViewComponentManager componentManager;
    private boolean injected;

    InjectedConstraintLayout(Context context, AttributeSet attrs) {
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
            HeaderViewListener eventListener = ((HeaderViewListener) generatedComponent());
            eventListener.onHeaderReady((MainHeaderView) Identities.identity(this));
        }
    }


    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }


}
