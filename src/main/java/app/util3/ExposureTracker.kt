/*
 * Reports which keyed sections of a RecyclerView stay visible for delayMillis. Every scroll event
 * calls refresh, which measures the visible sections with computeVisibleSections and passes that
 * set to scheduleSections. scheduleSections posts a delayed runnable on a main-thread Handler for
 * each newly visible key and cancels the runnables of keys that left view. pendingTasks is the
 * shared state linking these steps, keyed by section. pause stops refreshes and drops pending
 * runnables until resume re-enables tracking and re-measures; reset only drops the pending
 * runnables.
 */
package app.util3

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ExposureTracker(
        private val recyclerView: RecyclerView,
        private val bottomInset: Int,
        private val delayMillis: Long,
        private val getItem: (Int) -> TrackerItem,
        private val onTracker: (section: String, dwellTime: Long) -> Unit
) {
    /**
     * Maps an adapter position to its section; an empty trackerKey means the position belongs to
     * no tracked section.
     */
    data class TrackerItem(val itemType: Int, val trackerKey: String)

    /**
     * Maps a section key to its posted runnable. The entry stays after its runnable fires, so a
     * section reports once until it leaves view or the map is cleared.
     */
    private val pendingTasks = mutableMapOf<String, Runnable>()
    private val handler = Handler(Looper.getMainLooper())
    private var enabled = true

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                refresh()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                refresh()
            }
        })
    }

    private fun cancelPending() {
        pendingTasks.keys.forEach { key -> pendingTasks[key]?.let { handler.removeCallbacks(it) } }
        pendingTasks.clear()
    }

    /**
     * Walks the visible positions through LinearLayoutManager; any other layout manager yields no
     * sections.
     */
    private fun computeVisibleSections(): Set<String> {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return emptySet()
        val sections = mutableSetOf<String>()
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        var position = first
        var lastCheckedPos = -1

        val parentRect = Rect().also { recyclerView.getGlobalVisibleRect(it) }
        parentRect.bottom -= bottomInset
        // Half the list's visible height after subtracting bottomInset; for example, 1000 px
        // visible with a 100 px inset gives 900 px and a threshold of 450.
        val parentThreshold = (parentRect.height() / 2)

        while (first <= last) {
            // skip positions already covered by a previously measured section
            if (lastCheckedPos < position) {
                layoutManager.findViewByPosition(position)?.also { view ->
                    val kickUpItem = getItem(position)
                    val kickUpKey = kickUpItem.trackerKey
                    val kickUpRect = Rect().apply { view.getGlobalVisibleRect(this) }
                    var kickUpHeight = view.height

                    if (kickUpKey.isNotEmpty()) {
                        if (position < last) {
                            var lastItemView: View? = null
                            var pos: Int? = null

                            // Scans the rest of the visible range for items sharing the key,
                            // adding the heights of those with a laid-out view and keeping the
                            // last such view.
                            for (i in (position + 1)..last) {
                                val nextItem = getItem(i)

                                if (nextItem.trackerKey == kickUpKey) {
                                    layoutManager.findViewByPosition(i)?.let {
                                        kickUpHeight += it.height
                                        lastItemView = it
                                    }
                                }

                                if (nextItem.trackerKey == kickUpKey) {
                                    pos = i
                                }
                            }

                            val currentPosition = pos ?: -1
                            val lastView = lastItemView

                            if (currentPosition >= 0 && position != currentPosition && lastView != null) {
                                // span the section from its first to its last visible view
                                val rect = Rect().apply { lastView.getGlobalVisibleRect(this) }
                                kickUpRect.top = minOf(kickUpRect.top, rect.top)
                                kickUpRect.bottom = maxOf(kickUpRect.bottom, rect.bottom)
                                // Marks positions up to the section's last item as covered, so the
                                // loop skips them.
                                lastCheckedPos = currentPosition
                            } else {
                                // single item
                                kickUpHeight = view.height
                            }
                        }

                        // Overlap between the section's rect and the list's rect; it is negative
                        // when they do not meet.
                        val intersectionSize = minOf(kickUpRect.bottom, parentRect.bottom) -
                                maxOf(kickUpRect.top, parentRect.top)
                        // Counts the section if it fills half the list or more than half of its
                        // own height; for example, a 300 px section with 160 px showing passes
                        // because 160 > 150.
                        if (intersectionSize >= parentThreshold ||
                            intersectionSize > kickUpHeight * 0.5
                        ) {
                            sections.add(kickUpKey)
                        }
                    }
                }
            }

            if (position == last) {
                break
            }

            position++
        }

        return sections
    }

    private fun scheduleSections(targetSections: Set<String>) {
        // currentSet is taken before removals, so a key that stays visible is not posted again and
        // its delay is not restarted.
        val currentSet = pendingTasks.keys.toSet()
        pendingTasks.keys.toList().filterNot { targetSections.contains(it) }.forEach {
            pendingTasks[it]?.let { runnable -> handler.removeCallbacks(runnable) }
            pendingTasks.remove(it)
        }

        targetSections.forEach {
            if (currentSet.contains(it).not()) {
                val runnable = Runnable {
                    dispatchSection(this, it)
                }
                handler.postDelayed(runnable, delayMillis)
                pendingTasks[it] = runnable
            }
        }
    }

    /**
     * Reports delayMillis as the dwell time rather than a measured duration.
     */
    private fun dispatchSection(tracker: ExposureTracker, section: String) {
        tracker.onTracker.invoke(section, tracker.delayMillis)
    }

    fun reset() = cancelPending()

    fun refresh() {
        if (enabled) scheduleSections(computeVisibleSections())
    }

    fun resume() {
        enabled = true
        refresh()
    }

    fun pause() {
        enabled = false
        cancelPending()
    }
}
