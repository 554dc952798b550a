/*
 * Lets subclass lifecycle hooks run only while the session is not expired. onCreate sets
 * isExpiredSession from checkRestoreState, and onResume may set it again once startup is done.
 * onCreateSafe, onStartSafe and onResumeSafe run only while the flag is false. onSaveInstanceState
 * marks the bundle so that a recreated activity can tell it is being restored. Subclasses override
 * isSessionCheckEnabled to choose between the restore-aware check and a bare validateSession call.
 */
package net.sytador.common.activitys

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import logging.Logger as Log2
import net.sytador.common.CommApplication
import app.session.AppSessionManager

open class BaseAppCompatActivity : AppCompatActivity() {
    /**
     * Once this is true, every later lifecycle callback here returns before calling its subclass
     * hook.
     */
    protected var isExpiredSession = false

    open fun isSessionCheckEnabled() = true

    open fun onCreateSafe(savedInstanceState: Bundle?) {}
    open fun onStartSafe() {}
    open fun onResumeSafe() {}
    /**
     * Called only for a bundle carrying the save marker; the default ignores the bundle and uses
     * checkSessionAndRestartIfNeeded's result as the expired flag.
     */
    open fun restoreInstanceState(savedInstanceState: Bundle): Boolean {
        return AppSessionManager.run { checkSessionAndRestartIfNeeded(null, false) }
    }

    /**
     * Returns true when the session counts as expired. With checks disabled it always asks
     * validateSession. With checks enabled it checks only bundles written by onSaveInstanceState,
     * so a fresh launch with a null bundle returns false.
     */
    private fun checkRestoreState(savedInstanceState: Bundle?): Boolean {
        return if (!isSessionCheckEnabled()) {
            val isExpired = AppSessionManager.run { validateSession() }
            Log2.tag(javaClass.simpleName).debug("checkRestore: validateSession only, isExpired=$isExpired")
            isExpired
        } else {
            if (savedInstanceState != null && savedInstanceState.getBoolean(ON_SAVE_INSTANCE_STATE, false)) {
                Log2.tag(javaClass.simpleName).debug("checkRestore: restoreInstanceState")
                return restoreInstanceState(savedInstanceState)
            }
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isExpiredSession = checkRestoreState(savedInstanceState)
        if (isExpiredSession) {
            return
        }
        onCreateSafe(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (!isSessionCheckEnabled()) {
            AppSessionManager.clearSessionData(this, javaClass.simpleName + " onNewIntent")
        }
    }

    override fun onStart() {
        super.onStart()
        if (isExpiredSession) {
            return
        }
        onStartSafe()
    }

    override fun onResume() {
        super.onResume()
        if (isExpiredSession) {
            return
        }
        // Skipped until CommApplication.startupDone is set, so a resume during startup goes
        // straight to onResumeSafe.
        if (CommApplication.startupDone && isSessionCheckEnabled()) {
            Log2.tag(javaClass.simpleName).debug("onResume: checkSessionAndRestartIfNeeded")
            isExpiredSession = AppSessionManager.run { checkSessionAndRestartIfNeeded(null, false) }
            if (isExpiredSession) {
                return
            }
        }
        onResumeSafe()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before calling super so that the marker is in the same bundle checkRestoreState
        // later reads.
        outState.putBoolean(ON_SAVE_INSTANCE_STATE, true)
        super.onSaveInstanceState(outState)
    }

    companion object {
        private const val ON_SAVE_INSTANCE_STATE = "on_save_instance_state"
    }
}
