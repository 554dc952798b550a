package norvirel

import android.app.Activity
import android.view.View
import android.widget.TextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * The pick tooltip and badge above the bottom menu of the move main screen. pendingOpen is set
 * when the screen was opened to show the pick popup; the view model decides when it shows
 * (showPopup). start shows the badge once the main content is up; a pick click hides both.
 */
class NorviRelPopupManager(
    private val activity: Activity,
    private val tooltipText: TextView,
    private val badgeText: TextView,
    private val tooltipLayout: View,
    private val disposables: CompositeDisposable
) {
    private var pendingOpen = false

    fun isPendingOpen(): Boolean = pendingOpen

    fun setPendingOpen(pendingOpen: Boolean) {
        this.pendingOpen = pendingOpen
    }

    fun start() {
        badgeText.visibility = View.VISIBLE
    }

    fun showPopup() {
        if (activity.isFinishing) return
        tooltipLayout.visibility = View.VISIBLE
        disposables.add(
            Observable.timer(TOOLTIP_DURATION_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ tooltipLayout.visibility = View.GONE }, { })
        )
    }

    fun onPickClick(anchor: View) {
        tooltipLayout.visibility = View.GONE
        badgeText.visibility = View.GONE
        pendingOpen = false
    }

    companion object {
        private const val TOOLTIP_DURATION_MS = 3000L
    }
}
