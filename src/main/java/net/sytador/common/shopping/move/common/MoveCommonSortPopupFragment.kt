/*
 * Shows a list of MoveSortData rows in a RecyclerView, highlights one of them and sends taps to a
 * Parcelable callback. newInstance packs the list and two callbacks into the arguments Bundle.
 * onCreateView inflates the binding and then runs three steps in order: init reads the arguments
 * back, initView records the screen size and waits for the first layout, and setupAdapter fills
 * the adapter. After that first layout, adjustPopupHeight works out a vertical position from the
 * row count and the status bar height, and passes it to viewInterface.hidePopupAt.
 */
package net.sytador.common.shopping.move.common

import android.graphics.Point
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.MoveSortBinding
import app.databinding.RecyclerContainerBinding3
import logging.Logger as Log2
import net.sytador.common.R
import net.sytador.common.move.domain.models.MoveSortData
import net.sytador.common.shopping.move.srp.MovePopupViewInterface
import app.recycler.base.BindingViewHolder
import app.recycler.base.ReplaceableItemAdapter
import app.util2.AppUtils

@AndroidEntryPoint
class MoveCommonSortPopupFragment
  : Hilt_MoveCommonSortPopupFragment() {

  // Each view holder's container listener calls this lambda with the item that holder showed last.
  private inner class SortAdapter(

    private val onItemClick: (MoveSortData) -> Unit,

  ) : ReplaceableItemAdapter()
    {

    fun bindItem(holder: BindingViewHolder, position: Int) {
      // Items of any other type get no update, because the safe cast yields null for them.
      val itemData = getItem(position) as? MoveSortData
      if (itemData != null) {
        (holder as SortViewHolder).updateSelectionState(
          item = itemData,
          isSelected = (getLastIndex() == position),
          )
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SortViewHolder(parent)

    /**
     * The cast always holds, because onCreateViewHolder only ever creates SortViewHolder
     * instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) { bindItem(holder as BindingViewHolder, position) }

    // 2131558940 is the sort item layout
    inner class SortViewHolder(parent: ViewGroup)
      : BindingViewHolder(2131558940, parent) {

      private val parentView = parent

      /**
       * The cast has no check, so an item that is not MoveSortData throws ClassCastException here.
       */
      override fun bindData(anyData: Any?) {
        bind(anyData as MoveSortData)
      }

      fun bind(item: MoveSortData) {
      }

      /**
       * A selected row gets a 20dp divider coloured dark_text, and every other row gets a 1dp
       * divider coloured tab_text_line.
       */
      fun updateSelectionState(item: MoveSortData, isSelected: Boolean) {
        (binding as MoveSortBinding).let {
          it.moveSortData = item
          // This applies the new item at once rather than on the next frame, so a recycled row
          // does not briefly show its previous data.
          it.executePendingBindings()

          if (isSelected) {
            val layoutParam = it.divider.layoutParams as ConstraintLayout.LayoutParams
            layoutParam.height = AppUtils.scaleDp(it.root.context, 20f)
            // Setting layoutParams again makes the view request a new layout. Changing the height
            // on the existing object alone would not.
            it.divider.layoutParams = layoutParam
            it.divider.setBackgroundColor(itemView.context.resources.getColor(R.color.dark_text))
          } else {
            val layoutParam = it.divider.layoutParams as ConstraintLayout.LayoutParams
            layoutParam.height = AppUtils.scaleDp(it.root.context, 1f)
            it.divider.layoutParams = layoutParam
            it.divider.setBackgroundColor(itemView.context.resources.getColor(R.color.tab_text_line))
          }

          // The listener is replaced on every update, so a tap always reports the item bound most
          // recently.
          it.container.setOnClickListener { onItemClick(item) }
        }
      }

    }

  }

  companion object {
      /**
       * The list is copied into an ArrayList because putParcelableArrayList needs one. The keys
       * must match the ones init reads, and a null viewInterface is stored as null.
       */
      fun newInstance(
      data: List<MoveSortData>,
      popupInterface: MoveSortPopupInterface,
      viewInterface: MovePopupViewInterface?,
    ): MoveCommonSortPopupFragment = MoveCommonSortPopupFragment().apply {
      arguments = Bundle().apply {
        putParcelableArrayList(
          "data",
          ArrayList(
            data,
          ),
        )
        putParcelable(
          "interface",
          viewInterface,
        )
        putParcelable(
          "popupInterface",
          popupInterface,
        )
      }
    }

  }

public interface MoveSortPopupInterface : Parcelable {

    fun onSortItemSelected(item: MoveSortData): Unit
    }

  // Both dimensions stay 0 if initView fails.
  private var screenWidth: Int = 0
  private var screenHeight: Int = 0
  private var popupInterface: MoveSortPopupInterface? = null
  private var viewInterface: MovePopupViewInterface? = null
  private var adapter: SortAdapter? = null
  private var sortData: MutableList<MoveSortData> = mutableListOf()

  lateinit var fragmentBinding: RecyclerContainerBinding3

  // If "data" is missing, casting null to MutableList throws. runCatching logs the error and
  // sortData stays empty.
  private fun init() {
    runCatching {

      popupInterface = arguments?.getParcelable("popupInterface")

      viewInterface = arguments?.getParcelable("interface")

      val parcelables = arguments?.getParcelableArrayList<MoveSortData>("data")
      sortData = parcelables as MutableList<MoveSortData>
    }.onFailure {
      Log2.e(it)
    }
  }

  // The listener removes itself on its first call, so adjustPopupHeight runs once, after the
  // RecyclerView has been laid out.
  private fun initView() {
    runCatching {
      val display = requireActivity().windowManager.defaultDisplay
      val size = Point()
      display.getSize(size)
      screenHeight = size.y
      screenWidth = size.x

      val viewTreeObserver = fragmentBinding.recyclerView.viewTreeObserver
      viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
          fragmentBinding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
          adjustPopupHeight()
        }
      })
    }.onFailure {
      Log2.e(it)
    }
  }

  // This must run after init, so that sortData already holds the list from the arguments when
  // replaceItems is called.
  private fun setupAdapter() {
    adapter = SortAdapter { sortData ->
      popupInterface?.onSortItemSelected(sortData)
    }
    fragmentBinding.recyclerView.adapter = adapter
    adapter?.replaceItems(sortData)
  }

  // Example: 4 rows at 153 px each give 612. A 72 px status bar plus an 87 px gap gives 159. With
  // screenHeight 2000, remaining = 2000 − 771 = 1229, which is not below a 120 px padding, so
  // hidePopupAt(1229) is called.
  private fun adjustPopupHeight() {
    runCatching {
      val contentHeight = AppUtils.dpToPxContext(context, 51f) * sortData.size
      val contentToTopGap = AppUtils.scaleDp(context, 29f)
      val defaultPopupPosition = AppUtils.getStatusBarHeight(resources) + contentToTopGap
      // Only when the status bar is taller than 100 px is the visible navigation bar height
      // subtracted.
      val targetPopupPosition: Int = if (AppUtils.getStatusBarHeight(resources) > 100) {
        defaultPopupPosition - AppUtils.getNavBarHeightIfVisible(resources)
      } else {
        defaultPopupPosition
      }
      val screenUsedSpace = contentHeight + targetPopupPosition

      val noticePopupPadding = AppUtils.scaleDp(context, 40f)
      val remainingSpace = screenHeight - screenUsedSpace

      // When less than the padding is left, the top position is passed instead of the remaining
      // space.
      if (remainingSpace < noticePopupPadding) {
        viewInterface?.hidePopupAt(targetPopupPosition)
      } else {
        viewInterface?.hidePopupAt(remainingSpace)
      }
    }.onFailure {
      Log2.e(it)
    }
  }

  // fragmentBinding must be assigned before the three steps run, because all of them read this
  // lateinit property.
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    fragmentBinding = RecyclerContainerBinding3.inflate(
      inflater,
      container,
      false,
      )

    init()
    initView()
    setupAdapter()

    return fragmentBinding.root
  }

  }
