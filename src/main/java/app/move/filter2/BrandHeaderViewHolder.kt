/*
 * Drives the brand header row of the filter popup, which holds a horizontal section strip, a paged
 * grid of brand items and a search box. bind restores the saved search text, reloads the section
 * strip and pages in the brand's items. Typing in the search box calls viewModel.searchBrand, and
 * every brandItems emission is sent to submitItems. submitItems shows ten items per loaded page
 * and sets the grid's height to fit them. The suppressTextWatcher flag is raised before each
 * programmatic setText so that the next afterTextChanged skips its search once.
 */
package app.move.filter2

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.ContextUtils
import app.databinding.MoveFilterBinding2
import app.move.filter.MoveFilterBrandAdapter
import app.move.filter.MoveFilterSectionAdapter
import app.util2.AppUtils
import app.util3.ConfigUtils
import input.KeyboardUtils
import net.sytador.common.move.domain.models.srp.MoveFilterBrandDataVO
import net.sytador.common.move.domain.models.srp.MoveFilterBrandVO
import net.sytador.common.shopping.move.filterpopup.MoveFilterInterface
import net.sytador.common.shopping.move.filterpopup.MoveFilterPopupInterface
import net.sytador.common.shopping.move.filterpopup.model.MoveFilterPopupViewModel
import net.sytador.common.views.SpeedyLinearLayoutManager
import net.sytador.common.views.filter.FilterViewHolders

/**
 * Instances come only from Factory.create, which inflates the binding against the parent without
 * attaching it.
 */
class BrandHeaderViewHolder private constructor(
        private val binding: MoveFilterBinding2,
        private val filterInterface: MoveFilterInterface?,
        private val popupInterface: MoveFilterPopupInterface?,
        private val viewModel: MoveFilterPopupViewModel
) : FilterViewHolders.BaseFilterViewHolder(binding.root), View.OnClickListener {

    /**
     * brandAdapter feeds the horizontal brandList strip; it is built once in init and refilled by
     * updateBrandList.
     */
    private var brandAdapter: MoveFilterSectionAdapter? = null
    /**
     * itemAdapter feeds categoryList with the paged brand items; submitItems rebuilds it if it is
     * null.
     */
    private var itemAdapter: MoveFilterBrandAdapter? = null

    /**
     * brandId and brandPosition are set by bind and passed to every itemAdapter.setData and
     * searchBrand call; brandPosition stays -1 until the first bind.
     */
    private var brandId = ""
    private var brandPosition = -1
    /**
     * Set just before bind changes the search text itself; afterTextChanged clears it and does
     * nothing else, so restored text does not start a search.
     */
    private var suppressTextWatcher = false
    /**
     * Holds the last list given to submitItems, so the page button can re-page it without another
     * search.
     */
    private var currentItems = listOf<MoveFilterBrandDataVO>()
    /**
     * A single observer instance is kept so that the observe calls and removeObserver in the
     * attach listener refer to the same registration.
     */
    private val itemsObserver = Observer<List<MoveFilterBrandDataVO>?> { items ->
        submitItems(items!!)
    }

    init {
        binding.setFilterTitle("home_action")
        binding.topDivider.visibility = View.VISIBLE
        binding.setLoading(ConfigUtils.isTablet(binding.root.context))
        // The observer is tied to the host activity's lifecycle and is removed while itemView is
        // detached; observing again with the same observer and owner is a no-op. itemView must
        // resolve to a FragmentActivity, and a null emission throws.
        viewModel.brandItems().observe(ContextUtils.findActivityContext(itemView) as FragmentActivity, itemsObserver)
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                viewModel.brandItems().observe(ContextUtils.findActivityContext(itemView) as FragmentActivity, itemsObserver)
            }

            override fun onViewDetachedFromWindow(v: View) {
                viewModel.brandItems().removeObserver(itemsObserver)
            }
        })

        // notifyVisibleChange and updateBrandList cast this layout manager to
        // SpeedyLinearLayoutManager, so it must stay of that type.
        binding.brandList.layoutManager = SpeedyLinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)

        brandAdapter = MoveFilterSectionAdapter(itemView.context,
                popupInterface, viewModel)
        binding.brandList.adapter = brandAdapter

        // Every scroll state change, including the settle to idle, reports the strip's position to
        // the popup.
        binding.brandList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                notifyVisibleChange()
            }
        })

        itemAdapter = MoveFilterBrandAdapter(itemView.context, popupInterface, viewModel)
        binding.categoryList.adapter = itemAdapter

        binding.footerBinding.searchInput.setOnClickListener(this)
        binding.footerBinding.searchInput.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Non-empty text enters search mode and searches with false as the last argument.
            // Empty text leaves search mode, clears the stored keyword and reruns the
            // default-keyword search with true.
            override fun afterTextChanged(editable: Editable?) {
                if (isSuppressTextWatcher()) {
                    setSuppressTextWatcher(false)
                } else if (editable.toString().isNotEmpty()) {
                    binding.setVisible(true)
                    setSearchMode(true)
                    viewModel.searchBrand(editable.toString(), getBrandPosition(), false)
                } else {
                    binding.setVisible(false)
                    setSearchMode(false)
                    viewModel.updateSearchKeyword("")
                    viewModel.searchBrand(viewModel.defaultKeyword(), getBrandPosition(), true)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })
        // Setting empty text here also fires afterTextChanged, which takes its empty-text branch
        // unless suppressTextWatcher is set; the default search then runs again below with the
        // stored brandPosition.
        binding.footerBinding.clearButton.setOnClickListener {
            binding.footerBinding.searchInput.setText("")
            binding.footerBinding.searchInput.clearFocus()
            viewModel.searchBrand(viewModel.defaultKeyword(), brandPosition, true)
            KeyboardUtils.hideKeyboard(itemView.context, binding.root)
        }

        // Loads one more page by raising currentPage, then re-pages either the last submitted list
        // or, when the type is "All", the bound brand's full items. Before bind, brandFilter is
        // null, so the "All" path throws into the catch after the page has already been raised.
        binding.topDivider.setOnClickListener {
            try {
                viewModel.updateCurrentPage(viewModel.currentPage() + 1)
                if (viewModel.selectedType() != "All") {
                    submitItems(currentItems)
                } else {
                    submitItems(binding.brandFilter!!.items!!)
                }
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Requires a non-null item, item.id, item.items and popupInterface. The search text comes from
     * popupInterface.selectedValue, not from the item.
     */
    fun bind(item: MoveFilterBrandVO?, selectedBrandPosition: Int, position: Int) {
        binding.brandFilter = item
        brandPosition = position
        brandId = item!!.id!!

        val searchString = popupInterface!!.selectedValue
        if (searchString.isNotEmpty()) {
            // Raised before setText so that restoring the saved text does not start a new search.
            suppressTextWatcher = true
            binding.footerBinding.searchInput.setText(popupInterface.selectedValue)
            binding.footerBinding.searchInput.setSelection(popupInterface.selectedValue.length)
            setSearchMode(true)
        } else {
            // Clearing under suppression means no default search runs here; setSearchMode(false)
            // reloads the section strip instead.
            suppressTextWatcher = true
            binding.footerBinding.searchInput.setText("")
            setSearchMode(false)
        }
        // For a header opened in search mode, the input is made focusable, and 100 ms later it
        // takes focus and the soft keyboard is requested.
        if (item.isBrandHeaderSearch) {
            binding.footerBinding.searchInput.isFocusable = true
            binding.footerBinding.searchInput.isFocusableInTouchMode = true

            Handler().postDelayed({
                binding.footerBinding.searchInput.requestFocus()
                val imm = itemView.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.footerBinding.searchInput, 0)
                showKeyboard()
            }, 100)
        }
        // The strip is reloaded before the items are paged, so both reflect the newly bound brand.
        updateBrandList()

        submitItems(item.items!!)
    }

    // Reports the brand list's current visible position to the popup
    fun notifyVisibleChange() {
        val pos: Int
        if ((binding.brandList.layoutManager as SpeedyLinearLayoutManager)
                        .findLastVisibleItemPosition() == brandAdapter!!.itemCount - 1) {
            //last item is visible
            pos = (binding.brandList.layoutManager as SpeedyLinearLayoutManager).findLastVisibleItemPosition()
        } else {
            pos = (binding.brandList.layoutManager as SpeedyLinearLayoutManager).findFirstVisibleItemPosition()
        }
        popupInterface!!.removeItem(pos)
    }

    fun getBrandPosition(): Int {
        return brandPosition
    }

    fun isSuppressTextWatcher(): Boolean {
        return suppressTextWatcher
    }

    fun setSuppressTextWatcher(suppressTextWatcher: Boolean) {
        this.suppressTextWatcher = suppressTextWatcher
    }

    /**
     * Refills the strip with popupInterface.items and brandPosition. When the popup has a
     * selection, that section is scrolled to the start edge at offset 0.
     */
    fun updateBrandList() {
        binding.brandList.visibility = View.VISIBLE
        brandAdapter!!.setData(popupInterface!!.items, brandPosition)
        if (popupInterface.selectedPosition != -1) {
            (binding.brandList.layoutManager as SpeedyLinearLayoutManager)
                    .scrollToPositionWithOffset(popupInterface.selectedPosition, 0)
        }
    }

    // Shows up to ten items per loaded page and sizes the list height to fit them
    fun submitItems(items: List<MoveFilterBrandDataVO>) {
        try {
            currentItems = items
            var height = 0
            var list : MutableList<MoveFilterBrandDataVO> = mutableListOf()
            val itemCount = items.size
            if (itemCount > viewModel.currentPage() * 10) {
                for (i in 0 until viewModel.currentPage() * 10) list.add(items[i])
                binding.emptyGroup.visibility = View.VISIBLE
                height = AppUtils.dpToPxContext(itemView.context, 250f) * viewModel.currentPage()
            } else {
                binding.emptyGroup.visibility = View.GONE
                list = items.toMutableList()
                var rows = 0
                if (viewModel.currentPage() > 1) {
                    height = AppUtils.dpToPxContext(itemView.context, 250f) * (viewModel.currentPage() - 1)
                    val itemCount = (viewModel.currentPage() - 1) * 10
                    rows = (items.size - itemCount) / 2
                } else {
                    rows = items.size / 2
                }
                if (items.size % 2 != 0) rows += 1
                height += AppUtils.dpToPxContext(itemView.context, 50f) * rows
            }
            // If itemAdapter is null, a new adapter is created, attached and filled with the same
            // arguments.
            itemAdapter?.setData(list, brandPosition, brandId) ?: run {
                itemAdapter = MoveFilterBrandAdapter(itemView.context, popupInterface, viewModel)
                binding.categoryList.adapter = itemAdapter
                itemAdapter!!.setData(list, brandPosition, brandId)
            }
            binding.categoryList.layoutParams.height = height
        } catch (ex: Exception) {
        }
    }

    /**
     * Search mode hides the section strip and swaps the search icon for the clear button. Leaving
     * it calls updateBrandList, which shows the strip again and refills it.
     */
    fun setSearchMode(searchMode: Boolean) {
        if (searchMode) {
            binding.footerBinding.searchIcon.visibility = View.GONE
            binding.footerBinding.clearButton.visibility = View.VISIBLE
            binding.brandList.visibility = View.GONE
        } else {
            binding.footerBinding.searchIcon.visibility = View.VISIBLE
            binding.footerBinding.clearButton.visibility = View.GONE
            updateBrandList()
        }
    }

    /**
     * Only taps on the search input are handled: the popup is told to select adapterPosition minus
     * one for this brand, and the keyboard is shown 100 ms later.
     */
    override fun onClick(v: View?) {
        if (v == binding.footerBinding.searchInput) {
            popupInterface!!.selectItemAt(adapterPosition - 1, brandPosition)
            binding.footerBinding.searchInput.isFocusable = true
            binding.footerBinding.searchInput.isFocusableInTouchMode = true

            Handler().postDelayed({
                showKeyboard()
            }, 100)
        }
    }

    /**
     * The input requests focus first, so that showSoftInput is applied to the focused field.
     */
    fun showKeyboard() {
        binding.footerBinding.searchInput.requestFocus()

        val imm = itemView.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.footerBinding.searchInput, 0)
    }

    companion object Factory {
        @JvmStatic
        fun create(parent: ViewGroup, filterInterface: MoveFilterInterface?,
                   popupInterface: MoveFilterPopupInterface?,
                   viewModel: MoveFilterPopupViewModel): BrandHeaderViewHolder {
            val binding = MoveFilterBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            return BrandHeaderViewHolder(binding, filterInterface, popupInterface, viewModel)
        }
    }
}
