package net.sytador.common.main.recentHistory;

import A5.d_2;

import net.sytador.common.data.remote.service.ApiService;
import net.sytador.common.main.recentHistory.database.InterestItemDao;
import net.sytador.common.main.recentHistory.database.RecentHistoryDao;
import net.sytador.common.main.recentHistory.database.RecentHistoryItemInfoDao;

import o6.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RecentHistoryRepositoryImpl_Factory implements d_2 {
  private final a_2 networkServiceProvider;

  private final a_2 recentHistoryDaoProvider;

  private final a_2 recentHistoryItemInfoDaoProvider;

  private final a_2 interestItemDaoProvider;

  public RecentHistoryRepositoryImpl_Factory(a_2 networkServiceProvider,
      a_2 recentHistoryDaoProvider,
      a_2 recentHistoryItemInfoDaoProvider,
      a_2 interestItemDaoProvider) {
    this.networkServiceProvider = networkServiceProvider;
    this.recentHistoryDaoProvider = recentHistoryDaoProvider;
    this.recentHistoryItemInfoDaoProvider = recentHistoryItemInfoDaoProvider;
    this.interestItemDaoProvider = interestItemDaoProvider;
  }

  @Override
  public RecentHistoryRepositoryImpl get() {
    // Provider results are cast without checks, so a provider of the wrong type fails here with
    // ClassCastException. The argument order must match newInstance.
    return newInstance((ApiService) networkServiceProvider.get(), (RecentHistoryDao) recentHistoryDaoProvider.get(), (RecentHistoryItemInfoDao) recentHistoryItemInfoDaoProvider.get(), (InterestItemDao) interestItemDaoProvider.get());
  }

  public static RecentHistoryRepositoryImpl_Factory create(
      a_2 networkServiceProvider,
      a_2 recentHistoryDaoProvider,
      a_2 recentHistoryItemInfoDaoProvider,
      a_2 interestItemDaoProvider) {
    return new RecentHistoryRepositoryImpl_Factory(networkServiceProvider, recentHistoryDaoProvider, recentHistoryItemInfoDaoProvider, interestItemDaoProvider);
  }

  // Parameter order: API service, history DAO, item-info DAO, interest-item DAO. It is the same as
  // the repository constructor's.
  public static RecentHistoryRepositoryImpl newInstance(ApiService networkService,
      RecentHistoryDao recentHistoryDao, RecentHistoryItemInfoDao recentHistoryItemInfoDao,
      InterestItemDao interestItemDao) {
    return new RecentHistoryRepositoryImpl(networkService, recentHistoryDao, recentHistoryItemInfoDao, interestItemDao);
  }
}
