/*
 * Dagger Factory for MainViewModel that holds one provider per constructor argument, eight in all.
 * The constructor and static create only store the providers. get resolves every provider on each
 * call and passes the values to newInstance, which calls the MainViewModel constructor, so each
 * get yields a new MainViewModel. newInstance can also be called directly with resolved objects,
 * skipping the providers.
 */
package net.sytador.common.main.viewmodel;

import dagger.internal.Factory;

import app.di.SchedulerHolder;

import android.app.Application;

import app.cache.NetworkCacheDao;

import net.sytador.common.data.remote.service.ApiService;
import net.sytador.qlibrary.contents.ContentsManager2;

import javax.inject.Provider;

import app.notice.MyItemCountHandler;

import analytics2.AnalyticsLogger;

import app.move.api.MoveDataSource;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * Each provider is final and set once by the constructor. None is null-checked, so a null
   * provider fails only when get calls it.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AnalyticsLogger> analyticsManagerProvider;

  private final Provider<ApiService> networkServiceProvider;

  /**
   * Supplies the SchedulerHolder whose io and main schedulers MainViewModel uses for every Rx
   * chain.
   */
  private final Provider<SchedulerHolder> schedulerProvider;

  private final Provider<MyItemCountHandler> myItemCountRequesterProvider;

  private final Provider<ContentsManager2> contentsManager2Provider;

  private final Provider<MoveDataSource> repositoryProvider;

  private final Provider<NetworkCacheDao> networkCacheDaoProvider;

  public MainViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AnalyticsLogger> analyticsManagerProvider,
      Provider<ApiService> networkServiceProvider, Provider<SchedulerHolder> schedulerProvider,
      Provider<MyItemCountHandler> myItemCountRequesterProvider,
      Provider<ContentsManager2> contentsManager2Provider,
      Provider<MoveDataSource> repositoryProvider,
      Provider<NetworkCacheDao> networkCacheDaoProvider) {
    this.applicationProvider = applicationProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.schedulerProvider = schedulerProvider;
    this.myItemCountRequesterProvider = myItemCountRequesterProvider;
    this.contentsManager2Provider = contentsManager2Provider;
    this.repositoryProvider = repositoryProvider;
    this.networkCacheDaoProvider = networkCacheDaoProvider;
  }

  /**
   * Providers are resolved left to right in constructor-parameter order. Every parameter type is
   * distinct, so arguments in the wrong order would not compile.
   */
  @Override
  public MainViewModel get() {
    return newInstance(applicationProvider.get(), analyticsManagerProvider.get(), networkServiceProvider.get(), schedulerProvider.get(), myItemCountRequesterProvider.get(), contentsManager2Provider.get(), repositoryProvider.get(), networkCacheDaoProvider.get());
  }

  /**
   * Same as the constructor; no factory or view model is reused between calls.
   */
  public static MainViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AnalyticsLogger> analyticsManagerProvider,
      Provider<ApiService> networkServiceProvider, Provider<SchedulerHolder> schedulerProvider,
      Provider<MyItemCountHandler> myItemCountRequesterProvider,
      Provider<ContentsManager2> contentsManager2Provider,
      Provider<MoveDataSource> repositoryProvider,
      Provider<NetworkCacheDao> networkCacheDaoProvider) {
    return new MainViewModel_Factory(applicationProvider, analyticsManagerProvider, networkServiceProvider, schedulerProvider, myItemCountRequesterProvider, contentsManager2Provider, repositoryProvider, networkCacheDaoProvider);
  }

  /**
   * The MyItemCountHandler arrives as requester and becomes the view model's item-count handler.
   * The MoveDataSource arrives as repository and is used for move-cache clearing.
   */
  public static MainViewModel newInstance(Application application,
      AnalyticsLogger analyticsManager, ApiService networkService, SchedulerHolder schedulerProvider,
      MyItemCountHandler requester, ContentsManager2 contentsManager2,
      MoveDataSource repository, NetworkCacheDao networkCacheDao) {
    return new MainViewModel(application, analyticsManager, networkService, schedulerProvider, requester, contentsManager2, repository, networkCacheDao);
  }
}
