/*
 * Drives the "pick" entry on screen: a tooltip that shows the pick count and then shrinks into a
 * count badge, plus a guide popup. Pick info is stored as JSON in AppPreferences.
 * loadPickTodayInfo parses it into pickCount, isPickToday and isPickPopupYn and redraws the UI,
 * and the popup and click logic branch on those fields. When fetchFromWeb is set, showPopup first
 * fetches fresh JSON, stores it and reparses it. Otherwise showPopup uses whatever state the last
 * reloadPickInfo left. The hide timer is added to the caller's CompositeDisposable, so clearing it
 * cancels a pending collapse.
 */
package app.move.pick

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import android.animation.ValueAnimator
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.image.setFormattedCount
import app.util2.AppUtils
import app.util2.ConfigManager
import com.google.gson.Gson
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.move.data.models.pick.NorviRelTodayInfoResponse
import net.sytador.common.newweb.CommWebManager
import net.sytador.common.shopping.move.pick.common.NorviRelPopup
import ui.pickbest.MessageSnackbar

class PickTooltipController(
    private val activity: AppCompatActivity,
    private val tvPickTooltip: TextView,
    private val tvPickBadge: TextView,
    private val layoutPickTooltip: View,
    private val compositeDisposable: CompositeDisposable
) : NorviRelPopup.PopupActionListener {

    /**
     * Lazy, so the activity's resources are read only on first use.
     */
    private val resources: Resources by lazy { activity.resources }
    
    /**
     * A single popup instance is reused, and postShowPopup checks isShowing so it is never shown
     * twice at once.
     */
    private val popup = NorviRelPopup()
    /**
     * These three fields stay at their defaults (0, false, false) until loadPickTodayInfo parses
     * stored info.
     */
    private var pickCount = 0
    private var isPickToday = false
    private var isPickPopupYn = false

    // 웹에서 픽 정보를 직접 다시 받아오기 위한 플래그
    var fetchFromWeb = false

    fun refreshPopup() {
        showPopup()
    }

    fun reloadPickInfo() {
        loadPickTodayInfo()
    }

    /**
     * Logged-out users are sent to login, passing the absolute page URL. Users who already picked
     * today get a snackbar. Everyone else opens the pick page by its relative path.
     */
    fun onPickTooltipClick(anchorView: View) {
        if (!isLoggedIn()) {
            val url = ConfigManager.getInstance().getLoginUrl(activity, "${AppInitializer.resourceInfo.webSiteUrl}/gmkt.inc/Mobile/Move/Pick/PickAndDrop.aspx")
            AppUtils.routeUrlSimple(activity, url)
        } else if (isPickToday) {
            MessageSnackbar.FACTORY
                .create(anchorView, resources.getString(R.string.move_banner_confirm_past))
                .show()
        } else {
            AppUtils.routeUrlSimple(activity, "/gmkt.inc/Mobile/Move/Pick/PickAndDrop.aspx")
        }
    }

    /**
     * Stores the banner time, which preparePost compares against so the popup stays hidden until
     * that time has passed.
     */
    override fun onConfirm() {
        AppPreferences.getInstance(activity).setPickGuideBannerShowToday()
    }

    /**
     * Cancel also stores the banner time and then acts as a shortcut: it opens the pick page for
     * logged-in users who have not picked, or the login page otherwise.
     */
    override fun onCancel() {
        AppPreferences.getInstance(activity).setPickGuideBannerShowToday()
        if (isLoggedIn()) {
            if (!isPickToday) {
                AppUtils.routeUrlSimple(activity, "/gmkt.inc/Mobile/Move/Pick/PickAndDrop.aspx")
            }
        } else {
            val webUrl = "${AppInitializer.resourceInfo.webSiteUrl}/gmkt.inc/Mobile/Move/Pick/PickAndDrop.aspx"
            val url = ConfigManager.getInstance().getLoginUrl(activity, webUrl)
            AppUtils.routeUrlSimple(activity, url)
        }
    }

    private fun showPopup() {
        if (fetchFromWeb) {
            CommWebManager.requestTodayPick(activity, object : CommWebManager.ResultListener {
                override fun onResult(result: String?) {
                    // An empty or "undefined" result (any case) is ignored, so stored info, fields
                    // and UI stay as they were.
                    if (!TextUtils.isEmpty(result) && !"undefined".equals(result, true)) {
                        AppPreferences.getInstance(activity).setNorviRelTodayInfo(result)
                        // The JSON must be stored first, because loadPickTodayInfo reads it back
                        // from preferences. The fields must be updated before preparePost checks
                        // them.
                        loadPickTodayInfo()
                        preparePost()
                    }
                }
            })
        } else {
            // Relies on fields set by an earlier reloadPickInfo. Without one, it sees logged-in
            // users as having no popup flag and a zero count.
            preparePost()
            refreshPickUi()
        }
    }

    private fun preparePost() {
        val todayTime = AppPreferences.getInstance(activity).pickGuideBannerShowToday
        // For example, a stored time of 0 always lets the popup through, while a future time
        // blocks it until the clock passes it.
        if (System.currentTimeMillis() > todayTime) {
            if (!isLoggedIn()) {
                postShowPopup()
            } else if (isPickPopupYn && !isPickToday) {
                postShowPopup()
            }
        }
    }

    private fun postShowPopup() {
        // Posting to the main looper makes the fragment transaction run on the UI thread,
        // whichever thread the web callback arrives on.
        Handler(Looper.getMainLooper()).post {
            if (!popup.isShowing) {
                popup.setListener(this@PickTooltipController)
                // Disables back-press dismissal, so the listener's onConfirm or onCancel is the
                // intended way out.
                popup.setCancelable(false)
                popup.dialog?.setCanceledOnTouchOutside(false)
                popup.show(activity.supportFragmentManager)
            }
        }
    }

    private fun refreshPickUi() {
        layoutPickTooltip.visibility = View.VISIBLE
        // isPickToday wins over the count, so a user who already picked sees no tooltip or badge
        // even when pickCount is positive.
        if (isPickToday) {
            showNoPickLayout()
        } else if (pickCount > 0) {
            showTooltipWithAnimation()
        } else {
            showNoPickLayout()
        }
    }

    private fun showNoPickLayout() {
        layoutPickTooltip.setBackgroundResource(R.drawable.background_newhome_pick_layer_selected)
        tvPickBadge.visibility = View.GONE
        tvPickTooltip.visibility = View.GONE
    }

    private fun showBadgeWithAnimation() {
        layoutPickTooltip.setBackgroundResource(R.drawable.background_newhome_pick_layer_selected)
        val count = getCountText()
        // With a zero count the text is empty and the badge's visibility is left unchanged.
        if (count.isNotEmpty()) {
            tvPickBadge.visibility = View.VISIBLE
            tvPickBadge.text = count
        }
    }

    private fun showTooltipWithAnimation() {
        tvPickTooltip.visibility = View.VISIBLE
        // WRAP_CONTENT lets the tooltip measure at its full text width before the shrink animation
        // starts from that width.
        tvPickTooltip.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        tvPickTooltip.requestLayout()
        // Counts above 100000 use the newline variant through String.format, and smaller counts go
        // through setFormattedCount.
        if (pickCount > 100000) {
            tvPickTooltip.text = String.format(resources.getString(R.string.move_event_pick_tooltip_newline), pickCount)
        } else {
            tvPickTooltip.setFormattedCount(pickCount, resources.getString(R.string.move_event_pick_tooltip_msg))
        }
        tvPickTooltip.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed at once so the timer and animator start only once per tooltip show, not
                // on every later layout pass.
                tvPickTooltip.viewTreeObserver.removeOnGlobalLayoutListener(this)
                startHideTimer()
                val fullWidth = tvPickTooltip.measuredWidth
                animateToBackground(fullWidth)
            }
        })
    }

    private fun startHideTimer() {
        // Fires 7000 ms after layout, after the 5000 + 250 ms animation has finished, and forces
        // the collapsed state even if the animation did not end at exactly zero.
        Observable.timer(7000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                tvPickTooltip.layoutParams.width = 0
                tvPickTooltip.requestLayout()
                showBadgeWithAnimation()
            }
            .addTo(compositeDisposable)
    }

    private fun animateToBackground(startWidth: Int) {
        // For a measured width of 200 px, the width steps from 200 down to 0 on a decelerating
        // curve.
        val animator = ValueAnimator.ofInt(startWidth, 0)
        animator.addUpdateListener { anim ->
            if (anim.animatedValue is Int) {
                val value = anim.animatedValue as Int
                // At the final value 0, the badge takes over instead of a zero width being set
                // here; the hide timer sets the width to 0 later.
                if (value <= 0) {
                    showBadgeWithAnimation()
                } else {
                    tvPickTooltip.layoutParams.width = value
                    tvPickTooltip.requestLayout()
                }
            }
        }
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 250
        animator.startDelay = 5000
        animator.start()
    }

    private fun getCountText(): String {
        return if (pickCount > 0) {
            // For example, 1500 gives "999+", 42 gives "42" and 0 gives an empty string.
            if (pickCount > 999) "999+" else pickCount.toString()
        } else {
            ""
        }
    }

    private fun loadPickTodayInfo() {
        val jsonStr = AppPreferences.getInstance(activity).pickTodayInfo
        // Parse errors are caught rather than thrown. A null stored string makes Gson return null,
        // which the null check below skips.
        val result = runCatching {
            Gson().fromJson(jsonStr, NorviRelTodayInfoResponse::class.java)
        }
        
        result.onSuccess { response ->
            if (response != null) {
                // A missing count becomes 0. Only the exact string "Y" counts as true for either
                // flag.
                pickCount = response.pickItemsCnt ?: 0
                isPickToday = "Y" == response.pickTodayYn
                isPickPopupYn = "Y" == response.pickPopupYn
                refreshPickUi()
            }
        }
        
        result.onFailure {
            // On malformed JSON the UI is redrawn with the previous field values.
            refreshPickUi()
        }
    }

    private fun isLoggedIn(): Boolean {
        val loginInfo = LoginPreferences.getInstance(activity).getLoginInfo()
        // A user counts as logged in only when login info exists and has a non-empty user name.
        return loginInfo != null && !loginInfo.getUserName().isNullOrEmpty()
    }

    companion object
}
