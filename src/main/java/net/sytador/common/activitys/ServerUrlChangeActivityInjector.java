package net.sytador.common.activitys;

import androidx.lifecycle.ViewModelProvider;

import p5.a_2;

public abstract class ServerUrlChangeActivityInjector implements a_2 {

    /**
     * The only dependency set here, stored in the viewModelFactory field.
     */
    public static void injectProviderFactory(ServerUrlChangeActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
