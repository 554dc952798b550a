/*
 * Shows the three session ids stored in campaign storage, and a placeholder string where an id is
 * missing. The clear button empties the storage and redraws the values. The view cache belongs to
 * the current view hierarchy and is emptied in onDestroyView.
 */
package com.minevel.cymenia.console

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.state.CampaignStorage
import app.state.LayoutIds
import app.state.StringIds
import state.ViewIds
import com.minevel.CymeNia

class SessionFragment : Fragment() {
    // Views already looked up, keyed by view id
    @JvmField
    val viewCache = mutableMapOf<Int, View>()
    private val cymeNia: CymeNia = CymeNia.getInstance()
    /**
     * Lazy, so the storage is read from the CymeNia instance on first use, not when the fragment
     * is built.
     */
    private val cacheStorage: CampaignStorage by lazy { cymeNia.cacheStorage }

    fun clearViewCache() = viewCache.clear()

    /**
     * view is null before onCreateView and after the view is destroyed, so lookups only find
     * anything while the view exists. Misses are not cached.
     */
    fun findCachedView(id: Int): View? = viewCache.getOrPut(id) { view?.findViewById(id) ?: return null }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(LayoutIds.fragmentSession, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateSessionIds()
        (findCachedView(ViewIds.clearButton) as TextView).setOnClickListener {
            cacheStorage.clear()
            // Redraws the values straight after clearing, so the texts match the storage as it now
            // stands.
            updateSessionIds()
        }
    }

    private fun updateSessionIds() {
        (findCachedView(ViewIds.uuidText) as TextView).text =
            cacheStorage.getStringValue("cymeNiaUuid") ?: activity.getString(StringIds.missingValue)
        (findCachedView(ViewIds.usidText) as TextView).text =
            cacheStorage.getStringValue("cymeNiaUsid") ?: activity.getString(StringIds.missingValue)
        (findCachedView(ViewIds.sidText) as TextView).text =
            cacheStorage.getStringValue("cymeNiaSid") ?: activity.getString(StringIds.missingValue)
    }

    companion object {
        fun newInstance(): SessionFragment = SessionFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the destroyed hierarchy. Clearing the cache makes a recreated
        // view be looked up fresh instead of reusing old views.
        clearViewCache()
    }
}
