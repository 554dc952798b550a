/*
 * ConstraintLayout base that injects MoveSearchHeaderView from its own constructor. inject gets
 * the generated component through a ViewComponentManager created on first use. It casts that
 * component to MoveSearchHeaderView_GeneratedInjector and passes in the view, once only.
 */
package net.sytador.common.shopping.move.srp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import headerview.MoveSearchHeaderView_GeneratedInjector;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import preconditions.Identities;

public abstract class Hilt_MoveSearchHeaderView extends ConstraintLayout implements GeneratedComponentManagerHolder {

    /**
     * Created on first use without locking, unlike the fragment and activity managers.
     */
    private ViewComponentManager componentManagerHolder;
    private boolean injected;

    Hilt_MoveSearchHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection happens inside construction, so it runs before the subclass constructor body.
        inject();
    }

    public final ViewComponentManager componentManager() {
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
            ((MoveSearchHeaderView_GeneratedInjector) generatedComponent()).injectView((MoveSearchHeaderView) Identities.identity(this));
        }
    }

}
