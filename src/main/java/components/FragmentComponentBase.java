/*
 * Gathers Hilt's own FragmentComponent and entry-point interfaces and the app's many per-screen
 * injector, component, listener and callback interfaces under one abstract fragment-level
 * component type. The class body is empty, so it adds no state or behavior of its own. It only
 * widens the type, so one component object can be treated as any of these contracts. A concrete
 * subclass must supply every abstract method inherited through them, such as one inject method per
 * fragment type. An interface dropped from this list stops being a supertype, so code that treats
 * the component as that interface no longer compiles or fails its cast.
 */
package components;

import app.video.list.MoveVideoFragmentComponent;

import maininjector.WelteNorMainFragmentComponent;

import Ta.NorviRelComponent;

import bestsellerinjector.WelteNorBestSellerFragmentComponent;

import moduleinjector.WelteNorModuleFragmentComponent;

import search.SearchFragmentMembersInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import ticket.TicketOnlineFragmentInjector;
import ticket.TicketDownloadFragmentInjector;
import ticket.TicketWebFragmentInjector;

import app.wish.FragmentBinder;

import app.coupon.ui.AldeVexFragmentListener;
import app.coupon.ui.AldeVexModuleListener;

import net.sytador.common.main.TimeSale.TimeSaleInjector;
import net.sytador.common.main.beauty.BeautyFragment1Component;
import net.sytador.common.main.beauty.BeautyFragmentComponent;
import net.sytador.common.main.fragments.BestSellerFragment2Injector;
import net.sytador.common.main.fragments.BestSellerFragmentInjector;
import net.sytador.common.main.fragments.MainDealFragment2Injector;
import net.sytador.common.main.fragments.MainDealFragmentInjector;
import net.sytador.common.main.fragments.MainWebFragmentInjector;
import net.sytador.common.main.fragments.PromotionFragmentInjector;
import net.sytador.common.main.home.HomeFragmentInjector;
import net.sytador.common.main.recentHistory.RecentFragment_GeneratedInjector;
import net.sytador.common.menu.MenuFragment_GeneratedInjector;
import net.sytador.common.menu.MoveMenuFragment_GeneratedInjector;
import net.sytador.common.module.filterpopup.FilterBrandInjector;
import net.sytador.common.module.filterpopup.FilterCategoryInjector;
import net.sytador.common.module.filterpopup.FilterCategoryListInjector;
import net.sytador.common.module.filterpopup.FilterColorLensBottomSheetInjector;
import net.sytador.common.module.filterpopup.FilterColorLensCheckBoxInjector;
import net.sytador.common.module.filterpopup.FilterColorLensColorInjector;
import net.sytador.common.module.filterpopup.FilterContainerInjector;
import net.sytador.common.module.filterpopup.FilterGoodsViewInjector;
import net.sytador.common.module.filterpopup.FilterPopupInjector;
import net.sytador.common.module.filterpopup.FilterPriceInjector;
import net.sytador.common.module.filterpopup.FilterSortFragmentInjector;
import net.sytador.common.module.filterpopup.FilterSubKeywordFragmentInjector;
import net.sytador.common.module.view.ModuleFragmentInjector;
import net.sytador.common.mymain.FragmentInjector;
import net.sytador.common.newweb.WebviewCartResultFragmentComponent;
import net.sytador.common.newweb.WebviewGalleryFragmentComponent;
import net.sytador.common.newweb.WebviewPriceInfoFragmentComponent;
import net.sytador.common.newweb.WebviewShipFragmentComponent;
import net.sytador.common.newweb.coupon.WebviewCouponFragmentComponent;
import net.sytador.common.newweb.delivery.DeliveryAddressFragmentComponent;
import net.sytador.common.newweb.purchaseHistories.WebviewPurchaseHistoriesFragmentComponent;
import net.sytador.common.newweb.review.WebviewReviewFragmentComponent;
import net.sytador.common.newweb.share.WebviewShareFragment1Component;
import net.sytador.common.newweb.share.WebviewShareFragmentComponent;
import net.sytador.common.newweb.uploadProgress.WebviewUploadProgressComponent;
import net.sytador.common.searchresult.BaseFragmentInjector;
import net.sytador.common.searchresult.CategoryFragmentInjector;
import net.sytador.common.searchresult.CategoryPopupFragmentInjector;
import net.sytador.common.searchresult.FurusatoFragmentInjector;
import net.sytador.common.searchresult.GroupFragmentInjector;
import net.sytador.common.searchresult.LowPriceFragmentInjector;
import net.sytador.common.searchresult.SearchFragmentInjector;
import net.sytador.common.shopping.move.common.MoveBannerPopupFragmentInjector;
import net.sytador.common.shopping.move.common.MoveCommonSortPopupFragmentInjector;
import net.sytador.common.shopping.move.common.MoveNoticePopupFragmentInjector;
import net.sytador.common.shopping.move.common.MoveSharePopupFragmentInjector;
import net.sytador.common.shopping.move.filterpopup.MoveFilterPopupFragmentComponent;
import net.sytador.common.shopping.move.filterpopup.MoveLpPopupFragmentComponent;
import net.sytador.common.shopping.move.filterpopup.MoveSortPopupFragmentComponent;
import net.sytador.common.shopping.move.home.MoveHomeBannerFragmentInjector;
import net.sytador.common.shopping.move.home.MoveHomeFragmentInjector;
import net.sytador.common.shopping.move.module.MoveModuleFragmentInjector;
import net.sytador.common.shopping.move.sellershop.DetailInfoFragmentInjector;
import net.sytador.common.shopping.move.srp.MoveSearchFragmentInjector;
import net.sytador.common.shopping.wish.presentation.goods.WishGoodsFragmentInjector;
import net.sytador.common.views.option.OptionCouponCallback;
import net.sytador.common.views.option.OptionMainCallback;
import net.sytador.common.views.option.OptionSelectCallback;
import net.sytador.common.views.option.OptionWarrantyCallback;

import injection.BeautyHubComponent;
import injection.Qoo10OnlyComponent;

import app.bestseller.ui.BestSellerUiComponent;

import dagger.hilt.android.components.FragmentComponent;

import injection.AllItemsInjector;
import injectors.MoveInnerWearFragmentInjector;
import injection.ExhibitionInjector;
import injection.HomeInjector;
import injection.SellerPromotionInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.listing.PelraDorAttacher;

/**
 * Java merges identical abstract method signatures inherited from different interfaces into one,
 * so two listed interfaces declaring the same method with the same return type share one
 * implementation in the subclass. A clash of return types makes this declaration fail to compile
 * instead. The order of the implements list has no effect on behavior. GeneratedComponent marks
 * the type for Hilt, and DefaultViewModelFactories.FragmentEntryPoint and
 * ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint let Hilt's fragment machinery
 * get view-model factories and view-with-fragment component builders from this same object. A new
 * fragment injector has to be added to this list before the component offers it.
 */
public abstract class FragmentComponentBase implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, TimeSaleInjector, BeautyFragment1Component, BeautyFragmentComponent, BeautyHubComponent, Qoo10OnlyComponent, BestSellerFragment2Injector, BestSellerFragmentInjector, MainDealFragment2Injector, MainDealFragmentInjector, MainWebFragmentInjector, PromotionFragmentInjector, HomeFragmentInjector, RecentFragment_GeneratedInjector, MenuFragment_GeneratedInjector, MoveMenuFragment_GeneratedInjector, FilterBrandInjector, FilterCategoryInjector, FilterCategoryListInjector, FilterColorLensBottomSheetInjector, FilterColorLensCheckBoxInjector, FilterColorLensColorInjector, FilterContainerInjector, FilterGoodsViewInjector, FilterPopupInjector, FilterPriceInjector, FilterSortFragmentInjector, FilterSubKeywordFragmentInjector, ModuleFragmentInjector, FragmentInjector, WebviewCartResultFragmentComponent, WebviewGalleryFragmentComponent, WebviewPriceInfoFragmentComponent, WebviewShipFragmentComponent, WebviewCouponFragmentComponent, DeliveryAddressFragmentComponent, WebviewPurchaseHistoriesFragmentComponent, WebviewReviewFragmentComponent, WebviewShareFragment1Component, WebviewShareFragmentComponent, WebviewUploadProgressComponent, BaseFragmentInjector, CategoryFragmentInjector, CategoryPopupFragmentInjector, FurusatoFragmentInjector, GroupFragmentInjector, LowPriceFragmentInjector, SearchFragmentInjector, BestSellerUiComponent, MoveBannerPopupFragmentInjector, MoveCommonSortPopupFragmentInjector, MoveNoticePopupFragmentInjector, MoveSharePopupFragmentInjector, MoveFilterPopupFragmentComponent, MoveLpPopupFragmentComponent, MoveSortPopupFragmentComponent, MoveHomeBannerFragmentInjector, MoveHomeFragmentInjector, MoveInnerWearFragmentInjector, MoveModuleFragmentInjector, NorviRelComponent, AldeVexFragmentListener, AldeVexModuleListener, DetailInfoFragmentInjector, AllItemsInjector, ExhibitionInjector, HomeInjector, SellerPromotionInjector, PelraDorAttacher, MoveSearchFragmentInjector, MoveVideoFragmentComponent, WelteNorBestSellerFragmentComponent, WelteNorMainFragmentComponent, WelteNorModuleFragmentComponent, SearchFragmentMembersInjector, TicketOnlineFragmentInjector, TicketDownloadFragmentInjector, TicketWebFragmentInjector, FragmentBinder, WishGoodsFragmentInjector, OptionCouponCallback, OptionMainCallback, OptionSelectCallback, OptionWarrantyCallback {
}
