/*
 * Walks the app's screens by touch from the main screen: each main tab, the bottom bar's Wish,
 * Move and My buttons, the header's Category and Search and the bottom bar's Recent sheet. A touch
 * is a down and up dispatched to the window's root at the middle of the view showing a text, so
 * the views' own touch handling decides what opens; an opened activity is followed, checked and
 * finished before the next touch. On each screen the walk records a fault for a shown control or
 * text of zero size, one off the window while no scrolling view holds it, or a control whose
 * middle a touch would give to some other clickable view. Faults gather in one list and fail the
 * test once at the end, so a run reports every screen.
 */
package net.sytador.common;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens on a phone of 360 by 740 dp, reached by touch from the start: the main screen's tabs, the
 * bottom bar's and the header's screens. On each, every shown control and text has a size, lies in the
 * window (or in a list or pager that scrolls it in) and takes a touch at its middle.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {

    /**
     * Filled by check and touch's callers across the whole walk; JUnit makes a new instance for
     * each test, so it starts empty.
     */
    private final List<String> faults = new ArrayList<>();

    @Test
    public void eachWayInFromTheStartIsUsable() {
        Activity main = TabsRun.startMain();
        View root = main.getWindow().getDecorView();
        check("main", root);
        for (String tab : Arrays.asList("Best Seller", "Time Sale", "Daily Deal", "Mega Sale", "Beauty", "VelraVex", "WelteNor", "Event")) {
            // A tab counts as reached only when the view showing its label is selected after the
            // touch.
            if (!touch(root, main.findViewById(R.id.main_tab_header), tab).isSelected()) faults.add(tab + ": the touch selected nothing");
            check(tab, root);
        }
        for (String button : Arrays.asList("bottomView:Wish", "bottomView:Move", "bottomView:My", "headerView:Category")) {
            // Each entry names a bar's id and a label, e.g. "bottomView:Wish" gives the id
            // "bottomView", resolved at runtime, and the text "Wish".
            String[] bar = button.split(":");
            touch(root, main.findViewById(main.getResources().getIdentifier(bar[0], "id", main.getPackageName())), bar[1]);
            // peek leaves the started intent queued, unlike getNextStartedActivity.
            if (shadowOf(main).peekNextStartedActivity() == null) {
                faults.add(button + ": the touch opened nothing");
                continue;
            }
            Activity opened = TabsRun.follow(main);
            check(bar[1], opened.getWindow().getDecorView());
            // Finishing and idling leave the main screen in front for the next button.
            opened.finish();
            TabsRun.idle(1);
        }
        // the search box opens the search dialog; a keyword searched there opens the results
        touch(root, main.findViewById(R.id.headerView), "Search");
        // The most recently shown dialog, here the one the Search touch opened.
        Dialog search = ShadowDialog.getLatestDialog();
        assertNotNull("no search dialog", search);
        check("Search", search.getWindow().getDecorView());
        EditText input = search.findViewById(R.id.search_edit);
        input.setText("cream");
        TabsRun.idle(1);
        // Acts as the keyboard's search key on the typed keyword.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TabsRun.idle(2);
        Activity results = TabsRun.follow(main);
        check("Search results", results.getWindow().getDecorView());
        results.finish();
        search.dismiss();
        TabsRun.idle(1);
        touch(root, main.findViewById(R.id.bottomView), "Recent");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull("no recent sheet", sheet);
        check("Recent", sheet.getWindow().getDecorView());
        // Comparing with an empty string makes a failure print every fault, one a line.
        assertEquals("", String.join("\n", faults));
    }

    /** A touch, down and up, at the middle of the shown view holding [text] (returned): the view on top there takes it. */
    private static View touch(View root, View bar, String text) {
        View v = TabsRun.find(bar, text);
        assertNotNull("no text " + text, v);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The middle in window pixels: a view at (100, 200) of 80 by 40 px gives (140, 220).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Both events go to the root, so the hierarchy routes them as a real touch would; the up
        // comes 80 ms after the down.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
        TabsRun.idle(4);
        return v;
    }

    private void check(String screen, View root) {
        // A layout pass is requested and run first, so the sizes and places read below are
        // current.
        root.requestLayout();
        TabsRun.idle(1);
        check(screen, root, root, false);
    }

    private void check(String screen, View root, View v, boolean scrolled) {
        // isShown is false when the view or any parent is not visible, so the whole branch is
        // skipped.
        if (!v.isShown()) return;
        // Only a TextView with some text counts as text; an empty one is checked only when
        // clickable.
        boolean text = v instanceof TextView && ((TextView) v).getText().length() > 0;
        if (v.isClickable() || text) {
            Rect seen = new Rect();
            // getGlobalVisibleRect is false when the view is clipped away entirely; intersect also
            // trims seen to the root's bounds, so the hit test below aims at the visible part's
            // middle.
            boolean inWindow = v.getGlobalVisibleRect(seen) && seen.intersect(0, 0, root.getWidth(), root.getHeight());
            String name = describe(v);
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                // A zero-size empty TextView is not reported, nor a view that overGone ties to a
                // hidden button.
                if ((text || !(v instanceof TextView)) && !overGone(v)) faults.add(screen + ": " + name + " is 0 px");
            } else if (!inWindow) {
                // Off the window is a fault only when no list, scroll view or pager above it could
                // bring it in.
                if (!scrolled) faults.add(screen + ": " + name + " is off the screen");
            } else if (v.isClickable()) {
                View top = hit(root, seen.exactCenterX(), seen.exactCenterY());
                // No clickable view at that point is no fault; another clickable view on top,
                // outside v, is.
                if (top != null && !within(top, v)) faults.add(screen + ": " + name + " is under " + describe(top));
            }
        }
        if (v instanceof ViewGroup) {
            // Once true, scrolls stays true for every view deeper in that branch.
            boolean scrolls = scrolled || v instanceof RecyclerView || v instanceof ScrollView || v instanceof NestedScrollView
                    || v instanceof HorizontalScrollView || v instanceof AbsListView || v instanceof ViewPager || v instanceof ViewPager2;
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) check(screen, root, ((ViewGroup) v).getChildAt(i), scrolls);
        }
    }

    /** The view a touch at (x, y) goes to: children are asked from the top (last drawn, highest z) down. */
    private static View hit(View v, float x, float y) {
        if (v.getVisibility() != View.VISIBLE) return null;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The right and bottom edges lie outside: a 100 px wide view at x 0 takes 0 to 99.
        if (x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) return null;
        if (v instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) children.add(((ViewGroup) v).getChildAt(i));
            // The sort is stable and ascending by z, so walking it from the end asks the highest z
            // first and, among equal z, the child drawn last.
            children.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (int i = children.size() - 1; i >= 0; i--) {
                View found = hit(children.get(i), x, y);
                if (found != null) return found;
            }
        }
        // A view that is not clickable takes no touch, so the search goes on to views beneath it.
        return v.isClickable() ? v : null;
    }

    /** A word laid between the sides of a button that code has hidden: it goes with the button. */
    private static boolean overGone(View v) {
        // Only ConstraintLayout children can be tied to a sibling's sides.
        if (!(v.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) return false;
        ConstraintLayout.LayoutParams place = (ConstraintLayout.LayoutParams) v.getLayoutParams();
        View anchor = ((View) v.getParent()).findViewById(place.startToStart);
        // startToStart above 0 leaves out unset constraints and the parent; both sides must point
        // at the same sibling and that sibling must be GONE.
        return place.startToStart > 0 && place.startToStart == place.endToEnd && anchor != null && anchor.getVisibility() == View.GONE;
    }

    private static boolean within(View inner, View outer) {
        // Walks up the parents while they are views, stopping at the window's non-view root.
        for (View v = inner; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == outer) return true;
        }
        return false;
    }

    private static String describe(View v) {
        String id = "";
        if (v.getId() > 0) {
            // Ids from resources give their entry name; an id with no resource entry makes the
            // lookup throw, and its hex form is shown instead.
            try {
                id = "#" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = "#" + Integer.toHexString(v.getId());
            }
        }
        // A TextView's text, quoted, e.g. TextView#title "Wish".
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        return v.getClass().getSimpleName() + id + text;
    }
}
