/*
 * Assembles the app's dependency graph by hand as a tree of component objects. Builder needs an
 * ApplicationProvider, and SingletonCImpl creates each process-wide object on its first request
 * and keeps it. From SingletonCImpl the Hilt runtime gets an ActivityRetainedCImpl, then per
 * activity an ActivityCImpl, per fragment a FragmentCImpl, and per view a ViewCImpl or
 * ViewWithFragmentCImpl. Each child holds its parents and reaches shared objects through
 * singletonC; objects an activity shares with its fragments, such as the click model, live in
 * ActivityCImpl. Hilt view models come from two tables that must name the same classes:
 * hiltViewModelKeys and ViewModelCImpl.getHiltViewModelMap.
 */
package net.sytador.common;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder;
import app.appinfo.AppInfoRepository;
import app.cache.KeywordHistoryDao;
import app.cache.NetworkCacheDao;
import app.di.CartRepositoryProvider;
import app.di.DatabaseModule;
import app.di.InterestItemDaoProvider;
import app.di.InterestItemDatabaseProvider;
import app.di.KeywordDatabaseProvider;
import app.di.KeywordRepositoryProvider;
import app.di.NetworkCacheDatabaseProvider;
import app.di.NetworkCacheRepositoryProvider;
import app.di.OrderRepositoryProvider;
import app.di.OrderUseCaseProvider;
import app.di.RecentHistoryDaoProvider;
import app.di.RecentHistoryDatabaseProvider;
import app.di.RecentHistoryItemInfoDaoProvider;
import app.di.RecentHistoryItemInfoDatabaseProvider;
import app.di.RecentHistoryModule;
import app.di.RecentHistoryRepositoryProvider;
import app.di.RecentMoveModule;
import app.di.SearchModelProvider;
import app.di.SearchRepositoryProvider;
import app.di.SearchResultsProvider;
import app.di.WishCacheProvider;
import app.di.WishDataBaseProvider;
import app.di.WishDatabaseModule;
import app.di.WishRepositoryModule;
import app.di.WishRepositoryProvider;
import app.move.api.MoveDataSource;
import app.notice.MyItemCountHandler;
import app.wish.data.WishRepository;
import net.sytador.common.data.remote.service.SearchListService;
import net.sytador.common.main.recentHistory.database.InterestItemDatabase;
import net.sytador.common.main.recentHistory.database.RecentHistoryDatabase;
import net.sytador.common.main.recentHistory.database.RecentHistoryItemInfoDatabase;
import net.sytador.common.network.database.NetworkCacheDatabase;
import net.sytador.common.search.database.KeywordDatabase;
import net.sytador.common.shopping.wish.data.database.WishDataBase;
import net.sytador.common.shopping.wish.presentation.WishListActivity;
import net.sytador.common.shopping.wish.presentation.WishListComponent;
import net.sytador.common.shopping.wish.presentation.brandshop.WishBrandShopFragment;
import net.sytador.common.shopping.wish.presentation.brandshop.WishBrandShopViewModel;
import net.sytador.common.shopping.wish.presentation.goods.WishGoodsFragment;
import net.sytador.common.shopping.wish.presentation.goods.WishGoodsFragmentBinder;
import net.sytador.common.shopping.wish.presentation.goods.WishGoodsFragmentInjector;
import net.sytador.common.shopping.wish.presentation.goods.WishGoodsViewModel;
import net.sytador.common.module.base.FragmentFactoryInjector;
import net.sytador.common.activitys.EventBusActivity;
import net.sytador.common.activitys.EventBusActivityInjector;
import app.wish.FragmentBinder;
import app.wish.WishBrandShopBindings;
import net.sytador.common.views.HeaderBadgeBinder;
import net.sytador.common.views.HeaderView;
import net.sytador.common.views.HeaderViewInjector;
import net.sytador.common.main.recentHistory.RecentFragment;
import net.sytador.common.main.recentHistory.RecentHistoryActivity;
import net.sytador.common.main.recentHistory.RecentHistoryActivity_GeneratedInjector;
import net.sytador.common.main.recentHistory.RecentFragment_GeneratedInjector;
import net.sytador.common.main.recentHistory.RecentFragment_MembersInjector;
import net.sytador.common.mymain.FragmentInjector;
import net.sytador.common.mymain.ActivityInjector;
import net.sytador.common.mymain.MyMainActivity;
import net.sytador.common.mymain.MyMainActivityInjector;
import net.sytador.common.shopping.activities.SettingActivity;
import net.sytador.common.shopping.activities.SettingActivityInjector;
import net.sytador.common.shopping.activities.SettingActivityMembersInjector;
import net.sytador.common.mymain.MyMainFragment;
import net.sytador.common.mymain.MyMainFragmentInjector;
import net.sytador.common.mymain.MyMainViewModel;
import app.di.MyMainModule2;
import app.di.MyMainViewModelProvider;
import net.sytador.common.shopping.setting.SettingViewModel;
import net.sytador.common.shopping.move.module.MoveModuleViewModel;
import recent.RecentRepository;
import app.keyword.KeywordRepository;
import kotlin.jvm.JvmClassMappingKt;
import net.sytador.common.activitys.MainBaseActivityInjector;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.main.viewmodel.ClickViewModel_Factory;
import net.sytador.common.main.viewmodel.MainViewModel;
import net.sytador.common.main.viewmodel.MainViewModel_Factory;
import net.sytador.common.main.viewmodel.RecentHistoryViewModel;
import net.sytador.common.main.viewmodel.RecentHistoryViewModel_Factory;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.shopping.ticket.viewmodel.TicketViewModel;
import app.di.LocalStoreProvider;
import app.di.RemoteStoreProvider;
import app.di.StoreRepositoryProvider;
import repository.TicketRepository;
import net.sytador.common.jsonentity.BadgeCountData_Factory;
import net.sytador.common.views.BottomViewListener;
import net.sytador.common.shopping.ticket.TicketFloatingButton;
import net.sytador.common.shopping.ticket.TicketFloatingButtonInjector;
import net.sytador.common.views.MainBottomView;
import net.sytador.common.views.MainBottomViewBinder;
import net.sytador.common.shopping.activities.ShoppingMainActivity;
import net.sytador.common.shopping.activities.ShoppingMainActivityInjector;
import net.sytador.common.shopping.activities.ShoppingMainActivityMembersInjector;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import app.appcontext.ApplicationProvider;
import app.appcontext.ApplicationResolver;
import analytics2.AnalyticsLogger;
import app.analytics2.GaJsBridge;
import app.analytics2.GaTracker;
import app.analytics2.SearchResultListener;
import app.analytics2.UserPropertyInjector;
import app.di.AnalyticsModule;
import app.di.AnalyticsTrackerProvider;
import app.di.AppModule;
import app.di.ContextProvider;
import app.di.ExecutorProvider;
import app.di.MyMainProvider;
import app.di.ConverterProvider;
import app.di.FirebaseAnalyticsProvider;
import app.di.GsonProvider;
import app.di.HttpClientProvider;
import app.di.ImageLoaderProvider;
import app.di.NetworkModule;
import app.di.PreferenceStoreProvider;
import app.di.RxSchedulerProvider;
import app.di.CartServiceProvider;
import app.di.CheckoutUseCaseProvider;
import app.di.HomeModule;
import app.di.ItemRepositoryProvider;
import app.di.OrderServiceProvider;
import app.di.SchedulerHolder;
import app.di.SchedulerHolderProvider;
import app.di.SharedPreferencesProvider;
import app.keyword.PreferenceWatcher;
import app.move.data.MoveDataModule;
import app.move.data.MoveDatabaseProvider;
import app.move.data.MoveRepositoryProvider;
import app.notice.PMNoticeHandler;
import app.util2.AccessLogger;
import app.util2.AccessLoggerFactory;
import app.util2.DispatcherProvider;
import app.util3.LogPrinter;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import dao.MoveDao;
import io.reactivex.disposables.CompositeDisposable;
import loader.ContextActionHandler;
import net.sytador.common.data.remote.service.ApiService;
import net.sytador.common.data.remote.service.ContentsService;
import net.sytador.common.jsonentity.BadgeCountData;
import net.sytador.common.mymain.MyMainResources;
import net.sytador.common.shopping.move.data.database.MoveDataBase;
import net.sytador.common.views.AppLifecycleListener;
import net.sytador.qlibrary.contents.ContentsManager2;
import net.sytador.qlibrary.contents.ContentsManager2_Factory;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import components.AppInjector;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Preconditions;

import net.sytador.common.activitys.CommIntroActivity;
import net.sytador.common.activitys.CommIntroActivityInjector;
import net.sytador.common.activitys.CommIntroActivityMembersInjector;
import net.sytador.common.activitys.DeveloperModeGuideActivity;
import net.sytador.common.activitys.DeveloperModeGuideActivityComponent;
import net.sytador.common.module.CommIntroVewModel;
import goods.GoodsCommonRepository;
import homedata.HomeRepository;

import net.sytador.common.main.fragments.MainWebFragment;
import net.sytador.common.main.fragments.MainWebFragmentInjector;
import net.sytador.common.main.fragments.MainWebFragmentInjector2;
import net.sytador.common.main.home.HomeFragment;
import net.sytador.common.main.home.HomeFragmentFieldInjector;
import net.sytador.common.main.home.HomeFragmentInjector;
import net.sytador.common.main.home.HomeViewModel;
import app.di.ModuleActionProvider;
import app.di.ViewModelHelperModule;
import net.sytador.common.main.TimeSale.TimeSaleFragment;
import net.sytador.common.main.TimeSale.TimeSaleFragmentBinder;
import net.sytador.common.main.TimeSale.TimeSaleInjector;
import net.sytador.common.main.beauty.BeautyFragment1;
import net.sytador.common.main.beauty.BeautyFragment1Component;
import net.sytador.common.main.fragments.BestSellerFragment;
import net.sytador.common.main.fragments.BestSellerFragmentInjector;
import net.sytador.common.main.fragments.MainDealFragment2;
import net.sytador.common.main.fragments.MainDealFragment2FieldInjector;
import net.sytador.common.main.fragments.MainDealFragment2Injector;
import net.sytador.common.main.fragments.PromotionFragment;
import net.sytador.common.main.fragments.PromotionFragmentInjector;
import net.sytador.common.module.view.ModuleFragment;
import net.sytador.common.module.view.ModuleFragmentFieldInjector;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.searchresult.BaseFragment;
import net.sytador.common.newweb.WriteReviewActivity;
import net.sytador.common.newweb.WriteReviewActivityComponent;
import net.sytador.common.newweb.CommWebBaseActivity;
import net.sytador.common.newweb.uploadProgress.WebviewUploadProgressComponent;
import net.sytador.common.newweb.uploadProgress.WebviewUploadProgressFragment;
import net.sytador.common.newweb.FullWebViewActivity;
import net.sytador.common.newweb.FullWebViewActivityInjector;
import net.sytador.common.newweb.IndexingWebActivity;
import net.sytador.common.newweb.IndexingWebActivityInjector;
import net.sytador.common.newweb.MoveWebViewActivity;
import net.sytador.common.newweb.MoveWebViewActivityComponent;
import net.sytador.common.newweb.PopupWebViewActivity;
import net.sytador.common.newweb.PopupWebViewActivityComponent;
import net.sytador.common.activitys.DeveloperLocalContentsActivity;
import net.sytador.common.activitys.DeveloperLocalContentsActivityInjector;
import net.sytador.common.activitys.DeveloperLocalContentsActivityMembersInjector;
import net.sytador.common.activitys.DeveloperModeActivity;
import net.sytador.common.activitys.DeveloperModeActivityComponent;
import net.sytador.common.activitys.DeveloperModeActivityMembersInjector;
import net.sytador.common.activitys.ServerUrlChangeActivity;
import net.sytador.common.activitys.ServerUrlChangeActivityInjector;
import net.sytador.common.activitys.ServerUrlChangeActivityMembersInjector;
import net.sytador.common.activitys.TestContentsActivity;
import net.sytador.common.activitys.TestContentsActivityComponent;
import net.sytador.common.activitys.TestContentsActivityMembersInjector;
import net.sytador.common.activitys.TestContentsInfoActivity;
import net.sytador.common.activitys.TestContentsInfoActivityComponent;
import net.sytador.common.activitys.TestContentsInfoActivityMembersInjector;
import net.sytador.common.viewmodels.UrlHistoryViewModel;
import app.di.ProfileRepositoryProvider;
import net.sytador.common.newweb.CommWebBaseMembersInjector;
import net.sytador.common.newweb.ShoppingWebActivity;
import net.sytador.common.newweb.ShoppingWebActivityInjector;
import net.sytador.common.newweb.ShoppingWebActivityMembersInjector;
import net.sytador.common.newweb.ShoppingWebViewModel;
import net.sytador.common.shopping.activities.CartActivity;
import net.sytador.common.shopping.activities.CartActivityInjector;
import net.sytador.common.shopping.coupon.viewmodel.CouponViewModel;
import net.sytador.common.shopping.sample.viewmodel.SampleViewModel;
import app.di.BannerRepositoryProvider;
import app.di.BannerUseCaseProvider;
import net.sytador.common.shopping.move.common.MoveBannerPopupFragment;
import net.sytador.common.shopping.move.common.MoveBannerPopupFragmentInjector;
import net.sytador.common.shopping.move.common.MoveSharePopupFragment;
import net.sytador.common.shopping.move.common.MoveSharePopupFragmentInjector;
import apputil.ReceiverInjector;
import components.FcmListenerComponent;
import net.sytador.common.push.googleplay.FcmListenerMembersInjector;
import net.sytador.common.push.googleplay.FcmListenerService;
import net.sytador.common.utils.ShoppingSchemeBinder;
import net.sytador.common.utils.ShoppingSchemeBroadCastReciever;
import net.sytador.common.activitys.PushRelayActivity;
import net.sytador.common.activitys.PushRelayActivityInjector;
import net.sytador.common.activitys.PushRelayActivityMembersInjector;
import app.di.MoveKeywordDatabaseProvider;
import app.di.MoveKeywordRepositoryProvider;
import dao.MoveKeywordDao;
import net.sytador.common.shopping.move.search.MoveSearchDialogViewModel;
import net.sytador.common.shopping.move.search.database.MoveKeywordDatabase;
import net.sytador.common.searchresult.BaseFragmentFieldInjector;
import net.sytador.common.searchresult.ModuleBaseActivity;
import net.sytador.common.searchresult.ModuleBaseActivityInjector;
import net.sytador.common.searchresult.ModuleBaseActivityMembersInjector;
import net.sytador.common.searchresult.SearchFragment;
import net.sytador.common.searchresult.SearchFragmentInjector;
import net.sytador.common.searchresult.SearchViewModel;
// Screens reached from the tabs: category menu.
import net.sytador.common.menu.MenuActivity;
import net.sytador.common.menu.MenuActivity_GeneratedInjector;
import net.sytador.common.menu.MenuActivity_MembersInjector;
import net.sytador.common.menu.MenuFragment;
import net.sytador.common.menu.MenuFragment_GeneratedInjector;
import net.sytador.common.menu.MenuFragment_MembersInjector;
import net.sytador.common.menu.MenuTabletActivity;
import net.sytador.common.menu.MenuTabletActivity_GeneratedInjector;
import net.sytador.common.menu.MenuTabletActivity_MembersInjector;
import net.sytador.common.menu.viewmodel.MenuViewModel;
import net.sytador.common.menu.viewmodel.ProfileViewModel;
// Screens reached from the tabs: WelteNor.
import app.di.MyMainModule;
import app.mymaindomain.DataMapper;
import maininjector.WelteNorMainFragmentComponent;
import bestsellerinjector.WelteNorBestSellerFragmentComponent;
import net.sytador.common.shopping.weltenor.presentation.views.bestseller.WelteNorBestSellerFragment;
import net.sytador.common.shopping.move.aldevex.viewmodel.MoveCouponViewModel;
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorActivityViewModel;
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel;
import net.sytador.common.shopping.weltenor.presentation.views.main.WelteNorMainFragment;
import net.sytador.common.shopping.weltenor.presentation.views.WelteNorMainActivity;
import net.sytador.common.shopping.weltenor.presentation.views.WelteNorMainActivityComponent;
import net.sytador.common.shopping.weltenor.presentation.views.WelteNorMainHeaderView;
import net.sytador.common.shopping.weltenor.presentation.views.WelteNorMainHeaderViewBinder;
import net.sytador.common.shopping.weltenor.presentation.views.WelteNorMainHeaderViewComponent;
// Screens reached from the tabs: module lists.
import net.sytador.common.module.view.ModuleActivity;
import net.sytador.common.module.view.ModuleActivityCallback;
import net.sytador.common.module.view.ModuleActivityInjector;
// Screens reached from the tabs: home detail.
import net.sytador.common.main.home.HomeDetailViewModel;

import net.sytador.common.activitys.FullScreenPlayerActivity;
import net.sytador.common.activitys.FullScreenPlayerActivityMembersInjector;
import net.sytador.common.main.home.HomeDetailActivity;
import net.sytador.common.main.home.HomeDetailActivityInjector;
import net.sytador.common.shopping.interest.presentation.views.InterestMoreActivity;
import net.sytador.common.shopping.interest.presentation.views.InterestMoreActivityInjector;
import net.sytador.common.shopping.interest.presentation.viewmodel.InterestViewModel;
import app.di.ServiceRepositoryModule;
import net.sytador.common.shopping.move.MoveMainActivity;
import net.sytador.common.shopping.move.MoveMainActivityInjector;
import net.sytador.common.shopping.move.MoveMainViewModel;
import net.sytador.common.shopping.move.module.MoveModuleActivity;
import net.sytador.common.shopping.move.module.MoveModuleActivityInjector;
import net.sytador.common.shopping.move.srp.MoveModuleBaseActivity;
import net.sytador.common.shopping.move.srp.MoveModuleBaseActivityInjector;
import net.sytador.common.shopping.move.srp.MoveSearchViewModel;
import net.sytador.common.shopping.move.sellershop.MoveSellerShopActivity;
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopViewModel;
import net.sytador.common.shopping.ticket.TicketActivity;
import net.sytador.common.shopping.ticket.TicketActivityInjector;
import net.sytador.common.shopping.weltenor.presentation.views.WelteNorMainActivity;
import net.sytador.common.shopping.weltenor.presentation.views.WelteNorMainActivityComponent;
import net.sytador.common.shopping.weltenor.presentation.views.WelteNorModuleActivity;
import net.sytador.common.shopping.weltenor.presentation.views.WelteNorModuleActivityBinder;
import net.sytador.common.shopping.weltenor.presentation.views.WelteNorModuleActivityComponent;
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorModuleActivityViewModel;
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorSearchViewModel;
import net.sytador.common.shopping.wish.presentation.goods.WishGoodsMoveActivity;
import net.sytador.common.shopping.wish.presentation.goods.WishGoodsMoveActivityInjector;
import net.sytador.common.shopping.wish.presentation.goods.WishGoodsMoveViewModel;
import net.sytador.common.searchresult.CategoryViewModel;
import app.di.KeyValueStoreModule;
import app.di.DataMapperProvider;
import app.di.RemoteDataSourceProvider;
import net.sytador.common.shopping.move.module.MoveHeaderView;
import net.sytador.common.shopping.move.module.MoveHeaderViewInjector;
import net.sytador.common.shopping.move.srp.view.MoveSearchHeaderView;
import headerview.MoveSearchHeaderView_GeneratedInjector;
import net.sytador.common.shopping.weltenor.presentation.views.WelteNorMainHeaderView;
import net.sytador.common.shopping.weltenor.presentation.views.WelteNorMainHeaderViewBinder;
import net.sytador.common.shopping.weltenor.presentation.views.WelteNorMainHeaderViewComponent;
import net.sytador.common.module.base.BaseFragment2;
import net.sytador.common.main.beauty.BeautyFragment;
import net.sytador.common.main.beauty.BeautyFragmentComponent;
import net.sytador.common.main.fragments.BestSellerFragment2;
import net.sytador.common.main.fragments.BestSellerFragment2Injector;
import net.sytador.common.main.fragments.MainDealFragment;
import net.sytador.common.main.fragments.MainDealFragmentFieldInjector;
import net.sytador.common.main.fragments.MainDealFragmentInjector;
import net.sytador.common.main.velravex.Qoo10OnlyFragment;
import net.sytador.common.main.velravex.VelraVexFragment;
import net.sytador.common.main.velravex.VelraVexViewModel;
import injection.BeautyHubComponent;
import injection.Qoo10OnlyComponent;
import net.sytador.common.menu.MoveMenuFragment;
import net.sytador.common.menu.MoveMenuFragment_GeneratedInjector;
import net.sytador.common.menu.MoveMenuFragment_MembersInjector;
import net.sytador.common.module.filterpopup.FilterCategoryFragment;
import net.sytador.common.module.filterpopup.FilterCategoryInjector;
import net.sytador.common.module.filterpopup.FilterColorLensCheckBoxFragment;
import net.sytador.common.module.filterpopup.FilterColorLensCheckBoxInjector;
import net.sytador.common.module.filterpopup.FilterColorLensColorFragment;
import net.sytador.common.module.filterpopup.FilterColorLensColorInjector;
import net.sytador.common.module.filterpopup.FilterContainerFragment;
import net.sytador.common.module.filterpopup.FilterContainerInjector;
import net.sytador.common.module.filterpopup.FilterGoodsViewFragment;
import net.sytador.common.module.filterpopup.FilterGoodsViewInjector;
import net.sytador.common.module.filterpopup.FilterPopupFactoryInjector;
import net.sytador.common.module.filterpopup.FilterPopupFragment;
import net.sytador.common.module.filterpopup.FilterPopupInjector;
import net.sytador.common.module.filterpopup.FilterPriceFragment;
import net.sytador.common.module.filterpopup.FilterPriceInjector;
import net.sytador.common.module.filterpopup.FilterSortFragment;
import net.sytador.common.module.filterpopup.FilterSortFragmentInjector;
import net.sytador.common.module.filterpopup.FilterSubKeywordFragment;
import net.sytador.common.module.filterpopup.FilterSubKeywordFragmentInjector;
import net.sytador.common.module.filterpopup.FilterBrandFragment;
import net.sytador.common.module.filterpopup.FilterBrandInjector;
import net.sytador.common.module.filterpopup.FilterCategoryListFragment;
import net.sytador.common.module.filterpopup.FilterCategoryListInjector;
import net.sytador.common.module.filterpopup.FilterColorLensBottomSheet;
import net.sytador.common.module.filterpopup.FilterColorLensBottomSheetInjector;
import net.sytador.common.newweb.WebviewCartResultFragment;
import net.sytador.common.newweb.WebviewCartResultFragmentComponent;
import net.sytador.common.newweb.WebviewCartResultFragmentInjector;
import net.sytador.common.newweb.WebviewPriceInfoFragment;
import net.sytador.common.newweb.WebviewGalleryFragment;
import net.sytador.common.newweb.WebviewGalleryFragmentComponent;
import net.sytador.common.newweb.WebviewGalleryDetailActivity;
import net.sytador.common.newweb.WebviewGalleryDetailActivityComponent;
import net.sytador.common.newweb.WebviewGalleryDetailActivityInjector;
import net.sytador.common.newweb.WebviewPriceInfoFragmentComponent;
import net.sytador.common.newweb.WebviewShipFragment;
import net.sytador.common.newweb.WebviewShipFragmentComponent;
import net.sytador.common.newweb.coupon.WebviewCouponFragment;
import net.sytador.common.newweb.coupon.WebviewCouponFragmentComponent;
import net.sytador.common.newweb.coupon.WebviewCouponFragmentInjector;
import net.sytador.common.newweb.delivery.DeliveryAddressFragment;
import net.sytador.common.newweb.delivery.DeliveryAddressFragmentComponent;
import net.sytador.common.newweb.purchaseHistories.WebviewPurchaseHistoriesFragment;
import net.sytador.common.newweb.purchaseHistories.WebviewPurchaseHistoriesFragmentComponent;
import net.sytador.common.newweb.review.WebviewReviewFragment;
import net.sytador.common.newweb.review.WebviewReviewFragmentComponent;
import net.sytador.common.newweb.share.WebviewShareFragment;
import net.sytador.common.newweb.share.WebviewShareFragmentComponent;
import net.sytador.common.newweb.share.WebviewShareFragmentFieldInjector;
import net.sytador.common.newweb.share.WebviewShareFragment1;
import net.sytador.common.newweb.share.WebviewShareFragment1Component;
import net.sytador.common.newweb.share.WebviewShareFragment1FieldInjector;
import net.sytador.common.newweb.share.WebviewShareViewModel;
import net.sytador.common.searchresult.BaseFragmentInjector;
import net.sytador.common.searchresult.CategoryFieldInjector;
import net.sytador.common.searchresult.CategoryFragment;
import net.sytador.common.searchresult.CategoryFragmentInjector;
import net.sytador.common.searchresult.CategoryPopupFragment;
import net.sytador.common.searchresult.CategoryPopupFragmentInjector;
import net.sytador.common.searchresult.FurusatoFragment;
import net.sytador.common.searchresult.FurusatoFragmentInjector;
import net.sytador.common.searchresult.LowPriceFragment;
import net.sytador.common.searchresult.LowPriceFragmentInjector;
import net.sytador.common.shopping.move.aldevex.MoveAldeVexBaseFragment;
import net.sytador.common.shopping.move.aldevex.MoveAldeVexFragment;
import net.sytador.common.shopping.move.aldevex.MoveAldeVexModuleFragment;
import net.sytador.common.shopping.move.aldevex.viewmodel.MoveAldeVexViewModel;
import promotioninjection.AldeVexFragment_GeneratedInjector;
import promotioninjection.AldeVexModuleFragment_GeneratedInjector;
import app.coupon.ui.AldeVexBinder;
import net.sytador.common.shopping.move.bestseller.MoveBestSellerFragment;
import net.sytador.common.shopping.move.bestseller.MoveBestSellerViewModel;
import app.bestseller.ui.BestSellerUiComponent;
import net.sytador.common.shopping.move.common.MoveCommonSortPopupFragment;
import net.sytador.common.shopping.move.common.MoveCommonSortPopupFragmentInjector;
import net.sytador.common.shopping.move.common.MoveCouponFragment;
import net.sytador.common.shopping.move.common.MoveCouponFragmentInjector;
import net.sytador.common.shopping.move.common.MoveNoticePopupFragment;
import net.sytador.common.shopping.move.common.MoveNoticePopupFragmentInjector;
import net.sytador.common.shopping.move.filterpopup.MoveFilterPopupFragment;
import net.sytador.common.shopping.move.filterpopup.MoveFilterPopupFragmentComponent;
import net.sytador.common.shopping.move.filterpopup.MoveLpPopupFragment;
import net.sytador.common.shopping.move.filterpopup.MoveLpPopupFragmentComponent;
import net.sytador.common.shopping.move.filterpopup.MoveSortPopupFragment;
import net.sytador.common.shopping.move.filterpopup.MoveSortPopupFragmentComponent;
import net.sytador.common.shopping.move.home.MoveHomeBannerFragment;
import net.sytador.common.shopping.move.home.MoveHomeBannerFragmentInjector;
import net.sytador.common.shopping.move.home.MoveHomeFragment;
import net.sytador.common.shopping.move.home.MoveHomeFragmentBinding;
import net.sytador.common.shopping.move.home.MoveHomeFragmentInjector;
import net.sytador.common.shopping.move.innerwear.MoveInnerWearFragment;
import injectors.MoveInnerWearFragmentInjector;
import net.sytador.common.shopping.move.module.MoveModuleFragment;
import net.sytador.common.shopping.move.module.MoveModuleFragmentBinding;
import net.sytador.common.shopping.move.module.MoveModuleFragmentInjector;
import net.sytador.common.shopping.move.pick.NorviRelFragment;
import net.sytador.common.shopping.move.pick.NorviRelViewModel;
import Ta.NorviRelComponent;
import net.sytador.common.shopping.move.sellershop.DetailInfoFragmentInjector;
import net.sytador.common.shopping.move.sellershop.MoveSellerShopDetailInfoFragment;
import net.sytador.common.shopping.move.sellershop.fragment.MoveSellerShopAldeVexFragment;
import net.sytador.common.shopping.move.sellershop.fragment.MoveSellerShopAllItemsFragment;
import net.sytador.common.shopping.move.sellershop.fragment.MoveSellerShopExhibitionFragment;
import net.sytador.common.shopping.move.sellershop.fragment.MoveSellerShopHomeFragment;
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopAllItemsViewModel;
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopExhibitionViewModel;
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopHomeViewModel;
import injection.AllItemsInjector;
import injection.ExhibitionInjector;
import injection.HomeInjector;
import injection.SellerPromotionInjector;
import net.sytador.common.shopping.move.shop.PelraDorFragment;
import net.sytador.common.shopping.move.shop.PelraDorViewModel;
import app.listing.PelraDorAttacher;
import app.listing.PelraDorBinder;
import net.sytador.common.shopping.move.srp.MoveSearchFragment;
import net.sytador.common.shopping.move.srp.MoveSearchFragmentBinder;
import net.sytador.common.shopping.move.srp.MoveSearchFragmentInjector;
import net.sytador.common.shopping.move.video.MoveVideoFragment;
import net.sytador.common.shopping.move.video.MoveVideoViewModel;
import app.video.list.MoveVideoFragmentComponent;
import net.sytador.common.shopping.ticket.view.TicketDownloadFragment;
import net.sytador.common.shopping.ticket.view.TicketOnlineFragment;
import net.sytador.common.shopping.ticket.view.TicketWebFragment;
import net.sytador.common.shopping.ticket.viewmodel.TicketOnlineViewModel;
import ticket.TicketDownloadFragmentInjector;
import ticket.TicketOnlineFragmentInjector;
import ticket.TicketWebFragmentInjector;
import net.sytador.common.shopping.weltenor.presentation.views.module.WelteNorModuleFragment;
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorModuleViewModel;
import moduleinjector.WelteNorModuleFragmentComponent;
import net.sytador.common.views.option.OptionCouponCallback;
import net.sytador.common.views.option.OptionCouponFragment;
import net.sytador.common.views.option.OptionMainCallback;
import net.sytador.common.views.option.OptionMainFragment;
import net.sytador.common.views.option.OptionMainFragmentInjector;
import net.sytador.common.views.option.OptionSelectCallback;
import net.sytador.common.views.option.OptionSelectFragment;
import net.sytador.common.views.option.OptionSelectFragmentInjector;
import net.sytador.common.views.option.OptionWarrantyCallback;
import net.sytador.common.views.option.OptionWarrantyFragment;
import net.sytador.common.module.view.ModuleActivity;
import net.sytador.common.module.view.ModuleActivityCallback;
import net.sytador.common.module.view.ModuleActivityInjector;
import net.sytador.common.views.BadgeCountBinder;
import net.sytador.common.views.HeaderViewListener;
import net.sytador.common.views.MainHeaderView;
import net.sytador.common.views.SearchHeaderBadgeBinder;
import net.sytador.common.views.SearchHeaderListener;
import net.sytador.common.views.SearchHeaderView;
import net.sytador.common.shopping.move.MoveMainHeaderBadgeBinder;
import net.sytador.common.shopping.move.MoveMainHeaderView;
import net.sytador.common.shopping.move.MoveMainHeaderViewInjector;

/**
 * The app's object graph, written by hand in the form Dagger generates: the application component
 * (SingletonCImpl) and the components the Hilt runtime asks for through its component managers
 * (activity retained, activity, fragment, view, view with fragment, view model, service). Each
 * component creates what it provides and injects the classes of the build that ask for it; a
 * class still out of the build joins here when it compiles.
 */
public final class DaggerAppComponent {
    /**
     * Only static members are used from outside; builder() is the single way in, and no instance
     * of this outer class is ever created.
     */
    private DaggerAppComponent() {
    }

    /**
     * Each call starts a fresh Builder. A second graph built from it shares no objects with the
     * first, because every cached object lives in the fields of its own SingletonCImpl.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects what SingletonCImpl needs before it exists. Only applicationProvider has a setter,
     * so the module fields stay null until build() fills them.
     */
    public static final class Builder {
        private ApplicationProvider applicationProvider;
        /**
         * No setter writes these module fields, so build() always falls back to the no-argument
         * instances for all six of them.
         */
        private AppModule appModule;
        private NetworkModule networkModule;
        private AnalyticsModule analyticsModule;
        private MoveDataModule moveDataModule;
        private DatabaseModule databaseModule;
        private RecentMoveModule recentMoveModule;

        private Builder() {
        }

        /**
         * Null is refused at once by Preconditions.checkNotNull, so a missing application shows up
         * here rather than on the first injection. Calling the setter twice keeps the last value.
         */
        public Builder applicationProvider(ApplicationProvider applicationProvider) {
            this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
            return this;
        }

        public SingletonCImpl build() {
            // Fails if applicationProvider(...) was never called; this is the only required input.
            // The modules checked below are optional and get defaults.
            Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
            // Each module is created only while unset. With no setters for them, that is every
            // build: one call to build() makes one AppModule, NetworkModule, AnalyticsModule,
            // MoveDataModule, DatabaseModule and RecentMoveModule.
            if (appModule == null) {
                this.appModule = new AppModule();
            }
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (analyticsModule == null) {
                this.analyticsModule = new AnalyticsModule();
            }
            if (moveDataModule == null) {
                this.moveDataModule = new MoveDataModule();
            }
            if (databaseModule == null) {
                this.databaseModule = new DatabaseModule();
            }
            if (recentMoveModule == null) {
                this.recentMoveModule = new RecentMoveModule();
            }
            // The modules are handed over once. SingletonCImpl keeps them final and passes them to
            // the provider helpers each time one of its objects is first created.
            return new SingletonCImpl(applicationProvider, appModule, networkModule, analyticsModule,
                    moveDataModule, databaseModule, recentMoveModule);
        }
    }

    /**
     * The application component: one per process, made by HiltBaseApplication's component manager.
     */
    public static final class SingletonCImpl implements GeneratedComponent,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            ServiceComponentManager.ServiceComponentBuilderEntryPoint,
            FragmentGetContextFix.FragmentGetContextFixEntryPoint, AppInjector, ReceiverInjector {
        /**
         * The builder's inputs, fixed for the component's life; every provider method below reads
         * them rather than making modules of its own, apart from the modules declared further down
         * in this class.
         */
        private final ApplicationProvider applicationProvider;
        private final AppModule appModule;
        private final NetworkModule networkModule;
        private final AnalyticsModule analyticsModule;
        private final MoveDataModule moveDataModule;
        private final DatabaseModule databaseModule;
        private final RecentMoveModule recentMoveModule;
        /**
         * Cache fields. Each starts null, is filled by the method of the same role on its first
         * call and is returned on every later call, so one instance serves every class this
         * component injects for as long as the component lives.
         */
        private SchedulerHolder schedulerHolder;
        private MyMainResources myMainResources;
        private Executor executor;
        private DispatcherProvider dispatcherProvider;
        private app.auth.AuthUseCase beautyHubRepository;
        private SharedPreferences sharedPreferences;
        private PreferenceWatcher preferenceWatcher;
        private CompositeDisposable compositeDisposable;
        private Gson gson;
        private Retrofit.Builder retrofitBuilder;
        private LogPrinter logPrinter;
        private PMNoticeHandler pMNoticeHandler;
        private ContentsService contentsService;
        private ApiService apiService;
        private ContentsManager2 contentsManager2;
        private AccessLogger accessLogger;
        private FirebaseAnalytics firebaseAnalytics;
        private Tracker tracker;
        private SearchResultListener searchResultListener;
        private ContextActionHandler contextActionHandler;
        private UserPropertyInjector userPropertyInjector;
        private GaTracker gaTracker;
        private AnalyticsLogger analyticsLogger;
        private AppLifecycleListener appLifecycleListener;
        private MoveDataBase moveDataBase;
        private MoveDao moveDao;
        private SearchListService searchListService;
        private MyItemCountHandler myItemCountHandler;
        private NetworkCacheDatabase networkCacheDatabase;
        private NetworkCacheDao networkCacheDao;
        private KeywordDatabase keywordDatabase;
        private KeywordHistoryDao keywordHistoryDao;
        private MoveKeywordDao moveKeywordDao;
        private MoveDataSource moveDataSource;
        private TicketRepository ticketRepository;
        private GaJsBridge gaJsBridge;
        private BadgeCountData badgeCountData;

        /**
         * Stores only the modules; no object is created here. Creation waits for the first call of
         * each provider method, so the order of those first calls decides what exists at any
         * moment.
         */
        private SingletonCImpl(ApplicationProvider applicationProvider, AppModule appModule,
                               NetworkModule networkModule, AnalyticsModule analyticsModule,
                               MoveDataModule moveDataModule, DatabaseModule databaseModule,
                               RecentMoveModule recentMoveModule) {
            this.applicationProvider = applicationProvider;
            this.appModule = appModule;
            this.networkModule = networkModule;
            this.analyticsModule = analyticsModule;
            this.moveDataModule = moveDataModule;
            this.databaseModule = databaseModule;
            this.recentMoveModule = recentMoveModule;
        }

        /**
         * Not cached: each call resolves the Application from the provider again through
         * ApplicationResolver, so every object that takes application() is handed what the
         * resolver returns at that call.
         */
        Application application() {
            return ApplicationResolver.resolveApplication(applicationProvider);
        }

        /** AppModule.provideContext: the application itself. */
        Context context() {
            // Also not cached: each call goes to ContextProvider again with the module and the
            // resolved application, unlike most providers in this class.
            return ContextProvider.provideContext(appModule, application());
        }

        /** AppModule.provideMyMainStore: string and drawable lookups of the my-page screen. */
        MyMainResources myMainResources() {
            // Created on first call from context(); MyMainFragment and MyMainViewModel then read
            // the same instance.
            if (myMainResources == null) {
                myMainResources = MyMainProvider.provideMyMain(appModule, context());
            }
            return myMainResources;
        }

        /** AppModule.provideExecutor: a pool of four threads. */
        Executor executor() {
            // Built on first call and then shared. In this graph only MyMainFragment's executor
            // field takes it.
            if (executor == null) {
                executor = ExecutorProvider.provideExecutor(appModule);
            }
            return executor;
        }

        /** One scheduler holder per process: what AppModule.provideSchedulerProvider returns. */
        SchedulerHolder schedulerHolder() {
            // The one holder the Rx-based classes share. ContentsManager2, AccessLogger,
            // ClickViewModel, BadgeCountData, the view models and FcmListenerService all receive
            // this same instance.
            if (schedulerHolder == null) {
                schedulerHolder = SchedulerHolderProvider.provideSchedulerHolder(appModule);
            }
            return schedulerHolder;
        }

        /** AppModule.provideAppConfig: the coroutine dispatchers. */
        DispatcherProvider dispatcherProvider() {
            // Made by RxSchedulerProvider.provideRxScheduler but typed DispatcherProvider.
            // contextActionHandler() and the coroutine view models all take this one instance.
            if (dispatcherProvider == null) {
                dispatcherProvider = RxSchedulerProvider.provideRxScheduler(appModule);
            }
            return dispatcherProvider;
        }

        /** AppModule.provideSharedPreferences: the package-named preferences file. */
        SharedPreferences sharedPreferences() {
            // Read only through preferenceWatcher(), which wraps this instance, so the first call
            // to preferenceWatcher() is what opens the preferences.
            if (sharedPreferences == null) {
                sharedPreferences = SharedPreferencesProvider.provideSharedPreferences(appModule, application());
            }
            return sharedPreferences;
        }

        PreferenceWatcher preferenceWatcher() {
            // One watcher over the shared preferences. The services, UserPropertyInjector,
            // BadgeCountData and RecentHistoryViewModel all observe through this same object.
            if (preferenceWatcher == null) {
                preferenceWatcher = new PreferenceWatcher(sharedPreferences());
            }
            return preferenceWatcher;
        }

        /** The process-wide disposable bag the services register their preference listeners in. */
        CompositeDisposable compositeDisposable() {
            // The same bag also reaches HomeFragment, MainWebFragment, the deal, time-sale and
            // beauty tabs, BadgeCountData and FcmListenerService. Since they share one
            // CompositeDisposable, a dispose() by any of them disposes what the others added too.
            if (compositeDisposable == null) {
                compositeDisposable = new CompositeDisposable();
            }
            return compositeDisposable;
        }

        Gson gson() {
            // One Gson for the process, from NetworkModule; the Retrofit builder and every class
            // given gson() share it.
            if (gson == null) {
                gson = GsonProvider.provideGson(networkModule);
            }
            return gson;
        }

        OkHttpClient.Builder okHttpClientBuilder() {
            // Not cached: each call returns a new OkHttp builder. Its only caller is
            // retrofitBuilder(), which calls it once, on its own first call.
            return ConverterProvider.provideConverter(networkModule);
        }

        /**
         * One builder for the process: ApiService (made first, for hiltHelper) sets a base URL on
         * it before ContentsService's ApiConfig.createRetrofitClient builds from it.
         */
        Retrofit.Builder retrofitBuilder() {
            // Made on the first call from a fresh OkHttp builder and the shared Gson. Every later
            // caller, among them ApiService, ContentsService and SearchListService, receives this
            // same mutable builder rather than a copy.
            if (retrofitBuilder == null) {
                retrofitBuilder = HttpClientProvider.provideHttpClient(networkModule, okHttpClientBuilder(), gson());
            }
            return retrofitBuilder;
        }

        /** LogPrinterModule.provideLogPrinter: the overlay log printer. */
        LogPrinter logPrinter() {
            // Built by PreferenceStoreProvider.providePreferenceStore from the application alone,
            // with no module passed; cached like the rest, and handed to the services, loggers and
            // most view models.
            if (logPrinter == null) {
                logPrinter = PreferenceStoreProvider.providePreferenceStore(application());
            }
            return logPrinter;
        }

        PMNoticeHandler pMNoticeHandler() {
            // Only ApiService takes it, so it is created the first time apiService() runs.
            if (pMNoticeHandler == null) {
                pMNoticeHandler = new PMNoticeHandler(application());
            }
            return pMNoticeHandler;
        }

        ContentsService contentsService() {
            // Uses the shared Retrofit builder. When injectApplication is the first caller,
            // accessLogger() has already reached apiService() before contentsManager2() gets here,
            // so ApiService is the first service built on that builder.
            if (contentsService == null) {
                contentsService = new ContentsService(retrofitBuilder(), preferenceWatcher(),
                        compositeDisposable(), gson(), logPrinter(), application());
            }
            return contentsService;
        }

        ApiService apiService() {
            // The one ApiService of the process. Almost every repository, data source and view
            // model in this graph wraps this instance, so its configuration reaches all of them.
            if (apiService == null) {
                apiService = new ApiService(retrofitBuilder(), preferenceWatcher(), compositeDisposable(),
                        pMNoticeHandler(), gson(), logPrinter(), application());
            }
            return apiService;
        }

        ContentsManager2 contentsManager2() {
            // Built through its factory from the scheduler holder, ContentsService, Gson and
            // context(). The application, every activity, the link receiver and many view models
            // get this one instance.
            if (contentsManager2 == null) {
                contentsManager2 = ContentsManager2_Factory.newInstance(schedulerHolder(), contentsService(),
                        gson(), context());
            }
            return contentsManager2;
        }

        AccessLogger accessLogger() {
            // Needs apiService(), so on an empty cache its first call creates the ApiService, the
            // PMNoticeHandler and the shared Retrofit builder along the way.
            if (accessLogger == null) {
                accessLogger = AccessLoggerFactory.create(apiService(), schedulerHolder(), logPrinter());
            }
            return accessLogger;
        }

        FirebaseAnalytics firebaseAnalytics() {
            // Shared by searchResultListener() and gaTracker(); whichever of them runs first
            // creates it.
            if (firebaseAnalytics == null) {
                firebaseAnalytics = FirebaseAnalyticsProvider.provideFirebaseAnalytics(analyticsModule, application());
            }
            return firebaseAnalytics;
        }

        /** AnalyticsModule.provideGoogleTracker: the GA v4 tracker. */
        Tracker tracker() {
            // Shared by searchResultListener(), userPropertyInjector() and gaTracker(); the first
            // of them to run creates it.
            if (tracker == null) {
                tracker = ImageLoaderProvider.provideImageLoader(analyticsModule, application());
            }
            return tracker;
        }

        /** AnalyticsModule.provideAnalyticsTracker: the GA4 native event builder (GaV4Tracker). */
        SearchResultListener searchResultListener() {
            // On an empty cache its first call also creates tracker() and then
            // firebaseAnalytics(), in argument order, before building the listener.
            if (searchResultListener == null) {
                searchResultListener = AnalyticsTrackerProvider.provideAnalyticsTracker(analyticsModule, tracker(),
                        firebaseAnalytics());
            }
            return searchResultListener;
        }

        /** AnalyticsModule.provideDispatcherProvider: the web GA bridge (JsEvaluator). */
        ContextActionHandler contextActionHandler() {
            // checkNotNullFromProvides throws if the module method returns null, so a null bridge
            // fails here, at creation, instead of later inside GaTracker.
            if (contextActionHandler == null) {
                contextActionHandler = Preconditions.checkNotNullFromProvides(
                        analyticsModule.provideDispatcherProvider(dispatcherProvider()));
            }
            return contextActionHandler;
        }

        UserPropertyInjector userPropertyInjector() {
            // Shares the tracker, the disposable bag and the preference watcher with the rest of
            // the analytics chain; only GaTracker takes it.
            if (userPropertyInjector == null) {
                userPropertyInjector = new UserPropertyInjector(application(), tracker(), compositeDisposable(),
                        preferenceWatcher());
            }
            return userPropertyInjector;
        }

        GaTracker gaTracker() {
            // The widest provider here. On an empty cache its first call creates, in argument
            // order, contextActionHandler, tracker, Gson, UserPropertyInjector, the dispatchers,
            // Firebase, the log printer and searchResultListener, then the tracker itself.
            if (gaTracker == null) {
                gaTracker = new GaTracker(application(), contextActionHandler(), tracker(), gson(),
                        userPropertyInjector(), dispatcherProvider(), firebaseAnalytics(), logPrinter(),
                        searchResultListener());
            }
            return gaTracker;
        }

        AnalyticsLogger analyticsLogger() {
            if (analyticsLogger == null) {
                // This is what screens receive for their analytics fields; its first call builds
                // the whole GaTracker chain above.
                analyticsLogger = new AnalyticsLogger(gaTracker(), logPrinter());
            }
            return analyticsLogger;
        }

        AppLifecycleListener appLifecycleListener() {
            if (appLifecycleListener == null) {
                // Wraps the same AnalyticsLogger the screens use, so lifecycle events and screen
                // events go through one logger.
                appLifecycleListener = new AppLifecycleListener(application(), analyticsLogger());
            }
            return appLifecycleListener;
        }

        MoveDataBase moveDataBase() {
            // Opened on first call through MoveDatabaseProvider; moveDao() is its only reader in
            // this graph.
            if (moveDataBase == null) {
                moveDataBase = MoveDatabaseProvider.createDatabase(moveDataModule, application());
            }
            return moveDataBase;
        }

        MoveDao moveDao() {
            // The DAO over that database. The application's cache manager field and the move
            // search repository inside moveDataSource() share it.
            if (moveDao == null) {
                moveDao = MoveRepositoryProvider.createRepository(moveDataModule, moveDataBase());
            }
            return moveDao;
        }

        /**
         * These fields sit mid-class but, as field initializers, run while SingletonCImpl is being
         * constructed. The three modules are made here because Builder does not carry them.
         */
        private final RecentHistoryModule recentHistoryModule = new RecentHistoryModule();
        private final WishDatabaseModule wishDatabaseModule = new WishDatabaseModule();
        private final WishRepositoryModule wishRepositoryModule = new WishRepositoryModule();
        /**
         * Filled lazily by appInfoRepository(), recentRepository() and wishRepository(). The three
         * history database fields are assigned only inside recentRepository(), and wishDataBase
         * only inside wishRepository().
         */
        private AppInfoRepository appInfoRepository;
        private RecentHistoryDatabase recentHistoryDatabase;
        private RecentHistoryItemInfoDatabase recentHistoryItemInfoDatabase;
        private InterestItemDatabase interestItemDatabase;
        private WishDataBase wishDataBase;
        private RecentRepository recentRepository;
        private WishRepository wishRepository;

        SearchListService searchListService() {
            // Builds on the shared Retrofit builder. The home, beauty, search, category and
            // WelteNor data sources and view models all take this instance.
            if (searchListService == null) {
                searchListService = new SearchListService(application(), retrofitBuilder(), preferenceWatcher(),
                        logPrinter(), compositeDisposable());
            }
            return searchListService;
        }

        /** One app-info source: the screens observe the same answer and its enabled flag. */
        AppInfoRepository appInfoRepository() {
            if (appInfoRepository == null) {
                // Cached on first call; the app-info field of each activity points at this
                // instance.
                appInfoRepository = new AppInfoRepository(apiService(), schedulerHolder(), compositeDisposable());
            }
            return appInfoRepository;
        }

        MyItemCountHandler myItemCountHandler() {
            if (myItemCountHandler == null) {
                // One handler over the application and ApiService. The activities, the web
                // screens, MenuViewModel, MyMainViewModel and MoveMainViewModel read item counts
                // through it.
                myItemCountHandler = new MyItemCountHandler(application(), apiService());
            }
            return myItemCountHandler;
        }

        NetworkCacheDatabase networkCacheDatabase() {
            // Read only by networkCacheDao(), so the cache database opens on that method's first
            // call.
            if (networkCacheDatabase == null) {
                networkCacheDatabase = NetworkCacheDatabaseProvider.provideNetworkCacheDatabase(databaseModule, application());
            }
            return networkCacheDatabase;
        }

        NetworkCacheDao networkCacheDao() {
            // Shared by the home, beauty, wish and banner data, by MainViewModel and
            // MoveMainViewModel, and by the search, category and module view models.
            if (networkCacheDao == null) {
                networkCacheDao = NetworkCacheRepositoryProvider.provideNetworkCacheRepository(databaseModule,
                        networkCacheDatabase());
            }
            return networkCacheDao;
        }

        KeywordDatabase keywordDatabase() {
            // Opened on first call; keywordHistoryDao() is its only reader.
            if (keywordDatabase == null) {
                keywordDatabase = KeywordDatabaseProvider.provideKeywordDatabase(databaseModule, application());
            }
            return keywordDatabase;
        }

        MoveKeywordDao moveKeywordDao() {
            // The move keyword database is opened inline and kept in no field. Because the DAO is
            // cached, the database is opened only on this method's first call.
            if (moveKeywordDao == null) {
                moveKeywordDao = MoveKeywordRepositoryProvider.provideMoveKeywordRepository(databaseModule,
                        MoveKeywordDatabaseProvider.provideMoveKeywordDatabase(databaseModule, application()));
            }
            return moveKeywordDao;
        }

        KeywordHistoryDao keywordHistoryDao() {
            // One DAO. Every KeywordRepository this graph builds wraps it, so all of them read and
            // write through the same DAO.
            if (keywordHistoryDao == null) {
                keywordHistoryDao = KeywordRepositoryProvider.provideKeywordRepository(databaseModule, keywordDatabase());
            }
            return keywordHistoryDao;
        }

        MoveDataSource moveDataSource() {
            // Composed from three RecentMoveModule providers: search results over ApiService and
            // SearchListService, a repository over moveDao(), and the model joining them. It is
            // made once and shared by every move view model.
            if (moveDataSource == null) {
                moveDataSource = SearchModelProvider.provideSearchModel(recentMoveModule,
                        SearchResultsProvider.provideSearchResults(recentMoveModule, apiService(), searchListService()),
                        SearchRepositoryProvider.provideSearchRepository(recentMoveModule, moveDao()));
            }
            return moveDataSource;
        }

        GaJsBridge gaJsBridge() {
            // The bridge the web screens get in ga4Web and MainWebFragment in its field; it logs
            // through the shared AnalyticsLogger.
            if (gaJsBridge == null) {
                gaJsBridge = new GaJsBridge(analyticsLogger());
            }
            return gaJsBridge;
        }

        BadgeCountData badgeCountData() {
            // The cached process-wide instance. ViewCImpl builds a separate one per view from the
            // same four arguments instead.
            if (badgeCountData == null) {
                badgeCountData = BadgeCountData_Factory.newInstance(application(), compositeDisposable(),
                        preferenceWatcher(), schedulerHolder());
            }
            return badgeCountData;
        }

        RecentRepository recentRepository() {
            // On first call opens the recent-history, item-info and interest databases and
            // composes their DAOs with ApiService into one repository; later calls return that
            // repository.
            if (recentRepository == null) {
                // Each database has its own null check. As this method is their only writer, all
                // three are opened together on the first call.
                if (recentHistoryDatabase == null) {
                    recentHistoryDatabase = RecentHistoryDatabaseProvider.provideRecentHistoryDatabase(databaseModule, application());
                }
                if (recentHistoryItemInfoDatabase == null) {
                    recentHistoryItemInfoDatabase = RecentHistoryItemInfoDatabaseProvider.provideRecentHistoryItemInfoDatabase(databaseModule, application());
                }
                if (interestItemDatabase == null) {
                    interestItemDatabase = InterestItemDatabaseProvider.provideInterestItemDatabase(databaseModule, application());
                }
                // Each DAO provider gets the database field assigned just above, so the three
                // checks must stay ahead of this line, or null would reach the DAO providers.
                recentRepository = RecentHistoryRepositoryProvider.provideRecentHistoryRepository(recentHistoryModule,
                        apiService(),
                        RecentHistoryDaoProvider.provideRecentHistoryDao(databaseModule, recentHistoryDatabase),
                        RecentHistoryItemInfoDaoProvider.provideRecentHistoryItemInfoDao(databaseModule, recentHistoryItemInfoDatabase),
                        InterestItemDaoProvider.provideInterestItemDao(databaseModule, interestItemDatabase));
            }
            return recentRepository;
        }

        /** TicketModule's repository: one per process, over its in-memory local store. */
        TicketRepository ticketRepository() {
            if (ticketRepository == null) {
                // TicketViewModel and TicketOnlineViewModel both get this repository, so they
                // share its local store.
                ticketRepository = StoreRepositoryProvider.provideStoreRepository(
                        RemoteStoreProvider.provideRemoteStore(apiService()), LocalStoreProvider.provideLocalStore());
            }
            return ticketRepository;
        }

        WishRepository wishRepository() {
            // Opens the wish database once and hands that same database to both the wish
            // repository and the wish cache providers.
            if (wishRepository == null) {
                if (wishDataBase == null) {
                    wishDataBase = WishDataBaseProvider.provideWishDataBase(wishDatabaseModule, application());
                }
                // CartRepositoryProvider and OrderUseCaseProvider are layered over them with
                // ApiService and the network cache DAO. The result is cached as the WishRepository
                // that every wish view model shares.
                wishRepository = OrderUseCaseProvider.provideOrderUseCase(wishRepositoryModule,
                        OrderRepositoryProvider.provideOrderRepository(wishRepositoryModule, apiService()),
                        CartRepositoryProvider.provideCartRepository(wishRepositoryModule,
                                WishRepositoryProvider.provideWishRepository(wishDatabaseModule, wishDataBase),
                                WishCacheProvider.provideWishCache(wishDatabaseModule, wishDataBase),
                                networkCacheDao()),
                        logPrinter());
            }
            return wishRepository;
        }

        /** CommApplication's members through CommApplicationBinder, in the order the fields are declared. */
        @Override
        public void injectApplication(CommApplication application) {
            // Calling analyticsLogger() first builds the whole analytics chain;
            // appLifecycleListener() on the next line then reuses that logger.
            CommApplicationBinder.setServiceLoader(application, analyticsLogger());
            CommApplicationBinder.setActivityTracker(application, appLifecycleListener());
            // accessLogger() is the first call here to reach apiService(), so ApiService is
            // created before contentsManager2() below creates ContentsService. That is the builder
            // order the retrofitBuilder() comment describes; moving this line after the last one
            // would reverse it.
            CommApplicationBinder.setHiltHelper(application, accessLogger());
            CommApplicationBinder.setCacheManager(application, moveDao());
            CommApplicationBinder.setSchedulers(application, schedulerHolder());
            CommApplicationBinder.setDatabaseHelper(application, logPrinter());
            CommApplicationBinder.setContentsManager(application, contentsManager2());
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // A new builder on each request, always over this SingletonCImpl; the runtime calls
            // build() on it to get the component it keeps for an activity.
            return new ActivityRetainedCBuilder(this);
        }

        @Override
        public ServiceComponentBuilder serviceComponentBuilder() {
            // A new builder on each request. ServiceCImpl holds this same SingletonCImpl, so
            // services share the process-wide objects with the screens.
            return new ServiceCBuilder(this);
        }

        /**
         * The fragment getContext fix stays on: no module turns it off.
         */
        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            return Collections.emptySet();
        }

        /**
         * HomeModule and the two caches below serve homeRepository() and goodsCommonRepository().
         * homeModule is made with SingletonCImpl, like the field modules above.
         */
        private final HomeModule homeModule = new HomeModule();
        private HomeRepository homeRepository;
        private GoodsCommonRepository goodsCommonRepository;

        /**
         * HomeModule.provideHomeRepository over its remote source (ApiService, SearchListService)
         * and its local source (the network cache).
         */
        HomeRepository homeRepository() {
            if (homeRepository == null) {
                // The result of CheckoutUseCaseProvider is cached as the HomeRepository;
                // HomeViewModel and HomeDetailViewModel share it.
                homeRepository = CheckoutUseCaseProvider.provideCheckoutUseCase(homeModule,
                        OrderServiceProvider.provideOrderService(homeModule, apiService(), searchListService()),
                        CartServiceProvider.provideCartService(homeModule, networkCacheDao()), logPrinter());
            }
            return homeRepository;
        }

        /** BeautyModule.provideBeautyRepository: the VelraVex tab's sections and rankings (ranking cache in NetworkCache.db). */
        app.auth.AuthUseCase beautyHubRepository() {
            if (beautyHubRepository == null) {
                // The BeautyModule is made inside the null check and kept nowhere, so one exists
                // only for this single creation.
                app.di.BeautyModule beautyModule = new app.di.BeautyModule();
                beautyHubRepository = beautyModule.provideBeautyRepository(
                        beautyModule.provideBeautyRemoteDataSource(apiService(), searchListService()),
                        beautyModule.provideBeautyLocalDataSource(networkCacheDao()), logPrinter());
            }
            return beautyHubRepository;
        }

        /** HomeModule.provideItemRemoteDataSource: item price details from ApiService. */
        GoodsCommonRepository goodsCommonRepository() {
            if (goodsCommonRepository == null) {
                // Built from ApiService alone and shared by the home, home detail, search,
                // category, WelteNor search and module view models.
                goodsCommonRepository = ItemRepositoryProvider.provideItemRepository(homeModule, apiService());
            }
            return goodsCommonRepository;
        }

        /** The link receiver (ShoppingSchemeBroadCastReciever), injected on its first broadcast. */
        @Override
        public void injectReceiver(ShoppingSchemeBroadCastReciever receiver) {
            // Only the contents manager is set, so the receiver works with the same
            // ContentsManager2 as the activities.
            ShoppingSchemeBinder.setContentsManager(receiver, contentsManager2());
        }
    }

    /**
     * Holds only the singleton; each build() makes an independent retained component.
     */
    private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
        private final SingletonCImpl singletonC;

        private ActivityRetainedCBuilder(SingletonCImpl singletonC) {
            this.singletonC = singletonC;
        }

        /** The holder is the runtime's own; nothing in this graph reads it. */
        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            // A new ActivityRetainedCImpl per build, so no two retained components share state
            // beyond SingletonCImpl.
            return new ActivityRetainedCImpl(singletonC);
        }
    }

    /**
     * Lives as long as an activity across configuration changes (kept in a ViewModel by the Hilt
     * runtime).
     */
    private static final class ActivityRetainedCImpl implements ActivityRetainedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
        private final SingletonCImpl singletonC;
        /**
         * Made once per retained component, at construction, and returned unchanged by
         * getActivityRetainedLifecycle().
         */
        private final ActivityRetainedLifecycle lifecycle =
                ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

        private ActivityRetainedCImpl(SingletonCImpl singletonC) {
            this.singletonC = singletonC;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Each call gives a fresh ActivityCBuilder over this retained component, so every
            // activity instance gets its own ActivityCImpl and its own click model.
            return new ActivityCBuilder(singletonC, this);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }
    }

    private static final class ActivityCBuilder implements ActivityComponentBuilder {
        private final SingletonCImpl singletonC;
        private final ActivityRetainedCImpl activityRetainedC;
        private Activity activity;

        private ActivityCBuilder(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC) {
            this.singletonC = singletonC;
            this.activityRetainedC = activityRetainedC;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            // Null is refused at once; build() then checks that activity(...) was called.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            // The activity is kept for the component's life; ActivityCImpl reaches process-wide
            // objects through singletonC.
            return new ActivityCImpl(singletonC, activityRetainedC, activity);
        }
    }

    /**
     * One per activity: injects the activity and hands out the fragment and view components and
     * the default view model factory.
     */
    private static final class ActivityCImpl implements ActivityComponent,
            DefaultViewModelFactories.ActivityEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            ViewComponentManager.ViewComponentBuilderEntryPoint,
            GeneratedComponent,
            DeveloperModeGuideActivityComponent,
            WriteReviewActivityComponent,
            WebviewGalleryDetailActivityComponent,
            ShoppingMainActivityInjector,
            CommIntroActivityMembersInjector,
            PushRelayActivityMembersInjector,
            ModuleBaseActivityInjector,
            WishListComponent,
            MenuActivity_GeneratedInjector,
            MenuTabletActivity_GeneratedInjector,
            ModuleActivityCallback,
            WelteNorMainActivityComponent,
            RecentHistoryActivity_GeneratedInjector,
            ActivityInjector,
            SettingActivityInjector,
            ShoppingWebActivityInjector,
            CartActivityInjector,
            PopupWebViewActivityComponent,
            FullWebViewActivityInjector,
            IndexingWebActivityInjector,
            MoveWebViewActivityComponent,
            DeveloperModeActivityComponent,
            ServerUrlChangeActivityMembersInjector,
            DeveloperLocalContentsActivityMembersInjector,
            TestContentsActivityComponent,
            TestContentsInfoActivityComponent,
            FullScreenPlayerActivityMembersInjector,
            HomeDetailActivityInjector,
            InterestMoreActivityInjector,
            MoveMainActivityInjector,
            MoveModuleActivityInjector,
            MoveModuleBaseActivityInjector,
            net.sytador.common.shopping.move.sellershop.ActivityInjector,
            TicketActivityInjector,
            WelteNorModuleActivityComponent,
            WishGoodsMoveActivityInjector {
        private final SingletonCImpl singletonC;
        private final ActivityRetainedCImpl activityRetainedC;
        private final Activity activity;
        // Cached per ActivityCImpl. The activity and each of its fragments, whose FragmentCImpl
        // calls activityC.clickViewModel(), share this instance.
        private ClickViewModel clickViewModel;

        private ActivityCImpl(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC,
                              Activity activity) {
            this.singletonC = singletonC;
            this.activityRetainedC = activityRetainedC;
            this.activity = activity;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Built anew on each call from the current key set and a new ViewModelCBuilder.
            // HiltViewModelFactory uses the keys to choose which classes go through
            // ViewModelCImpl, and the builder to make that component.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                    hiltViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedC));
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // The fragment builder carries this ActivityCImpl, so every fragment of the activity
            // shares its click model and its view model creators.
            return new FragmentCBuilder(singletonC, activityRetainedC, this);
        }

        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            // View components built here know this activity but no fragment.
            return new ViewCBuilder(singletonC, this);
        }

        /** The guide screen has no injected fields. */
        @Override
        public void injectDeveloperModeGuideActivity(DeveloperModeGuideActivity instance) {
        }

        /** The review screen has no injected fields. */
        @Override
        public void injectWriteReviewActivity(WriteReviewActivity writeReviewActivity) {
        }

        @Override
        public void inject(WebviewGalleryDetailActivity activity) {
            // The gallery detail screen first gets EventBusActivity's fields, then its own
            // analytics field.
            injectEventBusActivity(activity);
            WebviewGalleryDetailActivityInjector.injectField(activity, singletonC.analyticsLogger());
        }

        @Override
        public void injectShoppingMainActivity(ShoppingMainActivity shoppingMainActivity) {
            // Delegates to a helper that writes MainBaseActivity's fields before
            // ShoppingMainActivity's own.
            injectShoppingMainActivity2(shoppingMainActivity);
        }

        /**
         * One click model per activity: the activity and its fragments post to and observe the same
         * click events.
         */
        ClickViewModel clickViewModel() {
            if (clickViewModel == null) {
                // Made directly through its factory, not through a ViewModelProvider, so it lives
                // as long as this ActivityCImpl; a new activity instance gets a new one.
                clickViewModel = ClickViewModel_Factory.newInstance(singletonC.application(),
                        singletonC.analyticsLogger(), singletonC.compositeDisposable(), keywordRepository(),
                        singletonC.schedulerHolder());
            }
            return clickViewModel;
        }

        private KeywordRepository keywordRepository() {
            // Not cached: each call wraps the shared keyword DAO and ApiService in a new
            // repository. The click model, the search view models and the search dialog each hold
            // their own repository object over the same DAO.
            return new KeywordRepository(singletonC.keywordHistoryDao(), singletonC.apiService());
        }

        /**
         * The factory the activities' injected viewModelFactory fields hold: it makes the view models
         * they ask for by class, each from the objects of this graph (a class it does not know is
         * refused with IllegalArgumentException).
         */
        ViewModelProvider.Factory viewModelFactory() {
            // Each call builds a new factory and nothing caches it, so two screens hold separate
            // factory objects while the view models they make still draw on the shared singleton
            // objects.
            InitializerViewModelFactoryBuilder builder = new InitializerViewModelFactoryBuilder();
            // The initializer runs on each create request and makes a new MainViewModel; keeping
            // one per owner is up to the ViewModelProvider, not this factory.
            builder.addInitializer(JvmClassMappingKt.getKotlinClass(MainViewModel.class), extras -> mainViewModel());
            builder.addInitializer(JvmClassMappingKt.getKotlinClass(WishViewModel.class), extras -> wishViewModel());
            builder.addInitializer(JvmClassMappingKt.getKotlinClass(RecentHistoryViewModel.class), extras -> recentHistoryViewModel());
            // CommIntroVewModel needs only the contents manager and is built inline.
            builder.addInitializer(JvmClassMappingKt.getKotlinClass(CommIntroVewModel.class),
                    extras -> new CommIntroVewModel(singletonC.contentsManager2()));
            // CouponViewModel is also a Hilt key, so a screen asking its default factory gets one
            // through ViewModelCImpl instead. Both paths build it from the same two arguments.
            builder.addInitializer(JvmClassMappingKt.getKotlinClass(CouponViewModel.class),
                    extras -> new CouponViewModel(singletonC.application(), singletonC.dispatcherProvider()));
            builder.addInitializer(JvmClassMappingKt.getKotlinClass(MoveSearchDialogViewModel.class),
                    extras -> moveSearchDialogViewModel());
            // WelteNorModuleActivityViewModel is also a Hilt key with the same three arguments, so
            // which path builds it depends on the factory the screen asks.
            builder.addInitializer(JvmClassMappingKt.getKotlinClass(WelteNorModuleActivityViewModel.class),
                    extras -> new WelteNorModuleActivityViewModel(singletonC.application(), singletonC.analyticsLogger(),
                            singletonC.dispatcherProvider()));
            // Seven classes are registered: the main, wish, recent-history, intro, coupon, search
            // dialog and WelteNor module activity view models.
            return builder.build();
        }

        private MainViewModel mainViewModel() {
            // A new MainViewModel per call, from eight process-wide objects, moveDataSource() and
            // networkCacheDao() among them.
            return MainViewModel_Factory.newInstance(singletonC.application(), singletonC.analyticsLogger(),
                    singletonC.apiService(), singletonC.schedulerHolder(), singletonC.myItemCountHandler(),
                    singletonC.contentsManager2(), singletonC.moveDataSource(), singletonC.networkCacheDao());
        }

        private WishViewModel wishViewModel() {
            // Each call gives a new WishViewModel over the shared wish and recent repositories;
            // every web screen gets its own through injectWishViewModel.
            return new WishViewModel(singletonC.application(), singletonC.wishRepository(),
                    singletonC.recentRepository());
        }

        private RecentHistoryViewModel recentHistoryViewModel() {
            // Not cached: EventBusActivity screens, ModuleBaseActivity and MenuFragment each get a
            // new RecentHistoryViewModel built directly, over the shared recent repository and
            // contents manager.
            return RecentHistoryViewModel_Factory.newInstance(singletonC.application(),
                    singletonC.analyticsLogger(), singletonC.gson(), singletonC.preferenceWatcher(),
                    singletonC.schedulerHolder(), singletonC.recentRepository(), singletonC.contentsManager2(),
                    singletonC.logPrinter());
        }

        /** The search box's view model: the shopping and the move keyword stores, over the same API. */
        private MoveSearchDialogViewModel moveSearchDialogViewModel() {
            // Both keyword repositories are new per call but sit over DAOs that SingletonCImpl
            // caches.
            return new MoveSearchDialogViewModel(keywordRepository(),
                    new app.move.repository.KeywordRepository(singletonC.moveKeywordDao(), singletonC.apiService()),
                    singletonC.schedulerHolder(), singletonC.contentsManager2(), singletonC.application(),
                    singletonC.gson(), singletonC.analyticsLogger());
        }

        /** SearchViewModel.SearchViewModelFactory: a search view model for the page name it is given. */
        private SearchViewModel searchViewModel(String pageName) {
            // pageName is the only per-call input. Of the other twelve arguments, all are shared
            // objects except keywordRepository(), which is new each time.
            return new SearchViewModel(singletonC.application(), pageName, singletonC.apiService(),
                    singletonC.searchListService(), singletonC.analyticsLogger(), singletonC.gson(), keywordRepository(),
                    singletonC.schedulerHolder(), singletonC.accessLogger(), singletonC.logPrinter(),
                    singletonC.contentsManager2(), singletonC.networkCacheDao(), singletonC.goodsCommonRepository());
        }

        /** VelraVexViewModel.Factory: the VelraVex tab's view model for an api name. */
        private VelraVexViewModel velraVexViewModel(String apiName) {
            // Like searchViewModel, but adds beautyHubRepository() and the dispatchers; apiName is
            // the only value that changes between calls.
            return new VelraVexViewModel(singletonC.application(), apiName, singletonC.apiService(),
                    singletonC.searchListService(), singletonC.analyticsLogger(), singletonC.gson(), keywordRepository(),
                    singletonC.schedulerHolder(), singletonC.accessLogger(), singletonC.logPrinter(),
                    singletonC.contentsManager2(), singletonC.beautyHubRepository(), singletonC.dispatcherProvider(),
                    singletonC.networkCacheDao(), singletonC.goodsCommonRepository());
        }

        /** ViewModelHelperModule.velraVexVMCreator: VelraVexFragment's beautyVMCreator. */
        kotlin.jvm.functions.Function1 beautyVMCreator() {
            // Passes velraVexViewModel as a method reference, so each api name the fragment asks
            // with leads to a new view model built here.
            return app.di.VelraVexActionProvider.provideVelraVexAction(new app.di.ViewModelHelperModule(), this::velraVexViewModel);
        }

        /** ViewModelHelperModule.searchVMCreator: the search view model's provider factory by page name. */
        kotlin.jvm.functions.Function1 searchVMCreator() {
            // The creator wraps this::searchViewModel; the screen supplies the page name and
            // receives a view model built as above.
            return new app.di.ViewModelHelperModule().searchVMCreator(this::searchViewModel);
        }

        /**
         * The search result screen: EventBusActivity's members, and the search and category view model
         * creators (the beauty creator is for a screen not run from here).
         */
        @Override
        public void injectModuleBaseActivity(ModuleBaseActivity instance) {
            // The same nine EventBusActivity writes as injectEventBusActivity, written out here,
            // then the screen's own three; a field added to EventBusActivity needs a line in both
            // places.
            EventBusActivityInjector.injectContentsManager(instance, singletonC.contentsManager2());
            EventBusActivityInjector.injectSchedulerProvider(instance, singletonC.schedulerHolder());
            EventBusActivityInjector.injectProviderFactory(instance, viewModelFactory());
            EventBusActivityInjector.injectAppInfoUseCase(instance, singletonC.appInfoRepository());
            EventBusActivityInjector.injectAnalyticsManager(instance, singletonC.analyticsLogger());
            EventBusActivityInjector.injectWriteAccessLogger(instance, singletonC.accessLogger());
            EventBusActivityInjector.injectMyItemCount4(instance, singletonC.myItemCountHandler());
            // clickViewModel() is this activity's cached instance, the one its fragments also get.
            EventBusActivityInjector.injectClickModel(instance, clickViewModel());
            // recentHistoryViewModel() makes a new instance just for this field.
            EventBusActivityInjector.injectRecentHistoryViewModel(instance, recentHistoryViewModel());
            // The search and category creators both close over this ActivityCImpl, so the view
            // models they make come from this activity's graph.
            ModuleBaseActivityMembersInjector.injectSearchVMCreator(instance, searchVMCreator());
            ModuleBaseActivityMembersInjector.injectCategoryVMCreator(instance, categoryVMCreator());
            ModuleBaseActivityMembersInjector.injectGson(instance, singletonC.gson());
        }

        // Writes MainBaseActivity's four fields first, then ShoppingMainActivity's own four, and
        // returns the instance it was given.
        private ShoppingMainActivity injectShoppingMainActivity2(ShoppingMainActivity instance) {
            MainBaseActivityInjector.injectWriteAccessLogger(instance, singletonC.accessLogger());
            MainBaseActivityInjector.injectAppInfoUseCase(instance, singletonC.appInfoRepository());
            MainBaseActivityInjector.injectContentsManager(instance, singletonC.contentsManager2());
            MainBaseActivityInjector.injectAnalyticsManager(instance, singletonC.analyticsLogger());
            ShoppingMainActivityMembersInjector.injectClickViewModel(instance, clickViewModel());
            ShoppingMainActivityMembersInjector.injectGson(instance, singletonC.gson());
            ShoppingMainActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
            ShoppingMainActivityMembersInjector.injectTypedDependency(instance, singletonC.schedulerHolder());
            return instance;
        }

        @Override
        public void inject(ShoppingWebActivity instance) {
            // The shopping web screen and the web screens below share injectShoppingWebActivity2,
            // which writes CommWebBaseActivity's fields and then the shopping web ones.
            injectShoppingWebActivity2(instance);
        }

        /** The cart is the shopping web screen on the cart page: the same fields. */
        @Override
        public void injectCartActivity(CartActivity cartActivity) {
            injectShoppingWebActivity2(cartActivity);
        }

        @Override
        public void inject(PopupWebViewActivity instance) {
            // The popup web screen gets the full shopping web field set, as do the full-screen,
            // indexing and move web screens below.
            injectShoppingWebActivity2(instance);
        }

        @Override
        public void inject(FullWebViewActivity instance) {
            injectShoppingWebActivity2(instance);
        }

        @Override
        public void inject(IndexingWebActivity instance) {
            injectShoppingWebActivity2(instance);
        }

        @Override
        public void inject(MoveWebViewActivity instance) {
            injectShoppingWebActivity2(instance);
        }

        @Override
        public void injectDeveloperModeActivity(DeveloperModeActivity instance) {
            // Of the developer screens, this one takes the contents manager and also the log
            // printer.
            DeveloperModeActivityMembersInjector.setContentsManager(instance, singletonC.contentsManager2());
            DeveloperModeActivityMembersInjector.setDeveloperOptions(instance, singletonC.logPrinter());
        }

        @Override
        public void injectMembers(ServerUrlChangeActivity instance) {
            // Only the activity's factory is written; that factory has no UrlHistoryViewModel,
            // which comes through ViewModelCImpl.
            ServerUrlChangeActivityInjector.injectProviderFactory(instance, viewModelFactory());
        }

        @Override
        public void injectMembers(DeveloperLocalContentsActivity instance) {
            DeveloperLocalContentsActivityInjector.injectContentsManager(instance, singletonC.contentsManager2());
        }

        @Override
        public void injectTestContentsActivity(TestContentsActivity instance) {
            // Each test contents screen gets only the shared contents manager.
            TestContentsActivityMembersInjector.setContentsManager(instance, singletonC.contentsManager2());
        }

        @Override
        public void injectTestContentsInfoActivity(TestContentsInfoActivity instance) {
            TestContentsInfoActivityMembersInjector.setContentsManager(instance, singletonC.contentsManager2());
        }

        private CommWebBaseActivity injectCommWebBaseActivity(CommWebBaseActivity instance) {
            // ga4Web is written directly as a field, not through the members injector, and
            // receives the process-wide GaJsBridge.
            instance.ga4Web = singletonC.gaJsBridge();
            CommWebBaseMembersInjector.injectContentsManager(instance, singletonC.contentsManager2());
            CommWebBaseMembersInjector.injectService(instance, singletonC.apiService());
            // A fresh factory from viewModelFactory(); injectShoppingWebActivity2 then writes
            // another fresh one into the subclass's own field.
            CommWebBaseMembersInjector.injectViewModelFactory(instance, viewModelFactory());
            CommWebBaseMembersInjector.injectSettings(instance, singletonC.appInfoRepository());
            CommWebBaseMembersInjector.injectSession(instance, singletonC.schedulerHolder());
            CommWebBaseMembersInjector.injectRepository(instance, singletonC.myItemCountHandler());
            CommWebBaseMembersInjector.injectGson(instance, singletonC.gson());
            // wishViewModel() builds a new WishViewModel for each web screen.
            CommWebBaseMembersInjector.injectWishViewModel(instance, wishViewModel());
            CommWebBaseMembersInjector.injectUtility(instance, singletonC.accessLogger());
            return instance;
        }

        private ShoppingWebActivity injectShoppingWebActivity2(ShoppingWebActivity instance) {
            // Base class fields go first, then the subclass's three: tracker, click model and its
            // own factory.
            injectCommWebBaseActivity(instance);
            ShoppingWebActivityMembersInjector.injectTracker(instance, singletonC.analyticsLogger());
            ShoppingWebActivityMembersInjector.injectClickViewModel(instance, clickViewModel());
            ShoppingWebActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
            return instance;
        }

        @Override
        public void inject(WishListActivity activity) {
            // The wish list screen takes only EventBusActivity's fields; its goods and brand tabs
            // get theirs through FragmentCImpl.
            injectEventBusActivity(activity);
        }

        @Override
        public void injectRecentHistoryActivity(RecentHistoryActivity activity) {
            injectEventBusActivity(activity);
        }

        @Override
        public void injectActivity(MyMainActivity activity) {
            // My page takes six fields straight from MyMainActivityInjector and none of
            // EventBusActivity's set.
            MyMainActivityInjector.injectEventBus(activity, singletonC.analyticsLogger());
            MyMainActivityInjector.injectPreferences(activity, singletonC.appInfoRepository());
            MyMainActivityInjector.injectClickViewModel(activity, clickViewModel());
            MyMainActivityInjector.injectContentsManager(activity, singletonC.contentsManager2());
            MyMainActivityInjector.injectViewModelFactory(activity, viewModelFactory());
            MyMainActivityInjector.injectRepository(activity, singletonC.accessLogger());
        }

        @Override
        public void injectSettingActivity(SettingActivity activity) {
            // Settings gets EventBusActivity's fields, then three of its own, one of them another
            // fresh view model factory.
            injectEventBusActivity(activity);
            SettingActivityMembersInjector.injectLcDependency(activity, singletonC.analyticsLogger());
            SettingActivityMembersInjector.injectContentsManager(activity, singletonC.contentsManager2());
            SettingActivityMembersInjector.injectViewModelFactory(activity, viewModelFactory());
        }

        /** The fields EventBusActivity declares, which each screen built on it shares. */
        private void injectEventBusActivity(EventBusActivity instance) {
            // Each call builds a new view model factory and a new RecentHistoryViewModel for the
            // screen; six values come shared from SingletonCImpl and the click model is this
            // activity's.
            EventBusActivityInjector.injectContentsManager(instance, singletonC.contentsManager2());
            EventBusActivityInjector.injectSchedulerProvider(instance, singletonC.schedulerHolder());
            EventBusActivityInjector.injectProviderFactory(instance, viewModelFactory());
            EventBusActivityInjector.injectAppInfoUseCase(instance, singletonC.appInfoRepository());
            EventBusActivityInjector.injectAnalyticsManager(instance, singletonC.analyticsLogger());
            EventBusActivityInjector.injectWriteAccessLogger(instance, singletonC.accessLogger());
            EventBusActivityInjector.injectMyItemCount4(instance, singletonC.myItemCountHandler());
            EventBusActivityInjector.injectClickModel(instance, clickViewModel());
            EventBusActivityInjector.injectRecentHistoryViewModel(instance, recentHistoryViewModel());
        }

        @Override
        public void injectMembers(CommIntroActivity instance) {
            // The intro screen gets four fields, without EventBusActivity's set.
            CommIntroActivityInjector.injectWriteAccessLogger(instance, singletonC.accessLogger());
            CommIntroActivityInjector.injectContentsManager(instance, singletonC.contentsManager2());
            CommIntroActivityInjector.injectSchedulerProvider(instance, singletonC.schedulerHolder());
            CommIntroActivityInjector.injectProviderFactory(instance, viewModelFactory());
        }

        /** The push relay: the tap on a push notification passes through it. */
        @Override
        public void injectMembers(PushRelayActivity instance) {
            // Only the analytics logger and the contents manager are written.
            PushRelayActivityInjector.injectAnalyticsManager(instance, singletonC.analyticsLogger());
            PushRelayActivityInjector.injectContentsManager(instance, singletonC.contentsManager2());
        }

        // Screens reached from the tabs: the category menu's activities.
        @Override
        public void injectMenuActivity(MenuActivity instance) {
            // Both menu activities take only the analytics logger; MenuFragment gets the rest.
            MenuActivity_MembersInjector.injectAnalyticsManager(instance, singletonC.analyticsLogger());
        }

        @Override
        public void injectMenuTabletActivity(MenuTabletActivity instance) {
            MenuTabletActivity_MembersInjector.injectAnalyticsManager(instance, singletonC.analyticsLogger());
        }
    
        // ---- the other activities of the build ----
        /** ViewModelHelperModule.moduleVMCreator: a factory of ModuleViewModel for a section name. */
        kotlin.jvm.functions.Function1 moduleVMCreator() {
            // Wraps moduleViewModel as the creator that ModuleActivity takes as its result
            // listener.
            return new ViewModelHelperModule().moduleVMCreator(this::moduleViewModel);
        }
        /** A ModuleViewModel for a section name (the module list's and the tab fragments' creators). */
        ModuleViewModel moduleViewModel(String apiName) {
            // apiName picks the section. The other twelve arguments are shared objects except a
            // new keywordRepository(); FragmentCImpl also calls this through ModuleActionProvider.
            return new ModuleViewModel(singletonC.application(), apiName, singletonC.apiService(),
                    singletonC.searchListService(), singletonC.analyticsLogger(), singletonC.gson(),
                    keywordRepository(), singletonC.schedulerHolder(), singletonC.accessLogger(),
                    singletonC.logPrinter(), singletonC.contentsManager2(), singletonC.networkCacheDao(),
                    singletonC.goodsCommonRepository());
        }
        /** ViewModelHelperModule.categoryVMCreator: a factory of CategoryViewModel for a page name. */
        kotlin.jvm.functions.Function1 categoryVMCreator() {
            // The lambda captures this ActivityCImpl, and keywordRepository() inside it runs per
            // call, so each CategoryViewModel gets a new keyword repository.
            return new ViewModelHelperModule().categoryVMCreator(apiName -> new CategoryViewModel(
                    singletonC.application(), apiName, keywordRepository(), singletonC.searchListService(),
                    singletonC.analyticsLogger(), singletonC.apiService(), singletonC.gson(), singletonC.schedulerHolder(),
                    singletonC.accessLogger(), singletonC.logPrinter(), singletonC.contentsManager2(),
                    singletonC.networkCacheDao(), singletonC.goodsCommonRepository()));
        }
        /** ViewModelHelperModule.welteNorSearchVMCreator: a factory of WelteNorSearchViewModel for a page name. */
        kotlin.jvm.functions.Function1 welteNorSearchVMCreator() {
            // Built as categoryVMCreator is, but for WelteNorSearchViewModel, with the same
            // argument list in the same order.
            return new ViewModelHelperModule().welteNorSearchVMCreator(apiName -> new WelteNorSearchViewModel(
                    singletonC.application(), apiName, keywordRepository(), singletonC.searchListService(),
                    singletonC.analyticsLogger(), singletonC.apiService(), singletonC.gson(), singletonC.schedulerHolder(),
                    singletonC.accessLogger(), singletonC.logPrinter(), singletonC.contentsManager2(),
                    singletonC.networkCacheDao(), singletonC.goodsCommonRepository()));
        }
        @Override
        public void inject(MoveModuleActivity instance) {
            // The screens from here to injectMoveMainActivity, except the player and the WelteNor
            // module screen, get only EventBusActivity's fields.
            injectEventBusActivity(instance);
        }
        @Override
        public void inject(TicketActivity instance) {
            injectEventBusActivity(instance);
        }
        @Override
        public void inject(WishGoodsMoveActivity instance) {
            injectEventBusActivity(instance);
        }
        @Override
        public void injectActivity(MoveModuleBaseActivity instance) {
            injectEventBusActivity(instance);
        }
        @Override
        public void injectActivity(MoveSellerShopActivity instance) {
            injectEventBusActivity(instance);
        }
        @Override
        public void injectHomeDetailActivity(HomeDetailActivity instance) {
            injectEventBusActivity(instance);
        }
        @Override
        public void injectInterestMoreActivity(InterestMoreActivity instance) {
            injectEventBusActivity(instance);
        }
        @Override
        public void injectMainActivity(WelteNorMainActivity instance) {
            injectEventBusActivity(instance);
        }
        /** The player has no injected fields. */
        @Override
        public void injectMembers(FullScreenPlayerActivity instance) {
        }
        @Override
        public void injectModuleActivity(WelteNorModuleActivity instance) {
            // Gets ModuleBaseActivity's fields, the search and category creators among them, then
            // the WelteNor search creator as its callback.
            injectModuleBaseActivity(instance);
            WelteNorModuleActivityBinder.setCallback(instance, welteNorSearchVMCreator());
        }
        @Override
        public void injectMoveMainActivity(MoveMainActivity instance) {
            injectEventBusActivity(instance);
        }
        @Override
        public void onActivityReady(ModuleActivity instance) {
            // ModuleActivity gets EventBusActivity's fields and four of its own: the module
            // creator as result listener and the search creator as error listener.
            injectEventBusActivity(instance);
            ModuleActivityInjector.setPresenter(instance, singletonC.analyticsLogger());
            ModuleActivityInjector.setViewModelFactory(instance, viewModelFactory());
            ModuleActivityInjector.setOnResultListener(instance, moduleVMCreator());
            ModuleActivityInjector.setOnErrorListener(instance, searchVMCreator());
        }
    }

    /**
     * The class names (Class.getName(), as HiltViewModelFactory 2.49 looks them up) of the Hilt
     * view models in the build, which the default factory makes through the view model component.
     * TicketViewModel (the ticket button of the main screen asks the default factory for it) and
     * HomeViewModel (the home tab's fragment asks the activity's default factory for it);
     * ShoppingWebViewModel, SampleViewModel and CouponViewModel (the web screen asks it for them);
     * UrlHistoryViewModel (the server address screen).
     */
    private static Set<String> hiltViewModelKeys() {
        // A new set per call. Each name here has a provider under the same name in
        // ViewModelCImpl.getHiltViewModelMap, so a class added to one table must be added to the
        // other.
        Set<String> keys = new HashSet<>(Arrays.asList(TicketViewModel.class.getName(), HomeViewModel.class.getName(),
                WishGoodsViewModel.class.getName(), WishBrandShopViewModel.class.getName()));
        // Screens reached from the tabs: the category menu's view models (its fragment asks its
        // default factory for them).
        keys.add(MenuViewModel.class.getName());
        keys.add(ProfileViewModel.class.getName());
        // WelteNor's view models (its fragment asks the activity's default factory for them).
        keys.add(WelteNorMainViewModel.class.getName());
        keys.add(WelteNorActivityViewModel.class.getName());
        keys.add(MoveCouponViewModel.class.getName());
        // The home detail's ranking (its activity asks its default factory for it).
        keys.add(HomeDetailViewModel.class.getName());
        // My page, settings and the move module (member screens).
        keys.add(MyMainViewModel.class.getName());
        keys.add(SettingViewModel.class.getName());
        keys.add(MoveModuleViewModel.class.getName());
        // The web screens (ShoppingWebActivity asks its default factory) and the server address screen.
        keys.add(ShoppingWebViewModel.class.getName());
        keys.add(SampleViewModel.class.getName());
        keys.add(CouponViewModel.class.getName());
        keys.add(UrlHistoryViewModel.class.getName());
        // The main screen's tab pages that ask their own default factory for it (PromotionFragment).
        keys.add(MainViewModel.class.getName());
                // The view models of the other screens in the build.
        keys.addAll(Arrays.asList(InterestViewModel.class.getName(), MoveMainViewModel.class.getName(), MoveSearchViewModel.class.getName(), MoveSellerShopViewModel.class.getName(), WishGoodsMoveViewModel.class.getName(), WelteNorModuleActivityViewModel.class.getName(), MoveSellerShopExhibitionViewModel.class.getName(), MoveBestSellerViewModel.class.getName(), PelraDorViewModel.class.getName(), MoveVideoViewModel.class.getName(), NorviRelViewModel.class.getName(), WebviewShareViewModel.class.getName(), TicketOnlineViewModel.class.getName(), MoveSellerShopHomeViewModel.class.getName(), MoveSellerShopAllItemsViewModel.class.getName(), MoveAldeVexViewModel.class.getName(), WelteNorModuleViewModel.class.getName()));
        // Thirty-five names in all: eighteen added one by one and seventeen in the list above,
        // matching the eighteen plus seventeen providers of ViewModelCImpl.
        return keys;
    }

    private static final class FragmentCBuilder implements FragmentComponentBuilder {
        private final SingletonCImpl singletonC;
        private final ActivityRetainedCImpl activityRetainedC;
        private final ActivityCImpl activityC;
        private Fragment fragment;

        private FragmentCBuilder(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC,
                                 ActivityCImpl activityC) {
            this.singletonC = singletonC;
            this.activityRetainedC = activityRetainedC;
            this.activityC = activityC;
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            // Null is refused at once; build() then checks that fragment(...) was called.
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentComponent build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            // Each fragment gets its own FragmentCImpl but shares the activity and retained
            // components.
            return new FragmentCImpl(singletonC, activityRetainedC, activityC, fragment);
        }
    }

    private static final class FragmentCImpl implements FragmentComponent,
            DefaultViewModelFactories.FragmentEntryPoint,
            ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
            GeneratedComponent,
            MoveBannerPopupFragmentInjector,
            MoveSharePopupFragmentInjector,
            HomeFragmentInjector,
            MainWebFragmentInjector,
            SearchFragmentInjector,
            BestSellerFragmentInjector,
            MainDealFragment2Injector,
            TimeSaleInjector,
            PromotionFragmentInjector,
            BeautyFragment1Component,
            WishGoodsFragmentInjector,
            FragmentBinder,
            MenuFragment_GeneratedInjector,
            WelteNorMainFragmentComponent,
            RecentFragment_GeneratedInjector,
            FragmentInjector,
            WebviewUploadProgressComponent,
            BeautyFragmentComponent,
            BestSellerFragment2Injector,
            MainDealFragmentInjector,
            Qoo10OnlyComponent,
            BeautyHubComponent,
            MoveMenuFragment_GeneratedInjector,
            FilterCategoryInjector,
            FilterColorLensCheckBoxInjector,
            FilterColorLensColorInjector,
            FilterContainerInjector,
            FilterGoodsViewInjector,
            FilterPopupInjector,
            FilterPriceInjector,
            FilterSortFragmentInjector,
            FilterSubKeywordFragmentInjector,
            FilterBrandInjector,
            FilterCategoryListInjector,
            FilterColorLensBottomSheetInjector,
            WebviewCartResultFragmentComponent,
            WebviewPriceInfoFragmentComponent,
            WebviewGalleryFragmentComponent,
            WebviewShipFragmentComponent,
            WebviewCouponFragmentComponent,
            DeliveryAddressFragmentComponent,
            WebviewPurchaseHistoriesFragmentComponent,
            WebviewReviewFragmentComponent,
            WebviewShareFragmentComponent,
            WebviewShareFragment1Component,
            BaseFragmentInjector,
            CategoryFragmentInjector,
            CategoryPopupFragmentInjector,
            FurusatoFragmentInjector,
            LowPriceFragmentInjector,
            AldeVexFragment_GeneratedInjector,
            AldeVexModuleFragment_GeneratedInjector,
            BestSellerUiComponent,
            MoveCommonSortPopupFragmentInjector,
            MoveCouponFragmentInjector,
            MoveNoticePopupFragmentInjector,
            MoveFilterPopupFragmentComponent,
            MoveLpPopupFragmentComponent,
            MoveSortPopupFragmentComponent,
            MoveHomeBannerFragmentInjector,
            MoveHomeFragmentInjector,
            MoveInnerWearFragmentInjector,
            MoveModuleFragmentInjector,
            NorviRelComponent,
            DetailInfoFragmentInjector,
            SellerPromotionInjector,
            AllItemsInjector,
            ExhibitionInjector,
            HomeInjector,
            PelraDorAttacher,
            MoveSearchFragmentInjector,
            MoveVideoFragmentComponent,
            TicketDownloadFragmentInjector,
            TicketOnlineFragmentInjector,
            TicketWebFragmentInjector,
            WelteNorModuleFragmentComponent,
            WelteNorBestSellerFragmentComponent,
            OptionCouponCallback,
            OptionMainCallback,
            OptionSelectCallback,
            OptionWarrantyCallback {
        private final SingletonCImpl singletonC;
        private final ActivityRetainedCImpl activityRetainedC;
        private final ActivityCImpl activityC;
        private final Fragment fragment;

        private FragmentCImpl(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC,
                              ActivityCImpl activityC, Fragment fragment) {
            this.singletonC = singletonC;
            this.activityRetainedC = activityRetainedC;
            this.activityC = activityC;
            this.fragment = fragment;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Fragments reuse the activity's key set and view model builder, so a Hilt view model
            // asked of a fragment is made the same way as one asked of its activity.
            return activityC.getHiltInternalFactoryFactory();
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
            // Views inside this fragment get a component that holds this FragmentCImpl.
            return new ViewWithFragmentCBuilder(singletonC, this);
        }

        /** The banner popup has no injected fields. */
        @Override
        public void injectMoveBannerPopupFragment(MoveBannerPopupFragment moveBannerPopupFragment) {
        }

        /** The share popup has no injected fields. */
        @Override
        public void injectMoveSharePopupFragment(MoveSharePopupFragment moveSharePopupFragment) {
        }

        @Override
        public void injectHomeFragment(HomeFragment fragment) {
            // Delegates so HomeFragment's six writes sit in one helper.
            injectHomeFragment2(fragment);
        }

        private HomeFragment injectHomeFragment2(HomeFragment instance) {
            // HomeFragment takes the activity's factory for the shared view models; HomeViewModel
            // itself is a Hilt key and comes through ViewModelCImpl.
            HomeFragmentFieldInjector.injectApplication(instance, singletonC.application());
            HomeFragmentFieldInjector.injectViewModelFactory(instance, activityC.viewModelFactory());
            HomeFragmentFieldInjector.injectAnalyticsLogger(instance, singletonC.analyticsLogger());
            HomeFragmentFieldInjector.injectRepository(instance, singletonC.accessLogger());
            HomeFragmentFieldInjector.injectCompositeDisposable(instance, singletonC.compositeDisposable());
            HomeFragmentFieldInjector.injectGson(instance, singletonC.gson());
            return instance;
        }

        /** The web screen's upload progress layer has no injected fields. */
        @Override
        public void inject(WebviewUploadProgressFragment fragment) {
        }

        @Override
        public void injectMainWebFragment(MainWebFragment fragment) {
            injectMainWebFragment2(fragment);
        }

        private MainWebFragment injectMainWebFragment2(MainWebFragment instance) {
            // Five fields; TicketWebFragment reuses this method for the same set.
            MainWebFragmentInjector2.injectViewModelFactory(instance, activityC.viewModelFactory());
            MainWebFragmentInjector2.injectAnalyticsLogger(instance, singletonC.analyticsLogger());
            MainWebFragmentInjector2.injectApplication(instance, singletonC.application());
            MainWebFragmentInjector2.injectCompositeDisposable(instance, singletonC.compositeDisposable());
            MainWebFragmentInjector2.injectGaJsBridge(instance, singletonC.gaJsBridge());
            return instance;
        }

        // The main screen's tab fragments: ModuleFragment and searchresult.BaseFragment take the
        // keyed view-model creators of ViewModelHelperModule (a ModuleViewModel or SearchViewModel
        // per tab's api name; the search one is the activity's) and the activity's factory for the shared view models.
        private final ViewModelHelperModule viewModelHelperModule = new ViewModelHelperModule();


        // Writes ModuleFragment's five fields. The creator wraps activityC::moduleViewModel, so
        // each tab's api name gives a new ModuleViewModel built from this activity's graph.
        private void injectModuleFragment2(ModuleFragment instance) {
            ModuleFragmentFieldInjector.injectTracker(instance, singletonC.analyticsLogger());
            ModuleFragmentFieldInjector.injectApplication(instance, singletonC.application());
            ModuleFragmentFieldInjector.injectViewModelFactoryProvider(instance,
                    ModuleActionProvider.provideModuleAction(viewModelHelperModule, activityC::moduleViewModel));
            ModuleFragmentFieldInjector.injectViewModelFactory(instance, activityC.viewModelFactory());
            ModuleFragmentFieldInjector.injectHelper(instance, singletonC.accessLogger());
        }

        // Writes BaseFragment's five fields. Its listener is the activity's search creator, so the
        // tab's search view models are made per page name.
        private void injectBaseFragment2(BaseFragment instance) {
            BaseFragmentFieldInjector.injectCallback(instance, singletonC.analyticsLogger());
            BaseFragmentFieldInjector.injectApplication(instance, singletonC.application());
            BaseFragmentFieldInjector.injectViewModelFactory(instance, activityC.viewModelFactory());
            BaseFragmentFieldInjector.injectListener(instance, activityC.searchVMCreator());
            BaseFragmentFieldInjector.injectAccessLogger(instance, singletonC.accessLogger());
        }

        @Override
        public void injectBestSellerFragment(BestSellerFragment fragment) {
            // BestSellerFragment takes ModuleFragment's fields and nothing of its own.
            injectModuleFragment2(fragment);
        }

        @Override
        public void injectMainDealFragment2(MainDealFragment2 fragment) {
            injectModuleFragment2(fragment);
            // After the ModuleFragment fields, the deal tab also gets the process-wide disposable
            // bag.
            MainDealFragment2FieldInjector.injectPresenter(fragment, singletonC.compositeDisposable());
        }

        @Override
        public void inject(TimeSaleFragment fragment) {
            injectModuleFragment2(fragment);
            // The time-sale tab likewise adds the shared disposable bag after the ModuleFragment
            // fields.
            TimeSaleFragmentBinder.bindViewModel(fragment, singletonC.compositeDisposable());
        }

        @Override
        public void injectPromotionFragment(PromotionFragment fragment) {
            // PromotionFragment takes only BaseFragment's fields.
            injectBaseFragment2(fragment);
        }

        @Override
        public void inject(BeautyFragment1 fragment) {
            injectBaseFragment2(fragment);
            // The bag is set through a setter, after BaseFragment's fields.
            fragment.setCompositeDisposable(singletonC.compositeDisposable());
        }

        /** The search results list: BaseFragment's members. */
        @Override
        public void injectSearchFragment(SearchFragment instance) {
            injectBaseFragment2(instance);
        }

        /** The wish list's goods tab: the activity's click model and view model factory. */
        @Override
        public void injectFragment(WishGoodsFragment fragment) {
            // The goods tab's click model is the activity's, the same instance WishListActivity
            // holds.
            WishGoodsFragmentBinder.setClickViewModel(fragment, activityC.clickViewModel());
            FragmentFactoryInjector.injectProviderFactory(fragment, activityC.viewModelFactory());
        }

        /** The wish list's brand and shop tabs. */
        @Override
        public void bindFragment(WishBrandShopFragment fragment) {
            WishBrandShopBindings.setClickViewModel(fragment, activityC.clickViewModel());
            FragmentFactoryInjector.injectProviderFactory(fragment, activityC.viewModelFactory());
        }

        // Screens reached from the tabs: the category menu's fragment.
        @Override
        public void injectMenuFragment(MenuFragment instance) {
            // recentHistoryViewModel() gives the menu fragment its own new instance, separate from
            // any its activity holds.
            MenuFragment_MembersInjector.injectRecentHistoryViewModel(instance, activityC.recentHistoryViewModel());
            MenuFragment_MembersInjector.injectAnalyticsManager(instance, singletonC.analyticsLogger());
            MenuFragment_MembersInjector.injectProviderFactory(instance, activityC.viewModelFactory());
            MenuFragment_MembersInjector.injectWriteAccessLogger(instance, singletonC.accessLogger());
        }

        // WelteNor's main fragment (its own screen and the main screen's WelteNor tab).
        @Override
        public void injectMainFragment(WelteNorMainFragment instance) {
            // After the factory, the click model and the analytics manager are assigned as plain
            // fields.
            FragmentFactoryInjector.injectProviderFactory(instance, activityC.viewModelFactory());
            instance.clickViewModel = activityC.clickViewModel();
            instance.analyticsManager = singletonC.analyticsLogger();
        }

        /** The recently viewed list (recent-history screen and the bottom bar's sheet). */
        @Override
        public void injectRecentFragment(RecentFragment fragment) {
            // The recent list's click model is the activity's, shared with the screen that hosts
            // it.
            FragmentFactoryInjector.injectProviderFactory(fragment, activityC.viewModelFactory());
            RecentFragment_MembersInjector.injectClickViewModel(fragment, activityC.clickViewModel());
            RecentFragment_MembersInjector.injectAnalyticsManager(fragment, singletonC.analyticsLogger());
        }

        /** My page's list. */
        @Override
        public void injectFragment(MyMainFragment fragment) {
            // The only place executor() is handed out; the resources are the process-wide
            // MyMainResources.
            MyMainFragmentInjector.injectResources(fragment, singletonC.myMainResources());
            MyMainFragmentInjector.injectEventBus(fragment, singletonC.analyticsLogger());
            MyMainFragmentInjector.injectViewModelFactory(fragment, activityC.viewModelFactory());
            MyMainFragmentInjector.injectRepository(fragment, singletonC.accessLogger());
            MyMainFragmentInjector.injectExecutor(fragment, singletonC.executor());
        }
    
        // ---- fragments of the screens in the build ----
        /** BaseFragment2 (the move and wish list fragments): the activity's view model factory. */
        private void injectListFragment(BaseFragment2 instance) {
            // Every BaseFragment2 subclass below starts with this write, then adds its own fields.
            FragmentFactoryInjector.injectProviderFactory(instance, activityC.viewModelFactory());
        }
        private void injectAldeVexBase(MoveAldeVexBaseFragment instance) {
            injectListFragment(instance);
            // AldeVex fragments add the analytics logger as presenter and the activity's click
            // model.
            AldeVexBinder.injectPresenter(instance, singletonC.analyticsLogger());
            AldeVexBinder.injectViewModel(instance, activityC.clickViewModel());
        }
        @Override
        public void attachFragment(PelraDorFragment instance) {
            // PelraDor binds the activity's click model before the logger.
            injectListFragment(instance);
            PelraDorBinder.bindViewModel(instance, activityC.clickViewModel());
            PelraDorBinder.bindPresenter(instance, singletonC.analyticsLogger());
        }
        @Override
        public void bindCouponFragment(OptionCouponFragment instance) {
        }
        @Override
        public void bindMainFragment(OptionMainFragment instance) {
            // Of the option pages, the main and select ones take the analytics logger and the
            // select one also Gson; coupon and warranty take none.
            OptionMainFragmentInjector.injectShoppingNavigator(instance, singletonC.analyticsLogger());
        }
        @Override
        public void bindSelectFragment(OptionSelectFragment instance) {
            OptionSelectFragmentInjector.injectNavigator(instance, singletonC.analyticsLogger());
            OptionSelectFragmentInjector.injectGson(instance, singletonC.gson());
        }
        @Override
        public void bindWarrantyFragment(OptionWarrantyFragment instance) {
        }
        @Override
        public void inject(BeautyFragment instance) {
            // BeautyFragment is handled as BeautyFragment1: BaseFragment's fields, then the
            // disposable bag.
            injectBaseFragment2(instance);
            instance.setCompositeDisposable(singletonC.compositeDisposable());
        }
        @Override
        public void inject(DeliveryAddressFragment instance) {
            instance.setViewModelFactory(singletonC.analyticsLogger());
        }
        /** The filter popup's pages have no injected fields but the popup's view model factory. */
        @Override
        public void inject(FilterCategoryFragment instance) {
        }
        @Override
        public void inject(FilterGoodsViewFragment instance) {
        }
        @Override
        public void inject(FilterPopupFragment instance) {
            FilterPopupFactoryInjector.injectViewModelFactory(instance, activityC.viewModelFactory());
        }
        @Override
        public void inject(FilterPriceFragment instance) {
        }
        @Override
        public void inject(FilterSortFragment instance) {
        }
        @Override
        public void inject(FilterSubKeywordFragment instance) {
        }
        @Override
        public void inject(MoveHomeBannerFragment instance) {
        }
        @Override
        public void inject(MoveHomeFragment instance) {
            // Move home: the list fragment factory, the analytics logger and the activity's click
            // model.
            injectListFragment(instance);
            MoveHomeFragmentBinding.injectAnalyticsManager(instance, singletonC.analyticsLogger());
            MoveHomeFragmentBinding.injectClickModel(instance, activityC.clickViewModel());
        }
        @Override
        public void inject(MoveInnerWearFragment instance) {
            // The inner wear page sets the same two values through setters instead of a binding
            // class.
            injectListFragment(instance);
            instance.setAnalyticsManager(singletonC.analyticsLogger());
            instance.setClickViewModel(activityC.clickViewModel());
        }
        @Override
        public void inject(MoveModuleFragment instance) {
            injectListFragment(instance);
            MoveModuleFragmentBinding.injectAnalyticsManager(instance, singletonC.analyticsLogger());
            MoveModuleFragmentBinding.injectClickViewModel(instance, activityC.clickViewModel());
        }
        @Override
        public void inject(Qoo10OnlyFragment instance) {
            injectBaseFragment2(instance);
        }
        /** The main screen's VelraVex tab: BaseFragment's members and the VelraVex view model creator. */
        @Override
        public void inject(VelraVexFragment instance) {
            injectBaseFragment2(instance);
            // The creator is the activity's, so every VelraVex view model the tab makes comes from
            // this activity's graph.
            instance.setBeautyVMCreator(activityC.beautyVMCreator());
        }
        @Override
        public void inject(TicketDownloadFragment instance) {
            // The ticket list pages need only the list fragment factory.
            injectListFragment(instance);
        }
        @Override
        public void inject(TicketOnlineFragment instance) {
            injectListFragment(instance);
        }
        /** The ticket web page is a MainWebFragment: its fields as the main tab's. */
        @Override
        public void inject(TicketWebFragment instance) {
            injectMainWebFragment2(instance);
        }
        @Override
        public void inject(WebviewCartResultFragment instance) {
            // The cart result and coupon web fragments take only the analytics logger.
            WebviewCartResultFragmentInjector.injectField(instance, singletonC.analyticsLogger());
        }
        @Override
        public void inject(WebviewCouponFragment instance) {
            WebviewCouponFragmentInjector.injectField(instance, singletonC.analyticsLogger());
        }
        @Override
        public void inject(WebviewPriceInfoFragment instance) {
        }
        @Override
        public void inject(WebviewGalleryFragment fragment) {
        }
        @Override
        public void inject(WebviewPurchaseHistoriesFragment instance) {
        }
        @Override
        public void inject(WebviewReviewFragment instance) {
        }
        @Override
        public void injectAldeVexFragment(MoveAldeVexFragment instance) {
            injectAldeVexBase(instance);
        }
        @Override
        public void injectAldeVexFragment(MoveSellerShopAldeVexFragment instance) {
            // The seller shop AldeVex page uses setters, not AldeVexBinder, for the click model
            // and the logger.
            injectListFragment(instance);
            instance.setClickViewModel(activityC.clickViewModel());
            instance.setPageLoader(singletonC.analyticsLogger());
        }
        @Override
        public void injectAldeVexModuleFragment(MoveAldeVexModuleFragment instance) {
            injectAldeVexBase(instance);
        }
        @Override
        public void injectAllItemsFragment(MoveSellerShopAllItemsFragment instance) {
            injectListFragment(instance);
            instance.setClickViewModel(activityC.clickViewModel());
        }
        @Override
        public void injectBestSellerFragment2(BestSellerFragment2 instance) {
            // BestSellerFragment2 is handled as BestSellerFragment is.
            injectModuleFragment2(instance);
        }
        @Override
        public void injectCategoryFragment(CategoryFragment instance) {
            injectBaseFragment2(instance);
            // The category fragment adds the activity's category creator after BaseFragment's
            // fields.
            CategoryFieldInjector.injectCategoryCallback(instance, activityC.categoryVMCreator());
        }
        @Override
        public void injectCategoryPopupFragment(CategoryPopupFragment instance) {
        }
        @Override
        public void injectDetailInfoFragment(MoveSellerShopDetailInfoFragment instance) {
        }
        @Override
        public void injectExhibitionFragment(MoveSellerShopExhibitionFragment instance) {
            injectListFragment(instance);
            instance.setClickViewModel(activityC.clickViewModel());
            instance.setAnalyticsLogger(singletonC.analyticsLogger());
        }
        @Override
        public void injectFilterColorLensCheckBoxFragment(FilterColorLensCheckBoxFragment instance) {
        }
        @Override
        public void injectFilterColorLensColorFragment(FilterColorLensColorFragment instance) {
        }
        @Override
        public void injectFilterContainerFragment(FilterContainerFragment instance) {
        }
        // The filter popup's brand, category list and colour lens sheet have no @Inject fields.
        @Override
        public void injectFilterBrandFragment(FilterBrandFragment instance) {
        }
        @Override
        public void injectFilterCategoryListFragment(FilterCategoryListFragment instance) {
        }
        @Override
        public void injectFilterColorLensBottomSheet(FilterColorLensBottomSheet instance) {
        }
        @Override
        public void injectFragment(BaseFragment instance) {
            // The plain BaseFragment gets the same set as its subclasses above.
            injectBaseFragment2(instance);
        }
        @Override
        public void injectFragment(MoveSearchFragment instance) {
            injectListFragment(instance);
            // Move search binds the analytics logger and then the activity's click model.
            MoveSearchFragmentBinder.bindSearchListener(instance, singletonC.analyticsLogger());
            MoveSearchFragmentBinder.bindClickViewModel(instance, activityC.clickViewModel());
        }
        @Override
        public void injectFurusatoFragment(FurusatoFragment instance) {
            injectBaseFragment2(instance);
        }
        @Override
        public void injectHomeFragment(MoveSellerShopHomeFragment instance) {
            injectListFragment(instance);
            instance.setClickViewModel(activityC.clickViewModel());
            instance.setAnalyticsLogger(singletonC.analyticsLogger());
        }
        @Override
        public void injectLowPriceFragment(LowPriceFragment instance) {
            injectBaseFragment2(instance);
        }
        @Override
        public void injectMainDealFragment(MainDealFragment instance) {
            injectModuleFragment2(instance);
            MainDealFragmentFieldInjector.injectPresenter(instance, singletonC.compositeDisposable());
        }
        @Override
        public void injectModuleFragment(WelteNorModuleFragment instance) {
            // The WelteNor module page sets the click model and the analytics manager through
            // setters.
            injectListFragment(instance);
            instance.setClickViewModel(activityC.clickViewModel());
            instance.setAnalyticsManager(singletonC.analyticsLogger());
        }
        /** WelteNor's best-seller page (WelteNorModuleActivity, shop://WelteNorBestSeller). */
        @Override
        public void injectBestSellerFragment(WelteNorBestSellerFragment instance) {
            // BaseFragment's fields, then two plain field assignments: the activity's click model
            // and the WelteNor search creator.
            injectBaseFragment2(instance);
            instance.clickViewModel = activityC.clickViewModel();
            instance.welteNorSearchVMCreator = activityC.welteNorSearchVMCreator();
        }
        @Override
        public void injectMoveBestSellerFragment(MoveBestSellerFragment instance) {
            injectListFragment(instance);
            instance.setAnalyticsManager(singletonC.analyticsLogger());
            instance.setClickViewModel(activityC.clickViewModel());
        }
        @Override
        public void injectMoveCommonSortPopupFragment(MoveCommonSortPopupFragment instance) {
        }
        @Override
        public void injectMoveCouponFragment(MoveCouponFragment instance) {
        }
        @Override
        public void injectMoveFilterPopupFragment(MoveFilterPopupFragment instance) {
            // The move filter popup takes only the activity's factory.
            instance.setViewModelFactory(activityC.viewModelFactory());
        }
        @Override
        public void injectMoveLpPopupFragment(MoveLpPopupFragment instance) {
        }
        @Override
        public void injectMoveMenuFragment(MoveMenuFragment instance) {
            // MoveMenuFragment takes the same three as MenuFragment, without the recent history
            // view model.
            MoveMenuFragment_MembersInjector.injectAnalyticsManager(instance, singletonC.analyticsLogger());
            MoveMenuFragment_MembersInjector.injectProviderFactory(instance, activityC.viewModelFactory());
            MoveMenuFragment_MembersInjector.injectWriteAccessLogger(instance, singletonC.accessLogger());
        }
        @Override
        public void injectMoveNoticePopupFragment(MoveNoticePopupFragment instance) {
        }
        @Override
        public void injectMoveSortPopupFragment(MoveSortPopupFragment instance) {
        }
        @Override
        public void injectNorviRelFragment(NorviRelFragment instance) {
            injectListFragment(instance);
            instance.setClickViewModel(activityC.clickViewModel());
        }
        @Override
        public void injectVideoFragment(MoveVideoFragment instance) {
            injectListFragment(instance);
            instance.setAnalyticsManager(singletonC.analyticsLogger());
        }
        @Override
        public void injectWebviewShareFragment(WebviewShareFragment instance) {
            // Both share pages take the same three fields through their own injectors.
            WebviewShareFragmentFieldInjector.injectTracker(instance, singletonC.analyticsLogger());
            WebviewShareFragmentFieldInjector.injectGson(instance, singletonC.gson());
            WebviewShareFragmentFieldInjector.injectViewModelFactory(instance, activityC.viewModelFactory());
        }
        @Override
        public void injectWebviewShareFragment1(WebviewShareFragment1 instance) {
            WebviewShareFragment1FieldInjector.injectTracker(instance, singletonC.analyticsLogger());
            WebviewShareFragment1FieldInjector.injectGson(instance, singletonC.gson());
            WebviewShareFragment1FieldInjector.injectViewModelFactory(instance, activityC.viewModelFactory());
        }
        @Override
        public void injectWebviewShipFragment(WebviewShipFragment instance) {
        }
    }

    private static final class ViewCBuilder implements ViewComponentBuilder {
        private final SingletonCImpl singletonC;
        private final ActivityCImpl activityC;
        private View view;

        private ViewCBuilder(SingletonCImpl singletonC, ActivityCImpl activityC) {
            this.singletonC = singletonC;
            this.activityC = activityC;
        }

        @Override
        public ViewCBuilder view(View view) {
            // Null is refused at once; build() then checks that view(...) was called.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public ViewComponent build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            // A new ViewCImpl per view, holding the activity component but no fragment.
            return new ViewCImpl(singletonC, activityC, view);
        }
    }

    private static final class ViewCImpl implements ViewComponent,
            GeneratedComponent,
            BottomViewListener,
            TicketFloatingButtonInjector,
            HeaderViewInjector,
            SearchHeaderListener,
            HeaderViewListener,
            MoveMainHeaderViewInjector,
            MoveHeaderViewInjector,
            MoveSearchHeaderView_GeneratedInjector,
            WelteNorMainHeaderViewComponent {
        private final SingletonCImpl singletonC;
        private final ActivityCImpl activityC;
        private final View view;

        private ViewCImpl(SingletonCImpl singletonC, ActivityCImpl activityC, View view) {
            this.singletonC = singletonC;
            this.activityC = activityC;
            this.view = view;
        }

        /** The bottom bar's badge counts: a new BadgeCountData per bar, as its factory makes it. */
        @Override
        public void onBottomViewReady(MainBottomView bottomView) {
            // newBadgeCountData() is called per bar, so each bar watches its own counter object.
            MainBottomViewBinder.setBadgeCount(bottomView, newBadgeCountData());
        }

        /** The ticket button has no injected fields. */
        @Override
        public void inject(TicketFloatingButton button) {
        }


        /** A screen header's badge counts, made as the bottom bar's are. */
        @Override
        public void inject(HeaderView headerView) {
            HeaderBadgeBinder.bindBadgeCount(headerView, newBadgeCountData());
        }
    
        // ---- the header views ----
        private BadgeCountData newBadgeCountData() {
            // Not cached: each header and bottom bar gets its own BadgeCountData, all over the
            // same application, disposable bag, preference watcher and scheduler holder.
            return BadgeCountData_Factory.newInstance(singletonC.application(), singletonC.compositeDisposable(),
                    singletonC.preferenceWatcher(), singletonC.schedulerHolder());
        }
        /** The move module header has no fields of its own; its HeaderView's badge counts are set as for HeaderView. */
        @Override
        public void inject(MoveHeaderView view) {
            HeaderBadgeBinder.bindBadgeCount(view, newBadgeCountData());
        }
        @Override
        public void injectMainHeaderView(WelteNorMainHeaderView view) {
            // Every header kind in this component gets a new BadgeCountData through its own
            // binder.
            WelteNorMainHeaderViewBinder.setBadgeCount(view, newBadgeCountData());
        }
        @Override
        public void injectMoveMainHeaderView(MoveMainHeaderView view) {
            MoveMainHeaderBadgeBinder.bindBadgeCount(view, newBadgeCountData());
        }
        @Override
        public void injectView(MoveSearchHeaderView view) {
            // The search header's counter is set through a plain setter on the view.
            view.setBadgeCountData(newBadgeCountData());
        }
        @Override
        public void onHeaderReady(MainHeaderView headerView) {
            BadgeCountBinder.bindBadgeCount(headerView, newBadgeCountData());
        }
        @Override
        public void onHeaderUpdate(SearchHeaderView headerView) {
            SearchHeaderBadgeBinder.bindBadgeCount(headerView, newBadgeCountData());
        }
    }

    private static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
        private final SingletonCImpl singletonC;
        private final FragmentCImpl fragmentC;
        private View view;

        private ViewWithFragmentCBuilder(SingletonCImpl singletonC, FragmentCImpl fragmentC) {
            this.singletonC = singletonC;
            this.fragmentC = fragmentC;
        }

        @Override
        public ViewWithFragmentCBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public ViewWithFragmentComponent build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            // A new component per view, holding the fragment component it was asked from.
            return new ViewWithFragmentCImpl(singletonC, fragmentC, view);
        }
    }

    /**
     * Implements only the component and marker interfaces, so no view is injected through it here.
     */
    private static final class ViewWithFragmentCImpl implements ViewWithFragmentComponent, GeneratedComponent {
        private final SingletonCImpl singletonC;
        private final FragmentCImpl fragmentC;
        private final View view;

        private ViewWithFragmentCImpl(SingletonCImpl singletonC, FragmentCImpl fragmentC, View view) {
            this.singletonC = singletonC;
            this.fragmentC = fragmentC;
            this.view = view;
        }
    }

    /**
     * Filled by the Hilt runtime with the view model's SavedStateHandle and lifecycle before
     * build().
     */
    private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        private final SingletonCImpl singletonC;
        private final ActivityRetainedCImpl activityRetainedC;
        private SavedStateHandle savedStateHandle;
        private ViewModelLifecycle viewModelLifecycle;

        private ViewModelCBuilder(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC) {
            this.singletonC = singletonC;
            this.activityRetainedC = activityRetainedC;
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        @Override
        public ViewModelComponent build() {
            // Both are required; build() fails if either setter was not called.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelCImpl(singletonC, activityRetainedC, savedStateHandle, viewModelLifecycle);
        }
    }

    /**
     * One per Hilt view model: makes the view model that the default factory asks for by class name.
     */
    private static final class ViewModelCImpl implements ViewModelComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
        private final SingletonCImpl singletonC;
        private final ActivityRetainedCImpl activityRetainedC;
        /**
         * The handle of the one view model this component makes; of the providers below only
         * HomeDetailViewModel's passes it on.
         */
        private final SavedStateHandle savedStateHandle;
        private final ViewModelLifecycle viewModelLifecycle;

        private ViewModelCImpl(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC,
                               SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            this.singletonC = singletonC;
            this.activityRetainedC = activityRetainedC;
            this.savedStateHandle = savedStateHandle;
            this.viewModelLifecycle = viewModelLifecycle;
        }

        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // A new map per call, each value a provider that makes a new view model when invoked;
            // HiltViewModelFactory picks the provider by class name.
            Map<String, Provider<ViewModel>> map = new HashMap<>();
            // TicketViewModel and TicketOnlineViewModel share the process-wide ticket repository.
            map.put(TicketViewModel.class.getName(), () -> new TicketViewModel(singletonC.application(),
                    singletonC.ticketRepository(), singletonC.dispatcherProvider()));
            map.put(HomeViewModel.class.getName(), this::homeViewModel);
            // ShoppingWebViewModel's banner use case is built fresh for each view model from
            // ApiService, the item count handler and the network cache DAO.
            map.put(ShoppingWebViewModel.class.getName(), () -> new ShoppingWebViewModel(
                    BannerUseCaseProvider.provideBannerUseCase(
                            BannerRepositoryProvider.provideBannerRepository(singletonC.apiService()),
                            singletonC.myItemCountHandler(), singletonC.networkCacheDao()),
                    singletonC.application(), singletonC.analyticsLogger(), singletonC.gson()));
            map.put(SampleViewModel.class.getName(), () -> new SampleViewModel(singletonC.dispatcherProvider()));
            map.put(UrlHistoryViewModel.class.getName(), () -> new UrlHistoryViewModel(
                    ProfileRepositoryProvider.provideProfileRepository(singletonC.application())));
            map.put(CouponViewModel.class.getName(), () -> new CouponViewModel(singletonC.application(),
                    singletonC.dispatcherProvider()));
            // Both wish tabs' view models share the one WishRepository.
            map.put(WishGoodsViewModel.class.getName(), () -> new WishGoodsViewModel(singletonC.wishRepository(),
                    singletonC.application(), singletonC.analyticsLogger()));
            map.put(WishBrandShopViewModel.class.getName(), () -> new WishBrandShopViewModel(
                    singletonC.wishRepository(), singletonC.application(), singletonC.analyticsLogger()));
            // Screens reached from the tabs: the category menu.
            map.put(MenuViewModel.class.getName(), () -> new MenuViewModel(singletonC.application(),
                    singletonC.analyticsLogger(), singletonC.schedulerHolder(), singletonC.myItemCountHandler(),
                    singletonC.contentsManager2(), singletonC.apiService()));
            map.put(ProfileViewModel.class.getName(), () -> new ProfileViewModel(singletonC.application(),
                    singletonC.analyticsLogger()));
            // WelteNor.
            map.put(WelteNorMainViewModel.class.getName(), () -> new WelteNorMainViewModel(welteNorRepository(),
                    singletonC.wishRepository(), singletonC.recentRepository(),
                    new KeywordRepository(singletonC.keywordHistoryDao(), singletonC.apiService()),
                    singletonC.contentsManager2(), singletonC.application(), singletonC.dispatcherProvider()));
            map.put(WelteNorActivityViewModel.class.getName(), () -> new WelteNorActivityViewModel(welteNorRepository(),
                    singletonC.application(), singletonC.analyticsLogger(), singletonC.dispatcherProvider()));
            // MoveCouponViewModel gets its own new RecentHistoryViewModel, built as
            // ActivityCImpl.recentHistoryViewModel() builds one, not the activity's instance.
            map.put(MoveCouponViewModel.class.getName(), () -> new MoveCouponViewModel(singletonC.application(),
                    RecentHistoryViewModel_Factory.newInstance(singletonC.application(), singletonC.analyticsLogger(),
                            singletonC.gson(), singletonC.preferenceWatcher(), singletonC.schedulerHolder(),
                            singletonC.recentRepository(), singletonC.contentsManager2(), singletonC.logPrinter()),
                    singletonC.dispatcherProvider()));
            // Home detail.
            map.put(HomeDetailViewModel.class.getName(), () -> new HomeDetailViewModel(singletonC.application(),
                    singletonC.homeRepository(), singletonC.goodsCommonRepository(), singletonC.analyticsLogger(),
                    savedStateHandle));
            // MyMainViewModel takes a MyMainModule2 provision built on the spot and the shared
            // MyMainResources.
            map.put(MyMainViewModel.class.getName(), () -> new MyMainViewModel(singletonC.application(),
                    singletonC.myItemCountHandler(), singletonC.schedulerHolder(),
                    MyMainViewModelProvider.provideMyMainViewModel(new MyMainModule2(), singletonC.application(),
                            singletonC.gson(), singletonC.contentsManager2()),
                    singletonC.gson(), singletonC.myMainResources(), singletonC.apiService()));
            // Settings takes two new keyword repositories, over the shopping and the move keyword
            // DAOs.
            map.put(SettingViewModel.class.getName(), () -> new SettingViewModel(singletonC.application(),
                    singletonC.apiService(), singletonC.schedulerHolder(),
                    new KeywordRepository(singletonC.keywordHistoryDao(), singletonC.apiService()),
                    new app.move.repository.KeywordRepository(singletonC.moveKeywordDao(), singletonC.apiService())));
            map.put(MoveModuleViewModel.class.getName(), () -> new MoveModuleViewModel(singletonC.moveDataSource(),
                    singletonC.application()));
            // Built from the same eight arguments as ActivityCImpl.mainViewModel(), so both
            // factory paths set up MainViewModel alike.
            map.put(MainViewModel.class.getName(), () -> MainViewModel_Factory.newInstance(singletonC.application(),
                    singletonC.analyticsLogger(), singletonC.apiService(), singletonC.schedulerHolder(),
                    singletonC.myItemCountHandler(), singletonC.contentsManager2(), singletonC.moveDataSource(),
                    singletonC.networkCacheDao()));
            // The remaining seventeen providers are added after these eighteen; the map then
            // covers every name in hiltViewModelKeys.
            putGraphViewModels(map);
            return map;
        }

        /** WelteNor's repository (MyMainModule's providers: the API and search services). */
        private DataMapper welteNorRepository() {
            // A new repository per call over a new remote data source, so WelteNorMainViewModel
            // and WelteNorActivityViewModel each get their own.
            return MyMainModule.INSTANCE.provideMyMainRepository(MyMainModule.INSTANCE.provideMyMainRemoteDataSource(
                    singletonC.apiService(), singletonC.searchListService()));
        }

        private HomeViewModel homeViewModel() {
            return new HomeViewModel(singletonC.application(), singletonC.gson(), singletonC.schedulerHolder(),
                    singletonC.contentsManager2(), singletonC.homeRepository(), singletonC.goodsCommonRepository(),
                    singletonC.analyticsLogger(), singletonC.dispatcherProvider());
        }

        // ---- the Hilt view models of the other screens in the build ----
        private void putGraphViewModels(Map<String, Provider<ViewModel>> map) {
            // InterestViewModel's repository comes from ServiceRepositoryModule's object over
            // ApiService.
            map.put(InterestViewModel.class.getName(), () -> new InterestViewModel(
                    ServiceRepositoryModule.INSTANCE.provideServiceRepository(
                            ServiceRepositoryModule.INSTANCE.provideServiceRemoteDataSource(singletonC.apiService())),
                    singletonC.dispatcherProvider()));
            // Most move view models below share moveDataSource(), the one data source
            // SingletonCImpl caches.
            map.put(MoveMainViewModel.class.getName(), () -> new MoveMainViewModel(singletonC.myItemCountHandler(),
                    singletonC.contentsManager2(), singletonC.moveDataSource(), singletonC.application(),
                    singletonC.networkCacheDao()));
            map.put(MoveSearchViewModel.class.getName(), () -> new MoveSearchViewModel(singletonC.moveDataSource(),
                    singletonC.contentsManager2()));
            map.put(MoveSellerShopViewModel.class.getName(), () -> new MoveSellerShopViewModel(singletonC.moveDataSource(),
                    singletonC.application(), singletonC.analyticsLogger(), singletonC.dispatcherProvider()));
            map.put(WishGoodsMoveViewModel.class.getName(), () -> new WishGoodsMoveViewModel(singletonC.wishRepository(),
                    singletonC.application()));
            map.put(WelteNorModuleActivityViewModel.class.getName(), () -> new WelteNorModuleActivityViewModel(
                    singletonC.application(), singletonC.analyticsLogger(), singletonC.dispatcherProvider()));
            map.put(MoveSellerShopExhibitionViewModel.class.getName(), () -> new MoveSellerShopExhibitionViewModel(
                    singletonC.moveDataSource(), singletonC.dispatcherProvider(), singletonC.logPrinter()));
            map.put(MoveBestSellerViewModel.class.getName(), () -> new MoveBestSellerViewModel(singletonC.moveDataSource(),
                    singletonC.application(), singletonC.logPrinter()));
            map.put(PelraDorViewModel.class.getName(), () -> new PelraDorViewModel(singletonC.moveDataSource(),
                    singletonC.application(), singletonC.logPrinter()));
            map.put(MoveVideoViewModel.class.getName(), () -> new MoveVideoViewModel(singletonC.moveDataSource(),
                    singletonC.wishRepository(), singletonC.application(), singletonC.logPrinter()));
            map.put(NorviRelViewModel.class.getName(), () -> new NorviRelViewModel(singletonC.moveDataSource(),
                    singletonC.application(), singletonC.logPrinter()));
            map.put(WebviewShareViewModel.class.getName(), () -> new WebviewShareViewModel(singletonC.apiService(),
                    singletonC.schedulerHolder()));
            map.put(TicketOnlineViewModel.class.getName(), () -> new TicketOnlineViewModel(singletonC.application(),
                    singletonC.ticketRepository(), singletonC.analyticsLogger(), singletonC.dispatcherProvider()));
            map.put(MoveSellerShopHomeViewModel.class.getName(), () -> new MoveSellerShopHomeViewModel(
                    singletonC.moveDataSource(), singletonC.application(), singletonC.analyticsLogger(),
                    singletonC.dispatcherProvider(), singletonC.logPrinter()));
            map.put(MoveSellerShopAllItemsViewModel.class.getName(), () -> new MoveSellerShopAllItemsViewModel(
                    singletonC.moveDataSource(), singletonC.application(), singletonC.analyticsLogger()));
            map.put(MoveAldeVexViewModel.class.getName(), () -> new MoveAldeVexViewModel(singletonC.moveDataSource(),
                    singletonC.application(), singletonC.analyticsLogger(), singletonC.dispatcherProvider(),
                    singletonC.logPrinter()));
            // WelteNorModuleViewModel builds its data mapper through DataMapperProvider, not
            // through welteNorRepository().
            map.put(WelteNorModuleViewModel.class.getName(), () -> new WelteNorModuleViewModel(
                    DataMapperProvider.provideDataMapper(RemoteDataSourceProvider.provideRemoteDataSource(
                            singletonC.apiService(), singletonC.searchListService())),
                    singletonC.application(), singletonC.wishRepository(), singletonC.recentRepository(),
                    singletonC.dispatcherProvider()));
        }

        @Override
        public Map<String, Object> getHiltViewModelAssistedMap() {
            // No assisted view models, so the map is empty.
            return Collections.emptyMap();
        }
    }

    private static final class ServiceCBuilder implements ServiceComponentBuilder {
        private final SingletonCImpl singletonC;
        private Service service;

        private ServiceCBuilder(SingletonCImpl singletonC) {
            this.singletonC = singletonC;
        }

        @Override
        public ServiceCBuilder service(Service service) {
            // Null is refused at once; build() then checks that service(...) was called.
            this.service = Preconditions.checkNotNull(service);
            return this;
        }

        @Override
        public ServiceComponent build() {
            Preconditions.checkBuilderRequirement(service, Service.class);
            // A new ServiceCImpl per service, over the shared SingletonCImpl.
            return new ServiceCImpl(singletonC, service);
        }
    }

    private static final class ServiceCImpl implements ServiceComponent, GeneratedComponent,
            FcmListenerComponent {
        private final SingletonCImpl singletonC;
        private final Service service;

        private ServiceCImpl(SingletonCImpl singletonC, Service service) {
            this.singletonC = singletonC;
            this.service = service;
        }

        @Override
        public void inject(FcmListenerService instance) {
            // The push listener gets the application, the scheduler holder, ApiService, Gson and
            // the shared disposable bag.
            FcmListenerMembersInjector.setApplication(instance, singletonC.application());
            FcmListenerMembersInjector.setSchedulerProvider(instance, singletonC.schedulerHolder());
            FcmListenerMembersInjector.setRemoteService(instance, singletonC.apiService());
            FcmListenerMembersInjector.setGson(instance, singletonC.gson());
            FcmListenerMembersInjector.setCompositeDisposable(instance, singletonC.compositeDisposable());
        }
    }
}
