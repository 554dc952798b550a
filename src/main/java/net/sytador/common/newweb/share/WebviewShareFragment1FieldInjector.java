/*
 * Static setters that each assign one dependency straight into a WebviewShareFragment1 field: the
 * analytics logger into analyticsManager, plus Gson and the ViewModel factory, with no null
 * checks.
 */
package net.sytador.common.newweb.share;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import analytics2.AnalyticsLogger;
import dagger.MembersInjector;

public abstract class WebviewShareFragment1FieldInjector implements MembersInjector {
  public static void injectTracker(WebviewShareFragment1 instance, AnalyticsLogger tracker) {
    instance.analyticsManager = tracker;
  }

  public static void injectGson(WebviewShareFragment1 instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectViewModelFactory(WebviewShareFragment1 instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
