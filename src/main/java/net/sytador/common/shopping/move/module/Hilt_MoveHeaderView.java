/*
 * Adds one-time Hilt injection to the HeaderView subclass MoveHeaderView by passing itself, as a
 * component holder, to MoveHeaderViewInjector.
 */
package net.sytador.common.shopping.move.module;

import android.content.Context;
import android.util.AttributeSet;

import net.sytador.common.views.HeaderView;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import preconditions.Identities;

public abstract class Hilt_MoveHeaderView extends HeaderView {
    // No initializer, so a value set while the super constructor runs is kept.
    private boolean injected22;

    /**
     * Calls inject after the super constructor, and injected22 turns this call into a no-op if
     * inject already ran during that constructor.
     */
    Hilt_MoveHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inject();
    }

    
    @Override
    protected void inject() {
        if (!injected22) {
            injected22 = true;
            ((MoveHeaderViewInjector) ((GeneratedComponentManagerHolder) Identities.identity(this))
                    .generatedComponent()).inject(Identities.<MoveHeaderView>identity(this));
        }
    }
}
