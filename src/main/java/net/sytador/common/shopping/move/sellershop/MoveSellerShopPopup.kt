/*
 * Hosts one popup fragment at a time inside a bottom-aligned row layout, for a seller-shop or main
 * screen. setActivity must be called first: it stores the FragmentActivity and inflates the row,
 * and every show method returns early while the binding is still null. Each show method builds a
 * new fragment, passing this view as its popup host, and replaces whatever the row's container
 * holds, so the latest call wins. showPopupAt and hidePopupAt forward the slide offset to the
 * panel methods of the hosting activity, and do nothing for other activity types.
 */
package net.sytador.common.shopping.move.sellershop

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.databinding.CheckableRowBinding
import net.sytador.common.move.domain.models.filterpopup.MoveFilterOrderData
import net.sytador.common.move.domain.models.sellershop.ShopPopupInfoViewObject
import net.sytador.common.shopping.move.MoveMainActivity
import net.sytador.common.shopping.move.common.MoveNoticePopupFragment
import net.sytador.common.shopping.move.common.MoveSharePopupFragment
import net.sytador.common.shopping.move.filterpopup.MoveFilterInterface
import net.sytador.common.shopping.move.filterpopup.MoveFilterPopupFragment
import net.sytador.common.shopping.move.filterpopup.MoveSortPopupFragment
import net.sytador.common.shopping.move.srp.MovePopupViewInterface

/**
 * The popup interface makes this view Parcelable without a CREATOR, so the lint check for a
 * missing CREATOR is suppressed here.
 */
@SuppressLint("ParcelCreator")
@StabilityInferred(parameters = 0)
class MoveSellerShopPopup(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs), MovePopupViewInterface {
    /**
     * Stays null until setActivity receives a non-null activity; the show methods use this as
     * their readiness check.
     */
    private var binding: CheckableRowBinding? = null

    /**
     * Used both to inflate the layout and to reach the support FragmentManager; a null value makes
     * initView and every show method a no-op.
     */
    private var activity: FragmentActivity? = null

    /**
     * Each field keeps only the most recent fragment of its kind; it is overwritten on every
     * matching show call and never cleared here.
     */
    private var sharePopupFragment: MoveSharePopupFragment? = null
    private var sellerShopInfoFragment: MoveSellerShopDetailInfoFragment? = null
    private var noticePopupFragment: MoveNoticePopupFragment? = null
    private var filterPopupFragment: MoveFilterPopupFragment? = null
    private var sortPopupFragment: MoveSortPopupFragment? = null

    /**
     * Inflates the row with attachToRoot set to true, so the row becomes a child of this layout
     * and its container can hold fragments.
     */
    private fun initView() {
        activity?.let {
            binding = CheckableRowBinding.inflate(it.getLayoutInflater(), this, true)

            // The binding was assigned on the line above inside the same let block, so the
            // non-null assertion cannot fail here.
            applyHandleMode(binding!!, true)
            gravity = Gravity.BOTTOM
        }
    }

    /**
     * Handle mode is simply the row's checked state; initView always turns it on.
     */
    private fun applyHandleMode(binding: CheckableRowBinding, isHandleMode: Boolean) {
        binding.setChecked(isHandleMode)
    }

    /**
     * Dispatches on the concrete activity type, so a host that is neither activity type ignores
     * the offset.
     */
    override fun showPopupAt(slideOffset: Int) {
        when (activity) {
            is MoveSellerShopActivity -> (activity as MoveSellerShopActivity).closePanel(slideOffset)
            is MoveMainActivity -> (activity as MoveMainActivity).closeListPopup(slideOffset)
        }
    }

    override fun hidePopupAt(slideOffset: Int) {
        when (activity) {
            is MoveSellerShopActivity -> (activity as MoveSellerShopActivity).openPanel(slideOffset, 0)
            is MoveMainActivity -> (activity as MoveMainActivity).openListPopup(slideOffset, 0)
        }
    }

    /**
     * The fragment is created before the activity check, so with a binding but no activity the
     * field is updated and nothing is shown.
     */
    fun showFilterPopup(filterData: MoveFilterOrderData, filterInterface: MoveFilterInterface, filterId: String, sellCustNo: String) {
        if (binding == null) {
            return
        }

        filterPopupFragment = MoveFilterPopupFragment.newInstance(filterData, filterInterface, this, filterId, sellCustNo)

        val fragmentManager: FragmentManager = activity?.let { it.getSupportFragmentManager() } ?: return
        val fragmentTransaction = fragmentManager.beginTransaction()
        // commitAllowingStateLoss does not throw if the activity has already saved its state, but
        // such a replacement can be lost when the state is restored.
        fragmentTransaction.replace(binding!!.container.id, filterPopupFragment!!).commitAllowingStateLoss()
    }

    fun showNoticePopup(title: String, message: String) {
        if (binding == null) {
            return
        }

        noticePopupFragment = MoveNoticePopupFragment.newInstance(title, message, this)

        val fragmentManager: FragmentManager = activity?.let { it.getSupportFragmentManager() } ?: return
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(binding!!.container.id, noticePopupFragment!!).commitAllowingStateLoss()
    }

    fun showSellerShopInfo(data: ShopPopupInfoViewObject, popupInterface: MoveSellerShopDetailInfoFragment.ItemSelectedHelper) {
        if (binding == null) {
            return
        }

        sellerShopInfoFragment = MoveSellerShopDetailInfoFragment.newInstance(data, popupInterface, this)

        val fragmentManager: FragmentManager = activity?.let { it.getSupportFragmentManager() } ?: return
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(binding!!.container.id, sellerShopInfoFragment!!).commitAllowingStateLoss()
    }

    fun showSortPopup(selectPos: Int, filterInterface: MoveFilterInterface) {
        if (binding == null) {
            return
        }

        sortPopupFragment = MoveSortPopupFragment.newInstance(selectPos, filterInterface, this)

        val fragmentManager: FragmentManager = activity?.let { it.getSupportFragmentManager() } ?: return
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(binding!!.container.id, sortPopupFragment!!).commitAllowingStateLoss()
    }

    /**
     * Calling this is what makes the view usable, because initView runs only after the activity is
     * stored.
     */
    fun setActivity(activity: FragmentActivity?) {
        this.activity = activity

        initView()
    }

    /**
     * Follows the same guard, create and replace order as the show methods, with the share
     * fragment placed in the same container.
     */
    fun setSharePopupFragment(popupInterface: MoveSharePopupFragment.ItemSelectedHelper) {
        if (binding == null) {
            return
        }
        sharePopupFragment = MoveSharePopupFragment.newInstance(popupInterface, this)

        val fragmentManager: FragmentManager = activity?.let { it.getSupportFragmentManager() } ?: return
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(binding!!.container.id, sharePopupFragment!!).commitAllowingStateLoss()
    }

    /**
     * Parcelable stub: the contents carry no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nothing is written, so a parceled instance keeps none of this view's state.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
    }
}
