/*
 * Builds the filter popup's tabs once, in init, from the view model's colour-lens filter data.
 * Each id in displayOrder is matched case-insensitively against the items, and a matched item
 * becomes a tab whose fragment class depends on the FilterId it matches. Tabs follow displayOrder;
 * an id with no item, or an item with no recognised FilterId, gets no tab. After that the tab list
 * is fixed, and titles, lookups and fragment creation all read it by position.
 */
package app.module.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import net.sytador.common.data.models.searchresult.FilterId
import net.sytador.common.module.filterpopup.FilterBrandFragment
import net.sytador.common.module.filterpopup.FilterCategoryFragment
import net.sytador.common.module.filterpopup.FilterColorLensCheckBoxFragment
import net.sytador.common.module.filterpopup.FilterColorLensColorFragment
import net.sytador.common.module.filterpopup.FilterGoodsViewFragment
import net.sytador.common.module.filterpopup.FilterModelFragment
import net.sytador.common.module.filterpopup.FilterPriceFragment
import net.sytador.common.module.filterpopup.FilterSortFragment
import net.sytador.common.module.viewmodel.FilterPopupViewModel

class FilterPagerAdapter2(fragment: Fragment, private val viewModelAsInterface: FilterPopupViewModel) : FragmentStateAdapter(fragment) {
    /**
     * Read once at construction, so later changes to the view model's data do not change the tabs.
     */
    private val displayOrder = viewModelAsInterface.getFilterPopupData().colorLensFilter?.displayOrder ?: listOf()
    private val tabs = mutableListOf<Pair<String, Fragment>>()
    private val items = viewModelAsInterface.getFilterPopupData().colorLensFilter?.items ?: listOf()
    /**
     * Evaluated when init builds the first tab's fragment. A null relation interface then throws
     * IllegalArgumentException during construction if any tab is built, and not at all if none is.
     */
    private val relationInterface by lazy { requireNotNull(viewModelAsInterface.getRelationInterface()) }

    /**
     * Must stay below the property declarations above, because Kotlin runs initializers in
     * declaration order and this block reads displayOrder, items and tabs. A duplicate id in
     * displayOrder adds a second tab for the same item.
     */
    init {
        displayOrder.forEach { id ->
            items.firstOrNull { it.id.equals(id, true) }?.let {
                // The first matching branch wins. Several ids share a fragment class and differ
                // only in the flag passed: SORT passes true to FilterSortFragment, while
                // REVIEW_SCORE and SHIPPING_FROM pass false.
                when {
                    // The tab key is the item's own id, not the spelling in displayOrder: "brand"
                    // in displayOrder matching item id "BRAND" gives a tab keyed "BRAND".
                    FilterId.BRAND.equalsId(it.id ?: "") -> tabs.add(Pair(it.id ?: "BRAND", FilterBrandFragment.newInstance(it, relationInterface)))

                    FilterId.PRICE.equalsId(it.id ?: "") -> tabs.add(Pair(it.id ?: "PRICE", FilterPriceFragment.newInstance(it, relationInterface)))

                    FilterId.CATEGORY.equalsId(it.id ?: "") -> tabs.add(Pair(it.id ?: "CATEGORY", FilterCategoryFragment.newInstance(it, relationInterface, true)))

                    FilterId.SORT.equalsId(it.id ?: "") -> tabs.add(Pair(it.id ?: "SORT", FilterSortFragment.newInstance(it,true,relationInterface)))

                    FilterId.REVIEW_SCORE.equalsId(it.id ?: "") -> tabs.add(Pair(it.id ?: "REVIEW_SCORE", FilterSortFragment.newInstance(it,false,relationInterface)))

                    FilterId.SHIPPING_FROM.equalsId(it.id ?: "") -> tabs.add(Pair(it.id ?: "SHIPPING_FROM", FilterSortFragment.newInstance(it,false,relationInterface)))

                    FilterId.GOODS_VIEW_TYPE.equalsId(it.id ?: "") -> tabs.add(Pair(it.id ?: "GOODS_VIEW_TYPE", FilterGoodsViewFragment.newInstance(it, relationInterface)))

                    FilterId.MODEL.equalsId(it.id ?: "") -> tabs.add(Pair(it.id ?: "MODEL", FilterModelFragment.create(it, relationInterface)))

                    FilterId.WEARING_PERIOD.equalsId(it.id ?: "") -> tabs.add(Pair(it.id ?: "WEARING_PERIOD", FilterColorLensCheckBoxFragment.newInstance(it, relationInterface,true)))

                    FilterId.COLOR.equalsId(it.id ?: "") -> tabs.add(Pair(it.id ?: "COLOR", FilterColorLensColorFragment.newInstance(it, relationInterface)))

                    FilterId.GDIA.equalsId(it.id ?: "")  -> tabs.add(Pair(it.id ?: "GDIA", FilterColorLensCheckBoxFragment.newInstance(it, relationInterface,false)))

                    FilterId.CURVE.equalsId(it.id ?: "")   -> tabs.add(Pair(it.id ?: "CURVE", FilterColorLensCheckBoxFragment.newInstance(it, relationInterface,false)))

                    FilterId.OPTIONS.equalsId(it.id ?: "") -> tabs.add(Pair(it.id ?: "OPTIONS", FilterColorLensCheckBoxFragment.newInstance(it, relationInterface,false)))

                    FilterId.STYLE.equalsId(it.id ?: "")   -> tabs.add(Pair(it.id ?: "STYLE", FilterColorLensCheckBoxFragment.newInstance(it, relationInterface,false)))
                    else -> Unit
                }
            }
        }

    }

    fun getTabTitle(position: Int): String {
        val id = tabs[position].first
        // Falls back to the stored id when the matching item has no title.
        return items.firstOrNull { it.id.equals(id, true) }?.title ?: id
    }

    /**
     * Case-insensitive; returns -1 when no tab has this id.
     */
    fun indexOfFilter(filterId: String) = tabs.indexOfFirst { it.first.equals(filterId, true) }
    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment {
        // Returns the instance built in init, so the same fragment object comes back for a
        // position on every call.
        return tabs[position].second
    }
}
