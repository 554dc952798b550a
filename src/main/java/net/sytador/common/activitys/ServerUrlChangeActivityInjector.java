/*
 * Static setter for Dagger member injection that stores the ViewModelProvider.Factory unchanged in
 * ServerUrlChangeActivity's viewModelFactory field.
 */
package net.sytador.common.activitys;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class ServerUrlChangeActivityInjector implements MembersInjector {

    public static void injectProviderFactory(ServerUrlChangeActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
