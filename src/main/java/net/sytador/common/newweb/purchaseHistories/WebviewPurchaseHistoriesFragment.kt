/*
 * Shows a list of purchase-history menu rows in a RecyclerView and sizes the option view around it
 * to fit. newInstance packs the rows and an OptionInterface into the arguments. onCreate reads
 * them back and builds a PurchaseHistoryEventDispatcher with the fragment as both its context
 * provider and its option provider. onCreateView inflates the layout and wires the title click.
 * onActivityCreated then measures the screen, attaches the adapter, computes the option height and
 * submits the rows. A title click becomes a ClickEvent (a back press) and a row click becomes a
 * PurchaseHistoryEvent, and eventHandler handles both.
 */
package net.sytador.common.newweb.purchaseHistories

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RecyclerTextBinding4
import java.io.Serializable
import net.sytador.common.newweb.WebviewOptionsProvider
import net.sytador.common.views.option.OptionInterface
import app.util2.AppUtils

@AndroidEntryPoint
class WebviewPurchaseHistoriesFragment : Hilt_WebviewPurchaseHistoriesFragment(), WebviewOptionsProvider {

    companion object {

        @JvmStatic
        fun newInstance(purchaseItems: List<PurchaseHistory>?, optionInterface: OptionInterface?): WebviewPurchaseHistoriesFragment {
            val args = Bundle()
            // These keys must match the ones read back in onCreate.
            args.putSerializable("purchaseHistories", purchaseItems as Serializable)
            args.putParcelable("interface", optionInterface)

            return WebviewPurchaseHistoriesFragment().apply { arguments = args }
        }

        @JvmStatic
        private fun onButtonClicked(fragment: WebviewPurchaseHistoriesFragment, view: View) {
            fragment.eventHandler.onEvent(ClickEvent())
        }
    }


    lateinit var binding: RecyclerTextBinding4
    /**
     * Assigned in onCreate, before any click listener or adapter that uses it is created.
     */
    lateinit var eventHandler: PurchaseHistoriesListener
    private var optionInterface: OptionInterface? = null

    override fun getOptionInterface(): OptionInterface? = optionInterface

    /**
     * The option index given to the dispatcher is the height computed in updateOptionHeight, and
     * it stays 0 until that method has run.
     */
    override fun getOptionIndex(): Int = optionHeight


    private var adapter: PurchaseHistoriesAdapter? = null
    private var purchaseHistories: List<PurchaseHistory>? = null

    private var optionHeight: Int = 0
    private var screenHeight: Int = 0
    private var screenWidth: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // If reading either argument fails, the failure is logged and the field stays null;
            // the dispatcher below is still created.
            purchaseHistories = arguments?.getSerializable("purchaseHistories") as List<PurchaseHistory>?
            optionInterface = requireArguments().getParcelable("interface")
        } catch (e: Exception) {
            logging.Logger.logException(e)
        }

        eventHandler = PurchaseHistoryEventDispatcher(this, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerTextBinding4.inflate(inflater, container, false)
        init()

        return binding.root
    }

    private fun init() {
        try {
            binding.titleText.setOnClickListener { view -> onButtonClicked(this@WebviewPurchaseHistoriesFragment, view) }
        } catch (e: Exception) {
            logging.Logger.traceException(e)
        }
    }

    private fun initView() {

        val defaultDisplay = requireActivity().windowManager.defaultDisplay
        val size = Point()
        // getSize fills size with the display's width and height in pixels. screenHeight must be
        // set before updateOptionHeight compares against it.
        defaultDisplay.getSize(size)

        screenHeight = size.y
        screenWidth = size.x

        // The adapter is created once and reused if the view is rebuilt.
        if (adapter == null) {
            adapter = PurchaseHistoriesAdapter(eventHandler)
        }
        binding.recyclerView.adapter = adapter
    }


    private fun updateOptionHeight() {
        try {
            val context = context ?: return

            val DefaultHeight = AppUtils.scaleDp(context, 103f)

            var headerHeight = 0
            // Row heights are summed in dp: 90 for a textonly row (case ignored) and 52 for any
            // other row, plus 15 when that row has a bottom margin. For one textonly row and one
            // other row with a margin, the sum is 157, which is scaled once below.
            purchaseHistories?.let { items ->
                for (item in items) {
                    if (item.type.equals("textonly", ignoreCase = true)) {
                        headerHeight += 90
                    } else {
                        headerHeight += 52
                        if (item.hasBottomMargin) {
                            headerHeight += 15
                        }
                    }
                }
            }

            headerHeight = AppUtils.scaleDp(context, headerHeight.toFloat())
            val actualHeight = DefaultHeight + headerHeight

            // If the 103 dp base plus the rows does not fit on the screen, the option height falls
            // back to a fixed 40 dp. Otherwise it is the space left over: for example, a 2000 px
            // screen minus 600 px of content gives 1400.
            if (actualHeight > screenHeight) {
                optionHeight = AppUtils.scaleDp(context, 40f)
                optionInterface!!.deselectOption(optionHeight)
            } else {
                optionHeight = screenHeight - actualHeight

                optionInterface!!.deselectOption(optionHeight)
            }
        } catch (e: Exception) {
            // Any exception here is logged and does not stop the fragment.
            logging.Logger.logException(e)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView runs first because it sets screenHeight and creates the adapter, and the next
        // two calls rely on both.
        initView()
        updateOptionHeight()

        purchaseHistories?.let { data ->
            adapter?.submitList(data)
        }
    }
}
