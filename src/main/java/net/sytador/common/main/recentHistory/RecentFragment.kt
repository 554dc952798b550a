/*
 * Shows the recently viewed goods list in one of two modes. As a full page it has swipe-to-refresh
 * and a multi-select delete header; as a dialog it is a read-only list with wish-list feedback.
 * onViewCreated obtains an activity-scoped RecentHistoryViewModel, builds the RecyclerView adapter
 * in init, then subscribes to LiveData in setObserve. Data flows from the view model's todays list
 * into setRecentHistoryViewObject, and from the selection list into the header checkbox. The
 * isDialog, hasWishObserve and fromRecentHistoryActivity flags must be set through their setters
 * before the view is created, because they decide which listeners and observers get installed.
 */
package net.sytador.common.main.recentHistory

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecentListBinding
import app.event.NavigationDTOWithAnim
import app.ui.dialog.ConfirmDialog
import app.ui.dialog.GroupSheetDialog
import app.ui.dialog.WishNameDialog
import app.util2.AppUtils
import app.util2.ConditionUtils
import app.util2.EventHolder
import analytics2.AnalyticsLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.sytador.common.R
import net.sytador.common.data.models.recent.ItemInfo
import net.sytador.common.domain.models.recent.RecentHistoryViewObject
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.main.viewmodel.RecentHistoryViewModel
import net.sytador.common.module.base.BaseFragment2
import net.sytador.common.views.SnackbarToast

@AndroidEntryPoint
class RecentFragment : Hilt_RecentFragment<RecentListBinding, RecentHistoryViewModel>(
    R.layout.recent_list
) {

    /**
     * Assigned in onAttach; on Marshmallow or later only when the context is an AppCompatActivity,
     * and otherwise any later use by dialogs, the snackbar or analytics throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: AppCompatActivity

    /**
     * True only when setIsRecentHistoryActivity(true) is called after the dialog flag is already
     * set; when true, setObserve skips the wish-group creation observers.
     */
    private var fromRecentHistoryActivity = false

    private var isDialog = false
    /**
     * When true, setObserve skips registering the recentLiveData and emptyLiveData observers.
     */
    private var hasWishObserve = false

    /**
     * Reassigned in onViewCreated from a ViewModelProvider scoped to the activity, so fragments of
     * the same activity share this instance.
     */
    public override lateinit var viewModel: RecentHistoryViewModel

    /**
     * Passed to the adapter and observed for click navigation events, so it must be initialized
     * before onViewCreated runs.
     */
    lateinit var clickViewModel: ClickViewModel

    companion object {
        fun newInstance(): RecentFragment {
            return RecentFragment()
        }
    }

    @Inject
    lateinit var analyticsManager: AnalyticsLogger

    /**
     * Builds the adapter from the three view models and the dialog flag, then clears the recommend
     * flag so wish observers do not act on a stale recommendation.
     */
    private fun init() {
        binding.setRefreshing(isDialog)

        val recentAdapter = RecentAdapter(viewModel, getWishViewModel(), clickViewModel, isDialog)
        binding.listView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = recentAdapter
            addItemDecoration(RecentHistoryDecoration())
            scrollToPosition(0)
        }

        getWishViewModel().setRecommendShown(false)

        // With PREVENT the RecyclerView never restores saved layout state, so the list stays at
        // the position 0 scrolled to above.
        recentAdapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT

        initView()
    }

    /**
     * Wires the header actions: delete-all forwards its value to selectAllItem, deselect-all
     * toggles edit mode, and delete-selected opens a confirmation.
     */
    private fun initRecentHeader() {
        binding.headerView.run {
            setDeleteAllClickListener { viewModel.selectAllItem(it) }

            setDeleteSelectedClickListener {
                val alertDialogBuilder = AlertDialog.Builder(
                    ContextThemeWrapper(
                        this@RecentFragment.context,
                        R.style.MyAlertDialogTheme
                    )
                )
                // True only when getItemInfoSize returns exactly 0, while null gives false. In
                // that case the dialog shows other_string_06 with a single dismiss button and
                // deletes nothing; otherwise it shows other_string_05 with confirm and cancel
                // buttons.
                val isAllSelected = viewModel.getItemInfoSize() != null && (viewModel.getItemInfoSize() == 0)
                alertDialogBuilder.setMessage(if (isAllSelected) R.string.other_string_06 else R.string.other_string_05)

                if (isAllSelected) {
                    alertDialogBuilder.setPositiveButton(R.string.confirm_02) { dialog, _ -> dialog.dismiss() }
                        .create()
                        .show()
                } else {
                    // Deletes first, then leaves edit mode, which the recentHeaderEditMode
                    // observer turns into hiding the header and re-enabling refresh.
                    alertDialogBuilder.setPositiveButton(R.string.confirm_02) { dialog, _ ->
                        viewModel.deleteSelectedItems()
                        viewModel.setRecentHeaderEditMode(false)
                        dialog.dismiss()
                    }
                        .setNegativeButton(R.string.deboost_button) { dialog, _ -> dialog.dismiss() }

                    alertDialogBuilder.create().show()
                }
            }

            setDeselectAllClickListener { viewModel.setRecentHeaderEditMode(it) }
        }
    }

    /**
     * Only page mode gets pull-to-refresh, the header actions, and bottom padding of
     * bottomNavi_height so the last row clears the navigation bar.
     */
    private fun initView() {
        if (!isDialog) {
            binding.refreshLayout.isEnabled = true
            initRecentHeader()

            val bottomPadding = resources.getDimensionPixelSize(R.dimen.bottomNavi_height)
            binding.listView.setPadding(0, 0, 0, bottomPadding)

            // Each pull logs the lifecycle state and whether an entity existed, then resets; the
            // spinner is stopped by the todays list observer when data arrives.
            binding.refreshLayout.setOnRefreshListener {
                FirebaseCrashlytics.getInstance().log(
                    "Recent Entity - " +
                            "swipeRefreshLayout: \n" +
                            " fragState= " + lifecycle.currentState + ", \n" +
                            " entityBefore=${viewModel.recentHistoryEntity != null}"
                )
                viewModel.resetRecentItem()
            }
        } else {
            binding.refreshLayout.isEnabled = false
        }
    }

    private fun logRecentPageView() {
        // The same name goes to the wish view model and to analytics on every onResume.
        val screenName = if (isDialog) "tabbar" else "my_viewtoday"
        getWishViewModel().setScreenName(screenName)
        analyticsManager.trackScreenLowercase(activity, screenName)
    }

    /**
     * Handles each event at most once, and marks it handled only when the DTO has a non-empty url,
     * so url-less events stay unhandled. With both a view and an image url it routes with a
     * transition, otherwise with header extras. The cast throws ClassCastException for any other
     * event type.
     */
    private fun onClickEventWithHeader(eventWithHeader: EventHolder<*>) {
        if (!eventWithHeader.isHandled) {
            val dto = eventWithHeader.event as NavigationDTOWithAnim

            if (!dto.url.isNullOrEmpty()) {
                eventWithHeader.isHandled = true
                if (dto.view != null && dto.imageUrl != null) {
                    AppUtils.routeUrlWithTransition(requireActivity(), dto.headerMap, dto)
                } else {
                    AppUtils.routeUrlWithExtras(requireContext(), dto.url, dto.headerMap)
                }
            }
        }
    }

    /**
     * Reports only when the view model's current list is non-empty while the rendered item is
     * empty: todaysListSize 3 records an exception, 0 records nothing.
     */
    private fun recordEmptyError(
        todaysListSize: Int,
        item: RecentHistoryViewObject,
        hasRecentHistoryItems: Boolean
    ) {
        if (todaysListSize > 0) {
            FirebaseCrashlytics.getInstance().recordException(
                Exception(
                    "Recent Empty Error:\n" +
                            "item.recentGoodsItemList.size: ${item.recentGoodsItemList.size}\n" +
                            "todaysList.value.recentGoodsItemList.size: ${todaysListSize}\n" +
                            "hasRecentHistoryItems: ${hasRecentHistoryItems}\n"
                )
            )
        }
    }

    /**
     * Called when the selection changes but recentHistoryEntity is null; captures list sizes,
     * printing "null" when absent, plus the host activity, fragment flags and refresh state.
     */
    private fun recordError(itemInfoList: List<ItemInfo>?) {
        FirebaseCrashlytics.getInstance().recordException(
            Exception(
                "Recent Entity :\n" +
                        "itemInfoList.size : ${itemInfoList?.size ?: "null"}\n" +
                        "todaysList : ${viewModel.getTodaysList()}\n" +
                        "todaysList.value : ${viewModel.getTodaysList()?.value}\n" +
                        "todaysList.value.recentGoodsItemList.size : ${
                            viewModel.getTodaysList()?.value?.recentGoodsItemList?.size ?: "null"
                        }\n" +
                        "Activity name : ${requireActivity().javaClass.simpleName}\n" +
                        "Fragment lifecycle: " +
                        "isAdded=${isAdded}, " +
                        "isDetached=${isDetached}\n" +
                        "SwipeRefresh state: ${binding.refreshLayout.isRefreshing}"
            )
        )
    }

    private fun setObserve() {
        // All observers use viewLifecycleOwner, so they are removed with the view and registered
        // again on the next onViewCreated.
        viewModel.getTodaysList().observe(viewLifecycleOwner) {
            setRecentHistoryViewObject(it)
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.isRefreshing = false
            }
        }

        // Each selection update is pushed back to the view model and its size shown in the header.
        // The checkbox reads selected_all only when a positive item count equals the selection
        // count, e.g. 4 of 4. Cases such as 3 of 4, an empty list, a null list or a null entity
        // all give an unchecked deselected_all.
        viewModel.getItemInfoList().observe(viewLifecycleOwner) {
            viewModel.setSelected(it)
            binding.headerView.setSelectedDelete(viewModel.getItemInfoSize())

            val headerCheckBox = binding.headerView.binding.checkBox
            if (viewModel.recentHistoryEntity == null) {
                recordError(it)
                headerCheckBox.setText(R.string.deselected_all)
                headerCheckBox.isChecked = false
                return@observe
            }

            if (viewModel.recentHistoryEntity?.recentGoodsItemList != null && it != null) {
                val listSize = viewModel.recentHistoryEntity?.recentGoodsItemList?.size ?: 0
                val selectedCount = it.size
                if (listSize > 0) {
                    val allSelected = listSize == selectedCount
                    headerCheckBox.setText(
                        if (allSelected) R.string.selected_all
                        else R.string.deselected_all
                    )
                    headerCheckBox.isChecked = allSelected
                } else {
                    headerCheckBox.setText(R.string.deselected_all)
                    headerCheckBox.isChecked = false
                }
            } else {
                headerCheckBox.setText(R.string.deselected_all)
                headerCheckBox.isChecked = false
            }
        }

        // In page mode, edit mode shows the header, switches the adapter, and blocks
        // pull-to-refresh while editing; the adapter cast relies on init having run first.
        if (!isDialog) {
            viewModel.recentHeaderEditMode.observe(viewLifecycleOwner) { isEdit ->
                val visibility = if (isEdit) View.VISIBLE else View.GONE
                binding.headerView.visibility = visibility

                val adapter = binding.listView.adapter as RecentAdapter
                adapter.setEditMode(isEdit)

                binding.refreshLayout.isEnabled = !isEdit
            }
        }

        clickViewModel.getClickEventDataWithHeader().observe(viewLifecycleOwner) {
            onClickEventWithHeader(it)
        }

        // WishList add
        if (isDialog) {
            // A wish state is posted silently only while the recommend flag is set, and the flag
            // is then cleared, so one recommendation yields at most one post.
            getWishViewModel().wishStateLiveData.observe(viewLifecycleOwner) {
                if (it != null && getWishViewModel().isRecommendShown()) {
                    AppUtils.postWishActionSilent(
                        binding.root,
                        it.second,
                        getWishViewModel(),
                        false
                    )
                    getWishViewModel().setRecommendShown(false)
                }
            }

            // Tied to the view lifecycle; true is an added wish.
            getWishViewModel().wishChanged().observe(viewLifecycleOwner) {
                if (it == true) {
                    val snackbar = SnackbarToast(activity, context)
                    snackbar.showMessageSnackbar(binding.root, getContext()?.getString(R.string.added_something_body_03), Toast.LENGTH_SHORT, true)
                }
            }
        }

        // WishList create
        if (!fromRecentHistoryActivity && !hasWishObserve) {
            // Opens the group sheet only while the recommend flag is set; init and onPause clear
            // that flag.
            getWishViewModel().recentLiveData.observe(viewLifecycleOwner) {
                if (getWishViewModel().isRecommendShown()) {
                    GroupSheetDialog(activity, getWishViewModel(), it).show()
                }
            }

            // True opens the name dialog; false shows the maxcnt_mygroup_warning dialog, where
            // both buttons only dismiss.
            getWishViewModel().emptyLiveData.observe(viewLifecycleOwner) {
                if (it) {
                    WishNameDialog(activity, getWishViewModel(), "B").show()
                } else {
                    val dialog =
                        ConfirmDialog(requireContext(), requireContext().getString(R.string.maxcnt_mygroup_warning))
                    dialog.setListener(object : ConfirmDialog.ConfirmListener {
                        override fun onPositiveClick() {
                            dialog.dismiss()
                        }

                        override fun onNegativeClick() {
                            dialog.dismiss()
                        }
                    })
                    dialog.show()
                }
            }
        }
    }

    /**
     * Switches between the empty state and the list; titleView appears only for an empty list in
     * dialog mode.
     */
    private fun setRecentHistoryViewObject(item: RecentHistoryViewObject) {
        val hasRecentHistoryItems = item.recentGoodsItemList.isNotEmpty()

        binding.run {
            // the empty-state layout is the binding's rootLayout (root_layout, which the bottom sheet measures
            // as its empty layout); the binding's emptyLayout is the layout's root view
            rootLayout.visibility = if (hasRecentHistoryItems) View.GONE else View.VISIBLE

            // Equivalent to an empty item list, so the check runs exactly when the empty state is
            // shown.
            if (rootLayout.visibility == View.VISIBLE) {
                recordEmptyError(viewModel.getTodaysList()?.value?.recentGoodsItemList?.size?: 0, item, hasRecentHistoryItems)
            }

            titleView.visibility = if (!hasRecentHistoryItems && isDialog) View.VISIBLE else View.GONE

            listView.visibility = if (hasRecentHistoryItems) View.VISIBLE else View.GONE

            // The adapter is updated only when items exist, so an empty result leaves the previous
            // rows in the hidden adapter.
            if (hasRecentHistoryItems) {
                val adapter = binding.listView.adapter as RecentAdapter
                adapter.setTotalCount(item.totalCnt)
                // toMutableList hands the adapter a new list instead of the view object's own
                // list.
                adapter.replaceData(item.recentGoodsItemList.toMutableList())
            }
        }
    }

    fun setHasWishObserve(hasWishObserve: Boolean) {
        this.hasWishObserve = hasWishObserve
    }

    fun setIsDialog(dialog: Boolean) {
        isDialog = dialog
    }

    /**
     * The value is ANDed with isDialog, so setIsDialog(true) must come first or the flag stays
     * false.
     */
    fun setIsRecentHistoryActivity(isRecentHistoryActivity: Boolean) {
        fromRecentHistoryActivity = isRecentHistoryActivity && isDialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (ConditionUtils.isMarshmallowOrLater()) {
            if (context is AppCompatActivity) {
                activity = context
            }
        } else {
            // Before Marshmallow the host comes from getActivity with an unchecked cast.
            activity = getActivity() as AppCompatActivity
        }
    }

    override fun onPause() {
        super.onPause()

        // Clearing the flag makes the wish observers ignore events while paused; page mode also
        // leaves edit mode.
        getWishViewModel().setRecommendShown(false)
        if (!isDialog) {
            viewModel.setRecentHeaderEditMode(false)
        }
    }

    override fun onResume() {
        super.onResume()

        logRecentPageView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        displayCurrentPage = false

        // Must be assigned before init and setObserve, which both read it.
        viewModel =
            ViewModelProvider(requireActivity(), providerFactory).get(RecentHistoryViewModel::class.java)

        init()
        setObserve()

        // Goods data loads only in page mode, while the first item image loads in both modes with
        // the dialog flag.
        if (!isDialog) {
            viewModel.loadGoodsData()
        }

        viewModel.loadFirstItemImage(isDialog)
    }


}
