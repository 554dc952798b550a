/*
 * Bottom sheet that lists wish groups so the user can pick a group, start a new one, or edit one.
 * onCreate inflates and binds the layout, makes the window full-size, then calls updateSheetHeight
 * and setupViews in that order, because both read the binding. setupViews gives the list a
 * WishGroupAdapter whose click callback reports the chosen group to the WishViewModel and then
 * closes the sheet. Each dismiss also calls the optional listener's onDismiss, and cancel clears
 * the view model's web callback after the base cancel.
 */
package app.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.ConstraintImageBinding2
import app.util2.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.sytador.common.domain.models.wish.WishGroup
import net.sytador.common.module.WishViewModel

class GroupSheetDialog(
    private val activity: AppCompatActivity,
    private val viewModel: WishViewModel,
    private val groupList: List<WishGroup>,
    private val editMode: Boolean = false
) : BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme) {
    
    private lateinit var binding: ConstraintImageBinding2
    
    private var displayList: List<WishGroup>? = null
    
    interface GroupSheetListener {
        fun onGroupSelected(selected: Boolean)
        fun onDismiss()
    }
    
    /**
     * Optional; it must be set through setListener before a row is tapped, otherwise the selection
     * and dismiss callbacks are skipped.
     */
    private var listener: GroupSheetListener? = null
    
    private fun setupViews() {
        displayList = groupList.toMutableList()

        with(binding) {
            recyclerView.adapter = WishGroupAdapter(recyclerView.context) { group ->
                viewModel.setDefaultGroupSelected(group.defaultYn == "Y")
                // A group id of -1 marks the entry that is not an existing group
                if (group.groupId.toInt() == -1) {
                    viewModel.onNewGroupSelected()
                } else {
                    // In edit mode the id goes over as an Int, and a null name becomes an empty
                    // string; onGroupSelected is not called on this path.
                    if (editMode) {
                        viewModel.onEditGroupSelected(group.groupId.toInt(), group.groupName ?: "")
                    } else {
                        viewModel.selectGroup(group.groupId, group.groupName, false, "")
                        // Only the plain selection path reports true here, and it does so before
                        // the dismiss below.
                        listener?.onGroupSelected(true)
                    }
                }
                // Every tap closes the sheet, so the listener's onDismiss follows any
                // onGroupSelected call.
                dismiss()
            }
            with(recyclerView) {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                (adapter as WishGroupAdapter).submitGroups(groupList)
            }
            
            imageView.setOnClickListener {
                dismiss()
            }
        }


    }
    /**
     * Counts groupList.size + 1 rows of scaled 62dp each and compares that with the screen height
     * minus scaled 79dp and the navigation bar. The status bar is subtracted only when it is under
     * 100 px. Returns 0 when the rows fit; otherwise it returns the screen height minus 62dp. For
     * example, with a 2000 px screen, 150 px rows and 12 groups, itemHeight is 1950; with 190, 100
     * and 60 px subtracted, maxHeight is 1650, so the sheet gets 2000 minus 62dp.
     */
    fun calculateSheetHeight(context: Context): Int {
        val screenHeight = context.resources.displayMetrics.heightPixels
        val itemHeight = (AppUtils.scaleDp(context, 62f) * (groupList.size + 1)).toFloat()
        val maxHeight: Float
        maxHeight = if (AppUtils.getStatusBarHeight(context.resources) < 100) {
            (screenHeight - AppUtils.scaleDp(context, 79f)
                    - AppUtils.getNavigationBarHeight(context.resources)
                    - AppUtils.getStatusBarHeight(context.resources)).toFloat()
        } else {
            (screenHeight - AppUtils.scaleDp(context, 79f)
                    - AppUtils.getNavigationBarHeight(context.resources)).toFloat()
        }
        var height = 0f
        if (maxHeight < itemHeight) {
            height = screenHeight - AppUtils.dpToPxContext(context,62f).toFloat()
        }
        return height.toInt()
    }
    
    fun updateSheetHeight() {
        calculateSheetHeight(activity).toFloat().let { sheetHeight: Float ->
            if (sheetHeight <= 0) return
            binding.root.layoutParams.height = sheetHeight.toInt()
            (binding.recyclerView.layoutParams as ConstraintLayout.LayoutParams).topMargin = AppUtils.dpToPxContext(context,51f)
        }
    }
    
    fun setListener(listener: GroupSheetListener) {
        this.listener = listener
    }
    
    
    override fun cancel() {
        super.cancel()
        viewModel.setWebCallback(null)
    }
    
    override fun dismiss() {
        super.dismiss()
        listener?.onDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // requireNotNull throws at once if the inflated view carries no data binding, instead of
        // failing later on first use of binding.
        binding = requireNotNull(DataBindingUtil.bind<ConstraintImageBinding2>(View.inflate(getContext(), R.layout.constraint_image, null)))
        setContentView(binding.root)

        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            attributes?.windowAnimations = R.style.BottomSheetDialogAnimation
        }
        
        // This needs binding to be assigned first. Only groupList is read here, so it can run
        // before the adapter is filled.
        updateSheetHeight()
        setupViews()
    }
}
