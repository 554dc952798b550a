/*
 * Supplies the wish list's three pager pages: goods first, then brand and shop, which reuse one
 * fragment chosen by a string argument. FragmentStateAdapter creates pages lazily and tags them
 * "f" plus position, which the activity relies on to find them.
 */
package net.sytador.common.shopping.wish.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import net.sytador.common.shopping.wish.presentation.brandshop.WishBrandShopFragment
import net.sytador.common.shopping.wish.presentation.goods.WishGoodsFragment

class WishPagerAdapter(fragmentManager: FragmentManager, lifeCycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifeCycle) {

    override fun getItemCount(): Int {
        return 3
    }

    /**
     * Positions outside 0 to 2 throw; the count, these cases and the activity's three tab titles
     * must change together.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> WishGoodsFragment()
            1 -> WishBrandShopFragment.newInstance("brand")
            2 -> WishBrandShopFragment.newInstance("shop")
            else -> throw IllegalArgumentException("Invalid position: $position")
        }
    }
}
