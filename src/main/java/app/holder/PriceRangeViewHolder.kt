/*
 * Handles a price filter row with two numeric fields: keywordInput supplies minPrice and
 * priceInput supplies maxPrice. Text watchers keep the loading and enabled flags in step with
 * whether each field is empty. Losing focus checks the ordering of the two values. The apply tap
 * first checks ordering for a focused field, then rejects an exact "0", and then builds a
 * FilterSelectItemData that it hands to the popup. Depending on binding.isSearchOpen, the tap
 * either applies the range or clears it. bindData must run first, because it supplies the filter
 * id and position that apply sends and restores both fields from the popup.
 */
package app.holder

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
import app.databinding.SearchFilterBinding3
import app.util3.ConfigUtils
import input.KeyboardUtils
import net.sytador.common.module.view.FilterPopupInterface
import net.sytador.common.searchresult.data.FilterSelectItemData
import net.sytador.common.views.filter.FilterViewHolders

/**
 * The constructor is private, so instances come only from create.
 */
class PriceRangeViewHolder private constructor(private val binding: SearchFilterBinding3, private val popup: FilterPopupInterface) : FilterViewHolders.BaseFilterViewHolder(binding.root) {
    /**
     * filterId stays null and position stays -1 until bindData runs. An apply before that sends
     * those values to the popup.
     */
    private var filterId: String? = null
    private var position = -1

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, popupInterface: FilterPopupInterface): PriceRangeViewHolder {
            val binding = SearchFilterBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
            return PriceRangeViewHolder(binding, popupInterface)
        }
    }

    init {
        binding.setLabel("home_action")
        binding.setVisibleState(true)
        // The selected state is true only on tablets, as reported by ConfigUtils.
        binding.setSelectedState(ConfigUtils.isTablet(binding.root.context))

        binding.filterContainer.setOnClickListener { onApplyClick(it) }
        // When this field gets text, loading becomes false. When it is cleared, loading becomes
        // true only if the max field is also empty. Example: min "100", max "" → clearing min sets
        // loading true. The enabled flag is always set to true here.
        binding.keywordInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())) {
                    binding.setLoading(false)
                    binding.setEnabledState(true)
                } else {
                    binding.setLoading(TextUtils.isEmpty(binding.priceInput.text.toString()))
                    binding.setEnabledState(true)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Mirrors the min watcher with the fields swapped.
        binding.priceInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())) {
                    binding.setLoading(false)
                    binding.setEnabledState(true)
                } else {
                    binding.setLoading(TextUtils.isEmpty(binding.keywordInput.text.toString()))
                    binding.setEnabledState(true)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Gaining focus forces the keyboard open. Losing focus runs the range check for that side
        // and hides the keyboard.
        binding.keywordInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> onMinFocusChanged(v, hasFocus) }
        binding.priceInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> onMaxFocusChanged(v, hasFocus) }
    }

    private fun onApplyClick(view: View?) {
        // Set to true only when showRangeError opened a dialog. In that case apply stops and the
        // focused field keeps its focus.
        var weHasFocus = false
        if (binding.keywordInput.isFocused) {
            weHasFocus = showRangeError(true)
            if (!weHasFocus)
                binding.keywordInput.clearFocus()
        }
        if (binding.priceInput.isFocused) {
            // At most one field can hold focus, so this result decides whether apply stops.
            weHasFocus = showRangeError(false)
            if (!weHasFocus)
                binding.priceInput.clearFocus()
        }

        if (!weHasFocus) {
            // Only the exact text "0" is rejected, and the min field is checked first. If both are
            // "0", only the min dialog appears.
            if (binding.keywordInput.text.toString() == "0" || binding.priceInput.text.toString() == "0") {
                if (binding.keywordInput.text.toString() == "0") {
                    showZeroError(true)
                    return
                }
                if (binding.priceInput.text.toString() == "0") {
                    showZeroError(false)
                    return
                }
            }
            // At least one field must be non-empty; otherwise the tap does nothing. Non-empty
            // values must parse as Int, because toInt throws on anything else.
            if (binding.keywordInput.text.toString() != "" || binding.priceInput.text.toString() != "") {
                var selectedText: String? = ""
                val item = FilterSelectItemData()
                // Open-ended ranges: max only gives a label like "~X", and min only gives "X~".
                // The empty side is sent as "".
                if (binding.keywordInput.text.toString() == "") {
                    selectedText = String.format(itemView.context.getString(R.string.search_result_filter_other), binding.priceInput.text.toString().toInt())
                    selectedText = "~${selectedText}"
                    item.minPrice = ""
                    item.maxPrice = binding.priceInput.text.toString()
                } else if (binding.priceInput.text.toString() == "") {
                    selectedText = String.format(itemView.context.getString(R.string.search_result_filter_other), binding.keywordInput.text.toString().toInt())
                    selectedText = "${selectedText}~"
                    item.minPrice = binding.keywordInput.text.toString()
                    item.maxPrice = ""
                } else {
                    selectedText = String.format(itemView.context.getString(R.string.search_result_filter_price), binding.keywordInput.text.toString().toInt(), binding.priceInput.text.toString().toInt())
                    item.minPrice = binding.keywordInput.text.toString()
                    item.maxPrice = binding.priceInput.text.toString()
                }
                item.name = selectedText
                item.id = filterId
                // If the search is open, the range is marked selected and applied, and loading
                // becomes false. Otherwise the item is sent deselected, the popup range is cleared
                // to "", both fields are emptied, and loading is then forced to true.
                if (binding.isSearchOpen) {
                    item.isSelect = true
                    popup.addSelectItem(item)
                    popup.setPriceRange(binding.keywordInput.text.toString(), binding.priceInput.text.toString(), position)
                    KeyboardUtils.hideKeyboard(itemView.context, binding.root)
                    binding.setLoading(false)
                } else {
                    item.isSelect = false
                    popup.addSelectItem(item)
                    popup.setPriceRange("", "", position)
                    // These setText calls fire the watchers, but the explicit setLoading and
                    // setEnabledState calls below set the final state.
                    binding.keywordInput.setText("")
                    binding.priceInput.setText("")
                    KeyboardUtils.hideKeyboard(itemView.context, binding.root)
                    binding.setLoading(true)
                    binding.setEnabledState(true)
                }
            }
        }
    }

    private fun onMinFocusChanged(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            showKeyboard()
        } else {
            showRangeError(true)
            KeyboardUtils.hideKeyboard(itemView.context, binding.root)
        }
    }

    private fun onMaxFocusChanged(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            showKeyboard()
        } else {
            showRangeError(false)
            KeyboardUtils.hideKeyboard(itemView.context, binding.root)
        }
    }

    fun showKeyboard() {
        val imm = itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Toggles the soft keyboard with SHOW_FORCED rather than targeting a specific view.
        imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    // Shows an error dialog when min >= max; returns true if the dialog was shown.
    fun showRangeError(isMin: Boolean): Boolean {
        // If either field is empty there is nothing to compare, so no dialog appears and apply may
        // go on.
        if (TextUtils.isEmpty(binding.keywordInput.text.toString()) || TextUtils.isEmpty(binding.priceInput.text.toString())) {
            return false
        }
        // Example: min 400 and max 500 passes; min 500 and max 500, or min 600 and max 500, opens
        // the dialog.
        if (binding.keywordInput.text.toString().toInt() < binding.priceInput.text.toString().toInt()) {
            return false
        }
        var message = ""
        // isMin selects the message and, on confirm, which field gets cleared.
        if (isMin) {
            message = itemView.context.getString(R.string.search_defalut_error_over)
        } else {
            message = itemView.context.getString(R.string.search_defalut_error_less)
        }

        val builder = AlertDialog.Builder(ContextThemeWrapper(itemView.context, R.style.AlertDialogStyle))
        builder.setMessage(message)
                .setPositiveButton(itemView.context.getString(R.string.common_confirm), DialogInterface.OnClickListener { dialog, id -> onMinErrorConfirm(isMin, dialog, id) })
        builder.create().show()

        return true
    }

    /**
     * Confirming the dialog clears the field that was "0". The apply tap that triggered it has
     * already returned.
     */
    private fun showZeroError(isMin: Boolean) {

        val builder = AlertDialog.Builder(ContextThemeWrapper(itemView.context, R.style.AlertDialogStyle))
        builder.setMessage(itemView.context.getString(R.string.search_defalut_zero))
                .setPositiveButton(itemView.context.getString(R.string.common_confirm), DialogInterface.OnClickListener { dialog, id -> onZeroErrorConfirm(isMin, dialog, id) })
        builder.create().show()
    }

    /**
     * Clearing the field fires its watcher, which updates the loading flag before the dialog
     * closes.
     */
    private fun onMinErrorConfirm(isMin: Boolean, dialog: DialogInterface?, id: Int) {
        if (isMin)
            binding.keywordInput.setText("")
        else
            binding.priceInput.setText("")
        dialog?.dismiss()
    }

    private fun onZeroErrorConfirm(isMin: Boolean, dialog: DialogInterface?, id: Int) {
        if (isMin)
            binding.keywordInput.setText("")
        else
            binding.priceInput.setText("")
        dialog?.dismiss()
    }

    /**
     * Stores the id and position that a later apply sends, then copies the popup's saved min and
     * max into the fields. The explicit flags override what the watchers set during setText:
     * loading and enabled are both true only when the popup has no saved range.
     */
    fun bindData(id: String, position: Int) {
        this.filterId = id
        this.position = position
        binding.keywordInput.setText(popup.getPriceMin())
        binding.priceInput.setText(popup.getPriceMax())
        binding.setLoading(popup.getPriceMin() == "" && popup.getPriceMax() == "")
        binding.setEnabledState(popup.getPriceMin() == "" && popup.getPriceMax() == "")

    }
}
