/*
 * Hosts a keyword search bar for the filter popup. Its data binding is wired to the
 * searchViewModel that the relation interface supplies. The factory passes only the parcelable
 * relation. init binds the view model first and then calls initView, which resets the filter and
 * sets this fragment as the click listener for the search icon and the hint text.
 */
package net.sytador.common.module.filterpopup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SearchBarBinding4
import logging.Logger
import net.sytador.common.module.view.FilterRelationInterface

@AndroidEntryPoint
class FilterSubKeywordFragment : Hilt_FilterSubKeywordFragment(), View.OnClickListener {
    private var activity: AppCompatActivity? = null

    lateinit var mContext: Context

    lateinit var binding: SearchBarBinding4

    private var filterRelation: FilterRelationInterface? = null

    companion object Factory {
        fun newInstance(filterRelationInterface: FilterRelationInterface): FilterSubKeywordFragment {
            val args = Bundle()
            args.putParcelable("interface", filterRelationInterface)
            val fragment = FilterSubKeywordFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AppCompatActivity) activity = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SearchBarBinding4.inflate(inflater, container, false)
        init()
        return binding.root
    }

    private fun init() {
        mContext = binding.root.context
        try {
            this.filterRelation = requireArguments().getParcelable("interface") as FilterRelationInterface?
            binding.setViewModel(filterRelation!!.searchViewModel)
            initView()
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    fun initView() {
        filterRelation!!.resetFilter()
        // One listener serves both views, and onClick tells them apart by comparing them with the
        // binding's views.
        binding.searchIcon.setOnClickListener(this)
        binding.hintText.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        if (view == binding.searchIcon) {
            // Tapping the search icon clears the typed keyword rather than submitting a search.
            binding.searchInput.setText("")
        } else if (view == binding.hintText) {

        }
    }
}
