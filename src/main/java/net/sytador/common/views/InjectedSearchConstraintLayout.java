/*
 * Same pattern as InjectedConstraintLayout, with its own component manager and flag. Once per
 * instance, during construction, the generated component is cast to SearchHeaderListener, and
 * onHeaderUpdate receives this view cast to SearchHeaderView.
 */
package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import preconditions.Identities;

abstract class InjectedSearchConstraintLayout extends ConstraintLayout implements GeneratedComponentManagerHolder {
    private ViewComponentManager componentManager;
    private boolean injected;

    InjectedSearchConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    public final ViewComponentManager componentManager() {
        if (componentManager == null) componentManager = createComponentManager();
        return componentManager;
    }

    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((SearchHeaderListener) generatedComponent()).onHeaderUpdate((SearchHeaderView) Identities.identity(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
