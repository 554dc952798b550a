package net.sytador.common.shopping.wish.presentation;

import app.ui.dialog.MessageDialog;
import net.sytador.common.MemberRun;
import net.sytador.common.shopping.activities.ShoppingMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.WishButtonBinding;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImageHolderBinding;
import app.databinding.ImageRecyclerBinding2;
import app.databinding.SearchBarBinding;
import app.databinding.WishGoodsBinding;
import app.databinding.WishGroupBinding4;
import app.databinding.WishGroupItemBinding2;

import net.sytador.common.domain.models.wish.WishGroup;
import net.sytador.common.shopping.wish.presentation.goods.WishGoodsAdapter;
import net.sytador.common.shopping.wish.presentation.goods.WishGoodsAdapter2;
import net.sytador.common.shopping.wish.presentation.goods.WishGoodsMoveActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.session.WishListCache;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Arrays;
import java.util.List;

import androidx.lifecycle.ViewModelProvider;

import net.sytador.common.domain.models.RecyclerItems;
import net.sytador.common.domain.models.wish.WishGoods;
import net.sytador.common.shopping.wish.presentation.goods.WishGoodsViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wish list from the start: a goods wished on the main screen shows on the list the bottom bar opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class WishListActivityTest {

    /** The app's wish lists are kept in memory for the process, which outlives a test's Application. */
    @Before
    public void forgetWishes() {
        WishListCache.getInstance(RuntimeEnvironment.getApplication()).clearAll();
    }

    @Test
    public void goodsWishedOnTheMainScreenShowOnTheWishListAndTheirWishButtonTakesThemOff() throws Exception {
        MemberRun run = MemberRun.start();
        ShoppingMainActivity main = (ShoppingMainActivity) run.current;
        // a goods' wish button as a guest: kept on the device once the server gave its CPS info
        main.wishViewModel.toggleGoodsWish(main, false, "1002", "", "", false);
        run.idle(2);
        main.wishViewModel.toggleGoodsWish(main, false, "1004", "", "", false);
        run.idle(2);

        run.tapBottom(1);
        assertTrue(run.current instanceof WishListActivity);
        // the goods tab's rows come from the server's answer for the device's wishes (the catalog's names)
        WishGoodsViewModel goods = new ViewModelProvider((WishListActivity) run.current).get(WishGoodsViewModel.class);
        assertEquals(new HashSet<>(Arrays.asList("Denim jacket", "Running shoes")), new HashSet<>(titles(goods)));

        View root = run.current.getWindow().getDecorView();
        WishButtonBinding row = rowOf(root, "Denim jacket");
        row.wishButton.performClick();
        run.idle(2);
        // pulled to refresh (SwipeRefreshLayout calls its listener as a pull does)
        SwipeRefreshLayout refresh = MemberRun.first(root, SwipeRefreshLayout.class);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        run.idle(3);
        assertEquals(Arrays.asList("Running shoes"), titles(goods));
    }

    @Test
    public void goodsWishedAsAGuestAreOfferedOnTheMainScreenAfterSignIn() throws Exception {
        MemberRun run = MemberRun.start();
        ShoppingMainActivity main = (ShoppingMainActivity) run.current;
        main.wishViewModel.toggleGoodsWish(main, false, "1006", "", "", false);
        run.idle(2);
        run.login("member", "member-pass");
        main.refreshLoginState(); // as the main screen's resume does when the login page closes
        run.idle(2);
        MessageDialog offer = (MessageDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        Field listener = MessageDialog.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((MessageDialog.ConfirmListener) listener.get(offer)).onPositiveClick();
        await(run, () -> main.wishViewModel.getGdNoObservable().get().contains("1006"));
    }

    @Test
    public void aMembersGoodsTakenOffOnTheWishListIsGoneFromTheServersList() throws Exception {
        MemberRun run = MemberRun.start();
        run.login("member", "member-pass");
        ShoppingMainActivity main = (ShoppingMainActivity) run.current;
        // the Compose holders' form: the heart's state before the tap (not wished) adds the goods
        for (String code : new String[] {"1002", "1004"}) main.wishViewModel.toggleWish(main, false, code, "", "", false);
        run.idle(2);
        assertTrue(main.wishViewModel.getGdNoObservable().get().containsAll(Arrays.asList("1002", "1004")));
        run.tapBottom(1);
        WishGoodsViewModel goods = new ViewModelProvider((WishListActivity) run.current).get(WishGoodsViewModel.class);
        await(run, () -> titles(goods).size() == 2);

        // the row's wish button asks the server to drop the goods; pulled to refresh, the list is the server's answer
        RecyclerView list = run.current.findViewById(net.sytador.common.R.id.wishGroupRecyclerView);
        int row = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = holderAt(list, i);
            ViewDataBinding binding = holder == null ? null : DataBindingUtil.getBinding(holder.itemView);
            if (binding instanceof WishButtonBinding && "Denim jacket".contentEquals(((WishButtonBinding) binding).nameText.getText())) row = i;
        }
        ((WishButtonBinding) DataBindingUtil.getBinding(holderAt(list, row).itemView)).wishButton.performClick();
        run.idle(2);
        SwipeRefreshLayout refresh = MemberRun.first(run.current.getWindow().getDecorView(), SwipeRefreshLayout.class);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        await(run, () -> titles(goods).equals(Arrays.asList("Running shoes")));
    }

    @Test
    public void aMembersGoodsMovedIntoANewGroupShowInThatGroup() throws Exception {
        MemberRun run = MemberRun.start();
        run.login("member", "member-pass");
        ShoppingMainActivity main = (ShoppingMainActivity) run.current;
        // a member's wish button asks the server to keep the goods
        for (String code : new String[] {"1002", "1004", "1001"}) main.wishViewModel.toggleGoodsWish(main, false, code, "", "", false);
        run.idle(2);
        run.tapBottom(1);
        WishListActivity wish = (WishListActivity) run.current;
        WishGoodsViewModel goods = new ViewModelProvider(wish).get(WishGoodsViewModel.class);
        await(run, () -> titles(goods).size() == 3);

        // the group row's edit button lists the groups; a group's tap opens the move screen with its goods
        RecyclerView list = wish.findViewById(net.sytador.common.R.id.wishGroupRecyclerView);
        ((ImageRecyclerBinding2) bindingAt(list, 301)).rightImage.performClick();
        await(run, () -> ((WishGoodsAdapter2) list.getAdapter()).findPositionByViewType(309) >= 0);
        bindingAt(list, 309).getRoot().performClick();
        run.idle(1);
        ShadowActivity.IntentForResult opened = shadowOf(wish).getNextStartedActivityForResult();
        Activity move = Robolectric.buildActivity(WishGoodsMoveActivity.class, opened.intent).setup().get();
        RecyclerView moveList = move.findViewById(net.sytador.common.R.id.list);
        await(run, () -> moveList.getAdapter().getItemCount() == 3);
        // two goods picked, then the move button: with no group yet the app asks a new group's name
        holderAt(moveList, 0).itemView.performClick();
        holderAt(moveList, 1).itemView.performClick();
        List<String> picked = new ArrayList<>();
        for (WishGoods g : ((WishGoodsAdapter) moveList.getAdapter()).getSelectedItems()) picked.add(g.getTitle());
        move.findViewById(net.sytador.common.R.id.product_grid_header_view).performClick();
        run.idle(2);
        SearchBarBinding name = DataBindingUtil.findBinding(MemberRun.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class));
        name.searchEditText.setText("Winter");
        name.titleText.performClick();
        await(run, move::isFinishing);

        // back on the wish list, the list shows the new group the server keeps and the goods moved into it
        shadowOf(wish).receiveResult(opened.intent, shadowOf(move).getResultCode(), shadowOf(move).getResultIntent());
        await(run, () -> new HashSet<>(picked).equals(new HashSet<>(titles(goods))));
        WishGroup winter = null;
        for (WishGroup g : goods.getGroups().getValue()) if ("Winter".equals(g.getGroupName())) winter = g;
        assertTrue(winter != null && winter.isSelected());
        assertEquals(2, winter.getItemCnt());
    }

    @Test
    public void aGroupPickedAfterADeleteShowsTheServersCountInItsHeader() throws Exception {
        MemberRun run = MemberRun.start();
        WishGoodsViewModel goods = membersWishListOfTwo(run);
        RecyclerView list = run.current.findViewById(net.sytador.common.R.id.wishGroupRecyclerView);
        rowOf(list, "Denim jacket").wishButton.performClick();
        run.idle(2);

        // the group row's "All" picked again: the list and the sort header's count are the server's answer (SelectedItemsHandler)
        RecyclerView groups = ((ImageRecyclerBinding2) bindingAt(list, 301)).recyclerView;
        ((WishGroupBinding4) DataBindingUtil.getBinding(holderAt(groups, 0).itemView)).wishGroupTitle.performClick();
        await(run, () -> titles(goods).equals(Arrays.asList("Running shoes")));
        assertEquals("1", ((WishGoodsBinding) bindingAt(list, 302)).countText.getText().toString());
    }

    @Test
    public void aMembersGroupsTabShowsTheGroupOfAllWithItsCount() throws Exception {
        MemberRun run = MemberRun.start();
        membersWishListOfTwo(run);

        // the tab row's tap shows the groups; the group of all sends two images for its four slots
        RecyclerView list = run.current.findViewById(net.sytador.common.R.id.wishGroupRecyclerView);
        ((ImageHolderBinding) bindingAt(list, 300)).container.performClick();
        await(run, () -> ((WishGoodsAdapter2) list.getAdapter()).findPositionByViewType(308) >= 0);
        assertEquals("All 2", ((WishGroupItemBinding2) bindingAt(list, 308)).countText.getText().toString());
    }

    @Test
    public void aMembersListScrolledToItsEndShowsTheServersNextPage() throws Exception {
        MemberRun run = MemberRun.start();
        run.login("member", "member-pass");
        ShoppingMainActivity main = (ShoppingMainActivity) run.current;
        for (int code = 1001; code <= 1032; code++) main.wishViewModel.toggleGoodsWish(main, false, String.valueOf(code), "", "", false);
        run.idle(2);
        run.tapBottom(1);
        WishGoodsViewModel goods = new ViewModelProvider((WishListActivity) run.current).get(WishGoodsViewModel.class);
        // the server's first page holds 30 goods; the list scrolled to its end asks for the second (the first load's page count)
        await(run, () -> titles(goods).size() == 30);
        RecyclerView list = run.current.findViewById(net.sytador.common.R.id.wishGroupRecyclerView);
        holderAt(list, list.getAdapter().getItemCount() - 1);
        await(run, () -> titles(goods).size() == 32);
    }

    /** Polls the main looper until [done] holds (up to ~20 s; the CI machine is slower than this one). */
    /** The member wishes two goods on the main screen and opens the wish list, which shows both. */
    private static WishGoodsViewModel membersWishListOfTwo(MemberRun run) throws Exception {
        run.login("member", "member-pass");
        ShoppingMainActivity main = (ShoppingMainActivity) run.current;
        for (String code : new String[] {"1002", "1004"}) main.wishViewModel.toggleGoodsWish(main, false, code, "", "", false);
        run.idle(2);
        run.tapBottom(1);
        WishGoodsViewModel goods = new ViewModelProvider((WishListActivity) run.current).get(WishGoodsViewModel.class);
        await(run, () -> titles(goods).size() == 2);
        return goods;
    }

    private static void await(MemberRun run, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) run.idle(1);
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The binding of the wish list's first row of [viewType]. */
    private static ViewDataBinding bindingAt(RecyclerView list, int viewType) {
        return DataBindingUtil.getBinding(holderAt(list, ((WishGoodsAdapter2) list.getAdapter()).findPositionByViewType(viewType)).itemView);
    }

    /** The list's row at [position], scrolled to and laid out. */
    private static RecyclerView.ViewHolder holderAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(822, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 822, 2400);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static List<String> titles(WishGoodsViewModel goods) {
        List<String> titles = new ArrayList<>();
        for (RecyclerItems<?> row : goods.getDisplayItems().getValue()) {
            if (row.getItem() instanceof WishGoods) titles.add(((WishGoods) row.getItem()).getTitle());
        }
        return titles;
    }

    /** The bound goods row under [view] showing [title], or null. */
    private static WishButtonBinding rowOf(View view, String title) {
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (binding instanceof WishButtonBinding && title.contentEquals(((WishButtonBinding) binding).nameText.getText())) {
            return (WishButtonBinding) binding;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WishButtonBinding found = rowOf(((ViewGroup) view).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }
}
