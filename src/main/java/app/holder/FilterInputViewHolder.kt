/*
 * Drives a keyword-entry filter row inside a filter popup. The EditText holds draft text, while
 * filterData.value holds the committed keyword. That value is written only by the IME search
 * action and cleared only by reset. Focus changes, the search action, the back key, header taps
 * and reset each adjust the visibility of searchBox, clearImage, searchImage and separatorView.
 * Each then posts a short delayed call that reports the cached positions to the popup listener.
 * Every handler dereferences filterData with !!, so bindFilter must run before any of them fires.
 */
package app.holder

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.databinding.FilterBinding
import input.KeyboardUtils
import net.sytador.common.data.models.searchresult.FilterData
import net.sytador.common.module.view.FilterPopupInterface
import net.sytador.common.module.view.FilterRelationInterface
import net.sytador.common.searchresult.data.FilterSelectItemData
import net.sytador.common.views.filter.FilterViewHolders

class FilterInputViewHolder
private constructor(private val binding: FilterBinding, private val relationListener: FilterRelationInterface?,
                    private val popupListener: FilterPopupInterface) : FilterViewHolders.BaseHolder(binding.root) {

    // set before a programmatic text change so the watcher skips it
    private var ignoreTextChange: Boolean = false
    // Set by the back key and read on the next focus loss, which clears it and skips hiding the
    // keyboard.
    private var dismissedByBack: Boolean = false
    // The position handed to bindFilter. It is forwarded unchanged to the popup listener.
    private var selectedPosition: Int = -1
    // Starts at -1 from init and is replaced at each bind. Delayed dispatches report this cached
    // value, while gaining focus reports the live getAdapterPosition.
    private var adapterPosition: Int = 0
    private var sharedEditText: EditText? = null

    val isIgnoreTextChange: Boolean
        get() = ignoreTextChange

    fun setIgnoreTextChange(value: Boolean) {
        ignoreTextChange = value
    }


    init {
        // This holder's own field, kept by the holder alone so that no closed screen stays reachable.
        sharedEditText = binding.keywordEditText
        adapterPosition = -1

        binding.searchImage.setOnClickListener { onClearClicked(it) }

        binding.searchBox.setOnClickListener { onResetClicked(it) }

        // A programmatic change made while the flag is set only consumes the flag. Any other
        // change hides the search box and sets selected from the trimmed text: "  " gives false
        // and " a" gives true.
        binding.keywordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                if (isIgnoreTextChange == true) {
                    setIgnoreTextChange(false)
                } else {
                    binding.searchBox.visibility = View.GONE
                    if (charSequence.toString().trim().isNotEmpty()) {
                        binding.setSelected(true)
                    } else {
                        binding.setSelected(false)
                    }
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        binding.keywordEditText.setOnFocusChangeListener { view, b -> onFocusChanged(view, b) }
        binding.keywordEditText.setOnEditorActionListener { view, i, event -> onEditorAction(view, i, event) }
        binding.keywordEditText.setKeyImeChangeListener { keyCode, event -> onBackKeyPressed(keyCode, event) }
        binding.bottomDivider.setOnClickListener { onHeaderClicked(it) }
    }

    // Clearing the text is not flagged, so the watcher hides the search box and unselects the row.
    // The listener then gets isSelect false with an empty name. filterData.value keeps its
    // committed keyword.
    private fun onClearClicked(view: View) {
        binding.keywordEditText.setText("")
        notifySelectionChanged(false)
    }

    // Unlike the clear icon, this also empties the committed value, shows the clear icon,
    // re-evaluates the binding and schedules a dispatch.
    private fun onResetClicked(view: View) {
        binding.keywordEditText.setText("")
        binding.filterData!!.value = ""
        binding.searchBox.visibility = View.GONE
        binding.clearImage.visibility = View.VISIBLE
        notifySelectionChanged(false)
        binding.invalidateAll()
        postDelayedUpdate()
    }

    // Gaining focus reports the live position at once and shows only the search icon.
    private fun onFocusChanged(view: View, b: Boolean) {
        binding.separatorView.visibility = View.VISIBLE

        if (b) {
            popupListener.selectFilterPosition(getAdapterPosition(), selectedPosition)
            binding.searchImage.visibility = View.VISIBLE
            binding.clearImage.visibility = View.GONE
            binding.searchBox.visibility = View.GONE
        } else {
            // Puts back the committed value when the user typed without searching. The flag stops
            // the restore from hiding the search box; selected follows the restored value.
            if (binding.keywordEditText.text.toString() != binding.filterData!!.value) {
                ignoreTextChange = true
                binding.keywordEditText.setText(binding.filterData!!.value)
                binding.setSelected(binding.filterData!!.value != "")
            }

            // With text present, the search box and clear icon return only while the header is
            // expanded. Otherwise both icons are hidden.
            if (binding.keywordEditText.text.toString() != "") {
                if (binding.filterData!!.isPopupHeaderSelect) {
                    binding.searchBox.visibility = View.VISIBLE
                    binding.clearImage.visibility = View.VISIBLE
                    binding.searchImage.visibility = View.GONE
                } else {
                    binding.clearImage.visibility = View.GONE
                    binding.searchImage.visibility = View.GONE
                }
            } else {
                binding.clearImage.visibility = View.GONE
                binding.searchImage.visibility = View.GONE
            }

            // After a back press, the keyboard is not hidden here. Any other focus loss hides it.
            // Both paths hide the separator and schedule a dispatch.
            if (dismissedByBack) {
                binding.separatorView.visibility = View.GONE
                dismissedByBack = false
            } else {
                KeyboardUtils.hideKeyboard(itemView.context, binding.root)
                binding.separatorView.visibility = View.GONE
            }
            postDelayedUpdate()
        }
    }

    // The listener is told isSelect true with the raw text before any check, so a blank search
    // still notifies. The keyword is committed only when its trimmed text is non-empty. Clearing
    // focus then runs the focus-loss path. For example, typing " abc " commits "abc", and the
    // restore step sees a mismatch and rewrites the field to "abc". Every editor action is
    // consumed.
    private fun onEditorAction(view: TextView, i: Int, event: KeyEvent?): Boolean {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            notifySelectionChanged(true)
            if (binding.keywordEditText.text.toString().trim() != "") {
                binding.filterData!!.value = binding.keywordEditText.text.toString().trim()
                binding.keywordEditText.clearFocus()
                binding.invalidateAll()
                postDelayedUpdate()
            }
        }
        return true
    }

    // The flag must be set before clearFocus, because the focus-loss handler reads it
    // synchronously. That handler also posts a dispatch, so a back press schedules two.
    private fun onBackKeyPressed(keyCode: Int, event: KeyEvent) {
        if (KeyEvent.KEYCODE_BACK == event.keyCode) {
            dismissedByBack = true
            binding.keywordEditText.clearFocus()
            postDelayedUpdate()
        }
    }

    // Toggles isPopupHeaderSelect. Collapsing hides the clear icon and the search box. Expanding
    // always shows the clear icon, and shows the search box and selected state only when a keyword
    // is committed.
    private fun onHeaderClicked(view: View) {
        if (binding.filterData!!.isPopupHeaderSelect) {
            binding.filterData!!.isPopupHeaderSelect = !binding.filterData!!.isPopupHeaderSelect
            binding.setExpanded(false)
            binding.clearImage.visibility = View.GONE
            binding.searchBox.visibility = View.GONE

        } else {
            binding.filterData!!.isPopupHeaderSelect = !binding.filterData!!.isPopupHeaderSelect
            binding.setExpanded(true)
            if (binding.filterData!!.value != "") {
                binding.setSelected(true)
                binding.searchBox.visibility = View.VISIBLE
                binding.clearImage.visibility = View.VISIBLE
            } else {
                binding.setSelected(false)
                binding.searchBox.visibility = View.GONE
                binding.clearImage.visibility = View.VISIBLE
            }
        }
        binding.invalidateAll()


        postDelayedUpdate()
    }

    // A null filterData throws at the expanded check.
    fun bindFilter(filterData: FilterData?, position: Int) {
        binding.filterData = filterData
        selectedPosition = position
        adapterPosition = getAdapterPosition()

        binding.setExpanded(filterData!!.isPopupHeaderSelect)
        if (filterData.value != "" && filterData.isPopupHeaderSelect) {
            binding.setSelected(true)
            // With no setText here, the flag skips the next text change, so the search box shown
            // just below is not hidden by it.
            ignoreTextChange = true
            binding.searchBox.visibility = View.VISIBLE
            binding.clearImage.visibility = View.VISIBLE
        } else {
            binding.setSelected(false)
            if (filterData.isPopupHeaderSelect) binding.clearImage.visibility = View.VISIBLE else binding.clearImage.visibility = View.GONE
        }

    }

    private fun postDelayedUpdate() {
        // Handler() uses the calling thread's Looper. The dispatch runs at least 10 ms later,
        // after the current event has finished.
        Handler().postDelayed({ dispatchSelection() }, 10)
    }

    private fun dispatchSelection() {
        popupListener.selectFilterPosition(adapterPosition, selectedPosition)
    }

    // Reports to the popup listener, not the relation listener. The name is the untrimmed field
    // text, and the id comes from the bound filter.
    fun notifySelectionChanged(isComplete: Boolean) {
        val filterSelectItemData = FilterSelectItemData()
        filterSelectItemData.id = binding.filterData!!.id
        filterSelectItemData.isSelect = isComplete
        filterSelectItemData.name = binding.keywordEditText.text.toString()
        popupListener.addSelectItem(filterSelectItemData)
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, relationListener: FilterRelationInterface?, popupInterface: FilterPopupInterface): FilterInputViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = FilterBinding.inflate(inflater, parent, false)
            return FilterInputViewHolder(binding, relationListener, popupInterface)
        }

    }
}
