/*
 * Each test starts a member run and reaches the move screen through bottom tab 3. It then drives
 * that screen with clicks, dialog edits and follow calls that move run.current on to the next
 * activity. Expected goods come from Catalog.INSTANCE queries (search, filter by category id,
 * brand). Screens are polled with looper idles or run.idle until those names appear, so every
 * check waits for loading instead of depending on its timing.
 */
package net.sytador.common.shopping.move;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.MemberRun;
import net.sytador.common.R;
import net.sytador.common.StartTest;
import net.sytador.common.shopping.move.srp.MoveModuleBaseActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import shopserver.Catalog;
import shopserver.Goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The move search from the start, on the shop's server stand-in: Move, the header's search box, a keyword;
 * the result screen lists the goods the server found for it. A category page (Move, the header's category
 * button, a category of the move menu) lists that category's goods on open, and a row of its category bar's Menu
 * opens that large category's page. The header's Brand tab opens the move filter popup: a brand picked there stays
 * picked when the brand strip scrolls, and Apply lists that brand's goods.
 */
@RunWith(RobolectricTestRunner.class)
public class MoveSearchTest {

    @Test
    public void keywordListsTheMatchingGoods() throws Exception {
        MemberRun run = MemberRun.start();
        run.tapBottom(3);
        run.current.findViewById(R.id.line_view).performClick();
        run.idle(2);
        // The search box lives in a dialog, not in the activity, so it is read from ShadowDialog's
        // latest dialog; this depends on no other dialog opening after the click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = dialog.getWindow().getDecorView().findViewById(R.id.search_edit);
        edit.setText("tote");
        // Sending IME_ACTION_SEARCH copies a press of the keyboard's search key once the text is
        // set.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        run.idle(3);
        run.follow();
        assertTrue(run.current instanceof MoveModuleBaseActivity);

        View screen = run.current.getWindow().getDecorView();
        for (Goods g : Catalog.INSTANCE.search("tote")) {
            // Each name gets up to 100 rounds of a main-looper idle plus a 100 ms sleep, about ten
            // seconds, and the assert after the loop names any good still missing.
            for (int i = 0; i < 100 && !StartTest.texts(screen).contains(g.getName()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            assertTrue(g.getName(), StartTest.texts(screen).contains(g.getName()));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void menuCategoryPageListsItsGoodsOnOpen() throws Exception {
        MemberRun run = MemberRun.start();
        run.tapBottom(3);
        run.current.findViewById(R.id.basket_button).performClick();
        run.idle(2);
        run.follow();
        RecyclerView menu = MemberRun.first(run.current.getWindow().getDecorView(), RecyclerView.class);
        // Fashion is clicked and idled first so that Outerwear's row is present to be found;
        // findContainingItemView climbs from the label to the row that takes the click.
        menu.findContainingItemView(MemberRun.withText(menu, "Fashion")).performClick();
        run.idle(1);
        menu.findContainingItemView(MemberRun.withText(menu, "Outerwear")).performClick();
        run.idle(2);
        run.follow();

        View screen = run.current.getWindow().getDecorView();
        // Filtering all goods by category id "120", with the other criteria null, gives the set
        // the Outerwear page must list.
        for (Goods g : Catalog.INSTANCE.filter(Catalog.INSTANCE.getGoods(), "120", null, null, null, null)) {
            for (int i = 0; i < 100 && !StartTest.texts(screen).contains(g.getName()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            assertTrue(g.getName() + " in " + StartTest.texts(screen), StartTest.texts(screen).contains(g.getName()));
        }
        // The header's category bar names the page's large category, Outerwear's parent.
        assertEquals("Fashion", ((TextView) run.current.findViewById(R.id.textCount)).getText().toString());
        // The list's row of Fashion's mid categories: its first chip keeps the wider leading margin.
        View chip = MemberRun.withText(run.current.findViewById(R.id.listView), "Outerwear");
        while (!(chip.getParent() instanceof RecyclerView)) chip = (View) chip.getParent();
        // The chip was reached by climbing from the Outerwear text until its parent is a
        // RecyclerView, so this is the inner chip row's layout manager and not the outer list's.
        RecyclerView.LayoutManager chips = ((RecyclerView) chip.getParent()).getLayoutManager();
        // The left decoration width at position 0 is the inset the item decoration gives the first
        // chip, compared here in pixels.
        assertEquals(run.current.getResources().getDimensionPixelOffset(R.dimen.margin10_0),
                chips.getLeftDecorationWidth(chips.findViewByPosition(0)));
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void categoryBarMenuRowOpensThatCategorysPage() throws Exception {
        // Follows the same path as the Outerwear test up to its category page, then leaves that
        // page through the category bar's Menu.
        MemberRun run = MemberRun.start();
        run.tapBottom(3);
        run.current.findViewById(R.id.basket_button).performClick();
        run.idle(2);
        run.follow();
        RecyclerView menu = MemberRun.first(run.current.getWindow().getDecorView(), RecyclerView.class);
        menu.findContainingItemView(MemberRun.withText(menu, "Fashion")).performClick();
        run.idle(1);
        menu.findContainingItemView(MemberRun.withText(menu, "Outerwear")).performClick();
        run.idle(2);
        run.follow();
        // The category bar's Menu lists the large categories; Food's row opens Food's page.
        run.current.findViewById(R.id.imageCover).performClick();
        run.idle(2);
        // withText returns the label, so parents are climbed until one has a click listener,
        // because the row and not its text takes the click.
        View row = MemberRun.withText(run.current.findViewById(R.id.filter_list), "Food");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        run.idle(2);
        run.follow();

        View screen = run.current.getWindow().getDecorView();
        for (Goods g : Catalog.INSTANCE.filter(Catalog.INSTANCE.getGoods(), "300", null, null, null, null)) {
            for (int i = 0; i < 100 && !StartTest.texts(screen).contains(g.getName()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            assertTrue(g.getName() + " in " + StartTest.texts(screen), StartTest.texts(screen).contains(g.getName()));
        }
        // textCount shows the category bar's name, so after the switch it must read Food instead
        // of Fashion.
        assertEquals("Food", ((TextView) run.current.findViewById(R.id.textCount)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void filterPopupBrandPickNarrowsTheGoods() throws Exception {
        MemberRun run = MemberRun.start();
        run.tapBottom(3);
        run.current.findViewById(R.id.line_view).performClick();
        run.idle(2);
        EditText edit = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.search_edit);
        edit.setText("mall");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        run.idle(3);
        run.follow();
        View header = run.current.findViewById(R.id.header_filter);
        // The Brand tab appears only after the filter header loads, so the test idles for up to 50
        // rounds before reading it.
        for (int i = 0; i < 50 && MemberRun.withText(header, "Brand") == null; i++) run.idle(1);
        View tab = MemberRun.withText(header, "Brand");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        run.idle(3);

        List<Goods> found = Catalog.INSTANCE.search("mall");
        // Picking the first result's brand makes sure the narrowed list keeps at least one good.
        String brand = found.get(0).getBrandId();
        View popup = run.current.findViewById(R.id.filter_list);
        View row = MemberRun.withText(popup, Catalog.INSTANCE.brand(brand).getName());
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        run.idle(1);
        // The strip reports its visible position on each scroll state change: no pick is dropped.
        ((RecyclerView) popup.findViewById(R.id.preSelectedList)).smoothScrollBy(300, 0);
        run.idle(2);
        popup.findViewById(R.id.loading_container).performClick();
        run.idle(3);

        View list = run.current.findViewById(R.id.listView);
        for (Goods g : found) {
            // Every search result is checked both ways: goods of the picked brand must be listed
            // and all others must not, each waited for over up to 20 idles.
            boolean shown = g.getBrandId().equals(brand);
            for (int i = 0; i < 20 && MemberRun.texts(list).contains(g.getName()) != shown; i++) run.idle(1);
            assertEquals(g.getName() + " in " + MemberRun.texts(list), shown, MemberRun.texts(list).contains(g.getName()));
        }
    }
}
