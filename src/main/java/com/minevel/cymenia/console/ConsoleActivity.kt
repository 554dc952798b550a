/*
 * Hosts the console. Its session button opens a SessionFragment in the fragment container. Each
 * replacement is added to the back stack, so Back pops fragments before it leaves the activity.
 * Views are looked up once and then cached by id.
 */
package com.minevel.cymenia.console

import android.app.Activity
import android.app.Fragment
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.state.LayoutIds
import state.ViewIds

class ConsoleActivity : Activity() {

    // Views already looked up, keyed by view id
    @JvmField
    val viewCache = mutableMapOf<Int, View>()

    fun findCachedView(id: Int): View? =
        viewCache.getOrPut(id) { findViewById(id) ?: return null }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityConsole)
        setupClickListener()
    }

    private fun setupClickListener() =
        (findCachedView(ViewIds.sessionButton) as TextView).setOnClickListener {
            showFragment(SessionFragment.newInstance())
        }

    private fun showFragment(fragment: Fragment) = fragmentManager
        .beginTransaction()
        .replace(ViewIds.fragmentContainer, fragment)
        .addToBackStack(null)
        .commit()

    override fun onBackPressed() {
        if (fragmentManager.backStackEntryCount > 0) fragmentManager.popBackStack()
        else super.onBackPressed()
    }

    companion object
}
