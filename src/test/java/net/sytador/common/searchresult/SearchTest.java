package net.sytador.common.searchresult;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;


import net.sytador.common.R;
import net.sytador.common.activitys.CommIntroActivity;
import net.sytador.common.module.view.FilterRelationView;
import net.sytador.common.module.view.InfoFilterSortView;
import net.sytador.common.shopping.activities.ShoppingMainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ErrorCollector;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import shopserver.Catalog;
import shopserver.Goods;
import shopserver.Sort;
import shopserver.ShopServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.hamcrest.CoreMatchers.equalTo;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search from the main screen's header, on the shop's server stand-in: the search box, its
 * auto keywords and the result screen (ModuleBaseActivity with SearchFragment).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class SearchTest {

    private ShoppingMainActivity main;

    @Rule
    public ErrorCollector errors = new ErrorCollector();

    @Before
    public void startOnTheServerStandIn() {
        String local = ShopServer.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("currentTestWeb", local)
                .putString("currentTestApi", local + "/api")
                .putString("currentTestMemberUrl", local)
                .commit();
        CommIntroActivity intro = Robolectric.buildActivity(CommIntroActivity.class).setup().get();
        idle(5);
        main = Robolectric.buildActivity(ShoppingMainActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();
        idle(5);
    }

    @Test
    public void typedKeywordShowsItsAutoKeywordsAndResults() {
        EditText input = openSearch();
        input.setText("cream");
        idle(2);
        // the auto keywords the server computed for what is typed
        List<String> suggested = texts(ShadowDialog.getLatestDialog().findViewById(R.id.header_layout_list));
        assertTrue(suggested.toString(), suggested.containsAll(Catalog.INSTANCE.autoKeywords("cream", 10)));

        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(2);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ModuleBaseActivity.class.getName(), next.getComponent().getClassName());
        Uri link = Uri.parse(next.getStringExtra("url"));
        assertEquals("GetSectionTotalSearchItems", link.getHost());
        assertEquals("cream", link.getQueryParameter("keyword"));
        // the result screen opens on the keyword: its search header shows it, and its list the
        // rows of the goods the server found for it
        ModuleBaseActivity results = Robolectric.buildActivity(ModuleBaseActivity.class, next).setup().get();
        idle(5);
        assertTrue(texts(results.getWindow().getDecorView()).contains("cream"));
        List<String> found = new ArrayList<>();
        for (Goods g : Catalog.INSTANCE.sort(Catalog.INSTANCE.search("cream"), Sort.POPULAR)) {
            found.add(g.getName());
        }
        assertFalse(found.isEmpty());
        assertEquals(found, rowNames(results));
    }

    @Test
    public void sortFromTheSectionHeaderReordersTheResults() {
        EditText input = openSearch();
        input.setText("cream");
        idle(1);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(2);
        ModuleBaseActivity results = Robolectric.buildActivity(ModuleBaseActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle(5);
        // the section header's sort badge shows the current sort and opens the sort popup
        View badge = byText(find(results.getWindow().getDecorView(), InfoFilterSortView.class),
                results.getString(R.string.category_label_all));
        assertNotNull(badge);
        badge.performClick();
        idle(1);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        TextView lowPrice = popup.getContentView().findViewById(R.id.priceText);
        assertEquals(results.getString(R.string.category_label_food), lowPrice.getText().toString());
        lowPrice.performClick();
        idle(3);
        // the rows now stand in the order the server sorts the keyword's goods by price, lowest first
        List<String> byPrice = new ArrayList<>();
        for (Goods g : Catalog.INSTANCE.sort(Catalog.INSTANCE.search("cream"), Sort.LOW_PRICE)) {
            byPrice.add(g.getName());
        }
        assertEquals(byPrice, rowNames(results));
        assertEquals(lowPrice.getText().toString(), ((TextView) badge).getText().toString());
    }

    @Test
    public void filterPopupShowsTheKeywordsCategoriesAndBrands() {
        ModuleBaseActivity results = openFilterPopup("mall");
        // the result fragment's own filter row serves on the main screen only: here the header's does, and
        // the own one (its popup has no activity on this host, a tap threw) is out of sight
        assertFalse(find(results.findViewById(R.id.list_frame), FilterRelationView.class).isShown());
        // the filter popup lays out its groups with what the server computed for the keyword's
        // goods: their categories, and in the brand group (FilterBrandBinding on filter_list_2)
        // only brands of those goods
        List<String> shown = texts(results.getWindow().getDecorView());
        List<Goods> mall = Catalog.INSTANCE.search("mall");
        for (Goods g : mall) {
            assertTrue(shown.toString(), shown.contains(Catalog.INSTANCE.category(g.getCategoryId()).getName()));
        }
        List<String> brands = new ArrayList<>();
        Catalog.INSTANCE.getGoods().forEach(g -> brands.add(Catalog.INSTANCE.brand(g.getBrandId()).getName()));
        List<String> mallBrands = new ArrayList<>();
        mall.forEach(g -> mallBrands.add(Catalog.INSTANCE.brand(g.getBrandId()).getName()));
        shown.retainAll(brands);
        assertFalse(shown.isEmpty());
        assertTrue(shown.toString(), mallBrands.containsAll(shown));
    }

    @Test
    public void categoryPickedInTheFilterPopupNarrowsTheResults() {
        ModuleBaseActivity results = openFilterPopup("mall");
        tapText(results.getWindow().getDecorView(), Catalog.INSTANCE.category("300").getName());
        tapText(results.getWindow().getDecorView(), results.getString(R.string.text_apply));
        idle(3);
        // the popup closes on a list of only the keyword's goods in that category, as the server found them
        List<String> expected = new ArrayList<>();
        for (Goods g : Catalog.INSTANCE.sort(Catalog.INSTANCE.search("mall"), Sort.POPULAR)) {
            if ("300".equals(g.getCategoryId())) {
                expected.add(g.getName());
            }
        }
        assertFalse(expected.isEmpty());
        assertEquals(expected, rowNames(results));
    }

    @Test
    public void untickedPickInTheFilterPopupIsNotApplied() {
        ModuleBaseActivity results = openFilterPopup("mall");
        String brand = Catalog.INSTANCE.brand("206").getName();
        tapText(results.getWindow().getDecorView(), brand);
        tapText(results.getWindow().getDecorView(), brand);
        tapText(results.getWindow().getDecorView(), results.getString(R.string.text_apply));
        idle(3);
        // the brand ticked then un-ticked is left out of the search: the list shows the top of the server's
        // ranking of all the keyword's goods again (at least one row)
        List<String> ranking = new ArrayList<>();
        Catalog.INSTANCE.sort(Catalog.INSTANCE.search("mall"), Sort.POPULAR).forEach(g -> ranking.add(g.getName()));
        List<String> shown = rowNames(results);
        assertEquals(ranking.subList(0, Math.max(1, shown.size())), shown);
    }

    @Test
    public void colorLensSheetPickAndApplyNarrowTheResults() {
        // the bundled colour-lens contents name the lens category: picked in the filter popup, it makes the
        // page a colour-lens one, whose filter tabs open the colour-lens sheet with the server's sections
        ModuleBaseActivity results = openFilterPopup("mall");
        View root = results.getWindow().getDecorView();
        tapText(root, Catalog.INSTANCE.category("200").getName());
        tapText(root, "Color lenses");
        tapText(root, results.getString(R.string.text_apply));
        idle(3);
        FilterRelationView bar = results.getFilterRelationView();
        assertTrue(bar.getSearchViewModel().isColorLensMatched());
        tapText(root, "Category");
        idle(2);
        View sheet = ((DialogFragment) results.getSupportFragmentManager().findFragmentByTag("FilterColorLensBottomSheet"))
                .getDialog().getWindow().getDecorView();
        List<Goods> lenses = Catalog.INSTANCE.filter(Catalog.INSTANCE.search("mall"), "250", null, null, null, null);
        TextView count = sheet.findViewById(R.id.rewardInfoLabel);
        // the sheet's "N products" is the count the server found for the search
        errors.checkThat(count.getText().toString(), equalTo(results.getString(R.string.module_filter_eye_widget_prod, lenses.size())));
        tapText(sheet, "1 day");
        sheet.findViewById(R.id.leftContainer).performClick();
        idle(3);
        // Reset takes the pick out of the search
        errors.checkThat(bar.getSearchViewModel().getSearchInfo().getLensFilter().isEmpty(), equalTo(true));
        tapText(sheet, "1 day");
        sheet.findViewById(R.id.badgeContainer).performClick();
        idle(3);
        // Apply: the list holds the server's one-day lenses, and the page keeps its filter bar, its popup closed
        List<String> oneDay = new ArrayList<>();
        Catalog.INSTANCE.sort(lenses, Sort.POPULAR).stream().filter(g -> "1 day".equals(g.getLens().get("wearing_period")))
                .forEach(g -> oneDay.add(g.getName()));
        List<String> shown = rowNames(results);
        errors.checkThat(shown, equalTo(oneDay.subList(0, Math.min(oneDay.size(), Math.max(1, shown.size())))));
        errors.checkThat("filter bar rows", bar.getSearchViewModel().getFilterList().isEmpty(), equalTo(false));
        errors.checkThat("filter popup shown", bar.binding.filterPopup.isShown(), equalTo(false));
    }

    @Test
    public void priceRangeOfTheFilterPopupNarrowsTheResults() {
        // on the lens page the popup has no brand section, so its price rows (the server's price row, then
        // the range row) come on screen at once
        ModuleBaseActivity results = openFilterPopup("lens");
        View root = results.getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.keyword_input)).setText("3000");
        ((EditText) root.findViewById(R.id.price_input)).setText("3500");
        tapText(root, results.getString(R.string.filter_search_title_open));
        tapText(root, results.getString(R.string.text_apply));
        idle(3);
        // the list holds the keyword's goods the server found within that sale-price range
        List<String> inRange = new ArrayList<>();
        Catalog.INSTANCE.sort(Catalog.INSTANCE.filter(Catalog.INSTANCE.search("lens"), null, null, 3000, 3500, null), Sort.POPULAR)
                .forEach(g -> inRange.add(g.getName()));
        assertFalse(inRange.isEmpty());
        List<String> shown = rowNames(results);
        assertEquals(inRange.subList(0, Math.min(inRange.size(), Math.max(1, shown.size()))), shown);
    }

    /** Searches the keyword and opens the full filter popup from the filter row's empty container. */
    private ModuleBaseActivity openFilterPopup(String keyword) {
        EditText input = openSearch();
        input.setText(keyword);
        idle(1);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(2);
        ModuleBaseActivity results = Robolectric.buildActivity(ModuleBaseActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle(5);
        RecyclerView list = results.findViewById(R.id.result_list);
        View filterRow = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)).getItemViewType() == 5) {
                filterRow = list.getChildAt(i);
            }
        }
        filterRow.findViewById(R.id.empty_container).performClick();
        idle(3);
        return results;
    }

    /** Taps the first clickable view holding the text, as a finger on that text would. */
    private static void tapText(View root, String text) {
        View v = byText(root, text);
        assertNotNull(text, v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle(2);
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The names on the goods rows (view type 8) of the result list, in list order. */
    private static List<String> rowNames(ModuleBaseActivity results) {
        RecyclerView list = results.findViewById(R.id.result_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (list.getChildViewHolder(row).getItemViewType() == 8) {
                texts(row).stream().filter(name -> Catalog.INSTANCE.getGoods().stream().anyMatch(g -> g.getName().equals(name)))
                        .findFirst().ifPresent(names::add);
            }
        }
        return names;
    }

    @Test
    public void blankKeywordIsRefused() {
        EditText input = openSearch();
        input.setText("   ");
        idle(1);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(2);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void recentKeywordIsKeptAndCanBeDeleted() {
        EditText input = openSearch();
        input.setText("cream");
        idle(1);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(2);
        assertNotNull(shadowOf(main).getNextStartedActivity());

        openSearch();
        View list = ShadowDialog.getLatestDialog().findViewById(R.id.header_layout_list);
        assertTrue(texts(list).toString(), texts(list).contains("cream"));
        View clear = byText(list, "\u00d7");
        assertNotNull(clear);
        clear.performClick();
        idle(2);
        openSearch();
        list = ShadowDialog.getLatestDialog().findViewById(R.id.header_layout_list);
        assertFalse(texts(list).toString(), texts(list).contains("cream"));
    }

    private static View byText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private EditText openSearch() {
        main.findViewById(R.id.searchBox).performClick();
        idle(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog.findViewById(R.id.search_edit);
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static void idle(int seconds) {
        for (int i = 0; i < seconds * 5; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}
