/*
 * Static setters that assign the analytics tracker, Gson and ViewModel factory straight into
 * WebviewShareFragment's package-visible fields; each overwrites any earlier value with no checks.
 */
package net.sytador.common.newweb.share;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import analytics2.AnalyticsLogger;
import dagger.MembersInjector;

public abstract class WebviewShareFragmentFieldInjector implements MembersInjector {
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
