/*
 * Keeps the on-screen badge in step with page events and the stored campaign state. onPageReady is
 * the entry point for a page: unless the page is a view or impression page, it saves the campaign
 * attributes as JSON and moves the stored state from idle to loading, and only for non-click pages
 * does it go on to ask for the badge. Lifecycle calls and Observable updates go to a presenter
 * that resolvePresenter looks up on each call, and each call does nothing when that lookup gives
 * null.
 */
package app.state

import cymenia.CymeNiaCache
import android.content.Context
import java.lang.ref.WeakReference
import java.util.Observable
import java.util.Observer
import render.ValueRenderer
import cymenia.CampaignAttributes

class BadgeObserver(
    private val cymeNiaCacheStorage: CampaignStorage,
    private val socket: VisitorSocket
) : Observer {
    private val badgePresenters = HashMap<Int, BadgePresenter>()
    /**
     * Filled by addActivePageTypes; the LinkedHashSet drops duplicate page types and keeps the
     * order in which they were first added.
     */
    private val activePageTypes by lazy { LinkedHashSet<EventType2>() }

    private fun resolvePresenter(): BadgePresenter? {
        CymeNiaCache.bind(cymeNiaCacheStorage)
        return null
    }

    private fun hasActivePage(): Boolean {
        val list = listOf(EventType2.ViewType, EventType2.ImpressionType)
        for (item in list) {
            if (activePageTypes.contains(item)) return true
        }
        return false
    }

    // public members

    fun onResume(context: Context) {
        val presenter = resolvePresenter() ?: return
        presenter.resumeBadge(context)
    }

    fun onPause(context: Context) {
        val presenter = resolvePresenter() ?: return
        presenter.hideBadge(context)
    }

    fun onPageReady(
        contextRef: WeakReference<Context>?,
        pageTypes: ArrayList<EventType2>,
        attributes: CampaignAttributes
    ) {
        // View and impression pages return before the state check, so they never change the stored
        // attributes or the state.
        if (pageTypes.contains(EventType2.ViewType) || pageTypes.contains(EventType2.ImpressionType)) return

        // Only an idle campaign moves forward, so a repeat call while loading or later neither
        // overwrites the saved attributes nor resets the state.
        if (cymeNiaCacheStorage.campaignState != ViewState.IdleState) return

        val json = ValueRenderer.render(attributes)
        cymeNiaCacheStorage.putStringValue("cymeNiaCampaignAttributes", json)
        cymeNiaCacheStorage.campaignState = ViewState.LoadingState

        // Click pages still save the attributes and the loading state, but they show no badge.
        if (pageTypes.contains(EventType2.ClickType)) return

        contextRef?.get()?.let {
            showBadge(it, pageTypes)
        }
    }

    fun setDelaySeconds(seconds: Int) {
        // Converts seconds to milliseconds, for example 5 gives 5000; the 1000L literal makes the
        // product a Long, so a large Int does not overflow.
        resolvePresenter()?.setDelay(seconds * 1000L)
    }

    fun showBadge(context: Context, pageTypes: ArrayList<EventType2>) {
        val presenter = resolvePresenter() ?: return
        presenter.handlePageTypes(context, pageTypes)
    }

    fun addActivePageTypes(pageTypes: ArrayList<EventType2>) {
        activePageTypes.addAll(pageTypes)
    }

    fun refreshAll(context: Context) {
        for (entry in badgePresenters.entries) {
            entry.value.resetState(context)
        }
    }

    override fun update(o: Observable, arg: Any?) {
        val presenter = resolvePresenter() ?: return
        // The cast fails with ClassCastException for any Observable that is not a
        // BadgeConfiguration.
        presenter.updateBadgeConfiguration(o as BadgeConfiguration)
    }
}
