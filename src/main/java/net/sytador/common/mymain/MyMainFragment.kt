/*
 * Shows a header and a pull-to-refresh list of BehaviorType items, fed by MyMainViewModel and an
 * activity-scoped WishViewModel. onCreateView inflates the binding; onActivityCreated then runs
 * init before observeData, because the observers need the adapter and wishViewModel that init sets
 * up. onStart asks for item counts unless the promotion flag is "Y". List results flow from
 * resultLiveData into onWishDataChanged, which fills the adapter and drives the refresh spinner,
 * while WishViewModel events open dialogs.
 */
package net.sytador.common.mymain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.AsyncDifferConfig
import analytics2.AnalyticsLogger
import app.main.menu.BehaviorType
import app.context.ContextUtils
import app.databinding.HeaderListBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.dialog.ConfirmDialog
import app.ui.dialog.GroupSheetDialog
import app.ui.dialog.WishNameDialog
import app.util2.AccessLogger
import app.util2.AppUtils
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.domain.models.ResponseData
import net.sytador.common.domain.models.Status
import net.sytador.common.module.WishViewModel
import java.util.Calendar
import java.util.concurrent.Executor
import javax.inject.Inject

@AndroidEntryPoint
class MyMainFragment : Hilt_MyMainFragment(), ContextProvider {

    companion object {
        /**
         * Lives in the companion, so all instances of this fragment share one value, and each init
         * call overwrites it.
         */
        private var tooltipShown: Boolean = true
        fun  isTooltipShown() : Boolean {
            return tooltipShown
        }
    }

    @Inject
    lateinit var resourceGetter: MyMainResources
    /**
     * Not injected: init fetches it from the activity's ViewModelProvider, so it is shared with
     * anything else using that activity's store.
     */
    lateinit var wishViewModel: WishViewModel
    @Inject
    lateinit var analyticsManager: AnalyticsLogger
    @Inject
    lateinit var providerFactory: ViewModelProvider.Factory
    @Inject
    lateinit var writeAccessLogger: AccessLogger
    @Inject
    lateinit var executor: Executor

    private var adapter: MyMainAdapter? = null
    private var binding: HeaderListBinding? = null
    private val viewModel: MyMainViewModel by viewModels()
    /**
     * init gives this builder the injected executor as its background thread executor before
     * building the adapter's config.
     */
    private val configBuilder: AsyncDifferConfig.Builder<BehaviorType> = AsyncDifferConfig.Builder(MyMainDiffCallback())
    private val listener: MyMainComponentImpl = MyMainComponentImpl(this)


    private fun init() {
        binding!!.header.setTitle(getString(R.string.title_my_budaebag))

        wishViewModel = ViewModelProvider(requireActivity(), providerFactory)[WishViewModel::class.java]

        // The fragment can outlive its view, so the adapter is built once and then attached to
        // each new RecyclerView.
        if (adapter == null) {
            adapter = MyMainAdapter(resourceGetter.deviceType,
                    executor,
                    listener,
                    configBuilder.setBackgroundThreadExecutor(executor).build(),
                    viewModel)
            adapter!!.setHasStableIds(true)
        }

        binding?.recyclerView?.adapter = adapter
        // With no item animator, list changes are applied without animations.
        binding?.recyclerView?.itemAnimator = null
        binding?.header?.initTracking(analyticsManager, providerFactory)
        binding?.refreshLayout?.setOnRefreshListener { onRefresh() }

        // The tooltip flag is only read back on the same day of the week it was stored
        val cal: Calendar = Calendar.getInstance()
        val day_of_week: Int = cal.get(Calendar.DAY_OF_WEEK)
        // DAY_OF_WEEK runs 1 to 7, so 0 means nothing is stored yet. Example: stored 3, today 3
        // gives the saved my_main_tooltip value; stored 3, today 5 stores 5 and resets the flag to
        // true.
        if (AppUtils.getPrefInt(context, "my_main_day", 0) != 0) {
            if (AppUtils.getPrefInt(context, "my_main_day", 0) == day_of_week) {
                AppUtils.setPrefInt(context, "my_main_day", day_of_week)
                tooltipShown = AppUtils.getPrefBoolean(context, "my_main_tooltip", true)
            }
            else {
                AppUtils.setPrefInt(context, "my_main_day", day_of_week)
                tooltipShown = true
            }
        }
        else {
            AppUtils.setPrefInt(context, "my_main_day", day_of_week)
            tooltipShown = true
        }
    }

    private fun observeData() {
        viewModel.resultLiveData.observe(viewLifecycleOwner, {
            onWishDataChanged(it)
        })

        viewModel.messageCountLiveData.observe(viewLifecycleOwner, {
            // A null value throws here; false leaves the notification state as it is.
            if (it!!) {
                binding?.header?.setNotificationState(true)
            }
        })

        wishViewModel.recentLiveData.observe(viewLifecycleOwner, {
            // The activity is looked up through ContextUtils and must be an AppCompatActivity for
            // this cast to succeed.
            val groupDialog = GroupSheetDialog(ContextUtils.findActivity(this@MyMainFragment) as AppCompatActivity, wishViewModel, it!!)
            groupDialog.show()
        })

        wishViewModel.emptyLiveData.observe(viewLifecycleOwner, {
            // true opens the naming dialog; false shows the insufficient-goods notice, where
            // either button only dismisses it.
            if (it!!) {
                val wishNameDialog = WishNameDialog(requireActivity() as AppCompatActivity,
                        wishViewModel,
                        "B")
                wishNameDialog.show()
            } else {
                val dialog = ConfirmDialog(requireActivity(), requireActivity().getString(R.string.dialog_error_insufficient_goods))
                dialog.setListener(object : ConfirmDialog.ConfirmListener {
                    override fun onNegativeClick() {
                        dialog.dismiss()
                    }

                    override fun onPositiveClick() {
                        dialog.dismiss()
                    }
                })
                dialog.show()
            }
        })
    }

    private fun onRefresh() {
        viewModel.rewardTooltipShown = false
        // When the callback gets false the spinner stops here; otherwise it is left for
        // onWishDataChanged to clear.
        viewModel.toggleRefresh {
            if (!it) {
                binding?.refreshLayout?.isRefreshing = false
            }
        }
    }

    private fun onWishDataChanged(data: ResponseData<*>) {
        if (data.status == Status.SUCCESS) {
            // The cast is unchecked, and notifyDataSetChanged then forces a full rebind on top of
            // the diffed list.
            adapter?.submitList(data.data as List<BehaviorType>?)
            adapter?.notifyDataSetChanged()
            (data.data as List<BehaviorType>?)?.let { updateItems(it) }
        }
        // The spinner shows only during LOADING; SUCCESS and every other status hide it.
        binding?.refreshLayout?.isRefreshing = data.status == Status.LOADING
    }

    fun updateItems(items: List<BehaviorType>) {
        // Throws if init has not created the adapter yet.
        adapter!!.updateLastTitle(items)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // init must come first, since observeData reads wishViewModel and uses the adapter.
        init()
        observeData()

        writeAccessLogger.logPageView(activity, "2269", "", "", "", "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = HeaderListBinding.inflate(inflater, container, false)

        return binding?.root;
    }

    override fun onStart() {
        super.onStart()
        // Any flag other than "Y", null included, triggers the count load.
        if ("Y" != AppInitializer.getPromotionFlag()) {
            viewModel.loadMyItemCounts()
        }
    }

}
