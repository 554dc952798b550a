/*
 * Restores live shopping alarms after the device reboots, because alarms set through AlarmManager
 * do not survive a restart. Where ConditionUtils.isAtLeastS() holds, it stops early if exact
 * alarms are not allowed. Otherwise it passes each item in the stored live list to
 * LiveShoppingAlarmScheduler.scheduleAlarm.
 */
package net.sytador.common.livecommerce

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util2.ConditionUtils
import logging.Logger
import net.sytador.common.data.preference.AppPreferences

class SystemBootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == Intent.ACTION_BOOT_COMPLETED) {
            context ?: return

            try {
                if (ConditionUtils.isAtLeastS()) {
                    // 알람 설정 권한 확인
                    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
                    if (alarmManager != null && !alarmManager.canScheduleExactAlarms()) {
                        Logger.i("알람 설정 권한이 없습니다.")
                        return
                    }
                }

                val appPreferences = AppPreferences.getInstance(context)
                val liveShoppingAlarmScheduler = LiveShoppingAlarmScheduler()
                val liveLocalList = appPreferences.liveLocalList

                if (!liveLocalList.isNullOrEmpty()) {
                    for (data in liveLocalList) {
                        // Null leaves the stored list unchanged, since that list is the one being
                        // read here.
                        liveShoppingAlarmScheduler.scheduleAlarm(data, context, null)
                    }
                }
            } catch (e: Exception) {
                // Any exception that reaches here, such as a non-numeric id, stops the remaining
                // restores and is only logged.
                Logger.d(e)
            }
        }
    }
}
