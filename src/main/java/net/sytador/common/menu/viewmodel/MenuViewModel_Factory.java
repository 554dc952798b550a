/*
 * Dagger factory that builds a MenuViewModel from six providers, pulling a fresh value from each
 * on every get() and casting it to the matching constructor parameter type. create only wraps the
 * providers, while newInstance calls the constructor directly with values already resolved.
 */
package net.sytador.common.menu.viewmodel;

import dagger.internal.Factory;

import app.di.SchedulerHolder;

import android.app.Application;

import net.sytador.common.data.remote.service.ApiService;
import net.sytador.qlibrary.contents.ContentsManager2;

import javax.inject.Provider;

import app.notice.MyItemCountHandler;

import analytics2.AnalyticsLogger;

public final class MenuViewModel_Factory implements Factory<MenuViewModel> {
  private final Provider applicationProvider;

  private final Provider analyticsManagerProvider;

  private final Provider schedulerProvider;

  private final Provider getMyItemCount4Provider;

  private final Provider contentsManager2Provider;

  private final Provider networkServiceProvider;

  public MenuViewModel_Factory(Provider applicationProvider,
      Provider analyticsManagerProvider,
      Provider schedulerProvider,
      Provider getMyItemCount4Provider,
      Provider contentsManager2Provider,
      Provider networkServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.getMyItemCount4Provider = getMyItemCount4Provider;
    this.contentsManager2Provider = contentsManager2Provider;
    this.networkServiceProvider = networkServiceProvider;
  }

  @Override
  public MenuViewModel get() {
    // The providers are raw types, so a provider bound to the wrong type fails here with
    // ClassCastException and not at compile time.
    return newInstance((Application) applicationProvider.get(), (AnalyticsLogger) analyticsManagerProvider.get(), (SchedulerHolder) schedulerProvider.get(), (MyItemCountHandler) getMyItemCount4Provider.get(), (ContentsManager2) contentsManager2Provider.get(), (ApiService) networkServiceProvider.get());
  }

  public static MenuViewModel_Factory create(Provider applicationProvider,
      Provider analyticsManagerProvider,
      Provider schedulerProvider,
      Provider getMyItemCount4Provider,
      Provider contentsManager2Provider,
      Provider networkServiceProvider) {
    return new MenuViewModel_Factory(applicationProvider, analyticsManagerProvider, schedulerProvider, getMyItemCount4Provider, contentsManager2Provider, networkServiceProvider);
  }

  /**
   * The argument order must match MenuViewModel's constructor exactly, since several of its
   * parameters share no type checks through the raw providers above.
   */
  public static MenuViewModel newInstance(Application application,
      AnalyticsLogger analyticsManager, SchedulerHolder res, MyItemCountHandler gmc4,
      ContentsManager2 contentsManager2, ApiService apiService2) {
    return new MenuViewModel(application, analyticsManager, res, gmc4, contentsManager2, apiService2);
  }
}
