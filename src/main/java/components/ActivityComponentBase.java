package components;

import dagger.hilt.android.internal.managers.f_2;
import dagger.hilt.android.internal.managers.i_2;

import net.sytador.common.activitys.CommIntroActivityMembersInjector;
import net.sytador.common.activitys.DeveloperLocalContentsActivityMembersInjector;
import net.sytador.common.activitys.DeveloperModeActivityComponent;
import net.sytador.common.activitys.DeveloperModeGuideActivityComponent;
import net.sytador.common.activitys.FullScreenPlayerActivityMembersInjector;
import net.sytador.common.activitys.PushRelayActivityMembersInjector;
import net.sytador.common.activitys.ServerUrlChangeActivityMembersInjector;
import net.sytador.common.activitys.TestContentsActivityComponent;
import net.sytador.common.activitys.TestContentsInfoActivityComponent;
import net.sytador.common.main.home.HomeDetailActivityInjector;
import net.sytador.common.main.recentHistory.RecentHistoryActivity_GeneratedInjector;
import net.sytador.common.menu.MenuActivity_GeneratedInjector;
import net.sytador.common.menu.MenuTabletActivity_GeneratedInjector;
import net.sytador.common.module.view.ActivityInjector;
import net.sytador.common.module.view.ModuleActivityCallback;
import net.sytador.common.newweb.FullWebViewActivityInjector;
import net.sytador.common.newweb.IndexingWebActivityInjector;
import net.sytador.common.newweb.MoveWebViewActivityComponent;
import net.sytador.common.newweb.PopupWebViewActivityComponent;
import net.sytador.common.newweb.ShoppingWebActivityInjector;
import net.sytador.common.newweb.WebviewGalleryDetailActivityComponent;
import net.sytador.common.newweb.WriteReviewActivityComponent;
import net.sytador.common.searchresult.ModuleBaseActivityInjector;
import net.sytador.common.shopping.activities.CartActivityInjector;
import net.sytador.common.shopping.activities.SettingActivityInjector;
import net.sytador.common.shopping.activities.ShoppingMainActivityInjector;
import net.sytador.common.shopping.interest.presentation.views.InterestMoreActivityInjector;
import net.sytador.common.shopping.move.MoveMainActivityInjector;
import net.sytador.common.shopping.move.module.MoveModuleActivityInjector;
import net.sytador.common.shopping.move.sellershop.SellerShopActivityInjector;
import net.sytador.common.shopping.move.srp.MoveModuleBaseActivityInjector;
import net.sytador.common.shopping.weltenor.presentation.views.WelteNorMainActivityComponent;
import net.sytador.common.shopping.weltenor.presentation.views.WelteNorModuleActivityComponent;
import net.sytador.common.shopping.ticket.TicketActivityInjector;
import net.sytador.common.shopping.wish.presentation.WishListComponent;
import net.sytador.common.shopping.wish.presentation.goods.WishGoodsMoveActivityInjector;

import s5.a_2;

public abstract class ActivityComponentBase implements a_2, w5.a_2.a_3, f_2.a_2, i_2.b_2, z5.a_2, CommIntroActivityMembersInjector, DeveloperLocalContentsActivityMembersInjector, DeveloperModeActivityComponent, DeveloperModeGuideActivityComponent, FullScreenPlayerActivityMembersInjector, PushRelayActivityMembersInjector, ServerUrlChangeActivityMembersInjector, TestContentsActivityComponent, TestContentsInfoActivityComponent, HomeDetailActivityInjector, RecentHistoryActivity_GeneratedInjector, MenuActivity_GeneratedInjector, MenuTabletActivity_GeneratedInjector, ActivityInjector, ModuleActivityCallback, FullWebViewActivityInjector, IndexingWebActivityInjector, MoveWebViewActivityComponent, PopupWebViewActivityComponent, ShoppingWebActivityInjector, WebviewGalleryDetailActivityComponent, WriteReviewActivityComponent, ModuleBaseActivityInjector, CartActivityInjector, SettingActivityInjector, ShoppingMainActivityInjector, InterestMoreActivityInjector, MoveMainActivityInjector, MoveModuleActivityInjector, SellerShopActivityInjector, MoveModuleBaseActivityInjector, WelteNorMainActivityComponent, WelteNorModuleActivityComponent, TicketActivityInjector, WishListComponent, WishGoodsMoveActivityInjector {
}
