/*
 * A horizontally scrolling container that declares the TabProvider contract for its adapter to
 * implement. The class itself only forwards its three constructors to HorizontalScrollView, which
 * lets it be built from code or inflated from XML with or without a style attribute.
 */
package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import java.util.List;

import net.sytador.common.data.models.menu.MenuData;

/**
 * The scrolling tab row above the main pager. Its pager adapter supplies the tab views and titles
 * through {@link TabProvider}.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Both select callbacks receive the tab view and its index, so implementers can restyle the
     * tab directly.
     */
    public interface TabProvider {
        View createTabView(ViewGroup container, int position);

        void onTabSelected(View tab, int position);

        void onTabReselected(View tab, int position);

        List<MenuData> getTabItems();

        String getTabTitle(int position);
    }

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
