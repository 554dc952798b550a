/*
 * Hosts a tab strip over a ViewPager2 whose pages come from FilterPagerAdapter2, with state shared
 * through the activity-scoped FilterPopupViewModel. onViewCreated builds the pager first and then
 * observes the select-filter event. When a filter arrives, its page index is looked up in the
 * adapter, the pager jumps there without animation, and the event is cleared so it is not handled
 * again. Each page change writes its position back to the view model, and the saved position is
 * restored whenever the pager is rebuilt.
 */
package net.sytador.common.module.filterpopup

import app.module.adapter.FilterPagerAdapter2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ItemBinding
import app.databinding.TabPagerBinding
import net.sytador.common.R
import net.sytador.common.module.viewmodel.FilterPopupViewModel
import app.context.ContextUtils

@AndroidEntryPoint
class FilterContainerFragment : Hilt_FilterContainerFragment() {

    /**
     * Assigned in onCreateView; being lateinit, any use before that throws.
     */
    private lateinit var binding: TabPagerBinding

    /**
     * Scoped to the hosting activity, so the saved tab position and pending events outlive this
     * fragment's view.
     */
    private val viewModel: FilterPopupViewModel by activityViewModels()

    companion object {
        fun newInstance(): FilterContainerFragment {
            return FilterContainerFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tab_pager, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewPager()

        // Bound to viewLifecycleOwner so the observer stops when the view is destroyed and only
        // touches the current binding.
        viewModel.getSelectFilterEvent().observe(viewLifecycleOwner) {
            it?.let { filter ->
                val pos = (binding.viewPager.adapter as? FilterPagerAdapter2)?.indexOfFilter(filter) ?: -1

                // pos is -1 when the adapter is not a FilterPagerAdapter2 or the filter has no
                // page; the page stays put but the event is still cleared.
                if (pos != -1) {
                    binding.viewPager.setCurrentItem(pos, false)
                }
                viewModel.clearSelectFilterEvent() // 이벤트 실행 후, null 로 설정되도록
            }
        }
    }

    /*
    This method gets called whenever the user selects a tab and makes sure that the tab which is
    selected makes it to the centre of the screen.
    */
    private fun scrollToTab(position: Int) {
        val tabLayout = binding.tabLayout
        // Nothing is scrolled when no tab exists at the position.
        val tab = tabLayout.getTabAt(position) ?: return
        val tabView = tab.view
        val tabWidth = tabView.width
        val layoutWidth = tabLayout.width

        // Example: tab left 300, tab width 100, strip width 400 gives 300 - 200 + 50 = 150,
        // placing the tab's centre (350) at the strip's middle.
        val scrollX = tabView.left - (layoutWidth / 2) + (tabWidth / 2)
        tabLayout.scrollTo(scrollX, 0)
    }

    private fun setupTabListener() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.run {
                    scrollToTab(position)
                    // The keyboard is hidden only on a new selection, not on reselect.
                    ContextUtils.hideKeyboard(this@FilterContainerFragment)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.run {
                    scrollToTab(position)
                }
            }
        })
    }

    private fun setupViewPager() {
        val filterOptions = viewModel

        FilterPagerAdapter2(this@FilterContainerFragment, filterOptions).also {
            binding.viewPager.adapter = it
            // ViewPager2 rejects an offscreen limit of 0, so an empty adapter still gets 1;
            // otherwise every page is kept alive.
            binding.viewPager.offscreenPageLimit = it.itemCount.coerceAtLeast(1)

            // The mediator calls this once per page to build each tab's view.
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, index ->
                // tab text 설정
                configureTab(it, tab, index) // custom view 설정 및 text 설정
            }.attach()
        }

        // 저장된 position 값에 해당하는 탭 선택
        binding.viewPager.setCurrentItem(filterOptions.getSelectedTabPosition(), false)
        // Registered after the restore, so restoring the saved position does not write it back
        // again.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                viewModel.setSelectedTabPosition(position)
            }
        })

        setupTabListener()
    }

    // custom view 설정 및 text 설정
    private fun configureTab(
        adapter: FilterPagerAdapter2,
        tab: TabLayout.Tab,
        position: Int,
    ) {
        // Each tab gets the item layout; requireNotNull throws if no custom view results.
        tab.setCustomView(R.layout.item)

        ItemBinding.bind(requireNotNull(tab.customView)).apply {
            titleView.text = adapter.getTabTitle(position)
        }
    }
}
