/*
 * Shows or hides a control depending on how far a RecyclerView has scrolled. onScrolled adds each
 * vertical delta to a running offset and then calls updateTopButton. When the stored context is a
 * ShoppingMainActivity, only that activity's current fragment reacts, and the result sets the
 * activity's bottom bar instead of the top button. Otherwise the top button appears once the
 * offset reaches the list's height.
 */
package net.sytador.common.main;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.context.ContextUtils;
import net.sytador.common.shopping.activities.ShoppingMainActivity;

public class BackToTopScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Null with the two-argument constructor, so every update then takes the top-button branch.
     */
    private Context context;
    private Fragment fragment;
    private RecyclerView recyclerView;
    private ImageView topButton;

    /**
     * Running sum of vertical scroll deltas; setScrollOffset overwrites it.
     */
    private int scrollOffset;

    /**
     * Stays null unless the list used a LinearLayoutManager at construction time, and the
     * bottom-bar branch then does nothing.
     */
    private LinearLayoutManager layoutManager;
    private OrientationHelper orientationHelper;

    public BackToTopScrollListener(Context context, Fragment fragment, RecyclerView targetView, ImageView topButton) {
        this.context = ContextUtils.unwrapContext(context);
        this.fragment = fragment;
        this.recyclerView = targetView;
        this.topButton = topButton;
        initLayoutManager();
    }

    public BackToTopScrollListener(RecyclerView targetView, ImageView topButton) {
        this.recyclerView = targetView;
        this.topButton = topButton;
        initLayoutManager();
    }

    private void initLayoutManager() {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            orientationHelper = OrientationHelper.createOrientationHelper(layoutManager, layoutManager.getOrientation());
        }
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public void updateTopButton() {
        if (context != null && context instanceof ShoppingMainActivity) {
            if (orientationHelper != null && layoutManager != null) {
                int adapterCount = layoutManager.getChildCount();

                // Position 0 is found only while that item is laid out; otherwise templateTop
                // keeps its sentinel value.
                View firstView = layoutManager.findViewByPosition(0);
                int templateTop = -9999;
                if (firstView != null) {
                    templateTop = orientationHelper.getDecoratedStart(firstView);
                }

                // True when children exist and the first item is off screen or starts above the
                // start edge: a first item at -40 px gives true, one at 0 gives false.
                boolean isListEmpty = adapterCount > 0 && (firstView == null || templateTop < 0);
                ((ShoppingMainActivity) context).setBottomBarVisible(isListEmpty);
            }
        } else {
            // Example: with a 1200 px tall list, an offset of 1250 shows the button and 800 hides
            // it.
            if (scrollOffset >= recyclerView.getHeight()) {
                topButton.setVisibility(View.VISIBLE);
            } else if (scrollOffset < recyclerView.getHeight()) {
                topButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        scrollOffset = scrollOffset + dy;
        if (context instanceof ShoppingMainActivity) {
            // Compared by identity, so scrolling a page that is not the activity's current
            // fragment leaves the bottom bar alone.
            if (((ShoppingMainActivity) context).currentFragment == fragment) {
                updateTopButton();
            }
        } else {
            updateTopButton();
        }
    }
}
