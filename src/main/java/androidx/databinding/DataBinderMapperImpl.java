/*
 * Keeps a table from layouts to binding classes and builds bindings from it by reflection. The
 * static block calls add once per layout, and add files one Entry under two indexes: the layout
 * id, read by both getDataBinder overloads, and the root tag string, read by getLayoutId.
 * getDataBinder checks the root's tag against the entry, then calls create, which finds the
 * binding's two-argument constructor, caches it on the entry for that root type and calls it.
 * convertBrIdToString stands apart from the table and reads the public int fields of app.BR.
 */
package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import net.sytador.common.R;

/**
 * The app's layout-to-binding table, which DataBindingUtil reads (the data binding compiler writes
 * this class into each app). Each layout with a binding class is one line of the static block:
 * {@code add("name", R.layout.name, "app.databinding.NameBinding")}; the view to bind must carry
 * the tag {@code layout/name_0}, as the layout's root (or an include's root) does. The binding
 * class is named by its full name and made through its (DataBindingComponent, View) constructor,
 * or (DataBindingComponent, View[]) for a layout whose root is a merge.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps a layout id to its entry; both getDataBinder overloads read it. SparseArray keeps the
     * int keys unboxed.
     */
    private static final SparseArray<Entry> BY_ID = new SparseArray<>();
    /**
     * Maps a tag string to its entry; getLayoutId reads it. Keys have the full "layout/<name>_0"
     * form that a root view carries, so a tag read off a view is looked up as it is, with no
     * parsing.
     */
    private static final Map<String, Entry> BY_TAG = new HashMap<>();

    static {
        // The main screen and its includes.
        add("activity_shopping_main", R.layout.activity_shopping_main, "app.databinding.FilterPanelBinding");
        // Each line files one layout under two keys. This one goes under R.layout.home_fragment
        // and under "layout/home_fragment_0", and binding that layout builds
        // app.databinding.HomeFragmentBinding.
        add("home_fragment", R.layout.home_fragment, "app.databinding.HomeFragmentBinding");
        // Only this string ties layout_guest_banner to ShopButtonsBinding. No lookup compares a
        // layout's name with its class name, so renaming the class means editing this string as
        // well.
        add("layout_guest_banner", R.layout.layout_guest_banner, "app.databinding.ShopButtonsBinding");
        add("view_category_text_popup", R.layout.view_category_text_popup, "app.databinding.TagModuleBinding");
        add("view_category_text_icon_item", R.layout.view_category_text_icon_item, "app.databinding.CategoryTextIconBindingImpl");
        add("filter_list", R.layout.filter_list, "app.databinding.FilterListLayoutBinding");
        add("filter_list_header", R.layout.filter_list_header, "app.databinding.RelativeItemBinding3");
        add("bottom_nav", R.layout.bottom_nav, "app.databinding.BottomNavBindingImpl");
        add("button_text", R.layout.button_text, "app.databinding.ButtonTextBindingImpl");
        // InfoSortView's header, in the module lists of the main tabs.
        add("section_info2", R.layout.section_info2, "app.databinding.SectionInfoBinding2Impl");
        add("module_sort", R.layout.module_sort, "app.databinding.ModuleSortBindingImpl");
        // The search result's colour-lens sheet (FilterColorLensBottomSheet).
        add("module_filter_color_lens_bottom_sheet", R.layout.module_filter_color_lens_bottom_sheet, "app.databinding.SettingsRowBinding");
        add("badge_item", R.layout.badge_item, "app.databinding.BadgeItemBindingImpl");
        add("card_image", R.layout.card_image, "app.databinding.CardImageBindingImpl");
        add("image_text", R.layout.image_text, "app.databinding.ImageTextBindingImpl");
        // The move main screen.
        add("activity_move_main", R.layout.activity_move_main, "app.databinding.MoveMainActivityBinding");
        // The move search dialog.
        add("header", R.layout.header, "app.databinding.HeaderLayoutBinding");
        // The WelteNor main screen.
        add("main_activity", R.layout.main_activity, "app.databinding.MainActivityBinding");
        add("q_mart_grid", R.layout.q_mart_grid, "app.databinding.QMartGridBinding");
        add("q_mart_sort_popup", R.layout.q_mart_sort_popup, "app.databinding.RecyclerListBinding15");
        add("move_barrier", R.layout.move_barrier, "app.databinding.MoveBarrierBinding");
        add("model_best_seller_category", R.layout.model_best_seller_category, "app.databinding.MoveDualListBinding");
        add("best_seller_section_adapter", R.layout.best_seller_section_adapter, "app.databinding.RecyclerListBinding14");
        add("best_seller_category_adapter", R.layout.best_seller_category_adapter, "app.databinding.CheckBoxRowBindingImpl");
        add("best_seller_text_adapter", R.layout.best_seller_text_adapter, "app.databinding.TitleTextBinding3");
        add("linear_text", R.layout.linear_text, "app.databinding.LabelBinding");
        // The gate web screen.
        add("web_container", R.layout.web_container, "app.databinding.WebContainerBindingImpl");
        // The web screen's option drawer.
        add("content_sliding", R.layout.content_sliding, "app.databinding.ContentSlidingBindingImpl");
        add("upload_progress", R.layout.upload_progress, "app.databinding.UploadProgressBindingImpl");
        add("activity_wishlist", R.layout.activity_wishlist, "app.databinding.MainBindingImpl");
        // The guest sign-in banners of the coupon layer.
        add("icon_text_buttons", R.layout.icon_text_buttons, "app.databinding.IconTextButtonsBindingImpl");
        add("icon_text", R.layout.icon_text, "app.databinding.IconTextBindingImpl");
        // The ticket screen's online and download lists.
        add("swipe_recycler", R.layout.swipe_recycler, "app.databinding.SwipeRecyclerBindingImpl");
        add("compose_swipe", R.layout.compose_swipe, "app.databinding.ComposeSwipeBindingImpl");
        // Shares IconTextButtonsBindingImpl with icon_text_buttons, but the two entries stay
        // separate. Each has its own tag ("layout/section_icon_text_buttons_0" here) and its own
        // constructor cache, so the class is resolved once per layout that gets bound.
        add("section_icon_text_buttons", R.layout.section_icon_text_buttons, "app.databinding.IconTextButtonsBindingImpl");
        // The developer screen's contents info.
        add("title_count", R.layout.title_count, "app.databinding.ConstraintRecyclerBinding2Impl");
        // The web screen's review layer.
        add("webview_review", R.layout.webview_review, "app.databinding.ReviewItemBindingImpl");
        // The move coupon popup and its coupon rows.
        add("move_common_coupon_fragment", R.layout.move_common_coupon_fragment, "app.databinding.CouponFragmentBindingImpl");
        add("move_common_coupon_item", R.layout.move_common_coupon_item, "app.databinding.CouponItemBinding3");
        // The other data-binding layouts (build/gen-layouts.py --mapper).
        add("activity_base", R.layout.activity_base, "app.databinding.MoveMainBinding");
        add("activity_base_grid", R.layout.activity_base_grid, "app.databinding.ProductGridBinding");
        add("badge", R.layout.badge, "app.databinding.CartBadgeBinding");
        add("badge_header", R.layout.badge_header, "app.databinding.BadgeBindingImpl");
        // A name that already ends in _0 still gets the suffix, so the tag is
        // "layout/banner_item_2_0_0". getLayoutId("layout/banner_item_2_0") returns 0.
        add("banner_item_2_0", R.layout.banner_item_2_0, "app.databinding.BannerBinding2");
        add("banner_pager", R.layout.banner_pager, "app.databinding.LoopBannerBinding");
        add("banner_pager2", R.layout.banner_pager2, "app.databinding.BannerIndicatorBinding");
        add("base_frame", R.layout.base_frame, "app.databinding.SingleFrameBinding");
        add("best_list_group", R.layout.best_list_group, "app.databinding.ReviewListBinding");
        add("best_list_title", R.layout.best_list_title, "app.databinding.ProductGridItemBinding");
        add("card_recycler", R.layout.card_recycler, "app.databinding.CardListBindingImpl");
        add("category_item", R.layout.category_item, "app.databinding.CategoryItemBinding2");
        add("category_item3", R.layout.category_item3, "app.databinding.CategoryItemBindingImpl");
        add("category_list3", R.layout.category_list3, "app.databinding.CategoryItemBinding4");
        add("category_menu", R.layout.category_menu, "app.databinding.GdlcItemBinding");
        add("check_text", R.layout.check_text, "app.databinding.CheckItemBindingImpl");
        add("checkable_image_item", R.layout.checkable_image_item, "app.databinding.CheckableItemBindingImpl");
        add("checkable_row", R.layout.checkable_row, "app.databinding.CheckableRowBindingImpl");
        add("filter_category_list", R.layout.filter_category_list, "app.databinding.FilterCategoryListBindingImpl");
        add("image_text2", R.layout.image_text2, "app.databinding.ImageText2BindingImpl");
        add("layout_move_search_category_item", R.layout.layout_move_search_category_item, "app.databinding.ProductCheckBindingImpl");
        add("layout_two_column_three_column", R.layout.layout_two_column_three_column, "app.databinding.ThreeColumnBindingImpl");
        add("layout_move_promotion_top_banner", R.layout.layout_move_promotion_top_banner, "app.databinding.PromotionTopBannerBindingImpl");
        add("item_move_home_goods_section_holder", R.layout.item_move_home_goods_section_holder, "app.databinding.RecyclerSectionBindingImpl");
        add("list_layout", R.layout.list_layout, "app.databinding.ListLayoutBindingImpl");
        add("click_list2", R.layout.click_list2, "app.databinding.ModuleGridBinding");
        add("comm_error_view", R.layout.comm_error_view, "app.databinding.ButtonRowBinding");
        // This is the second layout bound by ReviewListBinding, after best_list_group. A root
        // inflated from this layout must carry "layout/common_item_nested_list_home_0", because
        // getDataBinder checks the tag against the entry's own name, not the class.
        add("common_item_nested_list_home", R.layout.common_item_nested_list_home, "app.databinding.ReviewListBinding");
        add("compose_binding_base", R.layout.compose_binding_base, "app.databinding.ComposeHostBinding");
        add("compose_layout", R.layout.compose_layout, "app.databinding.ComposeBannerBinding");
        add("compose_loading", R.layout.compose_loading, "app.databinding.LoadingBindingImpl");
        add("constraint_image", R.layout.constraint_image, "app.databinding.RecyclerLayoutBindingImpl");
        add("constraint_image_2", R.layout.constraint_image_2, "app.databinding.ConstraintCardBinding");
        add("constraint_recycler", R.layout.constraint_recycler, "app.databinding.ListContainerBinding");
        add("count", R.layout.count, "app.databinding.CountBinding2");
        add("coupon_card", R.layout.coupon_card, "app.databinding.CouponItemBinding2");
        add("coupon_layout_flexbox", R.layout.coupon_layout_flexbox, "app.databinding.FlexboxLayoutBindingImpl");
        add("coupon_layout_horizontal", R.layout.coupon_layout_horizontal, "app.databinding.MenuBarBinding");
        add("coupon_layout_vertical", R.layout.coupon_layout_vertical, "app.databinding.SectionBindingImpl");
        add("deco2", R.layout.deco2, "app.databinding.DecoItemBinding6");
        add("deco_item2", R.layout.deco_item2, "app.databinding.DecoTitleBinding");
        add("deco_item4", R.layout.deco_item4, "app.databinding.DecoItemBinding5");
        add("deco_item", R.layout.deco_item, "app.databinding.DecoItemBinding");
        add("developer_mode", R.layout.developer_mode, "app.databinding.DeveloperModeActivityBinding");
        add("dialog_move_termination", R.layout.dialog_move_termination, "app.databinding.ProductDetailBinding");
        add("dual_panel2", R.layout.dual_panel2, "app.databinding.MovePromotionBinding3");
        add("dual_recycler2", R.layout.dual_recycler2, "app.databinding.SectionListBinding3");
        add("empty_view", R.layout.empty_view, "app.databinding.ConstraintContainerBinding");
        add("expandable_header", R.layout.expandable_header, "app.databinding.ToggleLabelBinding2");
        add("filter", R.layout.filter, "app.databinding.FilterSearchBinding");
        add("filter_brand2", R.layout.filter_brand2, "app.databinding.MoveFilterBrandBinding");
        add("filter_brand_item_tab", R.layout.filter_brand_item_tab, "app.databinding.FilterTabBinding");
        add("filter_item", R.layout.filter_item, "app.databinding.FilterBinding3");
        add("filter_item10", R.layout.filter_item10, "app.databinding.FilterItemBindingImpl2");
        add("filter_item11", R.layout.filter_item11, "app.databinding.FilterItemBinding12");
        add("filter_item13", R.layout.filter_item13, "app.databinding.FilterNameItemBindingImpl");
        add("filter_item14", R.layout.filter_item14, "app.databinding.MoveFilterItemBinding2");
        add("filter_item16", R.layout.filter_item16, "app.databinding.ProductItemBindingImpl");
        add("filter_item18", R.layout.filter_item18, "app.databinding.FilterItemBinding19");
        add("filter_item3", R.layout.filter_item3, "app.databinding.FilterItemBinding4");
        add("filter_item6", R.layout.filter_item6, "app.databinding.FilterItemBinding7");
        add("filter_item8", R.layout.filter_item8, "app.databinding.FilterDataBindingImpl");
        add("filter_item9", R.layout.filter_item9, "app.databinding.FilterHeaderBindingImpl");
        // As with banner_item_2_0, this layout is found only under "layout/filter_item_2_0_0".
        add("filter_item_2_0", R.layout.filter_item_2_0, "app.databinding.FilterItemBindingImpl4");
        add("filter_item_image", R.layout.filter_item_image, "app.databinding.FilterSelectBinding");
        add("filter_item_search", R.layout.filter_item_search, "app.databinding.SearchFilterItemBinding2");
        add("filter_relation_view", R.layout.filter_relation_view, "app.databinding.SearchResultBinding2");
        add("filter_sub_keyword_fragment", R.layout.filter_sub_keyword_fragment, "app.databinding.SearchViewBindingImpl");
        add("filter_tag", R.layout.filter_tag, "app.databinding.FilterPriceBinding2");
        add("fragment_search_result", R.layout.fragment_search_result, "app.databinding.SectionInfoItemBinding");
        add("frame2", R.layout.frame2, "app.databinding.FrameBindingImpl");
        add("frame_item", R.layout.frame_item, "app.databinding.ShopItemBinding");
        add("frame_label", R.layout.frame_label, "app.databinding.FrameTextItemBinding");
        add("frame_recycler", R.layout.frame_recycler, "app.databinding.ContentLayoutBinding");
        add("frame_text2", R.layout.frame_text2, "app.databinding.PriceRowBinding");
        add("frame_text3", R.layout.frame_text3, "app.databinding.PriceBannerBinding");
        add("gallery_viewer", R.layout.gallery_viewer, "app.databinding.GalleryBinding");
        add("goods_item10", R.layout.goods_item10, "app.databinding.GoodsItemBindingImpl2");
        add("goods_item13", R.layout.goods_item13, "app.databinding.SectionGoodsItemBinding6");
        add("goods_item22", R.layout.goods_item22, "app.databinding.GoodsItemBinding23");
        add("goods_item9", R.layout.goods_item9, "app.databinding.SectionGoodsItemBinding3");
        add("goods_section2", R.layout.goods_section2, "app.databinding.SectionBinding");
        add("goods_section3", R.layout.goods_section3, "app.databinding.SectionGoodsItemBinding7");
        add("goods_shop_item", R.layout.goods_shop_item, "app.databinding.MoveTileBinding");
        add("group_selected", R.layout.group_selected, "app.databinding.BannerListBinding");
        add("group_category_item", R.layout.group_category_item, "app.databinding.HeaderTextBindingImpl");
        add("guideline", R.layout.guideline, "app.databinding.TransactionHistoryBinding");
        add("item_my_main_transaction_history_item", R.layout.item_my_main_transaction_history_item, "app.databinding.PriceTextBinding");
        add("guideline_image", R.layout.guideline_image, "app.databinding.TitleBinding3");
        add("guideline_text", R.layout.guideline_text, "app.databinding.PromotionBannerBinding");
        add("header_list", R.layout.header_list, "app.databinding.HeaderBinding4");
        add("item_my_main_customer_center", R.layout.item_my_main_customer_center, "app.databinding.CustomerMainBinding");
        add("item_my_main_customer_item", R.layout.item_my_main_customer_item, "app.databinding.TitleItemBinding");
        add("balloon_list", R.layout.balloon_list, "app.databinding.ItemInfoBinding");
        add("home_category_item", R.layout.home_category_item, "app.databinding.RecyclerBinding3");
        add("home_section3", R.layout.home_section3, "app.databinding.GoodsCardBinding");
        add("hot_keyword", R.layout.hot_keyword, "app.databinding.HotKeywordBinding2");
        add("icon_label2", R.layout.icon_label2, "app.databinding.ImageTextItemBinding3");
        add("image_card2", R.layout.image_card2, "app.databinding.ImageTextItemBinding");
        add("image_frame2", R.layout.image_frame2, "app.databinding.ImageFrameBinding3");
        add("image_grid", R.layout.image_grid, "app.databinding.ProductCardBinding4");
        add("image_label_2", R.layout.image_label_2, "app.databinding.ListItemBinding3");
        // Shares BannerListBinding with group_selected; each layout keeps its own id, tag and
        // cache.
        add("image_recycler2", R.layout.image_recycler2, "app.databinding.BannerListBinding");
        add("image_text7", R.layout.image_text7, "app.databinding.ImageTextRowBinding");
        add("image_text8", R.layout.image_text8, "app.databinding.IconTextBinding2");
        add("interest_item3", R.layout.interest_item3, "app.databinding.InterestItemBinding4");
        // The home's interest strip and the interest screen's recommendation rows.
        add("wish_item", R.layout.wish_item, "app.databinding.WishItemBindingImpl");
        add("interest_item", R.layout.interest_item, "app.databinding.InterestItemBinding2");
        add("wish_pair", R.layout.wish_pair, "app.databinding.InterestsRecommendedBinding");
        add("item_interests_recommended_item", R.layout.item_interests_recommended_item, "app.databinding.InterestItemBinding6");
        // This is the shortest name in the table. Its tag is "layout/item_0", and like every other
        // entry it matches only that exact string.
        add("item", R.layout.item, "app.databinding.HeaderBinding2");
        add("item_best_review_list_small_sub", R.layout.item_best_review_list_small_sub, "app.databinding.BestReviewBinding");
        add("item_best_review_sub_item", R.layout.item_best_review_sub_item, "app.databinding.ReviewItemBinding3");
        add("item_card_3cols_110", R.layout.item_card_3cols_110, "app.databinding.SectionGoodsItemBinding5");
        add("item_coupon_option", R.layout.item_coupon_option, "app.databinding.FrameItemBinding2");
        add("item_edit_text_counter", R.layout.item_edit_text_counter, "app.databinding.SearchBoxBinding");
        // item_frame and frame_item both name ShopItemBinding. The tag check still tells them
        // apart: "layout/item_frame_0" versus "layout/frame_item_0".
        add("item_frame", R.layout.item_frame, "app.databinding.ShopItemBinding");
        add("item_interest_goods", R.layout.item_interest_goods, "app.databinding.GoodsWishItemBinding");
        add("item_keyword_section_holder", R.layout.item_keyword_section_holder, "app.databinding.MoveSearchBinding5");
        // SingleViewBinding serves four layouts: item_margin, move_empty_view, single_view and
        // item_filter_category_extra. Each is filed under its own id and tag.
        add("item_margin", R.layout.item_margin, "app.databinding.SingleViewBinding");
        add("item_menu_category_error", R.layout.item_menu_category_error, "app.databinding.MenuShopBinding");
        add("item_menu_category_search", R.layout.item_menu_category_search, "app.databinding.DualRecyclerBindingImpl");
        add("item_menu_category_shop", R.layout.item_menu_category_shop, "app.databinding.PelraDorInfoBindingImpl");
        add("item_menu_category_noresult", R.layout.item_menu_category_noresult, "app.databinding.MenuShopBinding2");
        add("item_menu_category_shop_title", R.layout.item_menu_category_shop_title, "app.databinding.SimpleTextItemBinding");
        add("item_menu_group3_style", R.layout.item_menu_group3_style, "app.databinding.MenuItemBinding13");
        add("item_move_filter_holder", R.layout.item_move_filter_holder, "app.databinding.MoveFilterBindingImpl");
        // Uses the same class as item_move_filter_holder; each is still its own entry with its own
        // tag.
        add("move_filter", R.layout.move_filter, "app.databinding.MoveFilterBindingImpl");
        add("item_move_search_text_holder", R.layout.item_move_search_text_holder, "app.databinding.SectionBinding2Impl");
        add("item_move_filter_list_holder", R.layout.item_move_filter_list_holder, "app.databinding.MoveSearchBinding");
        // Shares MoveFilterItemBinding2 with filter_item14.
        add("item_move_filter_reset_holder", R.layout.item_move_filter_reset_holder, "app.databinding.MoveFilterItemBinding2");
        add("item_move_grid", R.layout.item_move_grid, "app.databinding.GoodsItemBindingImpl4");
        add("item_move_home_section_title2_holder", R.layout.item_move_home_section_title2_holder, "app.databinding.LinearFrameBinding");
        add("item_move_home_video_holder", R.layout.item_move_home_video_holder, "app.databinding.RecyclerFrameBindingImpl");
        add("item_move_product_goods", R.layout.item_move_product_goods, "app.databinding.GoodsItemBinding14");
        add("item_move_product_goods3", R.layout.item_move_product_goods3, "app.databinding.GoodsItemBinding12");
        add("item_move_search_filter_category_group", R.layout.item_move_search_filter_category_group, "app.databinding.SectionBinding");
        add("item_move_section_list_holder", R.layout.item_move_section_list_holder, "app.databinding.SectionListBinding7");
        add("item_move_seller_promotion_section_goods", R.layout.item_move_seller_promotion_section_goods, "app.databinding.GoodsItemBinding18");
        add("item_navigation_category_holder", R.layout.item_navigation_category_holder, "app.databinding.SectionInfoBinding");
        add("item_product", R.layout.item_product, "app.databinding.GoodsItemBinding11");
        add("item_product_alt", R.layout.item_product_alt, "app.databinding.ToggleTextBinding2");
        add("item_title_subtitle", R.layout.item_title_subtitle, "app.databinding.TitleBinding4");
        add("keyword_suggest", R.layout.keyword_suggest, "app.databinding.SellerShopBannerBinding");
        // Shares SellerShopBannerBinding with keyword_suggest.
        add("item_list_filter_layout", R.layout.item_list_filter_layout, "app.databinding.SellerShopBannerBinding");
        add("layout_move_no_result", R.layout.layout_move_no_result, "app.databinding.CardItemBindingImpl");
        add("layout_seller_promotion_simple_goods_section_template1", R.layout.layout_seller_promotion_simple_goods_section_template1, "app.databinding.PromotionListBinding");
        add("layout_share_list", R.layout.layout_share_list, "app.databinding.GoodsDetailBinding");
        add("layout_wish_empty", R.layout.layout_wish_empty, "app.databinding.BrandFilterItemBinding");
        add("layout_wish_error", R.layout.layout_wish_error, "app.databinding.SimpleItemBinding");
        add("linear_relative", R.layout.linear_relative, "app.databinding.ListRowBinding2");
        add("linear_title", R.layout.linear_title, "app.databinding.DescriptionBinding");
        add("list3", R.layout.list3, "app.databinding.RecyclerListBinding4");
        add("list_2", R.layout.list_2, "app.databinding.CategoryListBinding");
        add("loading_list", R.layout.loading_list, "app.databinding.ProgressListBinding");
        add("loop_pager", R.layout.loop_pager, "app.databinding.BannerPagerBinding5");
        add("lorve_tor_item6", R.layout.lorve_tor_item6, "app.databinding.WishGoodsItemBinding3");
        add("lorve_tor_item8", R.layout.lorve_tor_item8, "app.databinding.GoodsItemBindingImpl3");
        add("lorve_tor_item_base", R.layout.lorve_tor_item_base, "app.databinding.ButtonBarBindingImpl");
        add("main_banner_item", R.layout.main_banner_item, "app.databinding.SimpleImageBinding");
        add("image_only", R.layout.image_only, "app.databinding.ImageItemBinding");
        add("main_header", R.layout.main_header, "app.databinding.SeeMoreBinding");
        add("menu_list", R.layout.menu_list, "app.databinding.MenuListBindingImpl");
        add("main_search_header", R.layout.main_search_header, "app.databinding.CartBadgeBinding2");
        add("profile_list", R.layout.profile_list, "app.databinding.ProfileListBinding2");
        add("main_layout", R.layout.main_layout, "app.databinding.MainLayoutBinding2");
        add("main_layout3", R.layout.main_layout3, "app.databinding.MainTabBinding");
        add("main_line_banner", R.layout.main_line_banner, "app.databinding.BannerItemBindingImpl");
        add("main_list", R.layout.main_list, "app.databinding.MainFragmentBinding");
        add("main_list2", R.layout.main_list2, "app.databinding.SectionTitleBinding2");
        add("circle_indicator2", R.layout.circle_indicator2, "app.databinding.CircleIndicatorBinding2Impl");
        add("main_home_section", R.layout.main_home_section, "app.databinding.MainHomeSectionBinding2");
        add("main_recycler", R.layout.main_recycler, "app.databinding.MainHomeSectionBinding");
        add("main_screen", R.layout.main_screen, "app.databinding.HomeScreenBinding");
        add("main_screen_4", R.layout.main_screen_4, "app.databinding.MainLayoutBinding4");
        add("main_section", R.layout.main_section, "app.databinding.HomeSeeMoreBinding2");
        add("main_tab", R.layout.main_tab, "app.databinding.MainBottomBindingImpl");
        add("main_text", R.layout.main_text, "app.databinding.HomeSeeMoreBinding3");
        add("main_wish", R.layout.main_wish, "app.databinding.MainWishBinding2");
        add("menu", R.layout.menu, "app.databinding.MenuItemBinding3");
        add("menu_group", R.layout.menu_group, "app.databinding.MoveMenuGroupBinding");
        add("move_menu_popup_tab", R.layout.move_menu_popup_tab, "app.databinding.MenuPopupTabBindingImpl");
        add("menu_item", R.layout.menu_item, "app.databinding.MenuCategoryBinding");
        add("menu_item15", R.layout.menu_item15, "app.databinding.MenuGroupItemBinding");
        add("menu_item_2", R.layout.menu_item_2, "app.databinding.MenuCountBinding");
        add("menu_item_bottom", R.layout.menu_item_bottom, "app.databinding.MenuBindingImpl");
        add("menu_sub_item", R.layout.menu_sub_item, "app.databinding.MoveMenuItemBinding");
        add("module_header", R.layout.module_header, "app.databinding.ToggleTextBinding");
        add("module_item2", R.layout.module_item2, "app.databinding.ModuleTitleBinding");
        add("module_list10", R.layout.module_list10, "app.databinding.ModuleTitleBinding2");
        add("module_list3", R.layout.module_list3, "app.databinding.ModuleListBindingImpl2");
        add("move_best_goods_item", R.layout.move_best_goods_item, "app.databinding.LorveTorListBinding");
        add("move_empty_view", R.layout.move_empty_view, "app.databinding.SingleViewBinding");
        add("move_filter2", R.layout.move_filter2, "app.databinding.MoveFilterBrandListBinding");
        add("move_filter_brand_item_search", R.layout.move_filter_brand_item_search, "app.databinding.FilterSearchBinding4Impl");
        add("move_filter_shipping", R.layout.move_filter_shipping, "app.databinding.MoveFilterShippingItemBinding");
        add("move_goods_item", R.layout.move_goods_item, "app.databinding.LorveTorItemBinding2");
        // The double underscore is kept as it is, so the tag is "layout/move_goods_item__1_1_0".
        add("move_goods_item__1_1", R.layout.move_goods_item__1_1, "app.databinding.LorveTorItemBinding12");
        // Shares ButtonBarBindingImpl with lorve_tor_item_base.
        add("move_goods_item_base", R.layout.move_goods_item_base, "app.databinding.ButtonBarBindingImpl");
        add("move_goods_listadapter_item", R.layout.move_goods_listadapter_item, "app.databinding.GoodsWishItemBindingImpl");
        add("move_main", R.layout.move_main, "app.databinding.MoveSellerShopBinding3");
        add("view_move_seller_shop_info", R.layout.view_move_seller_shop_info, "app.databinding.SellerShopBindingImpl");
        add("move_main_2", R.layout.move_main_2, "app.databinding.NorviRelGoodsGridBindingImpl");
        add("norvi_rel_view_holder", R.layout.norvi_rel_view_holder, "app.databinding.PelraDorPickBinding");
        add("move_shop_pick_item", R.layout.move_shop_pick_item, "app.databinding.LorveTorItemBinding5");
        // Shares LorveTorItemBinding5 with move_shop_pick_item.
        add("move_goods_item0", R.layout.move_goods_item0, "app.databinding.LorveTorItemBinding5");
        add("grid_section", R.layout.grid_section, "app.databinding.GridSectionBindingImpl");
        add("norvi_rel_keyword_balloons", R.layout.norvi_rel_keyword_balloons, "app.databinding.NorviRelKeywordBalloonsBindingImpl");
        // Six layouts name ProductCheckBindingImpl: layout_move_search_category_item,
        // move_shop_tile_item, move_shop_type_item, item_pick_grid, product_check and
        // vh_move_style. The constructor is looked up once for each of these entries that gets
        // bound, though the class is the same.
        add("move_shop_tile_item", R.layout.move_shop_tile_item, "app.databinding.ProductCheckBindingImpl");
        add("move_shop_type_item", R.layout.move_shop_type_item, "app.databinding.ProductCheckBindingImpl");
        add("move_no_result_list", R.layout.move_no_result_list, "app.databinding.MoveNoResultListBinding");
        add("seller_shop_2", R.layout.seller_shop_2, "app.databinding.MoveSellerShopBinding2");
        add("move_recycler_view_item_12", R.layout.move_recycler_view_item_12, "app.databinding.HomeSectionBinding2");
        add("move_recycler_view_item_13", R.layout.move_recycler_view_item_13, "app.databinding.MovePromotionBinding2");
        add("move_recycler_view_item_14", R.layout.move_recycler_view_item_14, "app.databinding.PelraDorBannerBinding2");
        add("move_recycler_view_item_24", R.layout.move_recycler_view_item_24, "app.databinding.CategoryBestBinding");
        add("move_recycler_view_item_25", R.layout.move_recycler_view_item_25, "app.databinding.BannerIndicatorBindingImpl");
        add("move_recycler_view_item_31", R.layout.move_recycler_view_item_31, "app.databinding.MoveSectionBinding");
        add("move_recycler_view_item_39", R.layout.move_recycler_view_item_39, "app.databinding.PelraDorBinding");
        add("move_recycler_view_item_40", R.layout.move_recycler_view_item_40, "app.databinding.MoveHomeSectionBinding2");
        add("item_section_holder", R.layout.item_section_holder, "app.databinding.SectionSearchBindingImpl");
        add("move_search", R.layout.move_search, "app.databinding.MoveSearchHeaderBinding");
        add("section_info4", R.layout.section_info4, "app.databinding.SectionInfoBinding4Impl");
        add("move_search6", R.layout.move_search6, "app.databinding.SearchHeaderBinding2");
        add("move_search_form", R.layout.move_search_form, "app.databinding.SearchFormBinding2");
        add("move_shop_item", R.layout.move_shop_item, "app.databinding.ToggleBinding");
        add("move_video_item", R.layout.move_video_item, "app.databinding.VideoGoodsBinding");
        add("move_video_adapter", R.layout.move_video_adapter, "app.databinding.TextPairBinding");
        add("move_video_wish_item", R.layout.move_video_wish_item, "app.databinding.MoveVideoWishItemBindingImpl");
        // The move video tab's trend carousel (app.move.video.VideoSectionViewHolder) and its two cards.
        add("linear_label_2", R.layout.linear_label_2, "app.databinding.ListHeaderBinding");
        add("video_carousel_adapter", R.layout.video_carousel_adapter, "app.databinding.MoveVideoBindingImpl");
        add("video_carousel_adapter_2", R.layout.video_carousel_adapter_2, "app.databinding.MoveVideoItemBinding4Impl");
        // The move module screen's page and its video tag list: the head row and the two-column video card.
        add("image_recycler", R.layout.image_recycler, "app.databinding.ImageRecyclerBindingImpl");
        add("move_module_view_holder", R.layout.move_module_view_holder, "app.databinding.MoveModuleBindingImpl");
        add("move_video_view_holder_2", R.layout.move_video_view_holder_2, "app.databinding.MoveVideoBinding");
        add("linear_label", R.layout.linear_label, "app.databinding.SimpleRowBinding2");
        add("item_pick_grid", R.layout.item_pick_grid, "app.databinding.ProductCheckBindingImpl");
        add("my_wishlist_title_item", R.layout.my_wishlist_title_item, "app.databinding.PlainBaseBindingImpl");
        // seller_shop and seller_shop_3 both name MoveInnerWearBindingImpl, and a root from either
        // must carry its own layout's tag.
        add("seller_shop", R.layout.seller_shop, "app.databinding.MoveInnerWearBindingImpl");
        // The seller shop's "All items" page, its list header and its end marker.
        add("seller_shop_3", R.layout.seller_shop_3, "app.databinding.MoveInnerWearBindingImpl");
        // This is the layout that MoveInnerWearAdapter passes to its view type 255 holder.
        add("item_move_home_data_tablayout_holder", R.layout.item_move_home_data_tablayout_holder, "app.databinding.CategoryIconBindingImpl");
        add("item_move_home_data_section", R.layout.item_move_home_data_section, "app.databinding.MoveHomeSectionBindingImpl");
        // The move sort popup's rows.
        add("sub_menu", R.layout.sub_menu, "app.databinding.SubMenuBindingImpl");
        // A row of category chips (the inner wear page's categories) and a chip.
        add("layout_filter_category", R.layout.layout_filter_category, "app.databinding.SectionBinding");
        // layout_filter_category, filed just before this entry, is the layout MoveInnerWearAdapter
        // passes to its view type 121 holder. It shares SectionBinding with goods_section2 and
        // item_move_search_filter_category_group.
        add("move_filter_category_view_holder", R.layout.move_filter_category_view_holder, "app.databinding.TitleBinding2");
        add("item_keyword_menu_holder", R.layout.item_keyword_menu_holder, "app.databinding.MoveSearchBinding2Impl");
        // The move sort popup's rows (MoveCommonSortPopupFragment).
        add("binding_view_holder", R.layout.binding_view_holder, "app.databinding.MoveSortBindingImpl");
        add("new_goods_item", R.layout.new_goods_item, "app.databinding.GoodsItemBinding17");
        add("new_goods_item2", R.layout.new_goods_item2, "app.databinding.GoodsWishItemBinding");
        // Three near-identical names: new_goods_item and new_goods_item_2 both name
        // GoodsItemBinding17, while new_goods_item2 names GoodsWishItemBinding. Their tags,
        // "layout/new_goods_item_0", "layout/new_goods_item_2_0" and "layout/new_goods_item2_0",
        // are all different, so no entry replaces another.
        add("new_goods_item_2", R.layout.new_goods_item_2, "app.databinding.GoodsItemBinding17");
        add("no_result_goods_category_bigsize", R.layout.no_result_goods_category_bigsize, "app.databinding.FrameVisibilityBinding");
        add("norvi_rel3", R.layout.norvi_rel3, "app.databinding.NorviRelBindingImpl");
        add("norvi_rel_view_holder_2", R.layout.norvi_rel_view_holder_2, "app.databinding.CategoryGridBinding");
        add("number_picker_dialog", R.layout.number_picker_dialog, "app.databinding.WebShipPostBinding");
        add("other_popup_list", R.layout.other_popup_list, "app.databinding.SearchResultBinding5");
        add("price_info", R.layout.price_info, "app.databinding.WebviewPriceInfoBinding");
        add("price_info_2", R.layout.price_info_2, "app.databinding.PriceInfoBinding2");
        add("product_base", R.layout.product_base, "app.databinding.ProductHeaderBinding");
        add("product_check", R.layout.product_check, "app.databinding.ProductCheckBindingImpl");
        add("product_list", R.layout.product_list, "app.databinding.CouponGoodsBinding");
        add("product_row", R.layout.product_row, "app.databinding.PromotionItemBinding");
        add("purchase_history", R.layout.purchase_history, "app.databinding.PurchaseHistoryItemBindingImpl");
        add("item_cbt_notice", R.layout.item_cbt_notice, "app.databinding.PurchaseHistoryItemBinding");
        add("recent_history_item2", R.layout.recent_history_item2, "app.databinding.RecentHistoryItemBinding3");
        add("recent_history_item4", R.layout.recent_history_item4, "app.databinding.RecentHistoryItemBinding4Impl");
        add("recent_history_item5", R.layout.recent_history_item5, "app.databinding.RecentHistoryItemBinding");
        add("recent_list", R.layout.recent_list, "app.databinding.RecentListBinding2");
        add("recycler_button", R.layout.recycler_button, "app.databinding.HeaderItemBindingImpl");
        add("recycler_container3", R.layout.recycler_container3, "app.databinding.RecyclerContainerBinding4");
        add("recycler_container9", R.layout.recycler_container9, "app.databinding.RecyclerSectionBinding5");
        add("recycler_frame", R.layout.recycler_frame, "app.databinding.RecyclerContainerBinding10");
        add("recycler_layout3", R.layout.recycler_layout3, "app.databinding.RecyclerLayoutBinding4");
        // Tags are compared whole, so recycler_list, recycler_list3, recycler_list10 and
        // recycler_list11 never match each other's roots, even though their names share a prefix.
        add("recycler_list", R.layout.recycler_list, "app.databinding.RecyclerOnlyBinding");
        add("recycler_list10", R.layout.recycler_list10, "app.databinding.ListContainerBindingImpl");
        add("recycler_list13", R.layout.recycler_list13, "app.databinding.RecyclerBinding7");
        add("recycler_list3", R.layout.recycler_list3, "app.databinding.ListItemBinding2");
        add("recycler_list6", R.layout.recycler_list6, "app.databinding.ListSectionBindingImpl");
        add("recycler_list7", R.layout.recycler_list7, "app.databinding.RecyclerBinding5");
        add("recycler_only3", R.layout.recycler_only3, "app.databinding.MoveAldeVexListBinding");
        add("recycler_section2", R.layout.recycler_section2, "app.databinding.CategoryListBinding2");
        add("recycler_section3", R.layout.recycler_section3, "app.databinding.ModuleListBindingImpl");
        // Shares ListHeaderBinding with linear_label_2.
        add("recycler_text2", R.layout.recycler_text2, "app.databinding.ListHeaderBinding");
        add("recycler_text4", R.layout.recycler_text4, "app.databinding.RecyclerTitleBinding3");
        add("refresh_list", R.layout.refresh_list, "app.databinding.WishListBindingImpl");
        add("refresh_list3", R.layout.refresh_list3, "app.databinding.MoveNoResultBinding");
        // Shares MoveNoResultBinding with refresh_list3.
        add("refresh_list_binding3", R.layout.refresh_list_binding3, "app.databinding.MoveNoResultBinding");
        add("relative_image", R.layout.relative_image, "app.databinding.RelativeItemBinding");
        add("relative_title", R.layout.relative_title, "app.databinding.FrameTextBinding4");
        add("renro_bex", R.layout.renro_bex, "app.databinding.RenroBexBinding2");
        add("scroll_content", R.layout.scroll_content, "app.databinding.ShareDetailBinding");
        add("search_bar", R.layout.search_bar, "app.databinding.SearchBarBinding2");
        add("search_filter3", R.layout.search_filter3, "app.databinding.FilterSearchBinding2");
        add("search_item", R.layout.search_item, "app.databinding.ProductItemBinding2");
        add("search_list", R.layout.search_list, "app.databinding.MoveResultBinding");
        add("search_module", R.layout.search_module, "app.databinding.MoveSearchResultBindingImpl");
        add("search_result6", R.layout.search_result6, "app.databinding.SearchFilterBinding5");
        add("search_result_header", R.layout.search_result_header, "app.databinding.SearchResultHeaderBinding");
        add("search_result_header2", R.layout.search_result_header2, "app.databinding.SearchHeaderBinding3");
        // Shares SectionInfoItemBinding with fragment_search_result.
        add("search_result_section", R.layout.search_result_section, "app.databinding.SectionInfoItemBinding");
        add("search_section", R.layout.search_section, "app.databinding.SearchResultBinding3");
        // Shares SearchResultBinding3 with search_section.
        add("search_section_2", R.layout.search_section_2, "app.databinding.SearchResultBinding3");
        add("search_view", R.layout.search_view, "app.databinding.SearchFilterBindingImpl");
        add("section3", R.layout.section3, "app.databinding.ModuleLayoutBinding");
        add("section5", R.layout.section5, "app.databinding.SectionTitleBinding6");
        add("section_header", R.layout.section_header, "app.databinding.FilterItemBindingImpl");
        add("section_image", R.layout.section_image, "app.databinding.SectionItemBinding3");
        add("section_item4", R.layout.section_item4, "app.databinding.SectionItemBinding16");
        add("section_item6", R.layout.section_item6, "app.databinding.SectionImageItemBinding");
        add("section_item7", R.layout.section_item7, "app.databinding.SectionItemBinding8");
        // Like the other names ending in _0, this layout is filed under
        // "layout/section_item_2_0_0".
        add("section_item_2_0", R.layout.section_item_2_0, "app.databinding.SectionItemBinding9Impl");
        add("section_list2", R.layout.section_list2, "app.databinding.SectionListBinding4");
        add("seller_promotion", R.layout.seller_promotion, "app.databinding.MoveAldeVexBinding");
        add("seller_shop_banner", R.layout.seller_shop_banner, "app.databinding.SellerShopBannerBinding3");
        add("seven_text", R.layout.seven_text, "app.databinding.SectionEmptyBinding");
        add("shape_image2", R.layout.shape_image2, "app.databinding.ShapeImageBinding3");
        add("share_img_list", R.layout.share_img_list, "app.databinding.MenuBarBinding2");
        add("shipping_form", R.layout.shipping_form, "app.databinding.SearchFormBinding");
        add("shop_goods_item", R.layout.shop_goods_item, "app.databinding.ShopNewItemsBindingImpl");
        add("shop_header2", R.layout.shop_header2, "app.databinding.ShareListBinding");
        add("shop_home_category_item", R.layout.shop_home_category_item, "app.databinding.ShopTitleItemBinding");
        add("shop_item2", R.layout.shop_item2, "app.databinding.ShopItemBinding3");
        add("shop_item_title", R.layout.shop_item_title, "app.databinding.ShopTitleBindingImpl");
        add("shop_main_item", R.layout.shop_main_item, "app.databinding.MoveSimpleTextBindingImpl");
        add("shop_model_item", R.layout.shop_model_item, "app.databinding.ShopItemBinding4");
        add("shop_video_item", R.layout.shop_video_item, "app.databinding.ShopVideoBinding2");
        add("shop_wish_item", R.layout.shop_wish_item, "app.databinding.ShopItemListBindingImpl");
        add("simple_fields", R.layout.simple_fields, "app.databinding.ProductInfoBinding2");
        add("three_text_group", R.layout.three_text_group, "app.databinding.ThreeTextGroupBindingImpl");
        add("simple_recycler", R.layout.simple_recycler, "app.databinding.ListContainerBinding2");
        add("single_text", R.layout.single_text, "app.databinding.SingleTextBindingImpl");
        add("single_text3", R.layout.single_text3, "app.databinding.TitleBinding5");
        add("single_view", R.layout.single_view, "app.databinding.SingleViewBinding");
        add("item_filter_category_extra", R.layout.item_filter_category_extra, "app.databinding.SingleViewBinding");
        add("filter_category_view_holder", R.layout.filter_category_view_holder, "app.databinding.PriceSummaryBinding");
        add("six_button", R.layout.six_button, "app.databinding.MoveProductGoodsBinding");
        add("spacer", R.layout.spacer, "app.databinding.SectionHeaderBinding4");
        add("square_image_item", R.layout.square_image_item, "app.databinding.SquareImageBinding2");
        add("sticky_category", R.layout.sticky_category, "app.databinding.StickyCategoryBinding2");
        add("style_card", R.layout.style_card, "app.databinding.TabLayoutBinding");
        add("suggest_item", R.layout.suggest_item, "app.databinding.RecyclerLayoutBinding7");
        add("suggest_popularkeyword_layout", R.layout.suggest_popularkeyword_layout, "app.databinding.ProductInfoBinding");
        add("suggest_result_item", R.layout.suggest_result_item, "app.databinding.SearchItemBinding2");
        add("swipe_refresh", R.layout.swipe_refresh, "app.databinding.SearchResultBinding4");
        add("swipe_refresh2", R.layout.swipe_refresh2, "app.databinding.LorveTorListBinding2");
        add("tab_pager", R.layout.tab_pager, "app.databinding.TabPagerBinding2");
        add("tag_flexbox", R.layout.tag_flexbox, "app.databinding.TagListBindingImpl");
        add("text_only", R.layout.text_only, "app.databinding.TitleBinding");
        add("text_recycler", R.layout.text_recycler, "app.databinding.ConstraintRecyclerBindingImpl");
        add("text_row", R.layout.text_row, "app.databinding.MovePromotionBinding");
        add("three_text_2f", R.layout.three_text_2f, "app.databinding.TripleTextBinding");
        add("ticket_main", R.layout.ticket_main, "app.databinding.MainBottomTicketBinding");
        add("title_header", R.layout.title_header, "app.databinding.ViewPagerListBinding");
        add("toggle_item", R.layout.toggle_item, "app.databinding.FavoriteIconBinding");
        add("toggle_list", R.layout.toggle_list, "app.databinding.ToggleLabelBinding");
        // Shares TextPairBinding with move_video_adapter.
        add("two_text", R.layout.two_text, "app.databinding.TextPairBinding");
        add("vh_move_style", R.layout.vh_move_style, "app.databinding.ProductCheckBindingImpl");
        add("video_banner", R.layout.video_banner, "app.databinding.VideoBannerBindingImpl");
        add("view_category_text_scroll_down", R.layout.view_category_text_scroll_down, "app.databinding.FrameBinding");
        // Shares VideoGoodsBinding with move_video_item.
        add("view_product_video", R.layout.view_product_video, "app.databinding.VideoGoodsBinding");
        add("view_timesale_banner_scroll_item", R.layout.view_timesale_banner_scroll_item, "app.databinding.SectionGoodsItemBinding");
        add("web_view", R.layout.web_view, "app.databinding.WebContentBinding");
        add("main_web_view", R.layout.main_web_view, "app.databinding.WebContentBinding2");
        add("material_card", R.layout.material_card, "app.databinding.RecyclerSectionBinding4");
        add("welte_nor_keyword_search", R.layout.welte_nor_keyword_search, "app.databinding.WelteNorKeywordSearchBinding2");
        add("welte_nor_main", R.layout.welte_nor_main, "app.databinding.MainLoopPagerBinding");
        add("welte_nor_main_category", R.layout.welte_nor_main_category, "app.databinding.WelteNorCategoryListBindingImpl");
        add("q_mart_main_category", R.layout.q_mart_main_category, "app.databinding.WelteNorCategoryBinding");
        add("item_weltenor_list_type", R.layout.item_weltenor_list_type, "app.databinding.WelteNorGoodsItemBinding");
        add("weltenor_coupon_layout_vertical", R.layout.weltenor_coupon_layout_vertical, "app.databinding.WelteNorCouponVerticalBindingImpl");
        add("recycler_holder", R.layout.recycler_holder, "app.databinding.RecyclerHolderBindingImpl");
        add("welte_nor_meta", R.layout.welte_nor_meta, "app.databinding.MetaViewBindingImpl");
        add("welte_nor_more", R.layout.welte_nor_more, "app.databinding.WelteNorMoreBinding2");
        add("wish_category2", R.layout.wish_category2, "app.databinding.WishGroupBinding3");
        add("wish_category_item", R.layout.wish_category_item, "app.databinding.WishGroupItemBinding3");
        add("wish_compare", R.layout.wish_compare, "app.databinding.SearchBarBinding3");
        add("wish_compare2", R.layout.wish_compare2, "app.databinding.WishGoodsItemBinding4");
        add("wish_filter", R.layout.wish_filter, "app.databinding.SearchTitleBinding");
        add("wish_goods", R.layout.wish_goods, "app.databinding.WishGoodsImageBinding");
        add("wish_goods_compare", R.layout.wish_goods_compare, "app.databinding.WishGroupItemBinding");
        add("wish_goods_tab", R.layout.wish_goods_tab, "app.databinding.ImageHolderBindingImpl");
        add("group_header", R.layout.group_header, "app.databinding.ThreeTextBindingImpl");
        add("item_wish_category", R.layout.item_wish_category, "app.databinding.WishCategoryBindingImpl");
        add("wish_goods_item", R.layout.wish_goods_item, "app.databinding.WishGoodsItemBinding2");
        add("wish_group", R.layout.wish_group, "app.databinding.WishGroupBinding2");
        add("wish_group_item_staggered", R.layout.wish_group_item_staggered, "app.databinding.WishGroupBinding5");
        // Shares WishGroupItemBinding with wish_goods_compare.
        add("wish_group_viewholder", R.layout.wish_group_viewholder, "app.databinding.WishGroupItemBinding");
        add("wish_shop_item", R.layout.wish_shop_item, "app.databinding.WishShopItemBinding2");
        add("container_text", R.layout.container_text, "app.databinding.ContainerBinding");
        add("option_view_holder", R.layout.option_view_holder, "app.databinding.SimpleLinearBinding");
        // Shares SimpleLinearBinding with option_view_holder.
        add("item_simple_linearlayout", R.layout.item_simple_linearlayout, "app.databinding.SimpleLinearBinding");
        add("option_view_holder_2", R.layout.option_view_holder_2, "app.databinding.LinearLayoutBinding");
        add("option_main", R.layout.option_main, "app.databinding.ProgressListBinding3");
        // Further layouts with their own binding classes.
        add("image_text_item", R.layout.image_text_item, "app.databinding.ImageInfoBinding");
        add("item_move_home_banner_holder", R.layout.item_move_home_banner_holder, "app.databinding.MoveHomeSectionBinding2");
        // item_move_home_banner_holder, item_move_home_section and move_recycler_view_item_40 all
        // name MoveHomeSectionBinding2.
        add("item_move_home_section", R.layout.item_move_home_section, "app.databinding.MoveHomeSectionBinding2");
        add("list_panel", R.layout.list_panel, "app.databinding.SearchFilterBindingImpl2");
        add("main_fragment", R.layout.main_fragment, "app.databinding.MainScreenBinding3");
        add("multi_layout", R.layout.multi_layout, "app.databinding.SellerShopDetailBinding");
        add("recycler_frame2", R.layout.recycler_frame2, "app.databinding.RecyclerBinding");
        add("text_button", R.layout.text_button, "app.databinding.ButtonBarBinding");
        add("card_item5", R.layout.card_item5, "app.databinding.CardItemBinding5");
        add("move_title", R.layout.move_title, "app.databinding.ConstraintTextBinding");
        add("avatar_image", R.layout.avatar_image, "app.databinding.ImageCardBinding");
        add("base_item", R.layout.base_item, "app.databinding.ProgressLayoutBinding");
        add("recycler_content", R.layout.recycler_content, "app.databinding.RecyclerBindingImpl");
        add("single_recycler", R.layout.single_recycler, "app.databinding.SingleRecyclerBindingImpl");
        add("move_dual_text", R.layout.move_dual_text, "app.databinding.TextPairBinding5");
        add("image_label_item", R.layout.image_label_item, "app.databinding.ImageLabelItemBinding");
        add("recycler_container6", R.layout.recycler_container6, "app.databinding.RecyclerContainerBinding6");
        add("review_item4", R.layout.review_item4, "app.databinding.ReviewRankingItemBinding");
        add("module_item3", R.layout.module_item3, "app.databinding.GoodsGridBinding");
        add("item_catalog_grid", R.layout.item_catalog_grid, "app.databinding.CatalogItemBinding2");
        add("title_text", R.layout.title_text, "app.databinding.TitleTextBinding");
        add("two_three_column", R.layout.two_three_column, "app.databinding.TwoThreeColumnBinding");
        add("goods_item20", R.layout.goods_item20, "app.databinding.GoodsItemBindingImpl5");
        add("goods_guideline_item_a", R.layout.goods_guideline_item_a, "app.databinding.LorveTorCardBinding");
        add("rewardable_item", R.layout.rewardable_item, "app.databinding.RewardableItemBinding2");
        // The developer local-contents screen's list.
        add("recycler_binding2", R.layout.recycler_binding2, "app.databinding.RecyclerItemBinding");
        // The search result's filter popup.
        add("linear_layout", R.layout.linear_layout, "app.databinding.LinearLayoutBinding3Impl");
        add("recycler_list11", R.layout.recycler_list11, "app.databinding.RecyclerListBinding11Impl");
        add("brand_filter", R.layout.brand_filter, "app.databinding.BrandFilterBindingImpl");
        // Shares FilterSearchBinding4Impl with move_filter_brand_item_search.
        add("filter_search4", R.layout.filter_search4, "app.databinding.FilterSearchBinding4Impl");
        add("filter_list_2", R.layout.filter_list_2, "app.databinding.FilterBrandBinding");
        // Order in the block matters only when two lines share a layout id or a name; then the
        // later put wins in that index. Otherwise a new layout can go anywhere, as long as its
        // binding class has the matching public constructor.
        add("text_item", R.layout.text_item, "app.databinding.TextItemBindingImpl");
    }

    /**
     * One row of the table. name, layoutId and bindingClass are fixed by add, and the same object
     * sits in both indexes.
     */
    private static final class Entry {
        final String name;
        final int layoutId;
        final String bindingClass;
        /**
         * create fills this on the first bind and reuses it afterwards. It holds one constructor
         * at a time, for whichever root type, View or View[], was used last.
         */
        Constructor<?> constructor;

        Entry(String name, int layoutId, String bindingClass) {
            this.name = name;
            this.layoutId = layoutId;
            this.bindingClass = bindingClass;
        }
    }

    /**
     * Files the new entry under both keys, so a layout's id and its tag reach the same object and
     * share its cache. put replaces: a later line with an existing id but a different name takes
     * over the id, while the old tag still maps to the old entry. getLayoutId then returns the id
     * for the old tag, and getDataBinder rejects that tag against the new name.
     */
    static void add(String name, int layoutId, String bindingClass) {
        Entry entry = new Entry(name, layoutId, bindingClass);
        BY_ID.put(layoutId, entry);
        // Builds the key the same way getDataBinder rebuilds it from entry.name; for example, the
        // name "item" gives "layout/item_0". Only the _0 form is stored, so "layout/item_1" finds
        // nothing.
        BY_TAG.put("layout/" + name + "_0", entry);
    }

    /**
     * The checks run in a fixed order: id, tag present, tag equal, then reflection. An unknown id
     * gives null; a missing or mismatched tag throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unmapped id returns null before the view or its tag is read, so an untagged root of
        // an unknown layout gets null, not an exception.
        Entry entry = BY_ID.get(layoutId);
        if (entry == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            // A mapped layout whose root has no tag is treated as an error, not a null result.
            throw new RuntimeException("view must have a tag");
        }
        // The expected string comes first in equals, so a tag that isn't a String, such as an
        // Integer, is simply unequal and also ends in the IllegalArgumentException. For
        // home_fragment, only "layout/home_fragment_0" passes.
        if (!("layout/" + entry.name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + entry.name + " is invalid. Received: " + tag);
        }
        // View.class makes create use the (DataBindingComponent, View) constructor.
        return create(entry, View.class, component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before the layout id is looked up.
        if (views == null || views.length == 0) {
            return null;
        }
        // This is the same id lookup as the single-view path; an unknown id returns null.
        Entry entry = BY_ID.get(layoutId);
        if (entry == null) {
            return null;
        }
        // Only the first view is checked, and only for having a tag. Its value isn't compared with
        // the entry's name, and the other views are not read.
        Object tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // View[].class makes create use the array constructor. An entry last bound with a single
        // View resolves its class again here.
        return create(entry, View[].class, component, views);
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            // A null tag and an unmapped tag both give 0, the only "no layout" answer this method
            // returns.
            return 0;
        }
        Entry entry = BY_TAG.get(tag);
        // For example, "layout/seller_shop_3_0" gives R.layout.seller_shop_3, while the bare name
        // "seller_shop_3" gives 0.
        return entry == null ? 0 : entry.layoutId;
    }

    /**
     * The variable's name for a BR id: the first name that app.BR gives the id.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Scans every public field of app.BR, including inherited ones, on each call, and caches
        // nothing. If two names share a value, the one getFields lists first is returned.
        for (Field field : app.BR.class.getFields()) {
            // The try sits inside the loop, so a field that can't be read is skipped and the scan
            // goes on.
            try {
                // The type test skips non-int fields, so getInt is only called on int fields. The
                // null receiver reads static fields.
                if (field.getType() == int.class && field.getInt(null) == localId) {
                    return field.getName();
                }
            } catch (IllegalAccessException ignored) {
                // public static fields only
            }
        }
        // Returns null when no int field has that value.
        return null;
    }

    /**
     * rootType must be the runtime class of root: the callers pass View.class with a View and
     * View[].class with an array.
     */
    private static ViewDataBinding create(Entry entry, Class<?> rootType, DataBindingComponent component, Object root) {
        try {
            Constructor<?> constructor = entry.constructor;
            // Index 1 is the root parameter, because every cached constructor was looked up with
            // exactly two parameters. A cached constructor for the other root type is replaced,
            // not used.
            if (constructor == null || constructor.getParameterTypes()[1] != rootType) {
                // Class.forName loads the named class through this class's loader. A name that
                // doesn't exist raises ClassNotFoundException, which goes to the wrapping branch
                // rather than the null return, so a mistyped class name fails only when its layout
                // is first bound.
                constructor = Class.forName(entry.bindingClass)
                        .getConstructor(DataBindingComponent.class, rootType);
                entry.constructor = constructor;
            }
            // newInstance runs the binding's constructor. Anything the constructor throws arrives
            // wrapped in InvocationTargetException and is unwrapped below.
            return (ViewDataBinding) constructor.newInstance(component, root);
        } catch (NoSuchMethodException e) {
            // A class with no public constructor of the requested form returns null, just as an
            // unknown layout does. For example, a class with only a View constructor returns null
            // when a View[] root arrives.
            return null;
        } catch (ReflectiveOperationException e) {
            // InvocationTargetException carries what the constructor threw as its cause. When
            // there is no cause, the reflective exception itself is used.
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            if (cause instanceof RuntimeException) {
                // A RuntimeException from the constructor is rethrown as it is, so callers see the
                // binding's own error rather than a reflection wrapper.
                throw (RuntimeException) cause;
            }
            // Other causes are wrapped with both names in the message, for example "Cannot bind
            // home_fragment with app.databinding.HomeFragmentBinding".
            throw new RuntimeException("Cannot bind " + entry.name + " with " + entry.bindingClass, cause);
        }
    }
}
