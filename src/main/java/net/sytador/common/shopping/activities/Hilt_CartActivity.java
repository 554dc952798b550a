/*
 * Injects CartActivity's dependencies at most once per instance. The constructor registers a
 * context-available listener that calls inject(). The component is reached through
 * GeneratedComponentManagerHolder and then asked to inject this activity as a CartActivity through
 * CartActivityInjector. inject() overrides a ShoppingWebActivity hook, so it may be called from
 * there as well.
 */
package net.sytador.common.shopping.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import net.sytador.common.newweb.ShoppingWebActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CartActivity extends ShoppingWebActivity {
    Hilt_CartActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Set before the injector call, so any later call to inject(), from the listener or the
     * superclass, returns without injecting again.
     */
    private boolean injected21 = false;

    @Override
    protected void inject() {
        // UnsafeCasts.unsafeCast(this) must return an object implementing GeneratedComponentManagerHolder, and its generatedComponent() must
        // implement CartActivityInjector, or these casts throw ClassCastException.
        if (!injected21) {
            injected21 = true;
            ((CartActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectCartActivity((CartActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
