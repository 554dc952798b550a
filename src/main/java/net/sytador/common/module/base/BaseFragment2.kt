/*
 * Base fragment that inflates a data-binding layout from the constructor's resource id. When the
 * view is created, it fetches the activity-scoped WishViewModel through providerFactory and
 * watches two of its LiveData streams to open wishlist dialogs. Those dialogs open only while
 * displayCurrentPage is true. providerFactory must be set before onViewCreated, and onResume asks
 * the shared view model to refresh its counts.
 */
package net.sytador.common.module.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.dialog.ConfirmDialog
import app.ui.dialog.GroupSheetDialog
import app.ui.dialog.WishNameDialog
import net.sytador.common.R
import net.sytador.common.module.WishViewModel
import app.context.ContextUtils

/**
 * VM is supplied by subclasses through viewModel; this class never reads it itself.
 */
abstract class BaseFragment2<VDB: ViewDataBinding, VM: ViewModel>(private val layoutResId: Int): Fragment() {

    /**
     * Assigned in onCreateView, so reading it earlier throws; the private setter leaves subclasses
     * read-only access.
     */
    lateinit var binding: VDB
        private set

    /**
     * The JvmName renames the generated getter so it does not clash on the JVM with the explicit
     * getWishViewModel function below.
     */
    @get:JvmName("wishViewModelField")
    protected lateinit var wishViewModel: WishViewModel

    /** The activity-wide WishViewModel, assigned in onViewCreated. */
    fun getWishViewModel(): WishViewModel = wishViewModel
    /**
     * Starts false, so both observers in onViewCreated ignore every emission until a subclass sets
     * it true.
     */
    protected var displayCurrentPage = false

    protected abstract val viewModel: VM

    /**
     * Must be assigned before onViewCreated runs, otherwise the lateinit read there throws.
     */
    lateinit var providerFactory: ViewModelProvider.Factory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
        // Makes LiveData expressions in the layout follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The check avoids the lateinit exception when the view model has not been assigned yet.
        if (::wishViewModel.isInitialized) {
            wishViewModel.refreshGdNoCount()
            wishViewModel.refreshCatalogueCount()
            wishViewModel.refreshBrandCount()
            wishViewModel.refreshShopCount()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoping to the activity gives every fragment of that activity the same WishViewModel
        // instance.
        wishViewModel = ViewModelProvider(requireActivity(), providerFactory).get(WishViewModel::class.java)
        wishViewModel.recentLiveData.observe(viewLifecycleOwner) {
            if (displayCurrentPage) {
                val appComponentActivity = ContextUtils.getActivityContext(this) as AppCompatActivity
                GroupSheetDialog(appComponentActivity, wishViewModel, it).show()
            }
        }
        wishViewModel.emptyLiveData.observe(viewLifecycleOwner) {
            if (displayCurrentPage) {
                // True opens the name dialog; false shows a confirm message whose two buttons both
                // just dismiss it.
                if (it) {
                    val appComponentActivity = ContextUtils.getActivityContext(this) as AppCompatActivity
                    WishNameDialog(appComponentActivity, wishViewModel, "B").show()
                } else {
                    val confirmDialog = ConfirmDialog(requireContext(), requireContext().getString(R.string.module_goodsdetail_add_wishlist_message))
                    confirmDialog.setListener(object : ConfirmDialog.ConfirmListener {
                        override fun onNegativeClick() {
                            confirmDialog.dismiss()
                        }

                        override fun onPositiveClick() {
                            confirmDialog.dismiss()
                        }
                    })
                    confirmDialog.show()
                }
            }
        }
    }
}
