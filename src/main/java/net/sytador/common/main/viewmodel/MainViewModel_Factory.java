package net.sytador.common.main.viewmodel;

import A5.d_2;

import app.di.SchedulerHolder;

import android.app.Application;

import app.cache.NetworkCacheDao;

import net.sytador.common.data.remote.service.ApiService;
import net.sytador.qlibrary.contents.ContentsManager2;

import o6.a_2;

import app.notice.MyItemCountHandler;

import analytics2.AnalyticsLogger;

import app.move.api.MoveDataSource;

/**
 * Builds MainViewModel from eight injected sources. Each get() call fetches all eight and returns
 * a new view model.
 */
public final class MainViewModel_Factory implements d_2<MainViewModel> {
  private final a_2<Application> applicationProvider;

  private final a_2<AnalyticsLogger> analyticsManagerProvider;

  private final a_2<ApiService> networkServiceProvider;

  private final a_2<SchedulerHolder> schedulerProvider;

  private final a_2<MyItemCountHandler> myItemCountRequesterProvider;

  private final a_2<ContentsManager2> contentsManager2Provider;

  private final a_2<MoveDataSource> repositoryProvider;

  private final a_2<NetworkCacheDao> networkCacheDaoProvider;

  /**
   * The eight sources are only stored here. Nothing is fetched until get() is called.
   */
  public MainViewModel_Factory(a_2<Application> applicationProvider,
      a_2<AnalyticsLogger> analyticsManagerProvider,
      a_2<ApiService> networkServiceProvider, a_2<SchedulerHolder> schedulerProvider,
      a_2<MyItemCountHandler> myItemCountRequesterProvider,
      a_2<ContentsManager2> contentsManager2Provider,
      a_2<MoveDataSource> repositoryProvider,
      a_2<NetworkCacheDao> networkCacheDaoProvider) {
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
   * The fetch order follows the MainViewModel constructor. The view model creates its own b_2 and
   * reads AppPreferences itself, so neither is passed from here.
   */
  @Override
  public MainViewModel get() {
    return newInstance(applicationProvider.get(), analyticsManagerProvider.get(), networkServiceProvider.get(), schedulerProvider.get(), myItemCountRequesterProvider.get(), contentsManager2Provider.get(), repositoryProvider.get(), networkCacheDaoProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static MainViewModel_Factory create(a_2<Application> applicationProvider,
      a_2<AnalyticsLogger> analyticsManagerProvider,
      a_2<ApiService> networkServiceProvider, a_2<SchedulerHolder> schedulerProvider,
      a_2<MyItemCountHandler> myItemCountRequesterProvider,
      a_2<ContentsManager2> contentsManager2Provider,
      a_2<MoveDataSource> repositoryProvider,
      a_2<NetworkCacheDao> networkCacheDaoProvider) {
    return new MainViewModel_Factory(applicationProvider, analyticsManagerProvider, networkServiceProvider, schedulerProvider, myItemCountRequesterProvider, contentsManager2Provider, repositoryProvider, networkCacheDaoProvider);
  }

  /**
   * The requester argument is the value taken from myItemCountRequesterProvider. The argument
   * order must match the constructor.
   */
  public static MainViewModel newInstance(Application application,
      AnalyticsLogger analyticsManager, ApiService networkService, SchedulerHolder schedulerProvider,
      MyItemCountHandler requester, ContentsManager2 contentsManager2,
      MoveDataSource repository, NetworkCacheDao networkCacheDao) {
    return new MainViewModel(application, analyticsManager, networkService, schedulerProvider, requester, contentsManager2, repository, networkCacheDao);
  }
}
