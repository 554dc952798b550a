/*
 * Shows a title and a message taken from the arguments, then positions itself through
 * MovePopupViewInterface.hidePopupAt. If the notice layout is already measured, the offset is
 * computed straight away. Otherwise it is computed once, in a layout-change listener that removes
 * itself. The offset is 20% of the screen height minus the top position when the view does not
 * fit, and 0 otherwise.
 */
package net.sytador.common.shopping.move.common

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LinearTitleBinding
import logging.Logger as Log2
import net.sytador.common.shopping.move.srp.MovePopupViewInterface
import app.util2.AppUtils

@AndroidEntryPoint
class MoveNoticePopupFragment
  : Hilt_MoveNoticePopupFragment() {

  companion object {
      /**
       * The keys here must match the ones read back in init and initView.
       */
      fun newInstance(
      title: String,
      message: String,
      viewInterface: MovePopupViewInterface?,
    ) = MoveNoticePopupFragment().apply {
      arguments = Bundle().apply {
        putParcelable("interface", viewInterface)
        putString("title", title)
        putString("message", message)
      }
    }
  }

  lateinit var fragmentBinding: LinearTitleBinding

  // This holds the MovePopupViewInterface stored under "interface".
  private var popupInterface: MovePopupViewInterface? = null

  private fun init() {
    runCatching {
      popupInterface = arguments?.getParcelable("interface")
    }.onFailure {
      Log2.e(it)
    }
  }

  private fun initView() {
    // The elvis operator also covers a null arguments Bundle, so the title falls back to an empty
    // string.
    fragmentBinding.setTitle(arguments?.getString("title", "") ?: "")
    fragmentBinding.setSubtitle(arguments?.getString("message", "") ?: "")

    updateLayoutOffset()
  }

  private fun updateLayoutOffset() {
    // This stays 0 if the display lookup fails, and both values below are then computed from 0.
    var screenHeight = 0
    runCatching {
      val display = requireActivity().windowManager.defaultDisplay
      val size = Point()
      display.getSize(size)
      screenHeight = size.y
    }.onFailure {
      Log2.e(it)
    }

    val noticePopupView = fragmentBinding.layoutNotice
    // Only a view that is laid out with no pending layout has a current height to measure.
    if (noticePopupView.isLaidOut && !noticePopupView.isLayoutRequested) {
      val contentToTopGap = AppUtils.scaleDp(context, 29f)
      val defaultPopupPosition = AppUtils.getStatusBarHeight(resources) + contentToTopGap
      val targetPopupPosition: Int = if (AppUtils.getStatusBarHeight(resources) > 100) {
        defaultPopupPosition - AppUtils.getNavBarHeightIfVisible(resources)
      } else defaultPopupPosition

      // Example: screenHeight 2000 and position 159 give a padding of 241. A view 1700 px tall
      // leaves 141, which is below 241, so hidePopupAt(241) is called. A view 500 px tall leaves
      // 1341, so hidePopupAt(0) is called.
      val noticePopupPadding = screenHeight * 0.2f - targetPopupPosition
      val remainingSpace = screenHeight - noticePopupView.height - targetPopupPosition

      if (remainingSpace < noticePopupPadding) {
        popupInterface?.hidePopupAt(noticePopupPadding.toInt())
      } else {
        popupInterface?.hidePopupAt(0)
      }
    } else {
      // The listener removes itself first so it runs only once. It then repeats the same
      // arithmetic using the now measured v.height.
      noticePopupView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
          v: View,
          left: Int,
          top: Int,
          right: Int,
          bottom: Int,
          oldLeft: Int,
          oldTop: Int,
          oldRight: Int,
          oldBottom: Int,
        ) {
          v.removeOnLayoutChangeListener(this)
          val contentToTopGap = AppUtils.scaleDp(context, 29f)
          val defaultPopupPosition = AppUtils.getStatusBarHeight(resources) + contentToTopGap
          val targetPopupPosition =
            if (AppUtils.getStatusBarHeight(resources) > 100) {
              defaultPopupPosition - AppUtils.getNavBarHeightIfVisible(
                resources,
              )
            } else {
              defaultPopupPosition
            }

          val noticePopupPadding = screenHeight * 0.2f - targetPopupPosition
          val remainingSpace = screenHeight - v.height - targetPopupPosition

          if (remainingSpace < noticePopupPadding) {
            popupInterface?.hidePopupAt(noticePopupPadding.toInt())
          } else {
            popupInterface?.hidePopupAt(0)
          }
        }
      })
    }
  }

  // init must run before initView, because updateLayoutOffset uses the popupInterface that init
  // reads.
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    fragmentBinding = LinearTitleBinding.inflate(
      inflater,
      container,
      false,
      )

    init()
    initView()

    return fragmentBinding.root
  }

  }
