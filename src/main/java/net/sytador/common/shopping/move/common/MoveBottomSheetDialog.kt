/*
 * Base for bottom sheet dialogs whose window fills the screen and whose content is one vertical
 * list. onViewCreated caps the root height, gives rvItems a vertical LinearLayoutManager and calls
 * setupAdapter, then calls setupContent. Anything a subclass creates in setupAdapter is therefore
 * ready by the time setupContent runs.
 */
package net.sytador.common.shopping.move.common

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListBinding4
import app.util2.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.sytador.common.R

abstract class MoveBottomSheetDialog : BottomSheetDialogFragment() {

    private lateinit var binding: ListBinding4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.run {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                attributes?.windowAnimations = R.style.CategoryShowBottomAnimation
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // requireNotNull makes a layout that has no data binding fail here, rather than later at
        // binding.root.
        binding = requireNotNull(DataBindingUtil.bind<ListBinding4>(View.inflate(context, R.layout.list, null)))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyMaxHeight()
        initRecyclerView()
        setupContent()
    }

    protected open fun computeMaxHeight(context: Context): Int {
        val metrics = context.resources.displayMetrics
        // The screen height is converted to dp, multiplied by 0.8 and passed to dpToPxContext; for
        // example, 2400 px at density 3 is 800 dp, which gives 640 dp.
        return AppUtils.dpToPxContext(context, metrics.heightPixels / metrics.density * 0.8f)
    }

    protected open fun applyMaxHeight() {
        val context = requireContext()
        val heightInPx = computeMaxHeight(context)
        // A result of zero or less leaves the layout's own height untouched, so an override of
        // computeMaxHeight can return 0 to skip the cap.
        if (heightInPx > 0) {
            binding.root.layoutParams.height = heightInPx
        }
    }

    abstract fun setupContent()

    private fun initRecyclerView() {
        binding.rvItems.run {
            layoutManager =
                LinearLayoutManager(this@MoveBottomSheetDialog.context, LinearLayoutManager.VERTICAL, false)
            setupAdapter(this)
        }
    }

    abstract fun setupAdapter(recyclerView: RecyclerView)
}
