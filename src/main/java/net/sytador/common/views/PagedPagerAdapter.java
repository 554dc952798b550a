/*
 * Base PagerAdapter that holds a list of items and groups them into pages of pageSize items.
 * getCount reports the page count, and getItem wraps positions around the list. setItems swaps the
 * list and tells the pager to refresh. destroyItem removes the page view, and each page is keyed
 * by its view object.
 */
package net.sytador.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * ViewPager Adapter
 */

public abstract class PagedPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List items;
    /**
     * The only constructor passes 1, so the page count here equals the item count.
     */
    private int pageSize = 1;

    public PagedPagerAdapter(Context context, List items) {
        init(context, items, 1);
    }

    private void init(Context context, List items, int pageSize) {
        this.context = context;
        this.items = items;
        this.pageSize = pageSize;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public Object getItem(int position) {
        if (items != null && getItemCount() > 0) {
            // Positions wrap around the list. For example, with 5 items, position 7 returns item
            // 2. A null or empty list returns null.
            return items.get(position % getItemCount());
        }
        return null;
    }

    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public int getPageCount() {
        // This is ceiling division. For example, 7 items with pageSize 3 gives 7 / 3 = 2 plus 1
        // for the remainder, so 3 pages.
        return getItemCount() / pageSize + (getItemCount() % pageSize != 0 ? 1 : 0);
    }

    public void setItems(List items) {
        this.items = items;
        // notifyDataSetChanged makes the ViewPager query getCount again and refresh its pages.
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return getPageCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by its view, so the object for a page must be that page's view.
        return view == object;
    }
}
