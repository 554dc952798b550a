/*
 * Turns page types and the campaign's stored view state into what the badge view shows.
 * handlePageTypes gets the next state from the campaign configuration and stores it when allowed.
 * It then either hides the badge or maps the state to an offer or present display through
 * applyState. Badge views are created lazily for each context, added to the window's content
 * container and held weakly in a map keyed by the context's hash code. Later resume, hide and
 * configuration calls therefore reach only views that are still alive.
 */
package app.state

import cymenia.ActionType
import cymenia.CymeNiaCache
import cymenia.CampaignConfig
import android.content.Context
import android.view.ViewGroup
import app.misc.WindowHelper
import app.view.BadgeView
import java.lang.ref.WeakReference

open class BadgePresenter(
    private val cymeNiaCacheStorage: CampaignStorage,
    private val socket: VisitorSocket,
    campaignData: CymeNiaCache
) : BadgeView.BadgeViewListener {
    /**
     * Weak references let the view of a destroyed context be collected; a cleared reference counts
     * as absent, and getBadgeView builds a new view for it.
     */
    private val badgeViews = HashMap<Int, WeakReference<BadgeView>>()
    private lateinit var configuration: CampaignConfig
    private lateinit var campaign: CymeNiaCache

    init {
        val cache = campaignData
        campaign = cache
        // checkNotNull throws IllegalStateException during construction when the campaign has no
        // event queue.
        configuration = checkNotNull(cache.getEventQueue())
    }

    /**
     * Returns true when no page type is a campaign key. Otherwise it returns true only if some
     * page type is a click, view or impression. An empty list returns true through the first
     * check.
     */
    private fun shouldShowBadge(pageTypes: ArrayList<EventType2>): Boolean {
        if (!containsActivePage(pageTypes)) return true
        if (pageTypes.isNotEmpty()) {
            for (item in pageTypes) {
                val targets = listOf(EventType2.ClickType, EventType2.ViewType, EventType2.ImpressionType)
                if (targets.contains(item)) return true
            }
        }
        return false
    }

    private fun getBadgeView(context: Context): BadgeView {
        val ref = badgeViews[context.hashCode()]
        val view = ref?.get()
        return if (view != null) {
            view
        } else {
            val newView = BadgeView(context, campaign, this)
            val newRef = WeakReference(newView)
            badgeViews[context.hashCode()] = newRef
            // The view is added to android.R.id.content only when it is created; a cached view is
            // returned without being added again.
            val host = WindowHelper.requireWindow(context).decorView
            val container = host.findViewById<ViewGroup>(android.R.id.content)
            container.addView(newView)
            newView
        }
    }

    private fun containsActivePage(pageTypes: ArrayList<EventType2>): Boolean {
        if (pageTypes.isNotEmpty()) {
            for (item in pageTypes) {
                if (campaign.keys.contains(item)) return true
            }
        }
        return false
    }

    private fun handleFirstVisit(expired: Boolean) {
        campaign.getCampaign()
        throw NullPointerException()
    }

    private fun handleState(actionType: String) {
        campaign.getCampaign()
        throw NullPointerException()
    }

    private fun showOffer(context: Context) {
        val view = getBadgeView(context)
        view.display(true, false)
    }

    private fun showPresent(context: Context) {
        val view = getBadgeView(context)
        view.display(false, true)
    }

    /**
     * Idle, loading, hidden and unknown hide the badge. Failed and error show the offer view, and
     * ready and empty show the present view. Any other state leaves the view as it is.
     */
    private fun applyState(context: Context, state: ViewState) {
        if (state == ViewState.IdleState || state == ViewState.LoadingState || state == ViewState.HiddenState || state == ViewState.UnknownState) {
            hideBadge(context)
        } else if (state == ViewState.ReadyState) {
            showPresent(context)
            handleState(ActionType.SHOW_OFFER_VIEW.value)
        } else if (state == ViewState.FailedState) {
            showOffer(context)
        } else if (state == ViewState.EmptyState) {
            showPresent(context)
            handleState(ActionType.SHOW_PRESENT_VIEW.value)
        } else if (state == ViewState.ErrorState) {
            showOffer(context)
        }
    }

    // public members

    fun updateBadgeConfiguration(badgeConfiguration: BadgeConfiguration) {
        // Cleared references are skipped, so only live views receive the configuration.
        for (entry in badgeViews.entries) {
            val view = entry.value.get()
            if (view != null) {
                view.setConfiguration(badgeConfiguration)
            }
        }
    }

    fun resumeBadge(context: Context) {
        val ref = badgeViews[context.hashCode()]
        val view = ref?.get()
        if (view != null) {
            view.resume()
        }
    }

    fun hideBadge(context: Context) {
        val ref = badgeViews[context.hashCode()]
        val view = ref?.get()
        if (view != null) {
            view.display(false, false)
        }
    }

    fun setDelay(delay: Long) {
        campaign.setExpiry(delay)
    }

    fun handlePageTypes(context: Context, pageTypes: ArrayList<EventType2>) {
        var state: ViewState = campaign.getStorage()
        val newState = configuration.nextState(state, pageTypes)

        // The new state is saved only when it differs and shouldShowBadge allows it. The display
        // below uses newState even when it was not saved.
        if (shouldShowBadge(pageTypes) && state != newState) {
            campaign.setStorage(newState)
        }

        val expired = campaign.isEnabled()
        state = newState

        if (state == ViewState.ReadyState) {
            handleFirstVisit(expired)
        }

        // When isEnabled is true, or when any page type is a campaign key, the badge is hidden
        // whatever the state.
        if (expired || containsActivePage(pageTypes)) {
            hideBadge(context)
        } else {
            applyState(context, state)
        }
    }

    fun resetState(context: Context) {
        // Forces the hidden state and applies what the campaign reads back, which hides this
        // context's view.
        campaign.setStorage(ViewState.HiddenState)
        applyState(context, campaign.getStorage())
    }
}
