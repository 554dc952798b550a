package net.sytador.common.newweb.share;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import analytics.AnalyticsLogger;
import injection.InstanceInjector;

/**
 * Each method writes one package-visible field; WebviewShareFragment must keep these fields
 * non-private.
 */
public abstract class WebviewShareFragmentFieldInjector implements InstanceInjector {
  public static void injectTracker(WebviewShareFragment instance, AnalyticsLogger tracker) {
    instance.tracker = tracker;
  }

  public static void injectGson(WebviewShareFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectViewModelFactory(WebviewShareFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
