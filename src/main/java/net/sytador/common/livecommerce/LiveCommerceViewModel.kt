/*
 * Coordinates live-shopping broadcasts for the shopping screens. loadLiveShoppingList fetches a
 * ContentsLiveShoppingArr, and processLiveList takes its first entry, checks the screen, past-live
 * and expiry rules, sets an RTC alarm aimed at LiveShoppingPIPReceiver, and, if the start is at
 * most five minutes away, posts a Handler task that opens the live stream itself. The one-shot
 * loadedListener is fired and cleared through clearLoadedListener on every branch that ends
 * handling, either right away or after the stream opens. Separately, it edits the locally stored
 * reminder list through LiveShoppingAlarmScheduler, and it walks the notification then exact-alarm
 * permission checks, reporting "true" or "false" to a LiveCommerceCallback.
 */
package net.sytador.common.livecommerce

import io.reactivex.disposables.CompositeDisposable
import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import app.context.ContextUtils
import com.google.gson.Gson
import app.ui.dialog.ConfirmDialog
import app.util3.ContextUtil
import app.util3.DateUtil
import java.text.ParseException
import logging.Logger as Log2
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.activitys.VideoWebViewCache
import net.sytador.common.data.models.livecommerce.ContentsLiveShoppingArr
import net.sytador.common.data.models.livecommerce.ContentsLiveShoppingData
import net.sytador.common.data.models.livecommerce.LiveShoppingData
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.main.home.HomeFragment
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.views.CenteredToast
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.ContentsManager2
import net.sytador.qlibrary.contents.OnContentsManagerListener
import permissions.PermissionHelper
import dialog.ConfirmDialog as SettingDialog
import app.util2.AppUtils
import app.util2.ConditionUtils

class LiveCommerceViewModel(
        private val application: Application,
        private val contentsManager2: ContentsManager2
) : ViewModel() {

    /**
     * Callback for when handling of the loaded list has finished or been skipped.
     */
    interface LiveShoppingListLoadedListener {
        fun onLoaded()
    }

    /**
     * Single-use: clearLoadedListener nulls it after firing, so later calls notify nothing.
     */
    private var loadedListener: LiveShoppingListLoadedListener? = null
    /**
     * Returns the delay until startDt, clamped to zero; for example, a start 90 seconds away
     * yields 90000, and a past start yields 0.
     */
    private fun getMillisUntilStart(startDt: String?): Long {
        return if (startDt.isNullOrEmpty()) 0 else {
            val currentTime = System.currentTimeMillis()
            val millis = DateUtil.parseTimestamp(startDt) - currentTime
            if (millis < 0) 0 else millis
        }
    }

    private fun clearLoadedListener() {
        loadedListener?.onLoaded()
        loadedListener = null
    }

    private fun scheduleAlarm(
        contentsLiveShoppingData: ContentsLiveShoppingData,
        alarmMgr: AlarmManager,
        pendingIntent: PendingIntent
    ) {
        // A ParseException is rethrown unchecked, so bad date text is not silently skipped.
        val triggerTime = try {
            DateUtil.parseTimestamp(contentsLiveShoppingData.startDt)
        } catch (e: ParseException) {
            throw RuntimeException(e)
        }
        // A parsed time of 0 sets no alarm; otherwise an RTC alarm, which does not wake the
        // device, delivers the broadcast at the start time.
        when (triggerTime) {
           0L -> {}
            else -> {
                alarmMgr.set(AlarmManager.RTC, triggerTime, pendingIntent)
            }
        }
    }

    /**
     * Posts a task that opens the live stream after millis; the same task can be removed by
     * removeAlarmHandler before it runs.
     */
    private fun postDelayedAlarm(
        context: Context,
        contentsLiveShoppingData: ContentsLiveShoppingData,
        alarmMgr: AlarmManager,
        pendingIntent: PendingIntent,
        alarmHandler: Handler,
        millis: Long
    ) {
        alarmHandler.postDelayed({
            // fall back to the current foreground activity when the given context is no longer usable
            val activity: Context = if (context is Activity && !context.isFinishing && !context.isDestroyed) {
                context
            } else {
                val currentActivity = CommApplication.lifecycleObserver.topActivity
                // If no usable foreground activity exists when the task runs, it exits without
                // opening anything.
                if (currentActivity == null || currentActivity.isFinishing || currentActivity.isDestroyed) return@postDelayed
                currentActivity
            }

            // Any network type other than the exact string "WiFi" shows the data-usage warning
            // first.
            if (ContextUtil.getNetworkType(activity) != "WiFi") {
                CenteredToast(activity).showMessage(Toast.LENGTH_LONG, activity.getString(R.string.video_use_billing_data_text))
            }
            // Cancels the matching broadcast alarm because the stream is being opened directly
            // here.
            alarmMgr.cancel(pendingIntent)

            VideoWebViewCache.setPipAllowed(true)
            AppUtils.playOrOpenUrl(
                activity,
                contentsLiveShoppingData.liveUrl,
                contentsLiveShoppingData.id ?: 0,
                true
            ) {
                // The loaded listener fires only once the open call reports back.
                clearLoadedListener()
            }

        }, millis)
    }

    private fun buildAlarmPendingIntent(
        context: Context,
        contentsLiveShoppingData: ContentsLiveShoppingData
    ): PendingIntent {
        // The item is sent as a JSON string extra, which the receiver has to parse back.
        val data = Gson().toJson(contentsLiveShoppingData)
        val intent = Intent(context, LiveShoppingPIPReceiver::class.java)
        intent.putExtra("contentsLiveShoppingData", data)
       // The live id (or 0) is the request code, so calls for the same id match one PendingIntent;
       // FLAG_UPDATE_CURRENT replaces its extras, and cancelling a rebuilt intent cancels the
       // alarm set earlier.
       val alarmPendingIntent = PendingIntent.getBroadcast(
            context,
            contentsLiveShoppingData.id ?: 0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        return alarmPendingIntent
    }

    /**
     * Applies the rules for a single live item in order: past-live ids and expired items stop with
     * the listener notified, then the alarm is set and the five-minute auto-open is considered.
     */
    private fun scheduleIfValid(
        context: Context,
        contentsLiveShoppingData: ContentsLiveShoppingData,
        pendingIntent: PendingIntent,
        alarmHandler: Handler,
        alarmMgr: AlarmManager
    ) {
        // Ids already recorded as past lives are skipped.
        if (AppPreferences.getInstance(context).getPastLiveList().contains(contentsLiveShoppingData.id)) {
            clearLoadedListener()
            return
        }

        if (!DateUtil.isNotExpired(contentsLiveShoppingData.endDt.toString())) {
            clearLoadedListener()
            return
        }

        scheduleAlarm(contentsLiveShoppingData, alarmMgr, pendingIntent)

        val millis = getMillisUntilStart(contentsLiveShoppingData.startDt.toString())
        // The listener fires now when the start is still ahead; when it has already begun (millis
        // 0), it fires after playOrOpenUrl finishes instead.
        if (millis != 0L) {
            clearLoadedListener()
        }

        // open the live automatically only when it starts within five minutes
        if (millis in 0L..300000L) {
            postDelayedAlarm(context, contentsLiveShoppingData, alarmMgr, pendingIntent, alarmHandler, millis)
        }
    }

    private fun processLiveList(
        context: Context,
        alarmHandler: Handler,
        contentsLiveShoppingList: ContentsLiveShoppingArr
    ) {
        // Only the first entry of the list is ever handled.
        if (contentsLiveShoppingList.isEmpty()) return

        val contentsLiveShoppingData = contentsLiveShoppingList.firstOrNull() ?: return
        val pendingIntent = buildAlarmPendingIntent(context, contentsLiveShoppingData)
        val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        val activity = ContextUtils.getBaseContext(context)
        // An item flagged onlyMain "Y" is scheduled only while ShoppingMainActivity is showing
        // HomeFragment; anywhere else, every pending callback on the handler is removed and this
        // item's alarm is cancelled.
        if ("Y" == contentsLiveShoppingData.onlyMain) {
            if (activity !is ShoppingMainActivity || activity.currentFragment !is HomeFragment) {
                clearLoadedListener()
                removeAlarmHandler(alarmHandler)
                alarmMgr.cancel(pendingIntent)
            } else {
                scheduleIfValid(context, contentsLiveShoppingData, pendingIntent, alarmHandler, alarmMgr)
            }

        } else {
            scheduleIfValid(context, contentsLiveShoppingData, pendingIntent, alarmHandler, alarmMgr)
        }
    }

    /**
     * Created lazily, so onCleared creates an empty instance if it was never used before disposing
     * it.
     */
    private val disposables: Lazy<CompositeDisposable> = lazy {
        CompositeDisposable()
    }

    private fun getDisposables(): CompositeDisposable {
        return disposables.value
    }

    fun setOnLiveShoppingListLoadedListener(listener: LiveShoppingListLoadedListener?) {
        loadedListener = listener
    }

    /**
     * runCatching swallows exceptions thrown while starting the request; a result of any other
     * type still releases the listener.
     */
    fun loadLiveShoppingList(mContext: Context, handler: Handler) {
        runCatching {
            contentsManager2.getContents(
                "LiveCommerceChannel2",
                "Contents.json",
                "D",
                ContentsLiveShoppingArr::class.java,
                object : OnContentsManagerListener {
                    override fun onContentsLoaded(data: ContentsLoadData, obj: Any?) {
                        if (obj is ContentsLiveShoppingArr) {
                            processLiveList(mContext, handler, obj)
                        } else {
                            clearLoadedListener()
                        }
                    }
                },
                false
            )
        }
    }

    /**
     * An entry already in the list (by equality) returns without scheduling; otherwise the list
     * including the new entry is serialized and passed to the scheduler.
     */
    fun addLiveLocalNotification(liveShoppingData: LiveShoppingData?, context: Context) {
        liveShoppingData ?: return
        val liveNotiList = AppPreferences.getInstance(application).getLiveLocalList()

        if (!liveNotiList.contains(liveShoppingData)) {
            liveNotiList.add(liveShoppingData)
        } else return

        LiveShoppingAlarmScheduler().scheduleAlarm(liveShoppingData, context, Gson().toJson(liveNotiList))
    }

    /**
     * Removes every entry with this id and hands the remaining list, as JSON, to cancelAlarm.
     */
    fun removeLiveLocalNotification(id: String, context: Context) {
        val liveNotiList = AppPreferences.getInstance(application).getLiveLocalList()
        liveNotiList.removeIf { it.id == id }

        LiveShoppingAlarmScheduler().cancelAlarm(id, context, Gson().toJson(liveNotiList))
    }

    /**
     * Builds a quoted id list, for example ids "12" and "34" give ['12','34']; a null id appears
     * as 0.
     */
    fun getCurrentAlarmIdList(): String {
        val currentAlarmList = AppPreferences.getInstance(application).getLiveLocalList().map{
            it.id?.toInt() ?: 0 }
        val list = StringBuilder("[")
        for (i in currentAlarmList.indices) {
            list.append("'")
            list.append(currentAlarmList[i])
            list.append("'")
            if (i < currentAlarmList.size - 1)
                list.append(",")
        }
        list.append("]")
        return list.toString()
    }

    /**
     * Below API 31, exact alarms need no grant and "true" is reported at once; otherwise a dialog
     * either opens the exact-alarm settings and calls onClose, or reports denial.
     */
    fun checkExactAlarmPermission(
        context: Context,
        liveAlarmAuthListener: LiveCommerceCallback
        ) {
        if (ConditionUtils.isAtLeastS()) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            if (alarmManager.canScheduleExactAlarms()) {
                liveAlarmAuthListener.onMessage("true")

            } else {
                val dialog = ConfirmDialog(context, context.getString(R.string.popup_send_exact_alarm_allow), true, false)
                dialog.create()
                dialog.setPositiveText(context.getString(R.string.onmessage_confirm_text))
                dialog.setNegativeText(context.getString(R.string.onmessage_cancel_text))
                dialog.setListener(object: ConfirmDialog.ConfirmListener {
                    override fun onNegativeClick() {
                        onPermissionDenied(context, liveAlarmAuthListener)
                        dialog.dismiss()
                    }

                    override fun onPositiveClick() {
                        val intent = Intent()
                        intent.action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                        context.startActivity(intent)
                        liveAlarmAuthListener.onClose()
                        dialog.dismiss()
                    }
                })
                dialog.show()
            }
        } else {
            liveAlarmAuthListener.onMessage("true")
        }
    }

    /**
     * Checks notifications first and moves on to the exact-alarm check only once they are allowed;
     * the runtime request branch returns without calling the listener, so its result arrives
     * through the activity.
     */
    fun checkNotiAuth(activity: Activity, liveAlarmAuthListener: LiveCommerceCallback) {
        if (ConditionUtils.isAtLeastTiramisu()) {
            if (PermissionHelper.isGranted(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                checkExactAlarmPermission(activity, liveAlarmAuthListener)
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                    showNotificationRationale(activity, liveAlarmAuthListener)
                } else {
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 106)
                }
            }
        } else {
            if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                checkExactAlarmPermission(activity, liveAlarmAuthListener)
            } else {
                showNotificationRationale(activity, liveAlarmAuthListener)
            }
        }
    }

    /**
     * Highlights characters 32 to 33 of the message, then offers settings or cancel; only cancel
     * reports a result to the listener.
     */
    private fun showNotificationRationale(activity: Activity, liveAlarmAuthListener: LiveCommerceCallback) {
        val message = activity.getString(R.string.popup_noti_alarm_content_new)
        val spannable = SpannableString(message)
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_orange_ff7800)), 32, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), 32, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val dialog: SettingDialog = SettingDialog(activity, activity.getString(R.string.popup_noti_alarm_title), spannable, false)
        dialog.create()
        dialog.setCancelText(activity.getString(R.string.cancel))
        dialog.setListener(object : SettingDialog.ConfirmDialogListener {
            override fun onConfirm() {
            }

            override fun onSetting() {
                // From Oreo the package is passed as an extra, and a missing settings screen is
                // only logged; older versions use the action string with a package URI.
                if (ConditionUtils.isAtLeastOreo()) {
                    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                    try {
                        activity.startActivityForResult(intent, 106)
                    } catch (ex: ActivityNotFoundException) {
                        Log2.d(ex)
                    }
                } else {
                    val intentNoti = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                            .setData(Uri.parse("package:" + activity.packageName))
                    activity.startActivityForResult(intentNoti, 106)
                }
                dialog.dismiss()
            }

            override fun onCancel() {
                onPermissionDenied(activity, liveAlarmAuthListener)
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Shows a toast and reports "false" to the caller.
     */
    fun onPermissionDenied(context: Context, liveAlarmAuthListener: LiveCommerceCallback) {
        CenteredToast(context).showMessage(Toast.LENGTH_LONG, context.getString(R.string.send_exact_alarm_deiced))
        liveAlarmAuthListener.onMessage("false")
    }

    fun removeAlarmHandler(handler: Handler) {
        // A null token removes every pending callback and message on this handler, including the
        // delayed open task.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onCleared() {
        getDisposables().dispose()
        super.onCleared()
    }
}
