package net.sytador.common.shopping.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import net.sytador.common.newweb.ShoppingWebActivity;

import preconditions.c_2;
import preconditions.e;

/**
 * Injection runs once the context becomes available, through a listener registered in the
 * constructor, so the injected fields are filled before the subclass's onCreate uses them.
 */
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
     * Guards against injecting twice if the context-available callback fires more than once.
     */
    private boolean injected21 = false;

    @Override
    protected void inject() {
        // e.a(this) must return an object implementing c_2, and its generatedComponent() must
        // implement CartActivityInjector, or these casts throw ClassCastException.
        if (!injected21) {
            injected21 = true;
            ((CartActivityInjector) ((c_2) e.a(this)).generatedComponent())
                    .injectCartActivity((CartActivity) e.a(this));
        }
    }
}
