/*
 * Hosts one shopping fragment, chosen by the "tab" intent extra, and moves a sliding list popup by
 * animating its top margin between the bottom of the screen and a header height. Fragments call
 * showPanel, hidePanel, collapsePanel and showSortPopup. Each panel call goes through
 * animatePanel, which also shows or hides contentView as a backdrop that closes the panel when
 * tapped. LiveData from the view model sets the header title and shows or hides the floating
 * button. A click on that button hides it and asks the view model to refresh. Each wish-group
 * count emitted by mWishModel opens a dialog that either applies or cancels the wish list.
 */
package net.sytador.common.shopping.move.module

import net.sytador.common.move.domain.models.MoveSortData
import android.animation.ValueAnimator
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivityBaseBinding
import app.ui.dialog.MessageDialog
import net.sytador.common.R
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.move.common.MoveCommonSortPopupFragment
import net.sytador.common.shopping.move.aldevex.MoveAldeVexModuleFragment
import net.sytador.common.shopping.move.InfiniteMenuPagerAdapter

@AndroidEntryPoint
class MoveModuleActivity : Hilt_MoveModuleActivity() {

    /**
     * Assigned in onCreateSafe by setContentView, and read by every other method, so none of them
     * may run before it.
     */
    private lateinit var binding: ActivityBaseBinding
    private val moveModuleViewModel: MoveModuleViewModel by viewModels()

    private var tabUrl: String = ""
    /**
     * Holds the last height passed to showPanel or hidePanel. Close animations start from it, so
     * while it is still 0 the panel closes by sliding down from the very top.
     */
    private var headerHeight = 0
    /**
     * Duration of every panel animation, in milliseconds.
     */
    private val animationDuration = 300

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_base)
        binding.tabLayout.visibility = View.GONE
        initHeader()
        initViewModel(this, binding.bottomView)
        // A missing extra becomes empty, and that skips fragment selection entirely.
        tabUrl = intent.getStringExtra("tab").orEmpty()
        if (tabUrl.isNotEmpty()) {
            // A tab value not listed here leaves the fragment container empty.
            // Both spellings of the app scheme (AppUtils.routeUrl writes shop://) compare as shop://.
            when (InfiniteMenuPagerAdapter.shopSpelling(tabUrl)) {
                "shop://moveHome" -> openHomeFragment()
                "shop://pelraDor" -> openShopFragment()
                "shop://moveAldeVex" -> openAldeVexFragment()
                "shop://norviRel" -> openPickFragment()
                "shop://moveVideo" -> openVideoFragment()
            }
        }
        // The fragment transaction is committed before this runs, but a commit executes later, so
        // the fragment's views do not exist yet at this point.
        setupViews()
        setupButtons()
        setObserve()
    }

    override fun recodeReferer(setTrackingData: Boolean) {
        // referer is not recorded for this screen
    }

    private fun initHeader() {
        binding.headerView.applyIconStyles()
        binding.headerView.initTracking(analyticsManager, providerFactory)
        binding.headerView.visibility = View.VISIBLE
    }

    private fun setupViews() {
        binding.contentView.setOnClickListener { onCloseClicked(it) }
        binding.listPopup.setActivity(this)
        // For example, on a screen 2000 px tall the popup's top margin becomes 2100, which leaves
        // it fully off screen.
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val margins = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // start the popup below the visible screen
        margins.topMargin = size.y + 100
        binding.listPopup.layoutParams = margins
    }

    private fun onCloseClicked(view: View) {
        animatePanel(false, animationDuration, headerHeight, 0)
    }

    fun hidePanel(headerHeight: Int) {
        this@MoveModuleActivity.headerHeight = headerHeight
        animatePanel(false, animationDuration, headerHeight, 0)
    }

    /**
     * Elements that are not MoveSortData are dropped, so a list without any of them passes an
     * empty list to the popup.
     */
    fun showSortPopup(data: MutableList<*>, popupInterface: MoveCommonSortPopupFragment.MoveSortPopupInterface) {
        binding.listPopup.showSortPopup(data.filterIsInstance<MoveSortData>(), popupInterface)
    }

    fun collapsePanel() {
        animatePanel(false, animationDuration, headerHeight, 0)
    }

    /**
     * A nonzero pastHeight makes the slide continue from that margin rather than from the bottom
     * of the screen.
     */
    fun showPanel(headerHeight: Int, pastHeight: Int) {
        this@MoveModuleActivity.headerHeight = headerHeight
        animatePanel(true, animationDuration, headerHeight, pastHeight)
    }

    private fun animatePanel(isOpen: Boolean, speed: Int, height: Int, pastHeight: Int) {
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        // A single LayoutParams object is built for each animation and changed on every frame.
        // Assigning it again on each frame makes the popup lay out again.
        val margins = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (isOpen) {
            binding.contentView.visibility = View.VISIBLE
            // With a 2000 px screen and height 200, a pastHeight of 0 animates the margin from
            // 2000 to 200 over 300 ms. A pastHeight of 600 animates it from 600 to 200 instead.
            val animator = if (pastHeight != 0) ValueAnimator.ofInt(pastHeight, height) else ValueAnimator.ofInt(size.y, height)
            animator.addUpdateListener { onOpenAnimationUpdate(margins, it) }
            animator.duration = speed.toLong()
            animator.start()
        } else {
            // The backdrop disappears at once, before the slide ends. onBackPressed reads this
            // visibility as the flag that the panel is open.
            binding.contentView.visibility = View.GONE
            // The slide ends 100 px below the screen, the same resting place that setupViews sets.
            val animator = ValueAnimator.ofInt(height, size.y + 100)
            animator.addUpdateListener { onCloseAnimationUpdate(margins, it) }
            animator.duration = speed.toLong()
            animator.start()
        }
    }

    private fun onOpenAnimationUpdate(margins: ConstraintLayout.LayoutParams, valueAnimator: ValueAnimator) {
        // The cast holds because the animator was built with ofInt.
        margins.topMargin = valueAnimator.animatedValue as Int
        binding.listPopup.layoutParams = margins
    }

    private fun onCloseAnimationUpdate(margins: ConstraintLayout.LayoutParams, valueAnimator: ValueAnimator) {
        margins.topMargin = valueAnimator.animatedValue as Int
        binding.listPopup.layoutParams = margins
    }

    private fun setupButtons() {
        binding.floatingButton.setOnClickListener { onHideButtonClicked(it) }
    }

    private fun onHideButtonClicked(view: View) {
        // INVISIBLE keeps the button's layout space. showPanel_ emitting true brings the button
        // back through show().
        view.visibility = View.INVISIBLE
        moveModuleViewModel.triggerRefresh()
    }

    private fun openVideoFragment() {
        val tagCode = intent.getStringExtra("tag_code").orEmpty()
        val tagTitle = intent.getStringExtra("video_tag_title").orEmpty()
        replaceFragment(MoveModuleFragment.newVideoTagInstance(tabUrl, tagCode, tagTitle), MoveModuleFragment::class.java.name)
    }

    private fun openPickFragment() {
        val keyword = intent.getStringExtra("my_keyword").orEmpty()
        replaceFragment(MoveModuleFragment.newPickInstance(tabUrl, keyword), MoveModuleFragment::class.java.name)
    }

    private fun openShopFragment() {
        val data = intent.getStringExtra("data").orEmpty()
        replaceFragment(MoveModuleFragment.newShopInstance(tabUrl, data), MoveModuleFragment::class.java.name)
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun openAldeVexFragment() {
        replaceFragment(MoveAldeVexModuleFragment.newInstance(tabUrl), MoveAldeVexModuleFragment::class.java.name)
    }

    private fun openHomeFragment() {
        // An extra that is absent falls back to 0. An extra that is present but not numeric makes
        // toInt throw.
        val pageNumber = (intent.getStringExtra("page_number")?.toInt() ?: 0)
        val pageSize = (intent.getStringExtra("page_size")?.toInt() ?: 0)
        val slotId = (intent.getStringExtra("slotId")?.toInt() ?: 0)
        // Only the home tab uses add, guarded by its tag. The other tabs use replace, which
        // commits a new fragment instance every time onCreateSafe runs.
        addFragment(MoveModuleFragment.newHomeInstance(tabUrl, pageNumber, pageSize, slotId), MoveModuleFragment::class.java.name)
    }

    private fun addFragment(moveModuleFragment: Fragment, fragmentName: String) {
        // After recreation the fragment manager restores the fragment itself.
        if (supportFragmentManager.findFragmentByTag(fragmentName) != null) return
        // commitAllowingStateLoss lets the commit go through even after state has been saved. The
        // cost is that this change can be lost if the activity is later restored.
        supportFragmentManager.beginTransaction().add(binding.fragmentContainer.id, moveModuleFragment, fragmentName).commitAllowingStateLoss()
    }

    private fun replaceFragment(moveModuleFragment: Fragment, fragmentName: String) {
        supportFragmentManager.beginTransaction().replace(binding.fragmentContainer.id, moveModuleFragment, fragmentName).commitAllowingStateLoss()
    }

    private fun setObserve() {
        // Observing with the activity as lifecycle owner delivers titles only while it is started.
        moveModuleViewModel.title_.observe(this) {
            binding.headerView.setTitle(it)
        }
        moveModuleViewModel.showPanel_.observe(this) {
            if (it) {
                binding.floatingButton.show()
            } else {
                // The listener sets INVISIBLE only after the hide animation completes.
                binding.floatingButton.hide(object : FloatingActionButton.OnVisibilityChangedListener() {
                    override fun onHidden(fab: FloatingActionButton) {
                        super.onHidden(fab)
                        fab.visibility = View.INVISIBLE
                    }
                })
            }
        }

        // The !! requires mWishModel to be non-null when setObserve runs, which happens after
        // initViewModel. Every emission, including a repeated value, opens a new dialog.
        mWishModel!!.groupCountState.observe(this, { it ->
            val activity = this
            val customDialog = MessageDialog(activity, activity.getString(R.string.wish_max_group_info))
            customDialog.setListener(object : MessageDialog.ConfirmListener {
                override fun onPositiveClick() {
                    // The emitted value is passed straight to applyWishList.
                    mWishModel?.applyWishList(it)
                    customDialog.dismiss()
                }

                override fun onNegativeClick() {
                    // After a cancel the wish popup opens again, so the user returns to choosing.
                    mWishModel?.cancelWishList()
                    mWishModel?.showWishPopup()
                    customDialog.dismiss()
                }
            })
            customDialog.show()
        })
    }

    override fun onBackPressed() {
        if (binding.contentView.visibility == View.VISIBLE) {
            animatePanel(false, animationDuration, headerHeight, 0)
            return
        }
        // super.onBackPressed runs only when the panel is already closed.
        super.onBackPressed()
    }

    companion object

}
