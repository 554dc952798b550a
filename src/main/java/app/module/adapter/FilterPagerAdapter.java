/*
 * Feeds a view pager with one filter-category page per entry of the given category list. Each page
 * is a FilterCategoryListFragment built from its CategorysList entry and handed the same relation
 * listener, category listener and show-all flag given to the constructor. Since the base class is
 * FragmentStatePagerAdapter, pages that leave the screen may be destroyed and later rebuilt
 * through getItem.
 */
package app.module.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.HashMap;
import java.util.List;

import net.sytador.common.data.models.module.CategorysList;
import net.sytador.common.module.filterpopup.FilterCategoryListFragment;
import net.sytador.common.module.view.FilterCategoryInterface;
import net.sytador.common.module.view.FilterRelationInterface;

public class FilterPagerAdapter extends FragmentStatePagerAdapter {
    private List categories;
    private Context context;
    private HashMap fragmentCache;
    private FilterRelationInterface relationListener;
    private FilterCategoryInterface categoryListener;
    private Boolean showAllCategories = Boolean.valueOf(false);

    public FilterPagerAdapter(Context context, FragmentManager fm, List categories, FilterRelationInterface relationListener, FilterCategoryInterface listener, Boolean showAllCategories) {
        super(fm);
        this.context = context;
        fragmentCache = new HashMap();
        this.categories = categories;
        this.relationListener = relationListener;
        this.categoryListener = listener;
        this.showAllCategories = showAllCategories;
    }

    public int getCount() {
        // A null category list gives zero pages rather than failing.
        return categories != null ? categories.size() : 0;
    }

    public Fragment getItem(int position) {
        // Builds a fresh fragment on each call; position must be below getCount, and each element
        // must be a CategorysList or the cast throws.
        return FilterCategoryListFragment.create((CategorysList) categories.get(position), relationListener, categoryListener, showAllCategories);
    }

    // POSITION_NONE: pages are always recreated on data change
    public int getItemPosition(Object object) {
        return -2;
    }

    public CharSequence getPageTitle(int position) {
        // Defers to PagerAdapter, whose default title is null, so tabs get no text from here.
        return super.getPageTitle(position);
    }
}
