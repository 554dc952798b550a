/*
 * Shows a category list for a filter popup, with its data and two callback interfaces passed in
 * through arguments set by `create`. `onCreateView` inflates the binding, then `init` reads the
 * arguments and `initView` puts a `CategoryAdapter` on the recycler view and resets the relation
 * filter. Any exception during this setup is logged and swallowed, so the view still appears.
 */
package net.sytador.common.module.filterpopup

import app.module.adapter.CategoryAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FilterCategoryListBinding
import logging.Logger as Log2
import net.sytador.common.data.models.module.CategorysList
import net.sytador.common.module.view.FilterCategoryInterface
import net.sytador.common.module.view.FilterRelationInterface

@AndroidEntryPoint
class FilterCategoryListFragment : Fragment() {
    /**
     * Built from the `"filterData"` argument and passed unchanged to the adapter.
     */
    private var categoryList: CategorysList? = null
    private var initialIndex = 0
    /**
     * Taken from `"isCategory"` and passed to the adapter as its last argument.
     */
    private var categoryMode = false
    private var relationInterface: FilterRelationInterface? = null
    private var categoryInterface: FilterCategoryInterface? = null
    private var adapter: CategoryAdapter? = null
    /**
     * Set only when the attaching context is an `AppCompatActivity`; otherwise it stays null.
     */
    private var activity: AppCompatActivity? = null

    lateinit var binding: FilterCategoryListBinding

    lateinit var mContext: Context

    private fun init() {
        // Needs `binding` to be set already, so this runs only after inflation in `onCreateView`.
        mContext = binding.root.context
        try {
            categoryList = requireArguments().getSerializable("filterData") as CategorysList?
            relationInterface = requireArguments().getParcelable("interface")
            categoryInterface = requireArguments().getParcelable("cateInterface")
            categoryMode = requireArguments().getBoolean("isCategory")
            initialIndex = 0

            // Runs inside the `try`, so a null relation interface in `initView` is logged instead
            // of crashing the fragment.
            initView()
        } catch (e: Exception) {
            Log2.d(e)
        }
    }

    fun initView() {
        adapter = CategoryAdapter(mContext, categoryList, relationInterface, categoryInterface, categoryMode)
        binding.recyclerView.adapter = adapter
        // Each time the list is built, the shared filter state is cleared.
        relationInterface!!.resetFilter()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AppCompatActivity) activity = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflation must come before `init()`, because `init` reads `binding.root.context`.
        binding = FilterCategoryListBinding.inflate(inflater, container, false)
        init()
        return binding.root
    }

    companion object Factory {
        @JvmStatic
        fun create(filterData: CategorysList, filterRelationInterface: FilterRelationInterface, categoryInterface: FilterCategoryInterface, isCategory: Boolean): FilterCategoryListFragment {
            return FilterCategoryListFragment().apply {
                // These keys must match the ones read in `init`.
                arguments = Bundle().apply {
                    putSerializable("filterData", filterData)
                    putParcelable("interface", filterRelationInterface)
                    putParcelable("cateInterface", categoryInterface)
                    putBoolean("isCategory", isCategory)
                }
            }
        }
    }
}
