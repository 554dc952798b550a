/*
 * Schedules and cancels exact alarms that fire AlarmReceiver for live shopping items, and keeps
 * the list of pending items stored in AppPreferences in step with them. Each alarm is a broadcast
 * PendingIntent whose request code is the item's numeric id. cancelAlarm and cancelAllAlarms find
 * an alarm by rebuilding an Intent for the same receiver with that code. Android matches pending
 * intents without comparing extras, so the missing extra does not stop the match. scheduleAlarm
 * writes the stored list only after an alarm is set, while both cancel paths write or clear it
 * themselves.
 */
package net.sytador.common.livecommerce

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.util2.ConditionUtils
import logging.Logger
import net.sytador.common.data.models.livecommerce.LiveShoppingData
import net.sytador.common.data.preference.AppPreferences
import app.util3.DateUtil
import java.text.ParseException

class LiveShoppingAlarmScheduler {

    fun scheduleAlarm(liveShoppingData: LiveShoppingData, context: Context, alarmListString: String?) {
        val alarmIntent = Intent(context, AlarmReceiver::class.java)
            .apply {
                putExtra("liveShoppingData", liveShoppingData)
            }

        // A null id falls back to request code 0, and an id that is not a whole number makes toInt
        // throw here, before any try block. FLAG_UPDATE_CURRENT replaces the extra on an alarm
        // already set for the same id, so rescheduling updates that alarm rather than adding a
        // second one.
        val alarmPendingIntent = PendingIntent.getBroadcast(context,
            (liveShoppingData.id ?: "0").toInt(),
            alarmIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)


        // A date that fails to parse becomes 0, which the check below treats as "set no alarm".
        val timestamp: Long = try {
            DateUtil.parseTimestamp(liveShoppingData.date)
        } catch (e: ParseException) {
            Logger.d(e)
            0L
        }

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        alarmManager?.let { manager ->
            if (timestamp != 0L) {
                try {
                    // 안드로이드 버전에 따라 알람 설정 권한 확인
                    val hasPermission = if (ConditionUtils.isAtLeastS()) {
                        val canScheduleExact = manager.canScheduleExactAlarms()
                        if (!canScheduleExact) {
                            Logger.i("알람 설정 권한이 없습니다.")
                        }
                        canScheduleExact
                    } else {
                        true
                    }

                    if (hasPermission) {
                        // setAlarmClock fires at the exact time even in idle mode, and the same
                        // PendingIntent also serves as the show intent for the system alarm-clock
                        // display.
                        val alarmClockInfo = AlarmManager.AlarmClockInfo(timestamp, alarmPendingIntent)
                        manager.setAlarmClock(alarmClockInfo, alarmPendingIntent)
                        // Null means the caller does not want the stored list rewritten, as when
                        // alarms are restored at boot.
                        if (alarmListString != null) {
                            val appPreferences = AppPreferences.getInstance(context)
                            appPreferences.setLiveLocalList(alarmListString)
                        }
                    }
                } catch (e: SecurityException) {
                    Logger.d(e)
                } catch (e: Exception) {
                    Logger.d(e)
                }
            }
        }
    }

    /**
     * currentAlarmList is stored as given, so the caller must pass the list with this id already
     * removed.
     */
    fun cancelAlarm(id: String, context: Context, currentAlarmList: String) {
        val alarmIntent = Intent(context, AlarmReceiver::class.java)
        val alarmPendingIntent = PendingIntent.getBroadcast(context, id.toInt(),
            alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        alarmManager?.cancel(alarmPendingIntent)

        val appPreferences = AppPreferences.getInstance(context)
        appPreferences.setLiveLocalList(currentAlarmList)
    }

    fun cancelAllAlarms(context: Context) {
        val appPreferences = AppPreferences.getInstance(context)
        val liveLocalList = appPreferences.liveLocalList
        if (liveLocalList.isNullOrEmpty()) return

        try {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            if (alarmManager != null) {
                for (liveShoppingData in liveLocalList) {
                    // Items whose id is missing or not numeric are skipped instead of failing the
                    // loop.
                    liveShoppingData.id?.toIntOrNull()?.let {
                        val pendingIntent = PendingIntent.getBroadcast(context, it, Intent(context, AlarmReceiver::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                        alarmManager.cancel(pendingIntent)
                    }
                }
            }

            // The stored lists are cleared even when no AlarmManager was found, but not if a
            // cancel throws.
            AppPreferences.getInstance(context).clearLiveLists()
        } catch (e: Exception) {
            Logger.d(e)
        }
    }
}
