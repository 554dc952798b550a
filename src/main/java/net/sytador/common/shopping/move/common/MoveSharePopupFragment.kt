/*
 * Shows the share popup. It reads an ItemSelectedHelper and a MovePopupViewInterface from the
 * arguments and gives the helper to the data binding. It always calls hidePopupAt(0) right away,
 * with no measuring.
 */
package net.sytador.common.shopping.move.common

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.MoveSharePopupBinding
import logging.Logger as Log2
import net.sytador.common.shopping.move.srp.MovePopupViewInterface

@AndroidEntryPoint
class MoveSharePopupFragment
  : Hilt_MoveSharePopupFragment() {

  // The interface extends Parcelable so that implementations can travel in the arguments Bundle.
  public interface ItemSelectedHelper : Parcelable {

    fun onSnsSelected(snsCode: Char): Unit

    /**
     * The private constructor of this sealed class leaves only the companion object usable.
     * defaultSnsFlag returns 0 whatever helper it is given.
     */
    public sealed class Defaults private constructor() {
      companion object {
        @JvmStatic
        fun defaultSnsFlag(helper: ItemSelectedHelper): Int = 0
      }
    }

  }

  companion object {
      /**
       * The key "popupInterface" holds the helper and "interface" holds the view interface. init
       * reads them back with the same keys.
       */
      fun newInstance(
      popupInterface: ItemSelectedHelper,
      viewInterface: MovePopupViewInterface?,
    ) = MoveSharePopupFragment().apply {
      arguments = Bundle().apply {
        putParcelable("interface", viewInterface)
        putParcelable("popupInterface", popupInterface)
      }
    }
  }

  private var itemSelectedHelper: ItemSelectedHelper? = null

  lateinit var fragmentBinding: MoveSharePopupBinding

  private var popupInterface: MovePopupViewInterface? = null

  private fun init() {
    runCatching {
      itemSelectedHelper = arguments?.getParcelable("popupInterface")

      popupInterface = arguments?.getParcelable("interface")
    }.onFailure {
      Log2.e(it)
    }
  }

  // If the helper argument is missing, the binding receives null.
  private fun initView() {
    fragmentBinding.setItemSelectedHelper(itemSelectedHelper)

    popupInterface?.hidePopupAt(0)
  }

  private fun onPostInit() { }

  // The binding is assigned first, because initView writes to it through the lateinit property.
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    fragmentBinding = MoveSharePopupBinding.inflate(
      inflater,
      container,
      false,
      )

    init()
    initView()
    onPostInit()

    return fragmentBinding.root
  }

  }
