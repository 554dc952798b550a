/*
 * Hosts the main shopping screen: it inflates the data-bound layout, adds one main fragment, and
 * reacts to effects collected from the view model's flow by toggling the loading animation, the
 * scroll-to-top button and a banner popup. A keyboard height popup reports height changes, which
 * become a banner height sent back to the view model. onKeyboardVisibilityChanged slides the other
 * popup in or out by animating its top margin and shows the dim view while it is open. Back
 * presses and taps on the dim view close that popup through closeOtherPopup. The keyboard listener
 * reads binding, so its callbacks rely on initLayout having already run.
 */
package net.sytador.common.shopping.weltenor.presentation.views

import android.animation.ValueAnimator
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.MainActivityBinding
import app.media.DimenUtil
import app.keyboard.KeyboardHeightPopup
import kotlinx.coroutines.launch
import net.sytador.common.R
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorActivityViewModel
import net.sytador.common.shopping.weltenor.presentation.views.main.WelteNorMainFragment
import net.sytador.common.views.BorderMode
import app.context.ContextUtils
import app.context.setDebouncedClick as setOnSingleClickListener
import app.util2.AppUtils
import app.util2.ConditionUtils
import app.util2.ConfigManager
import app.util2.showBannerPopup
import net.sytador.common.weltenor.domain.models.WelteNorMainDataViewObject

@AndroidEntryPoint
class WelteNorMainActivity : Hilt_WelteNorMainActivity() {

    private val viewModel: WelteNorActivityViewModel by viewModels()

    private lateinit var binding: MainActivityBinding
    private var keyboardHelper: KeyboardHeightPopup? = null
    /**
     * Set by onKeyboardVisibilityChanged and handed to the popup when it is closed; it stays 0
     * until the first call.
     */
    private var keyboardHeight: Int = 0

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)
        if (ConditionUtils.canSetStatusBarColor()) {
            DimenUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.text_weltenor_main))
        }
        keyboardHelper = KeyboardHeightPopup(this)
        keyboardHelper!!.addKeyboardListener(createKeyboardListener())
        initLayout()
        observeWishMessage()
        observeViewModelFlow()
    }

    override fun onResumeSafe() {
        super.onResumeSafe()
        keyboardHelper?.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the keyboard helper together with the activity, pairing with the resume call in
        // onResumeSafe.
        keyboardHelper?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        // A visible dim view means the other popup is open, so back closes the popup instead of
        // leaving the screen.
        if (binding.mainDimView.visibility == View.VISIBLE) {
            closeOtherPopup()
        } else {
            super.onBackPressed()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only the start of a gesture is checked, so one tap outside a field ends editing once
        // rather than on every move event.
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            val focusedView = currentFocus
            if (focusedView is EditText) {
                val outRect = Rect()
                focusedView.getGlobalVisibleRect(outRect)
                // Raw touch coordinates are compared with the field's global visible rectangle.
                // For a field at (0,200)-(1080,340), a tap at y=800 falls outside it and ends
                // editing.
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    focusedView.clearFocus()
                    // Focus moves to the fragment container so that no other view picks it up when
                    // the field loses focus.
                    binding.fragmentContainer.requestFocus()
                    ContextUtils.hideKeyboard(this, focusedView)
                    // Returning false keeps this tap from reaching the views under it, so the tap
                    // that hides the keyboard does not also press a button.
                    return false
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun recodeReferer(setTrackingData: Boolean) {
        // skip referer
    }

    private fun initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.main_activity)
        // Images still in the INIT border mode are skipped, so the today's view only updates once
        // a real mode arrives.
        mRecentHistoryViewModel.firstItemImage.observe(this) { firstImage ->
            if (firstImage.foregroundType != BorderMode.INIT) {
                binding.todaysView.setFirstImageTodaysView(firstImage)
            }
        }

        // Lets LiveData expressions in the layout update with this activity's lifecycle.
        binding.setLifecycleOwner(this)
        binding.headerView.bind(clickModel, ConfigManager.getInstance())
        binding.headerView.setDependencies(analyticsManager, providerFactory)
        binding.headerView.binding.ivTitle.setOnSingleClickListener {
            viewModel.refresh()
        }

        initViewModel(this, binding.todaysView)
        setupHeaderViews()

        addMainFragment()

        // The button only signals the view model; any visible result comes back through the
        // effects flow.
        binding.floatingButton.setOnClickListener { viewModel.emitShowEvent() }
        binding.mainDimView.setOnClickListener { closeOtherPopup() }
    }

    private fun setupHeaderViews() {
        binding.headerView.setupViews()
    }

    private fun observeWishMessage() {
        mWishModel!!.urlLiveData.observe(this) { wishGoUrl: String ->
            if (wishGoUrl.isNotEmpty()) {
                AppUtils.routeUrlSimple(this, wishGoUrl)
                mWishModel?.clearUrl()
            }
        }
    }

    private fun addMainFragment() {
        // A fragment restored with the saved state is kept and shown instead of adding a second one.
        (supportFragmentManager.findFragmentByTag(WelteNorMainFragment::class.java.name) as? WelteNorMainFragment)?.let {
            it.onBarStateChanged(true, 0)
            return
        }
        val contentLayout = binding.fragmentContainer
        val tran = supportFragmentManager.beginTransaction()
        val welteNorMainFragment = WelteNorMainFragment()
        // The tag matches the one looked up above, so a recreated activity finds this fragment
        // again instead of adding a duplicate.
        tran.add(contentLayout.id, welteNorMainFragment, WelteNorMainFragment::class.java.name)
        // Allows the transaction to go ahead even if it runs after the activity's state has been
        // saved.
        tran.commitAllowingStateLoss()
        welteNorMainFragment.onBarStateChanged(true, 0)
    }

    private fun observeViewModelFlow() {
        // The collection runs in lifecycleScope, so it keeps going until the activity is
        // destroyed, not just while it is visible.
        lifecycleScope.launch {
            viewModel.getEffects().collect { event ->
                when (event) {
                    is WelteNorActivityViewModel.UiEffect.OnLoading -> {
                        binding.loadingImage.visibility = if (event.isLoading) View.VISIBLE else View.GONE
                        val frameAnimation = binding.loadingImage.drawable
                        // The frame animation is started or stopped only when the image's drawable
                        // is an AnimationDrawable; other drawables are just shown or hidden.
                        if (frameAnimation is AnimationDrawable) {
                            if (event.isLoading)
                                frameAnimation.start()
                            else
                                frameAnimation.stop()
                        }
                    }
                    is WelteNorActivityViewModel.UiEffect.ShowTopScrollButton -> {
                        if (event.isShow) {
                            binding.floatingButton.show()
                        } else {
                            binding.floatingButton.hide(object : FloatingActionButton.OnVisibilityChangedListener() {
                                override fun onHidden(fab: FloatingActionButton) {
                                    super.onHidden(fab)
                                    // The view is set to GONE only after the hide animation ends,
                                    // so the button takes up no layout space.
                                    fab.visibility = View.GONE
                                }
                            })
                        }
                    }
                    is WelteNorActivityViewModel.UiEffect.ShowBannerList -> {
                        showBannerPopup(
                            this@WelteNorMainActivity,
                            binding.viewOtherPopup,
                            event.bannerHeight,
                            event.bannerDataList.filterIsInstance<WelteNorMainDataViewObject.WelteNorContentViewObject>(),
                            binding.mainDimView
                        )
                    }
                }
            }
        }
    }

    private fun closeOtherPopup() {
        binding.viewOtherPopup.showPageInActivity(keyboardHeight)
    }

    private fun createKeyboardListener(): KeyboardHeightPopup.OnKeyboardHeightListener {
        return object: KeyboardHeightPopup.OnKeyboardHeightListener{
            override fun onKeyboardHeightChanged(height: Int) {
                // Banner height is the root height minus the keyboard height: with a root of 2000
                // and a keyboard of 800 it is 1200, and with a closed keyboard (0) it is 2000.
                viewModel.setBannerHeight(binding.root.height - height)
            }
        }
    }

    fun onKeyboardVisibilityChanged(isOpen: Boolean, height: Int) {
        // The dim view is hidden first and shown again only in the open branch, so a close call
        // always leaves it hidden.
        binding.mainDimView.visibility = View.GONE
        keyboardHeight = height
        val size = AppUtils.getDisplaySize(this)
        // New full-size params are built on each call; only their top margin changes while the
        // animation runs.
        val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (isOpen) {
            binding.mainDimView.visibility = View.VISIBLE
            binding.viewOtherPopup.visibility = View.VISIBLE
            // Opening moves the popup's top from the display height up to the keyboard height over
            // 300 ms. With a display of 2400 and a height of 900, the margin goes from 2400 to
            // 900.
            ValueAnimator.ofInt(size.y, height).apply {
                addUpdateListener {
                    params.topMargin = it.animatedValue as Int
                    binding.viewOtherPopup.layoutParams = params
                }
                duration = 300
                start()
            }
        } else {
            // Closing moves the top margin from the keyboard height to 100 past the display
            // height, which pushes the popup fully below the screen.
            ValueAnimator.ofInt(height, size.y + 100).apply {
                addUpdateListener {
                    params.topMargin = it.animatedValue as Int
                    binding.viewOtherPopup.layoutParams = params
                    duration = 300
                }
                start()
            }
        }
    }
}
