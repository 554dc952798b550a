/*
 * Header row of a filter popup that holds a brand search box and a tappable header area. Text
 * typed into the box goes to the popup listener with the position recorded by bind, so bind must
 * run before the user types or the listener receives -1. Emptying the box tells the listener to
 * save the header state as false and swaps the clear button back to the search icon. Tapping the
 * header flips the bound data's header-select flag and asks the listener to clear that section.
 * Tapping clear empties the box and hides the header search.
 */
package app.holder

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.databinding.BrandFilterBinding
import input.KeyboardUtils
import net.sytador.common.data.models.searchresult.FilterData
import net.sytador.common.module.view.FilterPopupInterface
import net.sytador.common.module.view.FilterRelationInterface
import net.sytador.common.views.filter.FilterViewHolders

/**
 * The constructor is private, so instances come only from create.
 */
class BrandFilterViewHolder private constructor(private val binding: BrandFilterBinding,
                                                private val relation: FilterRelationInterface?, private val popupListener: FilterPopupInterface?)
    : FilterViewHolders.HeaderViewHolder(binding.root) {
    /**
     * Set only by bind; it holds -1 from init until the first bind.
     */
    var filterPosition: Int = 0
        private set

    // when set, the next text change is ignored once
    var isSuppressTextChange: Boolean = false

    // this holder's views
    lateinit var subTitle: TextView
    lateinit var closeButton: ImageView

    init {
        filterPosition = -1
        subTitle = binding.labelView
        closeButton = binding.iconView
        binding.listener.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            // Runs on every edit of the search box, including the programmatic setText("") in
            // onClearClick, which therefore reaches the empty branch below.
            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // The flag is reset before returning, so each time it is set only a single
                // callback is skipped.
                if (isSuppressTextChange) {
                    isSuppressTextChange = false
                    return
                }
                // Non-empty text marks the binding selected, shows the clear button and passes the
                // whole current text, not just the changed range, with this row's position.
                if (sequence.toString().isNotEmpty()) { // added text
                    binding.setSelected(true)
                    setClearVisible(true)
                    popupListener!!.setInputText(sequence.toString(), filterPosition)
                } else { // deleted
                    binding.setSelected(false)
                    setClearVisible(false)
                    popupListener!!.saveHeaderState(filterPosition, false)
                }
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })
        binding.listener.clearButton.setOnClickListener { view -> onClearClick(view) }
        binding.touchArea.setOnClickListener { view -> onHeaderClick(view) }
    }

    /**
     * The filter data stored on the binding is what onHeaderClick later reads back; the position
     * is sent with every listener call.
     */
    fun bind(data: FilterData?, position: Int) {
        binding.bindFilterData(data)
        this.filterPosition = position
    }

    private fun onHeaderClick(view: View?) {
        // Flips the flag in place on the bound data object; this throws if bind has not set filter
        // data.
        binding.filterData!!.isPopupHeaderSelect = !binding.filterData!!.isPopupHeaderSelect // select header
        popupListener!!.clearSection(filterPosition) // clear
        // hide keyboard
        KeyboardUtils.hideKeyboard(itemView.context, binding.getRoot())
    }

    /**
     * Clearing the text fires onTextChanged with an empty sequence, so saveHeaderState(position,
     * false) and the icon swap happen before the header search is hidden here.
     */
    private fun onClearClick(view: View?) {
        binding.listener.searchInput.setText("")
        popupListener!!.setHeaderSearchVisible(filterPosition, false)
        // hide keyboard
        KeyboardUtils.hideKeyboard(itemView.getContext(), binding.getRoot())
    }

    /**
     * The search icon and clear button are mutually exclusive: exactly one is VISIBLE and the
     * other GONE.
     */
    fun setClearVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.listener.searchIcon.visibility = View.GONE
            binding.listener.clearButton.visibility = View.VISIBLE
        } else {
            binding.listener.searchIcon.visibility = View.VISIBLE
            binding.listener.clearButton.visibility = View.GONE
        }
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, relation: FilterRelationInterface?, popupListener: FilterPopupInterface?): BrandFilterViewHolder {
            // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
            val binding: BrandFilterBinding = BrandFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BrandFilterViewHolder(binding, relation, popupListener)
        }
    }
}
