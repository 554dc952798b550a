/*
 * Shows a loading layout until setOptions receives a view object, then replaces it with a Compose
 * screen of up to three cascading dropdowns built from the object's inventory entries. Picking a
 * value clears the lower levels and opens the next level if one exists. Otherwise it finds the
 * matching inventory entry and passes its inventoryNo, parsed to Int or -1, to
 * optionInterface.notifyOption. Changes in dropdown height go to onOptionChanged as pixel deltas.
 * The interface is read from the arguments during onCreateView, and each new content bumps
 * revision, which resets expansion state and the reported height.
 */
package net.sytador.common.views.option

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.R
import app.databinding.ComposeLoadingBinding
import app.ui.theme.AppLocals
import app.util2.AppUtils
import input.KeyboardUtils
import kotlin.math.min
import net.sytador.common.domain.models.sample.SampleOptionInventoryViewObject
import net.sytador.common.domain.models.sample.SampleOptionViewObject
import net.sytador.common.views.SnackbarToast

class SampleOptionFragment : Fragment() {
    private lateinit var binding: ComposeLoadingBinding
    private var optionInterface: OptionInterface? = null

    private var inventory: List<SampleOptionInventoryViewObject>? = null

    /**
     * Incremented before every setContent and read as a key, so expansion flags and the height
     * baseline start fresh for each new option object.
     */
    private var revision: Int = 0
    /**
     * Caps the counted rows, so the reported height never exceeds 6.5 row heights; 10 visible
     * items count as 6.5.
     */
    private val maxRows = 6.5f

    /**
     * Collapsed levels add no rows; an expanded level adds its full item count, which is then
     * capped by maxRows.
     */
    private fun countVisibleItems(
        expanded: Boolean,
        items: List<SampleOptionInventoryViewObject>
    ): Int = if (expanded) items.size else 0

    private fun setupComposeView(inventory: SampleOptionViewObject) {
        binding.composeView.setOptionSelectContent(inventory)
    }

    /**
     * revision is bumped before setContent, so the new composition sees a changed key in its
     * remember and LaunchedEffect calls.
     */
    private fun ComposeView.setOptionSelectContent(inventory: SampleOptionViewObject) {
        ++revision
        setContent {
            AppLocals.provideAppLocals(LocalContext.current) {
                OptionSelectContent(inventory)
            }
        }
    }

    /**
     * Holds the three selections and expansion flags as Compose state, derives each level's items
     * by filtering on the selections above it, and reports height changes through optionInterface.
     */
    @Composable
    fun OptionSelectContent(sampleOptionViewObject: SampleOptionViewObject) {
        val colorScheme = AppLocals.LocalExtendColors.current
        val screenHeightDp = LocalConfiguration.current.screenHeightDp
        val inventoryList = sampleOptionViewObject.inventory ?: emptyList()

        // An empty string means nothing is chosen; the level filters compare against it directly.
        var selectedLevel1 by remember { mutableStateOf("") }
        var selectedLevel2 by remember { mutableStateOf("") }
        var selectedLevel3 by remember { mutableStateOf("") }

        var isLevel1Expanded by remember(revision) { mutableStateOf(false) }
        var isLevel2Expanded by remember(revision) { mutableStateOf(false) }
        var isLevel3Expanded by remember(revision) { mutableStateOf(false) }

        // Last height in pixels reported to optionInterface, kept so each report is a difference
        // rather than a total.
        val sizeState = remember { mutableIntStateOf(0) }

        val scrollState = rememberScrollState()

        val level1Items = remember(inventoryList) {
            inventoryList.distinctBy { it.level1Value }
        }

        val level2Items = remember(inventoryList, selectedLevel1) {
            inventoryList.filter { it.level1Value == selectedLevel1 }
                .distinctBy { it.level2Value }
        }

        // The pair key makes a change to either the level 1 or level 2 selection recompute this
        // list.
        val level3Items = remember(inventoryList, selectedLevel1 to selectedLevel2) {
            inventoryList.filter {
                it.level1Value == selectedLevel1 && it.level2Value == selectedLevel2
            }.distinctBy { it.level3Value }
        }

        // Visible dropdown rows (capped) times a 32dp row height in pixels
        val dropDownListHeight = (min(
            (countVisibleItems(isLevel1Expanded, level1Items) +
                    countVisibleItems(isLevel2Expanded, level2Items) +
                    countVisibleItems(isLevel3Expanded, level3Items)).toFloat(),
            maxRows
        ) * (LocalContext.current.resources.displayMetrics.density * 32f).toInt()).toInt()

        // Runs whenever an expansion flag changes. With density 2.75, a row is 88 px, so opening a
        // 3-item level 1 list reports +264 and collapsing it reports -264. Nothing is sent when
        // the height is unchanged.
        LaunchedEffect(isLevel1Expanded, isLevel2Expanded, isLevel3Expanded) {
            val changer = dropDownListHeight - sizeState.intValue
            if (changer != 0) {
                optionInterface?.onOptionChanged(changer)
                sizeState.intValue = dropDownListHeight
            }
        }

        // Resets the baseline for new content, so the next delta is measured from zero.
        LaunchedEffect(revision) {
            sizeState.intValue = 0
        }

        Column(
            modifier = Modifier
                .background(colorScheme.colorResource(R.color.bottom_sheet_background))
                .padding(20.dp)
                .wrapContentHeight()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is the chosen value, or else the first entry's level1Name as a label, or
            // else "Select" when the inventory is null or empty or the name is null.
            val level1Prepared = selectedLevel1.ifEmpty {
                sampleOptionViewObject.inventory?.firstOrNull()?.level1Name ?: "Select"
            }

            // mapNotNull drops entries whose level1Value is null, so those values never appear as
            // choices.
            val level1ValuesAll = inventoryList
                .distinctBy { it.level1Value }
                .mapNotNull { it.level1Value }

            // Opening any level collapses the other two, so at most one list counts toward the
            // height.
            OptionSelector(
                title = level1Prepared,
                expanded = isLevel1Expanded,
                onExpandedChange = { it ->
                    isLevel1Expanded = it
                    isLevel2Expanded = false
                    isLevel3Expanded = false
                },
                items = level1ValuesAll,
                onItemSelected = { selected ->
                    selectedLevel1 = selected
                    selectedLevel2 = ""
                    selectedLevel3 = ""
                    isLevel1Expanded = false
                    if (sampleOptionViewObject.isLevel2Exists) {
                        isLevel2Expanded = true
                        optionInterface?.notifyOption(-1) // Notify to reset the option selection
                    } else
                    {
                        // With no second level, the level 1 choice is final. The first entry with
                        // that value wins, and a missing or non-numeric inventoryNo sends -1.
                        optionInterface?.let { oi ->
                            val mount = inventoryList.firstOrNull { it.level1Value == selected }
                            val inventoryNo = mount?.inventoryNo?.toIntOrNull()
                            oi.notifyOption(inventoryNo ?: -1)
                        }
                    }
                },
                colorSet = colorScheme
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The level 2 selector and its spacer appear only when isLevel2Exists is set.
            if (sampleOptionViewObject.isLevel2Exists) {
                val level2Preset = selectedLevel2.ifEmpty {
                    sampleOptionViewObject.inventory?.firstOrNull()?.level2Name ?: "Select"
                }

                val level2ValuesAll = inventoryList
                    .filter { it.level1Value == selectedLevel1 }
                    .distinctBy { it.level2Value }
                    .mapNotNull { it.level2Value }

                OptionSelector(
                    title = level2Preset,
                    expanded = isLevel2Expanded,
                    onExpandedChange = {
                        if (selectedLevel1.isNotEmpty()) {
                            isLevel2Expanded = it
                            isLevel1Expanded = false
                            isLevel3Expanded = false
                        } else {
                            showSelectionMessage()
                        }
                    },
                    items = level2ValuesAll,
                    onItemSelected = { selected ->
                        selectedLevel2 = selected
                        selectedLevel3 = "" // Reset level 3 if level 2 changes
                        isLevel2Expanded = false
                        if (sampleOptionViewObject.isLevel3Exists) {
                            isLevel3Expanded = true
                            optionInterface?.notifyOption(-1) // Notify to reset the option selection
                        } else {
                            optionInterface?.let { oi ->
                                val mount = inventoryList.firstOrNull {
                                    it.level1Value == selectedLevel1 &&
                                            it.level2Value == selected
                                }
                                val inventoryNo = mount?.inventoryNo?.toIntOrNull()
                                oi.notifyOption(inventoryNo ?: -1)
                            }
                        }
                    },
                    colorSet = colorScheme
                )

                Spacer(modifier = Modifier.height(16.dp))
            }

            // Level 3 needs both flags, so isLevel3Exists alone shows nothing.
            if (sampleOptionViewObject.isLevel2Exists && sampleOptionViewObject.isLevel3Exists) {
                val level3Preset = selectedLevel3.ifEmpty {
                    sampleOptionViewObject.inventory?.firstOrNull()?.level3Name ?: "Select"
                }

                val level3ValuesAll = inventoryList
                    .filter {
                        it.level1Value == selectedLevel1 &&
                                it.level2Value == selectedLevel2
                    }
                    .distinctBy { it.level3Value }
                    .mapNotNull { it.level3Value }

                OptionSelector(
                    title = level3Preset,
                    expanded = isLevel3Expanded,
                    onExpandedChange = {
                        if (selectedLevel1.isNotEmpty() && selectedLevel2.isNotEmpty()) {
                            isLevel3Expanded = it
                            isLevel1Expanded = false
                            isLevel2Expanded = false
                        } else {
                            showSelectionMessage()
                        }
                    },
                    items = level3ValuesAll,
                    onItemSelected = { selected ->
                        selectedLevel3 = selected
                        isLevel3Expanded = false
                        optionInterface?.let {
                            // All three levels must match; among duplicate entries, the first in
                            // inventory order supplies the number.
                            val mount = inventoryList.firstOrNull {
                                it.level1Value == selectedLevel1 &&
                                        it.level2Value == selectedLevel2 &&
                                        it.level3Value == selected
                            }
                            val inventoryNo = mount?.inventoryNo?.toIntOrNull()
                            it.notifyOption(inventoryNo ?: -1)
                        }
                    },
                    colorSet = colorScheme
                )
            }

            // Trailing space equal to 80% of the screen height in dp; an 800 dp screen gives 640
            // dp.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(screenHeightDp.times(0.8).dp)
            )
        }
    }

    /**
     * Hides the progress bar and shows the Compose view; setOptions calls it before the content is
     * set.
     */
    private fun showOptionContent() {
        binding.progressBar.visibility = View.GONE
        binding.composeView.visibility = View.VISIBLE
    }

    /**
     * The message text comes from R.string.option_select_order, or is empty when the fragment has
     * no context.
     */
    private fun showSelectionMessage() {
        val snackbarToast = SnackbarToast(activity, activity)
        snackbarToast.showMessageSnackbar(binding.root,
            context?.resources?.getString(R.string.option_select_order).orEmpty(),
            0,
            true)
    }

    /**
     * Reads the interface from the arguments and makes a tap on messageText call reloadOption with
     * 40 dp scaled to pixels. Both run inside KeyboardUtils.runSafely.
     */
    private fun init() {
        val itemSpacing = AppUtils.scaleDp(context, 40f)

        KeyboardUtils.runSafely {
            arguments?.let {
                // Without arguments, optionInterface stays null, and every later callback is
                // skipped through the safe calls.
                optionInterface = it.getParcelable("interface")
            }

            binding.messageText.setOnClickListener {
                optionInterface?.reloadOption(itemSpacing)
            }
        }
    }

    /**
     * Must be called after onCreateView, because binding is lateinit and reading it earlier throws
     * UninitializedPropertyAccessException. A null option only clears inventory and leaves the
     * loading view showing.
     */
    fun setOptions(option: SampleOptionViewObject?) {
        inventory = option?.inventory

        option?.let {
            showOptionContent()
            setupComposeView(option)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated before init, because init sets a listener on binding.messageText.
        binding = DataBindingUtil.inflate(inflater, R.layout.compose_loading, container, false)
        init()
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(optionInterface: OptionInterface): SampleOptionFragment {
            val fragment = SampleOptionFragment()
            val bundle = Bundle()
            bundle.putParcelable("interface", optionInterface)
            fragment.arguments = bundle
            return fragment
        }
    }
}
