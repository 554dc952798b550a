package net.sytador.common.shopping.ticket;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.ViewModelProvider;

import net.sytador.common.MemberRun;
import net.sytador.common.R;
import net.sytador.common.data.models.menu.MenuData;
import net.sytador.common.shopping.ticket.viewmodel.TicketViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tickets from my page's Tickets row (shop://ticket): a member logged in gets the ticket screen with its
 * online and download tabs; a guest is sent to the member login page, as the screen checks.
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
