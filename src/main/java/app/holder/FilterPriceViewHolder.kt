/*
 * A price-range filter row with two numeric fields: `keywordInput` holds the minimum and
 * `priceInput` the maximum. Tapping `filterContainer` validates the focused field and rejects a
 * literal "0". It then builds a FilterSelectItemData with a formatted label and min/max strings
 * and passes it to `relationListener`. `binding.isSearchOpen` decides whether that item is
 * selected or the range is cleared. Text watchers and `bindData` keep the loading and enabled
 * binding flags in line with whether both fields are empty. Focus changes toggle `clearView` and
 * report the row to `priceListener`.
 */
package app.holder

import android.app.AlertDialog
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchFilterBinding3
import app.module.adapter.FilterAdapter
import input.KeyboardUtils
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.module.view.FilterPriceInterface
import net.sytador.common.module.view.FilterRelationInterface
import net.sytador.common.searchresult.data.FilterSelectItemData
import app.util3.ConfigUtils

class FilterPriceViewHolder private constructor(
    private val binding: SearchFilterBinding3,
    adapter: FilterAdapter,
    private val relationListener: FilterRelationInterface?,
    private val priceListener: FilterPriceInterface
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by `bindData` and copied into every item emitted by the confirm tap.
     */
    private var itemId: String? = null

    init {
        binding.setLabel("home_action")
        binding.setVisibleState(true)
        // The selected flag is true only when ConfigUtils reports a tablet.
        binding.setSelectedState(ConfigUtils.isTablet(binding.root.context))

        binding.filterContainer.setOnClickListener {
            var isError = false

            // Only the focused field is validated. On error, `validateRange` shows its own dialog
            // and focus stays, so the user can correct the value.
            if (binding.keywordInput.isFocused) {
                isError = validateRange(true)
                if (!isError) {
                    binding.keywordInput.clearFocus()
                }
            }
            if (binding.priceInput.isFocused) {
                isError = validateRange(false)
                if (!isError) {
                    binding.priceInput.clearFocus()
                }
            }

            if (!isError) {
                when {
                    (binding.keywordInput.text.toString() == "0" || binding.priceInput.text.toString() == "0") -> {
                        if (binding.keywordInput.text.toString() == "0") {
                            showRangeErrorDialog(true)
                        } else if (binding.priceInput.text.toString() == "0") {
                            showRangeErrorDialog(false)
                        }
                    }
                    (binding.keywordInput.text.toString() != "" || binding.priceInput.text.toString() != "") -> {
                        val keyWord: String
                        val data = FilterSelectItemData()
                        // Only a maximum is given: for max 5000 the label is "~" plus the
                        // formatted 5000, and `minPrice` is empty. `parseInt` needs digits that
                        // fit in an Int, or it throws NumberFormatException.
                        if (binding.keywordInput.text.toString() == "") {
                            keyWord = "~" + String.format(itemView.context.getString(2131886608),
                                Integer.parseInt(binding.priceInput.text.toString()))
                            data.minPrice = ""
                            data.maxPrice = binding.priceInput.text.toString()
                        } else if (binding.priceInput.text.toString() == "") {
                            // Only a minimum is given: the formatted value is followed by "~", and
                            // `maxPrice` is empty.
                            keyWord = String.format(itemView.context.getString(2131886608),
                                Integer.parseInt(binding.keywordInput.text.toString())) + "~"

                            data.minPrice = binding.keywordInput.text.toString()
                            data.maxPrice = ""
                        } else {
                            // Both are given: a separate two-argument template gets min and max,
                            // and both raw strings are stored.
                            keyWord = String.format(itemView.context.getString(2131886607), Integer.parseInt(binding.keywordInput.text.toString())
                                , Integer.parseInt(binding.priceInput.text.toString()))

                            data.minPrice = binding.keywordInput.text.toString()
                            data.maxPrice = binding.priceInput.text.toString()
                        }
                        data.name = keyWord
                        data.id = itemId
                        // Both branches end by adding the item. The open case marks the adapter
                        // row selected and stores the range. The other case clears the stored
                        // range and both fields, then resets the flags.
                        if (binding.isSearchOpen) {
                            adapter.selectItem(adapterPosition, true)
                            data.isSelect = true
                            relationListener!!.setPriceRange(binding.keywordInput.text.toString(), binding.priceInput.text.toString())
                        } else {
                            data.isSelect = false
                            relationListener!!.setPriceRange("", "")
                            binding.keywordInput.setText("")
                            binding.priceInput.setText("")

                            binding.setLoading(true)
                            binding.setEnabledState(true)
                        }
                        relationListener!!.addSelectItem(data)
                    }
                }
                // Hidden after any tap without a validation error, including one where both fields
                // are empty.
                binding.clearView.visibility = View.GONE
            }
        }

        binding.keywordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Loading stays true only while both fields are empty; the enabled flag is set to true
            // in either case.
            override fun afterTextChanged(p0: Editable?) {
                if (!TextUtils.isEmpty(p0.toString())) {
                    binding.setLoading(false)
                    binding.setEnabledState(true)
                } else {
                    binding.setLoading(TextUtils.isEmpty(binding.priceInput.text.toString()))
                    binding.setEnabledState(true)
                }
            }
        })
        binding.priceInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                if (!TextUtils.isEmpty(p0.toString())) {
                    binding.setLoading(false)
                    binding.setEnabledState(true)
                } else {
                    binding.setLoading(TextUtils.isEmpty(binding.keywordInput.text.toString()))
                    binding.setEnabledState(true)
                }
            }
        })

        // Gaining focus shows `clearView` and reports this row's position. Losing focus checks the
        // range with the minimum's message and clears the minimum on OK.
        binding.keywordInput.setOnFocusChangeListener { view, b ->
            if (b) {
                binding.clearView.visibility = View.VISIBLE
                priceListener.onPricePositionChanged(adapterPosition)
            } else {
                validateRange(true)
                binding.clearView.visibility = View.GONE
            }
        }
        // Mirrors the minimum field's handler; losing focus checks the range with the maximum's
        // message and clears the maximum on OK.
        binding.priceInput.setOnFocusChangeListener { view, b ->
            if (b) {
                binding.clearView.visibility = View.VISIBLE
                priceListener.onPricePositionChanged(adapterPosition)
            } else {
                validateRange(false)
                binding.clearView.visibility = View.GONE
            }
        }

        // When the IME key listener reports key code 4, the field drops focus, `clearView` hides
        // and the keyboard closes.
        binding.keywordInput.setKeyImeChangeListener { keyCode, event ->
            if (4 == event.keyCode) {
                binding.keywordInput.clearFocus()
                binding.clearView.visibility = View.GONE
                KeyboardUtils.hideKeyboard(itemView.context, binding.root)
            }
        }
        binding.priceInput.setKeyImeChangeListener { keyCode, event ->
            if (4 == event.keyCode) {
                binding.priceInput.clearFocus()
                binding.clearView.visibility = View.GONE
                KeyboardUtils.hideKeyboard(itemView.context, binding.root)
            }
        }
    }

    fun bindAnalytics(dto: AnalyticsDTO?) {
        // A null dto gives a null keyword and a count of 0.
        binding.setKeyword(dto?.combinePageAnalyticsIndex())
        binding.setCount(dto?.index ?: 0)
        binding.setHint("brand")
    }

    fun bindData(id: String) {
        itemId = id
        // Restores stored values into the fields, which fires the text watchers. The flags set
        // after that win. With priceMin "1000" and priceMax "", both loading and enabled end up
        // false.
        binding.keywordInput.setText(relationListener!!.priceMin)
        binding.priceInput.setText(relationListener!!.priceMax)
        binding.setLoading(relationListener.priceMin == "" && relationListener.priceMax == "")
        binding.setEnabledState(relationListener.priceMin == "" && relationListener.priceMax == "")
    }

    /**
     * Returns true only when both fields hold values and min ≥ max: 5000/3000 and 3000/3000 fail,
     * 3000/5000 passes. `isMin` picks the message and the field that the OK button clears. It
     * returns as soon as the dialog is shown, without waiting for the user.
     */
    fun validateRange(isMin: Boolean): Boolean {
        var result = ""

        val min = if (TextUtils.isEmpty(binding.keywordInput.text.toString()) || TextUtils.isEmpty(binding.priceInput.text.toString())) {
            ""
        } else if (Integer.parseInt(binding.keywordInput.text.toString()) >= Integer.parseInt(binding.priceInput.text.toString())) {
            "min"
        } else {
            ""
        }

         if (min == "min") {
            val message = if (isMin) {
                binding.getRoot().getContext().getString(2131886605)
            } else {
                binding.getRoot().getContext().getString(2131886604)
            }

            // 사용자 정의 테마 적용
            val contextThemeWrapper = ContextThemeWrapper(itemView.context, 2131952038)

            // 테마를 적용한 Context를 사용하여 AlertDialog.Builder 생성
            val dialog = AlertDialog.Builder(contextThemeWrapper).apply {
                setMessage(message)
                setPositiveButton(itemView.context.getString(2131886602)) { dialog, id ->
                    if (isMin) {
                        binding.keywordInput.setText("")
                    } else {
                        binding.priceInput.setText("")
                    }

                    dialog.dismiss()
                }
            }.create()
            // 대화상자를 표시
            dialog.show()
            return true
        } else {
            return false
        }
    }

    /**
     * Uses the same theme and button as `validateRange` but shows one message whatever `isMin` is;
     * `isMin` only picks the field to clear.
     */
    private fun showRangeErrorDialog(isMin: Boolean) {
        // 사용자 정의 테마 적용
        val contextThemeWrapper = ContextThemeWrapper(itemView.context, 2131952038)

        // 테마를 적용한 Context를 사용하여 AlertDialog.Builder 생성
        val dialog = AlertDialog.Builder(contextThemeWrapper).apply {
            setMessage(itemView.context.getString(2131886609))
            setPositiveButton(itemView.context.getString(2131886602)) { dialog, id ->
                if (isMin) {
                    binding.keywordInput.setText("")
                } else {
                    binding.priceInput.setText("")
                }

                dialog.dismiss()
            }
        }.create()
        // 대화상자를 표시
        dialog.show()
    }

    companion object {
        fun create(
            parent: ViewGroup,
            adapter: FilterAdapter,
            relationListener: FilterRelationInterface?,
            priceInterface: FilterPriceInterface
        ): FilterPriceViewHolder {
            // Inflated without attaching to the parent; the RecyclerView adds the item view
            // itself.
            val binding = SearchFilterBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
            return FilterPriceViewHolder(binding, adapter, relationListener, priceInterface)
        }
    }
}
