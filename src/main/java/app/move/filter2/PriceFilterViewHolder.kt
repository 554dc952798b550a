/*
 * Displays the price filter row of a move filter popup, with preset price tags and free min/max
 * inputs, and reports choices to MoveFilterPopupInterface. bind() must run before any tag tap
 * because the tap handlers read the lateinit item and its items list. A preset tap is
 * single-select: it toggles that preset, clears the rest, and maps a "0" bound to an empty string.
 * A typed range is checked by validateRange when a field loses focus or the frame is tapped.
 * onSubmitClick then builds a display label and either applies the range or resets it, depending
 * on the binding's isEnabled flag.
 */
package app.move.filter2

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.view.ContextThemeWrapper
import app.R
import app.databinding.FilterPriceBinding
import app.move.filter.MoveFilterAdapter
import input.KeyboardUtils
import net.sytador.common.move.domain.models.filterpopup.MoveFilterSelectItemData
import net.sytador.common.move.domain.models.srp.MoveFilterPriceVO
import net.sytador.common.shopping.move.filterpopup.MoveFilterPopupInterface
import net.sytador.common.shopping.move.filterpopup.model.MoveFilterPopupViewModel
import net.sytador.common.views.androidtagview.AndroidTagViews
import app.tagview.TagModel
import net.sytador.common.views.TagView
import net.sytador.common.views.filter.FilterViewHolders

class PriceFilterViewHolder private constructor(
        private val binding: FilterPriceBinding,
        private val popupInterface: MoveFilterPopupInterface,
        private val adapter: MoveFilterAdapter,
        private val viewModel: MoveFilterPopupViewModel) : FilterViewHolders.BaseFilterViewHolder(binding.root), TagView.OnTagSelectListener {

    /**
     * Id of the bound price group, copied from item.id in bind and sent as the id of a typed
     * range.
     */
    private var priceGroupId: String? = null
    /**
     * Adapter position given to bind; tag taps copy it into adapter.selectedPosition, and it is
     * passed to setPriceRange.
     */
    var selectedPosition = -1
        private set
    lateinit var item: MoveFilterPriceVO

    init {
        // Handles taps from tagContainer with the same toggle rules as onItemClick, except that
        // viewModel.selectedPosition is left unchanged here.
        binding.tagContainer.setOnTagClickListener(object : AndroidTagViews.TagClickListener{
            override fun onTagClick(position: Int, text: String) {
                val selectItemData = MoveFilterSelectItemData()
                // Tapping the selected preset deselects it; tapping any other preset clears every
                // flag first, so at most one preset stays selected.
                if (item.items?.get(position)!!.isSelect) {
                    item.items?.get(position)!!.isSelect = false
                    selectItemData.isSelect = false
                } else {
                    for (i in item.items!!.indices) {
                        item.items!![i].isSelect = false
                    }
                    item.items?.get(position)!!.isSelect = true
                    selectItemData.isSelect = true
                }
                selectItemData.id = item.id
                // A "0" bound becomes an empty string, so a preset of min "0", max "300" is sent
                // as min "", max "300".
                if (item.items?.get(position)!!.minPrice == "0") {
                    selectItemData.minPrice = ""
                } else {
                    selectItemData.minPrice = item.items?.get(position)!!.minPrice
                }
                if (item.items?.get(position)!!.maxPrice == "0") {
                    selectItemData.maxPrice = ""
                } else {
                    selectItemData.maxPrice = item.items?.get(position)!!.maxPrice
                }
                popupInterface.selectItem(selectItemData)
                val pos = this@PriceFilterViewHolder.selectedPosition
                adapter.selectedPosition = pos
            }

            override fun onTagLongClick(position: Int, text: String) {}
        })

        binding.frame.setOnClickListener { onSubmitClick(it) }

        binding.minInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Whenever either field has text, the min flag is set false and the max flag true;
            // once both are empty, the min flag is set true again.
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())) {
                    binding.setMinEnabled(false)
                    binding.setMaxEnabled(true)
                } else {
                    binding.setMinEnabled(TextUtils.isEmpty(binding.maxInput.text.toString()))
                    binding.setMaxEnabled(true)
                }
            }
        })

        binding.maxInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())) {
                    binding.setMinEnabled(false)
                    binding.setMaxEnabled(true)
                } else {
                    binding.setMinEnabled(TextUtils.isEmpty(binding.minInput.text.toString()))
                    binding.setMaxEnabled(true)
                }
            }
        })

        binding.minInput.setOnFocusChangeListener { v, hasFocus -> onMinFocusChanged(v, hasFocus) }
        binding.maxInput.setOnFocusChangeListener { v, hasFocus -> onMaxFocusChanged(v, hasFocus) }
    }

    /**
     * Validates whichever field still has focus first, and goes on only if no range dialog was
     * shown; focus is cleared only when the value passed.
     */
    private fun onSubmitClick(v: View) {
        var isShowedDlg = false
        if (binding.minInput.isFocused) {
            isShowedDlg = validateRange(true)
            if (!isShowedDlg)
                binding.minInput.clearFocus()
        }
        if (binding.maxInput.isFocused) {
            isShowedDlg = validateRange(false)
            if (!isShowedDlg)
                binding.maxInput.clearFocus()
        }

        if (!isShowedDlg) {
            // A literal "0" in either field shows the clear dialog instead of submitting; when
            // both are "0", only the min field is offered for clearing.
            if (binding.minInput.text.toString() == "0" || binding.maxInput.text.toString() == "0") {
                if (binding.minInput.text.toString() == "0") {
                    showClearDialog(true)
                } else if (binding.maxInput.text.toString() == "0") {
                    showClearDialog(false)
                }
            } else if (binding.minInput.text.toString() != "" || binding.maxInput.text.toString() != "") {
                val selectItemData = MoveFilterSelectItemData()
                var country: String
                // Example: min empty and max "300" gives "~" plus under_foreign_price formatted
                // with 300, with minPrice "" and maxPrice "300".
                if (binding.minInput.text.toString() == "") {
                    country = itemView.context.getString(R.string.under_foreign_price)
                    country = String.format(country, Integer.parseInt(binding.maxInput.text.toString()))
                    country = "~$country"

                    selectItemData.minPrice = ""
                    selectItemData.maxPrice = binding.maxInput.text.toString()

                } else if (binding.maxInput.text.toString() == "") {
                    country = itemView.context.getString(R.string.under_foreign_price)
                    country = String.format(country, Integer.parseInt(binding.minInput.text.toString()))
                    country += "~"

                    selectItemData.minPrice = binding.minInput.text.toString()
                    selectItemData.maxPrice = ""

                } else {
                    country = itemView.context.getString(R.string.over_foreign_price)
                    country = String.format(country, Integer.parseInt(binding.minInput.text.toString()), Integer.parseInt(binding.maxInput.text.toString()))

                    selectItemData.minPrice = binding.minInput.text.toString()
                    selectItemData.maxPrice = binding.maxInput.text.toString()
                }
                selectItemData.name = country
                selectItemData.id = priceGroupId
                // If isEnabled is set, the typed range is applied and the min flag is turned off;
                // otherwise a deselect is sent, the stored range is reset to empty strings, and
                // both fields are cleared and re-enabled.
                if (binding.isEnabled) {
                    selectItemData.isSelect = true
                    popupInterface.selectItem(selectItemData)
                    popupInterface.setPriceRange(binding.minInput.text.toString(), binding.maxInput.text.toString(), selectedPosition)

                    KeyboardUtils.hideKeyboard(itemView.context, binding.root)

                    binding.setMinEnabled(false)
                } else {
                    selectItemData.isSelect = false
                    popupInterface.selectItem(selectItemData)
                    popupInterface.setPriceRange("", "", selectedPosition)

                    binding.minInput.setText("")
                    binding.maxInput.setText("")

                    KeyboardUtils.hideKeyboard(itemView.context, binding.root)

                    binding.setMinEnabled(true)
                    binding.setMaxEnabled(true)
                }
            }
        }
    }

    /**
     * Gaining focus forces the soft keyboard open; losing it validates with the min side as the
     * one to clear and hides the keyboard.
     */
    private fun onMinFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            showKeyboard()
        } else {
            validateRange(true)
            KeyboardUtils.hideKeyboard(itemView.context, binding.root)
        }
    }

    private fun onMaxFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            showKeyboard()
        } else {
            validateRange(false)
            KeyboardUtils.hideKeyboard(itemView.context, binding.root)
        }
    }

    /**
     * Clears the min field if isMin, else the max field, then dismisses; validateRange uses it as
     * its OK action.
     */
    private fun clearMinPriceOnDialog(isMin: Boolean, dialog: DialogInterface, which: Int) {
        if (isMin) {
            binding.minInput.setText("")
        } else {
            binding.maxInput.setText("")
        }
        dialog.dismiss()
    }

    /**
     * Warns that the price is empty and, on OK, clears the field holding "0" through
     * clearPriceOnDialog.
     */
    private fun showClearDialog(isMin: Boolean) {
        val wrapper = ContextThemeWrapper(itemView.context, R.style.AppAlertDialogStyle)
        val builder = AlertDialog.Builder(wrapper)
        val clearBtn = itemView.context.getString(R.string.ok)
        builder.setMessage(itemView.context.getString(R.string.empty_foreign_price))
            .setPositiveButton(clearBtn) { dialog, which -> clearPriceOnDialog(isMin, dialog, which) }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    private fun clearPriceOnDialog(isMin: Boolean, dialog: DialogInterface, which: Int) {
        if (isMin) {
            binding.minInput.setText("")
        } else {
            binding.maxInput.setText("")
        }
        dialog.dismiss()
    }

    /**
     * Preset tags are rebuilt from scratch on each bind, and the selected tag is taken from
     * viewModel.selectedPosition rather than from the items' isSelect flags.
     */
    fun bind(item: MoveFilterPriceVO, pos: Int) {
        this.item = item
        priceGroupId = item.id
        selectedPosition = pos

        binding.tagView.removeAllTags()
        item.items!!.withIndex().forEach {
            val isSelected = viewModel.selectedPosition == it.index
            binding.tagView.addTag(it.value.name, it.index, false, false, isSelected, this)
        }

        // Restores the typed range stored on popupInterface; both enabled flags are true only when
        // the stored min and max are both empty.
        binding.minInput.setText(popupInterface.priceMin)
        binding.maxInput.setText(popupInterface.priceMax)
        binding.setMinEnabled(popupInterface.priceMin == "" && popupInterface.priceMax == "")
        binding.setMaxEnabled(popupInterface.priceMin == "" && popupInterface.priceMax == "")
    }

    fun showKeyboard() {
        val imm = itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, which is why the
        // focus-loss handlers and submit call hideKeyboard.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    /** A tap on a price preset tag. */
    override fun onTagClick(tagModel: TagModel) {
        onItemClick(tagModel.getPosition())
    }

    /**
     * Toggles the preset at position like the tagContainer listener, and also records the
     * selection in viewModel.selectedPosition, or -1 when it is deselected, so that the next bind
     * can redraw it.
     */
    fun onItemClick(position: Int) {
        val selectItemData = MoveFilterSelectItemData()
        if (item.items?.get(position)!!.isSelect) {
            item.items?.get(position)!!.isSelect = false
            selectItemData.isSelect = false
            viewModel.selectedPosition = -1
        } else {
            for (i in item.items!!.indices) {
                item.items!![i].isSelect = false
            }
            item.items?.get(position)!!.isSelect = true
            selectItemData.isSelect = true
            viewModel.selectedPosition = position
        }
        selectItemData.id = item.id
        if (item.items?.get(position)!!.minPrice == "0") {
            selectItemData.minPrice = ""
        } else {
            selectItemData.minPrice = item.items?.get(position)!!.minPrice
        }
        if (item.items?.get(position)!!.maxPrice == "0") {
            selectItemData.maxPrice = ""
        } else {
            selectItemData.maxPrice = item.items?.get(position)!!.maxPrice
        }
        popupInterface.selectItem(selectItemData)
        val pos = selectedPosition
        adapter.selectedPosition = pos
    }

    // Shows a warning and returns true when the entered minimum is not below the maximum.
    fun validateRange(isMin: Boolean): Boolean {
        var isShowingDlg = false
        // Checks only when both fields have text. Example: min "500", max "300" gives 500 >= 300,
        // so the dialog shows, true is returned, and OK clears the min field if isMin or the max
        // field otherwise.
        if (!TextUtils.isEmpty(binding.minInput.text.toString()) && !TextUtils.isEmpty(binding.maxInput.text.toString())) {
            val min = Integer.parseInt(binding.minInput.text.toString())
            val max = Integer.parseInt(binding.maxInput.text.toString())
            if (min >= max) {
                isShowingDlg = true
                val message = itemView.context.getString(R.string.low_maximum_price)
                val wrapper = ContextThemeWrapper(itemView.context, R.style.AppAlertDialogStyle)
                val builder = AlertDialog.Builder(wrapper)
                val submit = itemView.context.getString(R.string.ok)
                builder.setMessage(message)
                    .setPositiveButton(submit) { dialog, which -> clearMinPriceOnDialog(isMin, dialog, which) }
                val alertDialog = builder.create()
                alertDialog.show()
            }
        }
        return isShowingDlg
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, popupInterface: MoveFilterPopupInterface, adapter: MoveFilterAdapter, viewModel: MoveFilterPopupViewModel): PriceFilterViewHolder {
            val binding = FilterPriceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PriceFilterViewHolder(binding, popupInterface, adapter, viewModel)
        }
    }
}
