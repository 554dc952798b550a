/*
 * A base Application that builds the Dagger component on demand and injects CommApplication's
 * fields once, at the start of onCreate, before Application.onCreate runs.
 */
package net.sytador.common;

import android.app.Application;

import app.appcontext.ApplicationProvider;
import components.AppInjector;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import preconditions.Identities;

abstract class HiltBaseApplication extends Application implements GeneratedComponentManagerHolder {

    /**
     * Set before injecting, so a repeated injectIfNeeded call does nothing.
     */
    private boolean hiltInjected = false;

    /**
     * The supplier builds DaggerAppComponent around this application. ApplicationComponentManager
     * calls it when the component is first requested and reuses the result after that.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            new ComponentSupplier() {
                @Override
                public Object get() {
                    return DaggerAppComponent.builder()
                            .applicationProvider(new ApplicationProvider(HiltBaseApplication.this))
                            .build();
                }
            }
    );

    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    protected void injectIfNeeded() {
        if (!hiltInjected) {
            // The cast requires the running application to be a CommApplication.
            hiltInjected = true;
            ((AppInjector) generatedComponent()).injectApplication((CommApplication) Identities.identity(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        injectIfNeeded();
        super.onCreate();
    }
}
