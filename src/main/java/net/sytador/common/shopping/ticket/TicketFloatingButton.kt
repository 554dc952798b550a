/*
 * Shows a ticket badge with a count and a dismissible tooltip. Visibility and count come from
 * effects that a TicketViewModel emits. When the view attaches to a window it starts collecting
 * those effects and then asks for the downloaded-ticket state. Each OnDownloadedTicketState effect
 * updates the shared flags and re-evaluates visibility. Callers can also change the flags directly
 * through setTicketVisibility and setTooltip. Collection stops when the view detaches.
 */
package net.sytador.common.shopping.ticket

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import app.R
import app.databinding.BadgeItemBinding
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.shopping.ticket.viewmodel.TicketViewModel
import net.sytador.common.views.SnackbarToast
import app.util2.AppUtils

@AndroidEntryPoint
class TicketFloatingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : Hilt_TicketFloatingButton(context, attrs, defStyle) {

    /**
     * The badge root starts GONE and appears only once setTicketVisibility finds all of its
     * conditions true. Tapping the tooltip icon or label hides them as a user action.
     */
    private val binding: BadgeItemBinding = DataBindingUtil.inflate<BadgeItemBinding>(LayoutInflater.from(context), R.layout.badge_item, this, true).apply {
        badgeIcon.setOnClickListener { handleDownloadClick() }
        iconView.setOnClickListener { updateVisibility(true) }
        labelText.setOnClickListener { updateVisibility(true) }
        root.visibility = View.GONE
    }

    /**
     * Lazy because the view-tree owner can only be found once the view is attached. It is first
     * read from onAttachedToWindow; reading it earlier would hit the non-null assertion.
     */
    private val viewModel: TicketViewModel by lazy {
        ViewModelProvider(this.findViewTreeViewModelStoreOwner()!!).get(TicketViewModel::class.java)
    }

    private var ticketAvailable = false // 다운로드 가능한 티켓이 있는지
    private var ticketVisibility = false // 다른 조건 유무
    private var tooltipShown = false // 툴팁 show 유무
    private var autoShow = false // 자동 show 유무
    private var collectJob: Job? = null

    /**
     * Signed-out users get a login snackbar, shown only when the context is an AppCompatActivity.
     * Signed-in users are routed to the download screen.
     */
    private fun handleDownloadClick() {
        val isLoggedIn = LoginPreferences.getInstance(context).isLoggedIn()
        if (!isLoggedIn) {
            (context as? AppCompatActivity)?.let { activity ->
                SnackbarToast(activity, context).showMessageSnackbar(binding.root, context.getString(R.string.need_login), Snackbar.LENGTH_SHORT, true)
            }

        } else {
            AppUtils.routeUrlSimple(context, "shopapp://ticket?action=download")
        }
    }

    private fun refreshTicketState() {
        viewModel.emitEvent(TicketViewModel.Event.InitDownloadedTicketList(true))
    }

    /**
     * The job is stored so that onDetachedFromWindow can cancel it, which keeps repeated attach
     * cycles from stacking collectors. If there is no lifecycle owner, nothing is collected.
     */
    private fun collectTicketState() {
        this.findViewTreeLifecycleOwner()?.let { lifecycleOwner ->

            collectJob = lifecycleOwner.lifecycleScope.launch {
                viewModel.getEffects().collect { effect ->
                    when (effect) {
                        is TicketViewModel.Effect.OnDownloadedTicketState -> {
                            ticketAvailable = effect.hasDownloadedTicket
                            // Re-evaluated on every state effect, so the badge hides again when no
                            // downloaded ticket remains.
                            setTicketVisibility()
                            if (ticketAvailable) {
                                binding.setCount(effect.usableTicketSize)
                                // The count and the auto-show flag are updated only when a ticket
                                // is available; otherwise they keep their previous values.
                                autoShow = effect.hasToolTip
                                updateVisibility(false)
                            }
                        }

                        else -> {
                            //NOOP
                        }
                    }
                }
            }
        }
    }

    /**
     * The label and icon show only for a non-user call where both tooltipShown and autoShow are
     * true. For example, setTooltip(true) while autoShow is false still leaves them GONE. A user
     * tap always hides them and records the close through the view model.
     */
    private fun updateVisibility(userBehavior: Boolean) {
        val visibility = if (userBehavior || !tooltipShown || !autoShow) {
            View.GONE
        } else {
            View.VISIBLE
        }

        binding.labelText.visibility = visibility
        binding.iconView.visibility = visibility

        if (userBehavior) {
            viewModel.saveTooltipCloseDelay()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Collection is launched before the refresh request, so the collector is already running
        // when the resulting state arrives.
        collectTicketState()
        refreshTicketState()
    }

    override fun onDetachedFromWindow() {
        collectJob?.cancel()
        collectJob = null
        super.onDetachedFromWindow()
    }

    fun refreshIfAttached() {
        if (isAttachedToWindow) {
            refreshTicketState()
        }
    }

    fun showTicketTooltip() {
        setTicketVisibility(true)
        setTooltip(true)
    }

    /**
     * Passing null keeps the stored ticketVisibility and only re-checks it. The root is VISIBLE
     * only when a ticket is available, the flag is set and the user is logged in.
     */
    fun setTicketVisibility(visibility: Boolean? = null) {
        visibility?.let {
            ticketVisibility = visibility
        }

        if (ticketAvailable && ticketVisibility && LoginPreferences.getInstance(context).isLoggedIn()) {
            binding.root.visibility = View.VISIBLE
        } else {
            binding.root.visibility = View.GONE
        }
    }

    fun setTooltip(visibility: Boolean) {
        this.tooltipShown = visibility
        updateVisibility(false)
    }
}
