package net.sytador.common.shopping.move;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.i_2;

import preconditions.e;

/**
 * Unlike the activity and fragment bases, this has no lock or volatile field. The manager is built
 * on first use by the constructing thread.
 */
public abstract class MoveMainHeaderViewBase extends ConstraintLayout implements z5.c_2 {
    private i_2 componentManagerHolder;
    private boolean injected;

    MoveMainHeaderViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Injection happens in this constructor, before MoveMainHeaderView's field initializers
        // run. An initializer on an injected field would overwrite the injected value.
        inject();
    }

    public final i_2 componentManager() {
        if (componentManagerHolder == null) {
            componentManagerHolder = createComponentManager();
        }

        return componentManagerHolder;
    }

    protected i_2 createComponentManager() {
        return new i_2(this, false);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            MoveMainHeaderViewInjector injector = (MoveMainHeaderViewInjector) generatedComponent();
            injector.injectMoveMainHeaderView((MoveMainHeaderView) e.a(this));
        }
    }
}
