package net.sytador.common.menu.viewmodel;

import dagger.internal.Factory;

import app.di.SchedulerHolder;

import android.app.Application;

import net.sytador.common.data.remote.service.ApiService;
import net.sytador.qlibrary.contents.ContentsManager2;

import o6.a_2;

import app.notice.MyItemCountHandler;

import analytics2.AnalyticsLogger;

/**
 * Dagger factory for MenuViewModel. Each provider's get() result is cast to the matching
 * constructor parameter type.
 */
public final class MenuViewModel_Factory implements Factory<MenuViewModel> {
  private final a_2 applicationProvider;

  private final a_2 analyticsManagerProvider;

  private final a_2 schedulerProvider;

  private final a_2 getMyItemCount4Provider;

  private final a_2 contentsManager2Provider;

  private final a_2 networkServiceProvider;

  public MenuViewModel_Factory(a_2 applicationProvider,
      a_2 analyticsManagerProvider,
      a_2 schedulerProvider,
      a_2 getMyItemCount4Provider,
      a_2 contentsManager2Provider,
      a_2 networkServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.getMyItemCount4Provider = getMyItemCount4Provider;
    this.contentsManager2Provider = contentsManager2Provider;
    this.networkServiceProvider = networkServiceProvider;
  }

  /**
   * Resolves every provider and builds a new MenuViewModel on each call. Nothing is cached.
   */
  @Override
  public MenuViewModel get() {
    return newInstance((Application) applicationProvider.get(), (AnalyticsLogger) analyticsManagerProvider.get(), (SchedulerHolder) schedulerProvider.get(), (MyItemCountHandler) getMyItemCount4Provider.get(), (ContentsManager2) contentsManager2Provider.get(), (ApiService) networkServiceProvider.get());
  }

  /**
   * Only stores the providers. They are not resolved until get() is called.
   */
  public static MenuViewModel_Factory create(a_2 applicationProvider,
      a_2 analyticsManagerProvider,
      a_2 schedulerProvider,
      a_2 getMyItemCount4Provider,
      a_2 contentsManager2Provider,
      a_2 networkServiceProvider) {
    return new MenuViewModel_Factory(applicationProvider, analyticsManagerProvider, schedulerProvider, getMyItemCount4Provider, contentsManager2Provider, networkServiceProvider);
  }

  /**
   * Builds directly from ready values without going through the providers.
   */
  public static MenuViewModel newInstance(Application application,
      AnalyticsLogger analyticsManager, SchedulerHolder res, MyItemCountHandler gmc4,
      ContentsManager2 contentsManager2, ApiService apiService2) {
    return new MenuViewModel(application, analyticsManager, res, gmc4, contentsManager2, apiService2);
  }
}
