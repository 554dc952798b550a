/*
 * Shows a filter panel row with a search field, a panel of labels and a horizontal chip list, and
 * keeps them in step with a FilterPopupInterface. The chip list is driven by SectionItemAdapter4.
 * bindFilter copies the popup's state into the views: the stored search word goes into the field,
 * and the panel's expanded and visible flags and guideline percents follow the sizes of the search
 * and price item lists. After that, the field's TextWatcher reports user edits back through the
 * interface. The programmaticChange flag makes the watcher skip the one callback caused by
 * bindFilter's own setText. setSearchMode and updateListVisibility together decide whether the
 * container and chip list show.
 */
package app.holder

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FilterListBinding
import app.module.adapter.SectionItemAdapter4
import app.util3.ConfigUtils
import input.KeyboardUtils
import net.sytador.common.data.models.searchresult.FilterData
import net.sytador.common.module.view.FilterPopupInterface
import net.sytador.common.module.view.FilterRelationInterface
import net.sytador.common.views.SpeedyLinearLayoutManager
import net.sytador.common.views.filter.FilterViewHolders

/**
 * [RecyclerView.ViewHolder] for a filter panel within a [RecyclerView].
 *
 */
class FilterSearchViewHolder private constructor(
    private val binding: FilterListBinding,
    private val relationInterface: FilterRelationInterface?,
    private val popupInterface: FilterPopupInterface?
) : FilterViewHolders.BaseFilterViewHolder(binding.root), View.OnClickListener {

    /**
     * Created once in init and never replaced, so the non-null assertions further down hold after
     * construction.
     */
    private var adapter: SectionItemAdapter4? = null
    /**
     * Filter position from the last bindFilter call, -1 before the first bind; used for every
     * header-search call to the popup interface.
     */
    private var position: Int = -1
    /**
     * Set true just before bindFilter writes to the field; the watcher resets it on the next
     * afterTextChanged, so exactly one write is ignored.
     */
    private var programmaticChange: Boolean = false

    companion object Factory {
        const val DEFAULT_SPACING = 8
        @JvmStatic
        fun create(
            parent: ViewGroup,
            relationInterface: FilterRelationInterface?,
            popupInterface: FilterPopupInterface?
        ): FilterSearchViewHolder {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            val binding = FilterListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FilterSearchViewHolder(binding, relationInterface, popupInterface)
        }
    }

    init {
        binding.keyword = "home_action"
        binding.visible = true
        binding.checked = ConfigUtils.isTablet(binding.root.context)

        // LayoutManager
        binding.listView.layoutManager = SpeedyLinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        // The chip adapter gets the same popup interface as this holder.
        adapter = SectionItemAdapter4(itemView.context, popupInterface)
        binding.listView.adapter = adapter

        // Every scroll state change (dragging, settling, idle) reports a visible chip position to
        // the interface.
        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                notifyVisiblePosition()
            }
        })

        binding.filterPanelView.nameView.setOnClickListener(this)
        binding.filterPanelView.countView.setOnClickListener(this)
        binding.sortBarView.searchEdit.setOnClickListener(this)
        binding.sortBarView.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                when {
                    // Text written by bindFilter: only clear the flag, so binding does not echo
                    // the stored word back to the popup as new input.
                    this@FilterSearchViewHolder.isProgrammaticChange() -> {
                        setProgrammaticChange(false)
                    }
                    // User typed non-empty text: enter search mode, show the header search at this
                    // filter position, then forward the text.
                    editable.toString().isNotEmpty() -> {
                        binding.enabled = true
                        setSearchMode(true)
                        popupInterface!!.setHeaderSearchVisible(getFilterPosition(), true)
                        popupInterface.setInputText(editable.toString(), getFilterPosition())
                    }
                    else -> {
                        // Field became empty, by the user or by onClearClick: leaving search mode
                        // re-evaluates the chip list, and the header search is hidden.
                        binding.enabled = false
                        setSearchMode(false)
                        popupInterface!!.setHeaderSearchVisible(getFilterPosition(), false)
                    }
                }
            }
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.sortBarView.clearButton.setOnClickListener { onClearClick(it) }
    }

    /**
     * setText("") runs the watcher's empty branch unless the flag is still set, which ends search
     * mode; this method then also hides the header search and the keyboard.
     */
    private fun onClearClick(view: View) {
        binding.sortBarView.searchEdit.setText("")
        binding.sortBarView.searchEdit.clearFocus()
        popupInterface!!.setHeaderSearchVisible(position, false)
        // hide the keyboard
        KeyboardUtils.hideKeyboard(itemView.context, binding.root)
    }

    /** Focuses the search field and shows the keyboard. */
    private fun showKeyboardNow() {
        binding.sortBarView.searchEdit.requestFocus()
        val imm = itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.sortBarView.searchEdit, 0)
        showKeyboard()
    }

    /**
     * Target of the delayed post in onClick; it focuses the field and requests the soft keyboard.
     */
    private fun showKeyboardDeferred() {
        showKeyboard()
    }

    /**
     * The Binder
     */
    fun bindFilter(data: FilterData?, tabIndex: Int, position: Int) {
        // Both branches below set programmaticChange before setText, so the watcher ignores the
        // write; for a stored word "shoes" the field shows "shoes", the cursor goes to index 5 and
        // search mode turns on.
        binding.filterData = data
        this.position = position

        if(popupInterface!!.getSearchWord().orEmpty() != "") {
            programmaticChange = true
            binding.sortBarView.searchEdit.setText(popupInterface.getSearchWord().orEmpty())
            binding.sortBarView.searchEdit.setSelection(popupInterface.getSearchWord().orEmpty().length)
            setSearchMode(true)
        }else {
            programmaticChange = true
            binding.sortBarView.searchEdit.setText("")
            setSearchMode(false)
        }

        // data must be non-null here; a non-empty value enables and expands the binding, while an
        // empty one only disables it.
        if (data!!.value != "")  {
            binding.enabled = true
            binding.expanded = true
        }else {
            binding.enabled = false
        }

        // Brand header search makes the field focusable and shows the keyboard 100 ms later, on a
        // Handler bound to the current thread's Looper.
        if(data.isBrandHeaderSearch) {
            binding.sortBarView.searchEdit.isFocusable = true
            binding.sortBarView.searchEdit.isFocusableInTouchMode = true
            Handler().postDelayed(this::showKeyboardNow, 100)
        }

        // apply the filter data
        with(binding.filterPanelView) {
            // tabIndex must be a valid index into data.items, which must be non-null.
            setFilterItem(data.items!![tabIndex])

            // panel
            expanded = true
            visible = true

            // Panel layout follows the list sizes: with 1 search item and 5 price items the second
            // branch collapses the panel with guides at 0.5/0.5; with both lists under 2 the panel
            // collapses, hides and the guides go to 1.0/1.0; with both at 2 or more no branch runs
            // and the guides keep their earlier values.
            if(popupInterface.getSearchItems()!!.size < 2 && popupInterface.getPriceItems()!!.size < 2) {
                expanded = false
                visible = false
                setGuidePercents(1.0f, 1.0f)
            } else if(popupInterface.getSearchItems()!!.size < 2) {
                expanded = false
                setGuidePercents(0.5f, 0.5f)
            } else if(popupInterface.getPriceItems()!!.size < 2) {
                visible = false
                setGuidePercents(0.5f, 1.0f)
            }
        }

        // update list
        updateListVisibility()
    }

    fun showKeyboard() {
        binding.sortBarView.searchEdit.requestFocus()
        val imm = itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.sortBarView.searchEdit, 0)
    }

    /**
     * Writing the layout params back to each guideline makes the ConstraintLayout lay out again
     * with the new fractions.
     */
    fun setGuidePercents(percent: Float, percent2: Float) {
        val startParams = binding.filterPanelView.startGuideline.layoutParams as ConstraintLayout.LayoutParams
        startParams.guidePercent = percent
        binding.filterPanelView.startGuideline.layoutParams = startParams
        val endParams = binding.filterPanelView.endGuideline.layoutParams as ConstraintLayout.LayoutParams
        endParams.guidePercent = percent2
        binding.filterPanelView.endGuideline.layoutParams = endParams
    }

    fun notifyVisiblePosition() {
        // If the last visible chip is the adapter's final item, report it; otherwise report the
        // first visible one. With 10 items, showing 3..9 gives 9, and showing 2..6 gives 2.
        val pos = if((binding.listView.layoutManager as SpeedyLinearLayoutManager).findLastVisibleItemPosition() ==
            adapter!!.itemCount - 1) {
            (binding.listView.layoutManager
                    as SpeedyLinearLayoutManager).findLastVisibleItemPosition()
        } else {
            (binding.listView.layoutManager
                    as SpeedyLinearLayoutManager).findFirstVisibleItemPosition()
        }
        popupInterface!!.removeFilterItem(pos)
    }

    fun getFilterPosition() : Int {
        return this.position
    }

    fun isProgrammaticChange(): Boolean {
        return programmaticChange
    }

    fun setProgrammaticChange(programmaticChange: Boolean) {
        this.programmaticChange = programmaticChange
    }

    fun updateListVisibility() {
        // The list shows only when the popup's tab index is not 0 and the field is empty; a
        // selected position is scrolled to the start edge with offset 0.
        if (popupInterface!!.getTabIndex() != 0 && binding.sortBarView.searchEdit.text.toString().isEmpty()) {
            binding.listView.visibility = View.VISIBLE
            adapter!!.summitList(popupInterface.getCategoryItems())
            // scroll to item
            if(popupInterface.getSelectedPosition() != -1) {
                (binding.listView.layoutManager as SpeedyLinearLayoutManager)
                    .scrollToPositionWithOffset(popupInterface.getSelectedPosition(), 0)
            }
        } else {
            binding.listView.visibility = View.GONE
        }
    }

    /**
     * Search mode hides the icon, container and list and shows the clear button; leaving it hands
     * list visibility to updateListVisibility instead of forcing it visible.
     */
    fun setSearchMode(searchMode: Boolean) {
        if(searchMode) {
            binding.sortBarView.searchIcon.visibility = View.GONE
            binding.sortBarView.clearButton.visibility = View.VISIBLE
            binding.containerView.visibility = View.GONE
            binding.listView.visibility = View.GONE
        }else {
            binding.sortBarView.searchIcon.visibility = View.VISIBLE
            binding.sortBarView.clearButton.visibility = View.GONE
            binding.containerView.visibility = View.VISIBLE
            updateListVisibility()
        }
    }

    /**
     * Called when a view has been clicked.
     * @param view The view that was clicked.
     */
    override fun onClick(view: View?) {
        when(view) {
            binding.sortBarView.searchEdit -> {
                // The holder's adapter position, offset by two, is passed with this filter's
                // position.
                popupInterface!!.selectFilterPosition(adapterPosition - 2, position)
                binding.sortBarView.searchEdit.isFocusable = true
                binding.sortBarView.searchEdit.isFocusableInTouchMode = true
                // The field is made focusable first so the delayed focus request can succeed.
                Handler().postDelayed(this::showKeyboardDeferred, 100)
            }
            // The name label selects tab type 0 and the count label selects tab type 1.
            binding.filterPanelView.nameView -> popupInterface!!.setTabType(0)
            binding.filterPanelView.countView -> popupInterface!!.setTabType(1)
        }
    }
}
