/*
 * Wraps another PagerAdapter so a ViewPager sees one hundred times its page count, with positions
 * mapped back by remainder to give a looping pager. getCount sets halfCount, the virtual position
 * of real page 0, so the position helpers give meaningful results only after getCount has run.
 * With looping on, items at positions 1 and the real count are kept in a pending map on destroy
 * and handed back on the next instantiate at that position instead of being rebuilt. Every other
 * call passes straight to the wrapped adapter.
 */
package net.sytador.common.views;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

public class InfinitePagerAdapter extends PagerAdapter {

    static class PendingItem {
        ViewGroup container;
        int position;
        Object instance;

        public PendingItem(ViewGroup container, int position, Object instance) {
            this.container = container;
            this.position = position;
            this.instance = instance;
        }
    }

    /**
     * The wrapped adapter; every override delegates to it.
     */
    private PagerAdapter adapter;
    private boolean loopEnabled;
    private int halfCount;
    /**
     * Keyed by pager position; holds items whose destruction was held back.
     */
    private SparseArray pendingItems = new SparseArray();

    InfinitePagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Bounds of the positions held back on destroy; with 5 real pages these are 1 and 5.
     */
    private int getFirstIndex() {
        return 1;
    }

    private int getLastIndex() {
        return getFirstIndex() + getRealCount() - 1;
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getRealCount() {
        return adapter.getCount();
    }

    void setLoopEnabled(boolean val) {
        this.loopEnabled = val;
    }

    /**
     * With 5 real pages halfCount is 250, so real page 2 sits at virtual position 252.
     */
    public int toVirtualPosition(int realPosition) {
        return halfCount + realPosition;
    }

    int toRealPosition(int virtualPosition) {
        int realCount = getRealCount();

        if (realCount == 0)
            return 0;

        // Java's remainder keeps the sign of the dividend, so positions below halfCount give a
        // negative value that is shifted up: with 5 pages, 248 gives -2 and then 3.
        int realPosition = (virtualPosition - halfCount) % realCount;

        return realPosition >= 0 ? realPosition : realCount + realPosition;
    }

    // Adapter overrides

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        int firstIndex = getFirstIndex();
        int lastIndex = getLastIndex();
        int realPosition;

        // Fragment-based adapters get the pager position unchanged; any other adapter gets it
        // reduced to a real index.
        if (adapter instanceof FragmentPagerAdapter || adapter instanceof FragmentStatePagerAdapter)
            realPosition = position;
        else
            realPosition = toRealPosition(position);

        // The item stays alive and is stored by position, and instantiateItem at the same position
        // returns it.
        if (loopEnabled && (position == firstIndex || position == lastIndex))
            pendingItems.put(position, new PendingItem(container, realPosition, object));
        else
            adapter.destroyItem(container, realPosition, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public int getCount() {
        // A single page does not loop, and halfCount keeps its previous value.
        if (adapter.getCount() == 1) {
            return 1;
        }

        // Sets halfCount as a side effect: 4 real pages give 400 positions and halfCount 200, and
        // an empty adapter gives 0 and 0.
        int count = adapter.getCount() * 100;
        halfCount = count / 2;
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int realPosition;

        if (adapter instanceof FragmentPagerAdapter || adapter instanceof FragmentStatePagerAdapter)
            realPosition = position;
        else
            realPosition = toRealPosition(position);

        // A pending item is reused only once, since it is removed from the map before being
        // returned.
        if (loopEnabled) {
            PendingItem pendingItem = (PendingItem) pendingItems.get(position);

            if (pendingItem != null) {
                pendingItems.remove(position);
                return pendingItem.instance;
            }
        }
        return adapter.instantiateItem(container, realPosition);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public void notifyDataSetChanged() {
        // Swaps in an empty map, so items held back earlier are no longer handed out.
        pendingItems = new SparseArray();
        super.notifyDataSetChanged();
    }

    @Override
    public void restoreState(Parcelable bundle, ClassLoader classLoader) {
        adapter.restoreState(bundle, classLoader);
    }

    @Override
    public Parcelable saveState() {
        return adapter.saveState();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The position goes to the wrapped adapter as given, without conversion.
        adapter.setPrimaryItem(container, position, object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        adapter.startUpdate(container);
    }

}
