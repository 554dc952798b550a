/*
 * Extends WebChromeClient so that JavaScript alert and confirm calls appear as themed
 * AlertDialogs, page progress drives an optional ProgressBar, and HTML5 full-screen video fills
 * the activity window. The dialogs need an Activity: mActivity is used first, otherwise context is
 * unwrapped through ContextUtils, and with neither the method returns false. Full screen needs
 * mActivity and keeps its state in four fields. onShowCustomView sets those fields and
 * onHideCustomView clears them, so only one custom view is shown at a time.
 */
package net.sytador.qlibrary.web

import net.sytador.common.R
import logging.Logger
import app.context.ContextUtils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat

/**
 * WebChromeClient 를 확장한 클라이언트
 */
open class QooWebChromeClient(private val mActivity: Activity? = null, private val context: Context? = null) : WebChromeClient() {

    // progressbar
    private var mProgressBar: ProgressBar? = null
    // 동영상 실행시 fullscreen 등록
    private var mCustomView: View? = null
    /**
     * Kept so that onHideCustomView can tell the WebView the custom view is gone.
     */
    private var mCustomViewCallback: CustomViewCallback? = null
    /**
     * The black holder added to the decor view; it must be kept so it can be removed later.
     */
    private var mFullscreenContainer: FrameLayout? = null
    /**
     * Saved when full screen starts and written back to the activity when it ends.
     */
    private var mOriginalOrientation = 0

    /**
     * Passing null stops progress updates, because onProgressChanged checks for null.
     */
    fun setProgressBar(progressBar: ProgressBar?) {
        mProgressBar = progressBar
    }

    override fun onHideCustomView() {
        // Does nothing when no custom view is showing or there is no activity.
        if (mCustomView == null || mActivity == null) return
        // Runs while mCustomView is still set, so the view's system UI flags are reset to visible
        // before the reference is cleared.
        setFullScreen(false)
        val decor = mActivity.window.decorView
        if (decor is FrameLayout) decor.removeView(mFullscreenContainer)
        mFullscreenContainer = null
        mCustomView = null
        if (mCustomViewCallback != null) mCustomViewCallback!!.onCustomViewHidden()
        // 동영상 종료시 원래 화면 방향으로 복원
        mActivity.requestedOrientation = mOriginalOrientation
    }

    /**
     * Returning true tells the WebView the alert was handled. The dialog cannot be cancelled, so
     * the page waits until OK calls confirm.
     */
    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        return if (mActivity != null) {
            AlertDialog.Builder(ContextThemeWrapper(mActivity, R.style.CustomDialogTheme))
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok) { dialogInterface, i -> if (result != null) result.confirm() }
                    .setCancelable(false)
                    .create()
                    .show()
            true
        } else {
            // Fallback when no Activity was given: unwrap the context and show the dialog only if
            // it turns out to be an Activity.
            val activity = context?.let { ContextUtils.unwrapContext(it) } as? Activity
            if (activity != null) {
                AlertDialog.Builder(ContextThemeWrapper(activity, R.style.CustomDialogTheme))
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok) { dialogInterface, i -> if (result != null) result.confirm() }
                        .setCancelable(false)
                        .create()
                        .show()
                true
            } else {
                // false lets the WebView fall back to its own default handling.
                false
            }
        }
    }

    /**
     * OK calls confirm and Cancel calls cancel. setCancelable(false) blocks dismissing the dialog
     * any other way, which would leave the JsResult without an answer.
     */
    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        return if (mActivity != null) {
            AlertDialog.Builder(ContextThemeWrapper(mActivity, R.style.CustomDialogTheme))
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok) { dialogInterface, i -> if (result != null) result.confirm() }
                    .setNegativeButton(android.R.string.cancel) { dialogInterface, i ->
                        if (result != null) {
                            result.cancel()
                        }
                    }
                    .setCancelable(false)
                    .create()
                    .show()
            true
        } else {
            val activity = context?.let { ContextUtils.unwrapContext(it) } as? Activity
            if (activity != null) {
                AlertDialog.Builder(ContextThemeWrapper(activity, R.style.CustomDialogTheme))
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok) { dialogInterface, i -> if (result != null) result.confirm() }
                        .setNegativeButton(android.R.string.cancel) { dialogInterface, i ->
                            if (result != null) {
                                result.cancel()
                            }
                        }
                        .setCancelable(false)
                        .create()
                        .show()
                true
            } else {
                false
            }
        }
    }

    /**
     * newProgress runs from 0 to 100, which matches the ProgressBar's default maximum.
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        Logger.log("pageprogress$newProgress")
        if (mProgressBar != null) {
            mProgressBar!!.progress = newProgress
        }
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // Refuses a second custom view, or any view when there is no activity, by reporting it
        // hidden at once.
        if (mCustomView != null || mActivity == null) {
            callback.onCustomViewHidden()
            return
        }
        mOriginalOrientation = mActivity.requestedOrientation
        val decor = mActivity.window.decorView
        var decorView: FrameLayout? = null
        if (decor is FrameLayout) decorView = decor
        // The video view is wrapped in a black holder that fills the screen.
        mFullscreenContainer = FullScreenHolder(mActivity).apply { addView(view, COVER_SCREEN_PARAMS) }
        // If the decor view is not a FrameLayout, the holder is never attached, but the
        // full-screen state below is still set.
        if (decorView != null) decorView.addView(mFullscreenContainer, COVER_SCREEN_PARAMS)
        mCustomView = view
        // Called after mCustomView is assigned, so the immersive flags are applied to the video
        // view.
        setFullScreen(true)
        mCustomViewCallback = callback
        super.onShowCustomView(view, callback)
    }

    // 전체화면
    private fun setFullScreen(enabled: Boolean) {
        // Without an activity there is no window, so the method returns without changing anything.
        val window = mActivity?.window ?: return
        val winParams = window.attributes
        if (enabled) {
            winParams.flags = winParams.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            if (mCustomView != null) {
                mCustomView!!.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
        } else {
            // Clears only the FLAG_FULLSCREEN bit and leaves the other window flags as they were.
            winParams.flags = winParams.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            if (mCustomView != null) mCustomView!!.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
        // The changed attributes take effect only when assigned back to the window.
        window.attributes = winParams
    }

    private inner class FullScreenHolder(context: Context) : FrameLayout(context) {
        /**
         * Returning true consumes every touch, so taps do not reach the views beneath the video.
         */
        override fun onTouchEvent(event: MotionEvent): Boolean {
            return true
        }

        init {
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.black))
        }
    }

    companion object {
        /**
         * A single MATCH_PARENT params instance is shared by both addView calls.
         */
        private val COVER_SCREEN_PARAMS = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
