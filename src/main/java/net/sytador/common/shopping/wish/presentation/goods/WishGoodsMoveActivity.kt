/*
 * Shows the goods of one wish group in a three-column grid, lets the user pick items and sends the
 * picked items to another group. The activity reads the group id from its intent, asks
 * WishGoodsMoveViewModel for pages of goods, and feeds them to WishGoodsAdapter, which reports the
 * selection count back through the view model. The move button hands comma-joined item codes to
 * WishViewModel. Its LiveData then drives a group picker sheet, a group-name dialog or an empty
 * alert. A finished move returns the target group id to the caller and closes the screen.
 */
package net.sytador.common.shopping.wish.presentation.goods

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.BaseGridBinding
import app.ui.dialog.ConfirmDialog
import app.ui.dialog.GroupSheetDialog
import app.ui.dialog.WishNameDialog
import net.sytador.common.R
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.move.common.PagingScrollListener

@AndroidEntryPoint
class WishGoodsMoveActivity : Hilt_WishGoodsMoveActivity() {

    private lateinit var binding: BaseGridBinding
    /**
     * Set in initViews and read by the goods observer, so views must be built before observers are
     * attached.
     */
    private lateinit var endlessScrollListener: PagingScrollListener
    private val viewModel: WishGoodsMoveViewModel by viewModels()
    /**
     * Stays 0 when the intent has no "groupId" extra, and that 0 is what gets loaded and moved
     * from.
     */
    private var groupId: Int = 0

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)

        // Runs before the first page is requested, so the adapter, scroll listener and observers
        // exist when data arrives.
        init()

        groupId = intent.getIntExtra("groupId", 0)
        viewModel.loadFirstPage(groupId)
    }

    private fun initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_base_grid)
        mWishModel = ViewModelProvider(this, providerFactory)[WishViewModel::class.java]

        // Both view models go to the adapter, and stable ids let the grid keep item views across
        // setItems calls.
        val goodsAdapter = WishGoodsAdapter(viewModel, mWishModel!!).apply { setHasStableIds(true) }
        val layoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        // Asks for later pages while scrolling, and the goods observer caps it with setLastPage.
        endlessScrollListener = GoodsScrollListener(layoutManager, this)

        binding.recyclerView.apply {
            adapter = goodsAdapter
            this.layoutManager = layoutManager
            addOnScrollListener(endlessScrollListener)
            addItemDecoration(WishGoodsItemDecoration(this@WishGoodsMoveActivity))
        }

        // Starts in the no-selection state; the count observer later shows the label and enables
        // the button once the count is above 0.
        binding.selectCountText.apply {
            text = getString(R.string.select_count, 0)
            visibility = View.GONE
        }

        binding.countText.text = "0"
        binding.moveButton.isEnabled = false

        // 이벤트
        binding.closeButton.setOnClickListener {
            onCloseClick(it)
        }

        binding.selectAllButton.setOnClickListener {
            onSelectAllClick(goodsAdapter, binding, it)
        }

        binding.moveButton.setOnClickListener {
            onMoveClick(goodsAdapter, it)
        }
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    /**
     * Reads the button's selected flag before flipping it, so the label names the next action.
     * From unselected, the adapter selects all, the flag turns true and the label becomes
     * diselect_all.
     */
    private fun onSelectAllClick(adapter: WishGoodsAdapter, binding: BaseGridBinding, view: View) {
        if (!view.isSelected) {
            adapter.selectAll()
        } else {
            adapter.clearSelection()
        }

        view.isSelected = !view.isSelected
        binding.selectAllButton.text = if (view.isSelected) {
            getString(R.string.diselect_all)
        } else {
            getString(R.string.select_all)
        }
    }

    private fun onMoveClick(adapter: WishGoodsAdapter, view: View) {
        val selectedItem = adapter.getSelectedItems()
        if (selectedItem.isEmpty()) {
            return
        }

        // Items of type "G" and "C" are joined into separate comma lists and other types are
        // skipped. For G 10, C 20 and G 11, goodsNo is "10,11" and modelNo is "20".
        var goodsNo = ""
        var modelNo = ""
        selectedItem.forEach { wishGoods ->
            when (wishGoods.itemType) {
                "G" -> {
                    goodsNo += if (goodsNo.isEmpty()) "${wishGoods.itemCode}" else ",${wishGoods.itemCode}"
                }
                "C" -> {
                    modelNo += if (modelNo.isEmpty()) "${wishGoods.itemCode}" else ",${wishGoods.itemCode}"
                }
            }
        }

        // Skipped if mWishModel is null; otherwise the move passes the source groupId with both
        // lists, either of which may be empty.
        mWishModel?.lorveTor(groupId, goodsNo, modelNo)
    }

    override fun recodeReferer(setTrackingData: Boolean) {
        // no data
    }

    private fun init() {
        initViews()
        setObserve()
    }

    private fun setObserve() {
        with(viewModel) {
            goodsLiveData.observe(this@WishGoodsMoveActivity) {
                (binding.recyclerView.adapter as? WishGoodsAdapter)?.setItems(it)
                endlessScrollListener.setLastPage(totalPage)

                // INVISIBLE keeps the button's space in the layout while hiding it.
                binding.selectAllButton.visibility = if (hideSelectAllButton) View.INVISIBLE else View.VISIBLE
            }

            countLiveData.observe(this@WishGoodsMoveActivity) {
                binding.selectCountText.text = getString(R.string.select_count, it)
                binding.selectCountText.visibility = if (it > 0) View.VISIBLE else View.GONE
                binding.countText.text = it.toString()
                binding.moveButton.isEnabled = it > 0
            }
        }

        mWishModel?.let { model ->
            with(model) {
                // Each emission opens a new group picker sheet for the current list.
                recentLiveData.observe(this@WishGoodsMoveActivity) { list ->
                    // 선택 이동 바텀 시트
                    val dialog = GroupSheetDialog(this@WishGoodsMoveActivity, model, list, true)
                    dialog.show()
                }

                // The emitted value goes back to the caller as "moveGroupId" with RESULT_OK, and
                // the screen closes.
                wishGroupsLiveData.observe(this@WishGoodsMoveActivity) {
                    val intent = Intent()
                    intent.putExtra("moveGroupId", it)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

                // True opens the group-name dialog in "M" mode. False shows an alert whose two
                // buttons both only dismiss it.
                emptyLiveData.observe(this@WishGoodsMoveActivity) {
                    if (it) {
                        // 그룹 등록 다이얼로그
                        val dialog = WishNameDialog(this@WishGoodsMoveActivity, model, "M")
                        dialog.show()
                    } else {
                        // empty alert
                        val alert = getString(R.string.wish_goods_moved_empty_alert)
                        val dialog = ConfirmDialog(this@WishGoodsMoveActivity, alert)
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
                }
            }
        }
    }

    /**
     * Nested inside the activity so it can reach the private viewModel and groupId; each page
     * request reuses the current groupId.
     */
    class GoodsScrollListener(layoutManager: GridLayoutManager, private val activity: WishGoodsMoveActivity) : PagingScrollListener(layoutManager, 9) {

        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView): Boolean {
            activity.viewModel.loadPage(activity.groupId, page)
            return true
        }
    }

    companion object
}
