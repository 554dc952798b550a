/*
 * Builds RecentHistoryRepositoryImpl from four providers: ApiService and three DAOs for recent
 * history, its item info and interest items. The constructor and create only store the providers,
 * and nothing is resolved until get. get asks each provider for a value on every call and passes
 * the four in a fixed order to newInstance. Each get therefore yields a new repository unless the
 * caller keeps one.
 */
package net.sytador.common.main.recentHistory;

import dagger.internal.Factory;

import net.sytador.common.data.remote.service.ApiService;
import net.sytador.common.main.recentHistory.database.InterestItemDao;
import net.sytador.common.main.recentHistory.database.RecentHistoryDao;
import net.sytador.common.main.recentHistory.database.RecentHistoryItemInfoDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RecentHistoryRepositoryImpl_Factory implements Factory {
  private final Provider networkServiceProvider;

  private final Provider recentHistoryDaoProvider;

  private final Provider recentHistoryItemInfoDaoProvider;

  private final Provider interestItemDaoProvider;

  public RecentHistoryRepositoryImpl_Factory(Provider networkServiceProvider,
      Provider recentHistoryDaoProvider,
      Provider recentHistoryItemInfoDaoProvider,
      Provider interestItemDaoProvider) {
    this.networkServiceProvider = networkServiceProvider;
    this.recentHistoryDaoProvider = recentHistoryDaoProvider;
    this.recentHistoryItemInfoDaoProvider = recentHistoryItemInfoDaoProvider;
    this.interestItemDaoProvider = interestItemDaoProvider;
  }

  @Override
  public RecentHistoryRepositoryImpl get() {
    // Raw Provider values are cast to the constructor's parameter types, so a provider supplying
    // another type fails here with ClassCastException.
    return newInstance((ApiService) networkServiceProvider.get(), (RecentHistoryDao) recentHistoryDaoProvider.get(), (RecentHistoryItemInfoDao) recentHistoryItemInfoDaoProvider.get(), (InterestItemDao) interestItemDaoProvider.get());
  }

  public static RecentHistoryRepositoryImpl_Factory create(
      Provider networkServiceProvider,
      Provider recentHistoryDaoProvider,
      Provider recentHistoryItemInfoDaoProvider,
      Provider interestItemDaoProvider) {
    return new RecentHistoryRepositoryImpl_Factory(networkServiceProvider, recentHistoryDaoProvider, recentHistoryItemInfoDaoProvider, interestItemDaoProvider);
  }

  // Builds the repository without providers, for a caller that already holds all four
  // dependencies.
  public static RecentHistoryRepositoryImpl newInstance(ApiService networkService,
      RecentHistoryDao recentHistoryDao, RecentHistoryItemInfoDao recentHistoryItemInfoDao,
      InterestItemDao interestItemDao) {
    return new RecentHistoryRepositoryImpl(networkService, recentHistoryDao, recentHistoryItemInfoDao, interestItemDao);
  }
}
