/*
 * Static setters that write SettingActivity's package-visible injected fields: the analytics
 * logger, the contents manager and the ViewModel factory. Each only assigns its argument, and
 * SettingActivity reads these fields from onCreateSafe on, so they must be called before then.
 */
package net.sytador.common.shopping.activities;

import androidx.lifecycle.ViewModelProvider;

import analytics2.AnalyticsLogger;

import net.sytador.qlibrary.contents.ContentsManager2;

import dagger.MembersInjector;

public abstract class SettingActivityMembersInjector implements MembersInjector {
  public static void injectLcDependency(SettingActivity instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectContentsManager(SettingActivity instance,
      ContentsManager2 contentsManager) {
    instance.contentsManager = contentsManager;
  }

  public static void injectViewModelFactory(SettingActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
