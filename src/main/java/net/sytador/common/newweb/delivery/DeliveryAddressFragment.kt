/*
 * Shows a delivery address picker in a ComposeView inside a fragment, built from a
 * DeliveryAddressVO and an OptionInterface that create stores as arguments. onAttach keeps the
 * activity, and onCreateView inflates the binding and sets mContext before initView reads the
 * window frame and arguments and sets the content. After the title and list are measured,
 * adjustPopupOffset works out a popup offset once and sends it to selectOption. Picking an address
 * fills the script in selectAddress, runs it through the hosting QooWebBaseActivity, and close
 * then sends that same offset to deselectOption.
 */
package net.sytador.common.newweb.delivery

import net.sytador.common.R
import analytics2.AnalyticsLogger
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ComposeLayoutBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.sytador.common.domain.models.web.AddressDataVO
import net.sytador.common.domain.models.web.DeliveryAddressVO
import net.sytador.common.domain.models.web.DeliveryAddressViewType
import net.sytador.common.views.option.OptionInterface
import net.sytador.qlibrary.web.QooWebBaseActivity
import app.ui.theme.AppLocals
import app.util2.AppUtils

@AndroidEntryPoint
class DeliveryAddressFragment : Hilt_DeliveryAddressFragment() {

    /**
     * Assigned in onCreateView, and initView uses binding.composeView, so initView must not run
     * before inflation.
     */
    private lateinit var binding: ComposeLayoutBinding
    /**
     * Taken from the inflated root, and the dp-to-px helpers depend on it, so height math works
     * only after onCreateView.
     */
    private lateinit var mContext: Context
    /**
     * Read from the "data" argument in initView; while null, no popup content is composed.
     */
    var deliveryAddress: DeliveryAddressVO? = null
    private var optionInterface: OptionInterface? = null
    /**
     * Zero means no offset has been computed yet, and the LaunchedEffect adjusts only while it is
     * zero, so each instance computes it once and close reuses that value.
     */
    private var popupOffset = 0
    /**
     * Set in onAttach, or in initView as a fallback. If it is not a QooWebBaseActivity, the safe
     * casts skip the scripts without error.
     */
    private var activity: AppCompatActivity? = null
    /**
     * Filled with the visible display frame in initView, and its height limits how tall the list
     * may grow.
     */
    private var windowFrame = Rect()

    @Inject
    lateinit var viewModelFactory: AnalyticsLogger

    /**
     * Put in front of every script before it reaches executeJavascriptFunction.
     */
    private val javascriptPrefix = "javascript:"

    /**
     * Runs the script and then calls close, so a selection also reports deselectOption with the
     * current offset.
     */
    val jsCallback: (String) -> Unit = { script ->
        (activity as? QooWebBaseActivity)?.executeJavascriptFunction(javascriptPrefix + script)
        close()
    }

    /**
     * Same as jsCallback but leaves the popup open.
     */
    val jsCallbackNoClose: (String) -> Unit = { script ->
        (activity as? QooWebBaseActivity)?.executeJavascriptFunction(javascriptPrefix + script)
    }

    // 스크립트의 $key, $addressName 자리에 선택한 값을 따옴표로 감싸 채움
    private val addressScriptBuilder: (script: String, key: String, name: String) -> Unit = { script, key, name ->
        val safeKey = key.replace("\\", "\\\\").replace("\"", "\\\"")
        val safeName = name.replace("\\", "\\\\").replace("\"", "\\\"")
        val filledScript = script.replace("\$key", "\"$safeKey\"")
            .replace("\$addressName", "\"$safeName\"")
        jsCallback(filledScript)
    }

    /**
     * Adds items in a fixed order: info block, spacer, one row per address, spacer, then the
     * select-other and add-new items. Address index 3 therefore lands at list position 5, because
     * two items come before the first address.
     */
    fun addDeliveryAddressItems(
        lazyColumn: LazyListScope,
        vo: DeliveryAddressVO,
        selectedKey: String,
        onSelectOtherAddress: () -> Unit,
        onAddNewAddress: () -> Unit,
        onSelect: (key: String, name: String) -> Unit,
    ) = with(lazyColumn) {
        // Colors and typography are read inside the item because composition locals are only
        // available during composition.
        item {
            val colors = AppLocals.LocalExtendColors.current
            val typographies = AppLocals.LocalExtendTypography.current
            InfoContent {
                InfoTextContent(colors, typographies)(this)
            }
        }
        item(content = DeliveryAddressComposables.spacerItemLambda)
        val addressList = vo.addressList
        // Built once and called for each index, so every row shares the same list, selected key
        // and callback.
        val addressItem = AddressItemContent(addressList, selectedKey, onSelect)
        items(addressList.size) { index ->
            addressItem(this, index)
        }
        item(content = DeliveryAddressComposables.spacerItemLambda2)
        item {
            with(SelectOtherAddressItem(vo, onSelectOtherAddress)) { selectOtherAddressItem() }
        }
        item {
            with(AddNewAddressItem(onAddNewAddress)) { addNewAddressItem() }
        }
    }

    /**
     * Same lead-in shape as the address list: one info item with title and button, then the region
     * grid from regionItems.
     */
    fun addNoAddressItems(
        lazyColumn: LazyListScope,
        vo: DeliveryAddressVO,
        selectedKey: String,
        titleRes: Int,
        buttonRes: Int,
        onButtonClick: () -> Unit,
        onSelect: (key: String, name: String) -> Unit,
    ) = with(lazyColumn) {
        item {
            val colors = AppLocals.LocalExtendColors.current
            val typographies = AppLocals.LocalExtendTypography.current
            InfoContent {
                with(NoAddressContent(titleRes, colors, typographies, buttonRes, onButtonClick)) { infoContent() }
            }
        }
        regionItems(vo.addressList, selectedKey) { key, name ->
            onSelect(key, name)
        }
    }

    /**
     * Reserves 20dp plus 43dp of header space, each converted to pixels separately.
     */
    private fun calculateHeaderHeight(): Int {
        val title1 = AppUtils.dpToPx(mContext, 20f)
        val title2 = AppUtils.dpToPx(mContext, 43f)
        return title1 + title2
    }

    /**
     * A title item followed by rows of two regions. Five regions give three rows, and the last row
     * holds one region.
     */
    private fun LazyListScope.regionItems(
        regions: List<AddressDataVO>,
        selectedKey: String,
        onRegionSelected: (key: String, value: String) -> Unit,
    ) {
        item(content = DeliveryAddressComposables.regionTitleLambda)
        // 두 개씩 한 줄로 묶어 표시
        val regionList = regions.chunked(2)
        // Null keys or values become empty strings before they reach the selection callback.
        val gridItems = RegionRadioGridItems(regionList, selectedKey) { key, value ->
            onRegionSelected(key.orEmpty(), value.orEmpty())
        }
        items(regionList.size) { index ->
            gridItems(this, index)
        }
    }

    /**
     * If header plus content would overflow the visible window, it falls back to a fixed 46dp
     * offset; otherwise it uses the leftover space. Example: window 2000px, header 126px and
     * content 800px give 1074px. The result is stored and passed to selectOption.
     */
    private fun adjustPopupOffset(totalHeight: Int) {
        val headerHeight = calculateHeaderHeight()
        val windowHeight = windowFrame.height()

        val calculatedOffset = if (headerHeight + totalHeight > windowHeight) {
            AppUtils.dpToPx(mContext, 46f)
        } else {
            windowHeight - (headerHeight + totalHeight)
        }

        popupOffset = calculatedOffset
        optionInterface?.selectOption(popupOffset)
    }

    private fun initView() {
        if (activity == null) {
            activity = getActivity() as? AppCompatActivity
        }
        // Must run before setContent, since PopupContents remembers this frame's height on first
        // composition.
        activity?.window?.decorView?.getWindowVisibleDisplayFrame(windowFrame)
        deliveryAddress = arguments?.getParcelable<DeliveryAddressVO>("data")
        optionInterface = arguments?.getParcelable<OptionInterface>("interface")
        binding.composeView.setContent {
            AppLocals.provideAppLocals(LocalContext.current) {
                deliveryAddress?.let { PopupContents(it) }
            }
        }
    }

    /**
     * Gray full-width column with 20dp/12dp padding that stacks its children 10dp apart.
     */
    @Composable
    private fun InfoContent(content: @Composable ColumnScope.() -> Unit) {
        val colors = AppLocals.LocalExtendColors.current
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.colorResource(R.color.gray_ebebeb))
                .padding(horizontal = 20.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }

    @Composable
    fun PopupContents(data: DeliveryAddressVO) {
        val colors = AppLocals.LocalExtendColors.current
        val typographies = AppLocals.LocalExtendTypography.current

        val size = data.addressList.size

        val listState = rememberLazyListState()
        var userScrolled by remember { mutableStateOf(false) }

        // Starts from data.selectedKey, and onSelect updates it, which recomputes
        // selectItemPosition.
        val selectedKey = remember { mutableStateOf(data.selectedKey) }

        // Remembered once, so later changes to the window frame are not picked up.
        val windowHeight = remember { windowFrame.height() }
        val calculatedHeight = remember { calculateHeaderHeight() }
        // Both heights reset to 0 when the address count changes, so measurement and the effect
        // below start over. listHeight actually receives the title's height and buttonHeight the
        // LazyColumn's height.
        var listHeight by remember(size) { mutableIntStateOf(0) }
        var buttonHeight by remember(size) { mutableIntStateOf(0) }

        // The space left after the header and the title text, converted to dp as the list's
        // maximum height.
        val scaledHeight =
            with(LocalDensity.current) { (windowHeight - calculatedHeight - listHeight).toDp() }
        // LOGIN_AND_HAS_ADDRESS shows one address per row, so the row equals the list index. Other
        // types pair regions two per row, so index 5 maps to row 2. A missing key gives 0.
        val selectItemPosition = remember(selectedKey.value) {
            when (data.viewType) {
                DeliveryAddressViewType.LOGIN_AND_HAS_ADDRESS -> data.addressList.indexOfFirst { it.key == selectedKey.value }
                else -> data.addressList.indexOfFirst { it.key == selectedKey.value } / 2
            }.takeIf { it >= 0 } ?: 0
        }

        // Marks the key as selected, then fills and runs the selection script, which closes
        // through jsCallback.
        val onSelect: (key: String, addressName: String) -> Unit = { key, name ->
            selectedKey.value = key
            addressScriptBuilder(data.selectAddress, key, name)
        }

        // Waits until both the title and the list report positive heights, and does nothing once
        // an offset exists.
        LaunchedEffect(listHeight, buttonHeight) {
            if (listHeight > 0 && buttonHeight > 0 && popupOffset == 0) {
                adjustPopupOffset(listHeight + buttonHeight)
                launch {
                    if (!userScrolled) {
                        // Adding 2 skips the two items that addDeliveryAddressItems and
                        // addNoAddressItems place before the first address row.
                        listState.scrollToItem(selectItemPosition + 2)
                        // Stops the list from auto-scrolling again after the first time.
                        userScrolled = true
                    }
                }
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colors.colorResource(R.color.white)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Its measured height feeds listHeight, which lowers the list's maximum height.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { listHeight = it.size.height }
                    .padding(bottom = 10.dp),
                text = stringResource(R.string.checkout_shipping_title_delivery_addresses),
                color = colors.colorResource(R.color.gray_999999),
                textAlign = TextAlign.Center,
                style = typographies.captionStyles.normal.caption1Style150,
            )

            // Wraps its content up to scaledHeight, and its measured height feeds buttonHeight for
            // the offset calculation.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .heightIn(max = scaledHeight)
                    .onGloballyPositioned { buttonHeight = it.size.height },
                state = listState
            ) {
                // Items come from a builder that gets this fragment, the selection callback and
                // the shared selectedKey state.
                LazyColumnContentBuilder(
                    data,
                    this@DeliveryAddressFragment,
                    onSelect,
                    selectedKey
                ).invoke(this)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeps the activity only when the context is an AppCompatActivity; otherwise initView
        // tries getActivity.
        if (context is AppCompatActivity)
            this.activity = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment manager adds the returned root itself.
        binding = ComposeLayoutBinding.inflate(inflater, container, false)
        mContext = binding.root.context
        initView()
        return binding.root
    }

    /**
     * Sends the offset computed earlier, or 0 if none was computed.
     */
    fun close() {
        optionInterface?.deselectOption(popupOffset)
    }

    companion object {
        @JvmStatic
        fun create(data: DeliveryAddressVO, optionInterface: OptionInterface): DeliveryAddressFragment {
            val bundle = Bundle()
            bundle.putParcelable("data", data)
            bundle.putParcelable("interface", optionInterface)
            return DeliveryAddressFragment().apply { arguments = bundle }
        }
    }
}
