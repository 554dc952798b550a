/*
 * Static setters that a Dagger members injector uses to write each dependency straight into a
 * BaseFragment field. Each one assigns a single field with no checks, so a null argument is stored
 * as null.
 */
package net.sytador.common.searchresult;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import app.util2.AccessLogger;

import analytics2.AnalyticsLogger;

import kotlin.jvm.functions.Function1;

import dagger.MembersInjector;

public abstract class BaseFragmentFieldInjector implements MembersInjector {
  public static void injectCallback(BaseFragment instance, AnalyticsLogger callback) {
    instance.analyticsHelper = callback;
  }

  public static void injectApplication(BaseFragment instance, Application application) {
    instance.application = application;
  }

  public static void injectViewModelFactory(BaseFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Stores the Function1 in viewModelFactoryProvider, not in a field named after the listener.
   */
  public static void injectListener(BaseFragment instance, Function1 listener) {
    instance.viewModelFactoryProvider = listener;
  }

  public static void injectAccessLogger(BaseFragment instance, AccessLogger accessLogger) {
    instance.eventTracker = accessLogger;
  }
}
