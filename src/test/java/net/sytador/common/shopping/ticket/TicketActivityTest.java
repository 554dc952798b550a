package net.sytador.common.shopping.ticket;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;

import net.sytador.common.MemberRun;
import net.sytador.common.R;
import net.sytador.common.data.models.menu.MenuData;
import net.sytador.common.shopping.activities.ShoppingMainActivity;
import net.sytador.common.shopping.ticket.view.TicketDownloadFragment;
import net.sytador.common.shopping.ticket.view.TicketOnlineFragment;
import net.sytador.common.shopping.ticket.viewmodel.TicketViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import kotlin.jvm.functions.Function0;

import shopserver.Catalog;
import shopserver.Ticket;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tickets from my page's Tickets row (shop://ticket): a member logged in gets the ticket screen with its
 * online and download tabs; the online tab lists the member's e-tickets as the server computes them, and the
 * download tab shows its own list; a tapped ticket opens its ticket dialog; a guest is sent to the member login page, as the screen checks;
 * a ticket downloaded from its dialog shows the main screen's ticket button on the home alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class TicketActivityTest {

    @Test
    public void aMemberGetsTheTicketScreenWithItsTabs() throws Exception {
        MemberRun run = MemberRun.start();
        run.login("member", "member-pass");
        run.tapMyPageRow("Ticket");
        assertTrue(run.follow());
        assertTrue(run.current instanceof TicketActivity);
        // the online and download tabs (TicketViewModel.getTabMenuList), each titled in its icon_text tab view
        TicketViewModel model = new ViewModelProvider((TicketActivity) run.current).get(TicketViewModel.class);
        List<String> texts = MemberRun.texts(run.current.findViewById(R.id.tabsView));
        for (MenuData tab : model.getTabMenuList()) assertTrue(texts.toString(), texts.contains(tab.getTitleJA()));
    }

    @Test
    public void theOnlineTabListsTheMembersTicketsAndTheDownloadTabItsOwn() throws Exception {
        MemberRun run = MemberRun.start();
        run.login("member", "member-pass");
        run.tapMyPageRow("Ticket");
        assertTrue(run.follow());
        List<String> names = ticketsOnSaleToday();
        Set<String> online = new HashSet<>();
        for (int i = 0; i < 20 && !online.containsAll(names); i++) {
            run.idle(1);
            View page = page(run, TicketOnlineFragment.class);
            if (page == null) continue;
            online.addAll(composeTexts(page));
            // the rows below the pager's height show once the list is scrolled to them
            RecyclerView list = MemberRun.first(page, RecyclerView.class);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        }
        assertTrue(online.toString(), online.containsAll(names));

        // the download tab: the device's downloaded tickets (none yet), its empty message and no e-ticket
        ViewGroup tabs = (ViewGroup) ((ViewGroup) run.current.findViewById(R.id.tabsView)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        String empty = run.current.getString(R.string.ticket_push_message);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 20 && !shown.contains(empty); i++) {
            run.idle(1);
            View download = page(run, TicketDownloadFragment.class);
            if (download != null) shown = MemberRun.texts(download);
        }
        assertTrue(shown.toString(), shown.contains(empty));
        for (String name : names) assertFalse(shown.toString(), shown.contains(name));
    }

    @Test
    public void aTappedTicketOpensItsTicketDialog() throws Exception {
        MemberRun run = MemberRun.start();
        run.login("member", "member-pass");
        run.tapMyPageRow("Ticket");
        assertTrue(run.follow());
        SemanticsNode row = firstTicketRow(run);
        assertNotNull(row);
        // the first row is the server's first ticket; a tap opens the ticket dialog with that ticket
        AccessibilityAction<Function0<Boolean>> click = row.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
        click.getAction().invoke();
        List<String> names = ticketsOnSaleToday();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 20 && !shown.contains(names.get(0)); i++) {
            run.idle(1);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) shown = composeTexts(dialog.getWindow().getDecorView());
        }
        assertTrue(shown.toString(), shown.contains(names.get(0)));
        assertFalse(shown.toString(), shown.contains(names.get(1)));
    }

    @Test
    public void aDownloadedTicketShowsTheTicketButtonOnTheHomeAlone() throws Exception {
        MemberRun run = MemberRun.start();
        Activity main = run.current;
        // a guest's Tickets row leads to the member login page; the member logs in there
        run.tapMyPageRow("Ticket");
        assertTrue(run.follow());
        assertTrue(run.follow());
        run.login("member", "member-pass");
        run.current = main;
        run.tapMyPageRow("Ticket");
        assertTrue(run.follow());
        // the first ticket's dialog, its download button, then the count popup's download
        openDownloadPopup(run);
        click(clickableWith(ShadowDialog.getLatestDialog().getWindow().getDecorView(), run.current.getString(R.string.download_ticket)));
        // the ticket is kept (a file in the files folder's ticketList) once its image has loaded on the image loader's own threads
        java.io.File kept = new java.io.File(run.current.getFilesDir(), "ticketList");
        for (int i = 0; i < 30 && (kept.list() == null || kept.list().length == 0); i++) run.idle(1);
        run.idle(2);
        // back on the main screen (the bottom bar's Home): the ticket button on the home, not on another tab
        run.tapBottom(0);
        assertTrue(run.current instanceof ShoppingMainActivity);
        View button = MemberRun.first(run.current.getWindow().getDecorView(), TicketFloatingButton.class).getChildAt(0);
        assertEquals(View.VISIBLE, button.getVisibility());
        TabLayout tabs = MemberRun.first(run.current.getWindow().getDecorView(), TabLayout.class);
        ((View) tabs.getTabAt(1).view).performClick();
        run.idle(2);
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void aTapOnTheDownloadPopupsMessageKeepsThePopupOpen() throws Exception {
        MemberRun run = MemberRun.start();
        run.login("member", "member-pass");
        run.tapMyPageRow("Ticket");
        assertTrue(run.follow());
        openDownloadPopup(run);
        // a finger's tap on the count popup's message, not on a button, neither downloads nor cancels
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(tap(popup.getWindow().getDecorView(), run.current.getString(R.string.download_ticket_message)));
        run.idle(1);
        assertTrue(popup.isShowing());
    }

    /** The first ticket row on the online page, once the server's tickets show (null if none does). */
    private static SemanticsNode firstTicketRow(MemberRun run) throws Exception {
        SemanticsNode row = null;
        for (int i = 0; i < 20 && row == null; i++) {
            run.idle(1);
            row = firstClickable(page(run, TicketOnlineFragment.class));
        }
        return row;
    }

    /** Taps the first ticket, then its dialog's download button, which opens the ticket-count popup. */
    private static void openDownloadPopup(MemberRun run) throws Exception {
        click(firstTicketRow(run));
        run.idle(2);
        click(clickableWith(ShadowDialog.getLatestDialog().getWindow().getDecorView(), run.current.getString(R.string.common_download)));
        run.idle(2);
    }

    /** Taps the middle of the Compose node under [view] that shows [text]; false when there is none. */
    private static boolean tap(View view, String text) {
        if (view instanceof RootForTest) {
            SemanticsNode node = withText(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
            if (node != null) {
                Rect b = node.getBoundsInRoot();
                float x = (b.getLeft() + b.getRight()) / 2, y = (b.getTop() + b.getBottom()) / 2;
                long now = SystemClock.uptimeMillis();
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                shadowOf(Looper.getMainLooper()).idle();
                view.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0));
                return true;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static SemanticsNode withText(SemanticsNode node, String text) {
        List<AnnotatedString> own = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (own != null) for (AnnotatedString s : own) if (s.getText().equals(text)) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = withText(child, text);
            if (found != null) return found;
        }
        return null;
    }

    private static void click(SemanticsNode node) {
        AccessibilityAction<Function0<Boolean>> click = node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
        click.getAction().invoke();
    }

    /** The innermost Compose node under [view] with a click action and [text] among its nodes' texts. */
    private static SemanticsNode clickableWith(View view, String text) {
        if (view instanceof RootForTest) {
            SemanticsNode found = clickableWith(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
            if (found != null) return found;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SemanticsNode found = clickableWith(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static SemanticsNode clickableWith(SemanticsNode node, String text) {
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = clickableWith(child, text);
            if (found != null) return found;
        }
        List<String> texts = new ArrayList<>();
        collectNode(node, texts);
        return node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && texts.contains(text) ? node : null;
    }

    /** GetMyETicketsAllList: the member's e-tickets are the catalog's tickets on sale today, in its order. */
    private static List<String> ticketsOnSaleToday() {
        String today = LocalDate.now().toString();
        List<String> names = new ArrayList<>();
        for (Ticket t : Catalog.INSTANCE.all().getTickets()) {
            if (today.compareTo(t.getStartDate()) >= 0 && today.compareTo(t.getEndDate()) <= 0) names.add(t.getName());
        }
        assertTrue(names.toString(), names.size() > 1);
        return names;
    }

    /** The first node with a click action in the Compose views under [view], or null. */
    private static SemanticsNode firstClickable(View view) {
        if (view instanceof RootForTest) {
            SemanticsNode found = firstClickable(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode());
            if (found != null) return found;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SemanticsNode found = firstClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static SemanticsNode firstClickable(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = firstClickable(child);
            if (found != null) return found;
        }
        return null;
    }

    /** The view of the ticket pager's page of [type], or null before it has one. */
    private static View page(MemberRun run, Class<? extends Fragment> type) {
        for (Fragment f : ((TicketActivity) run.current).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }

    /** The texts the Compose rows under [view] show (the ticket rows are Compose views). */
    private static List<String> composeTexts(View view) {
        List<String> out = new ArrayList<>();
        if (view != null) collectCompose(view, out);
        return out;
    }

    private static void collectCompose(View view, List<String> out) {
        if (view instanceof RootForTest) collectNode(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectCompose(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void collectNode(SemanticsNode node, List<String> out) {
        List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (text != null) for (AnnotatedString s : text) out.add(s.getText());
        for (SemanticsNode child : node.getChildren()) collectNode(child, out);
    }

    @Test
    public void aGuestIsSentToTheLoginPage() throws Exception {
        MemberRun run = MemberRun.start();
        run.tapMyPageRow("Ticket");
        assertTrue(run.follow());
        assertTrue(run.current instanceof TicketActivity);
        // the login page of the member site (the server stand-in's address), in the app's web screen
        String next = shadowOf(run.current).getNextStartedActivity().toUri(Intent.URI_INTENT_SCHEME);
        assertTrue(next, next.contains(Uri.encode(run.server + "/mobile/login")) || next.contains(run.server + "/mobile/login"));
    }
}
