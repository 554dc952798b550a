/*
 * Static setters that each write one dependency straight into FcmListenerService's package-private
 * fields, so code in this package can fill the service without constructor arguments.
 * preferenceManager has no setter; the service builds it itself in onCreate.
 */
package net.sytador.common.push.googleplay;

import android.app.Application;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;
import app.di.SchedulerHolder;
import net.sytador.common.data.remote.service.ApiService;
import dagger.MembersInjector;

/**
 * Abstract and stateless; every setter is static and takes the target service explicitly.
 */
public abstract class FcmListenerMembersInjector implements MembersInjector {
    public static void setApplication(FcmListenerService fcmListenerService, Application application) {
        fcmListenerService.application = application;
    }

    public static void setSchedulerProvider(FcmListenerService fcmListenerService, SchedulerHolder schedulerProvider) {
        fcmListenerService.schedulerProvider = schedulerProvider;
    }

    public static void setRemoteService(FcmListenerService fcmListenerService, ApiService remoteService) {
        fcmListenerService.remoteService = remoteService;
    }

    public static void setGson(FcmListenerService fcmListenerService, Gson gson) {
        fcmListenerService.gson = gson;
    }

    public static void setCompositeDisposable(FcmListenerService fcmListenerService, CompositeDisposable compositeDisposable) {
        fcmListenerService.compositeDisposable = compositeDisposable;
    }
}
