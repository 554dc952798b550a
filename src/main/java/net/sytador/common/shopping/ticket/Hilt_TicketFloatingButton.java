/*
 * Hilt injection base for the TicketFloatingButton ConstraintLayout view. Injection runs inside
 * the constructor, so members are filled before any subclass constructor body continues. The
 * component comes from a ViewComponentManager that is created lazily.
 */
package net.sytador.common.shopping.ticket;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import preconditions.Identities;

public abstract class Hilt_TicketFloatingButton extends ConstraintLayout implements GeneratedComponentManagerHolder {
    private ViewComponentManager componentManager;
    private boolean injected;

    Hilt_TicketFloatingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.inject();
    }

    /**
     * Creates the manager on the first call, without locking, and returns that same manager
     * afterwards.
     */
    public final ViewComponentManager componentManager() {
        if (this.componentManager == null) {
            this.componentManager = this.createComponentManager();
        }

        return this.componentManager;
    }

    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    protected void inject() {
        // Set before the injector call, so a repeated inject from a subclass does nothing.
        if (!this.injected) {
            this.injected = true;
            ((TicketFloatingButtonInjector)this.generatedComponent()).inject((TicketFloatingButton)Identities.identity(this));
        }

    }
}
