/*
 * Turns geofence broadcasts into tracked analytics events. onReceive drops the broadcast when
 * there is no context, intent or event, when the event has an error (which is only logged), or
 * when no geofence triggered. Otherwise handleGeofenceEvent acts on enter and exit transitions
 * only. It loads the stored geofence records off the main thread and matches each triggering
 * geofence to a record by id. logTransitionEvent then tracks one event per match, carrying the
 * device location and the geofence details. User data is flushed once after all triggers are
 * handled.
 */
package com.minevel.aiqua.geofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import logging.Logger
import com.minevel.aiqua.sdk.AiquaSdk
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import geofencing.GeofenceErrors
import geofencing.PendingEventLoader
import records.GeofenceRecord
import org.json.JSONException
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class GeofenceBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) {
            Logger.instance.warning("Context in GeofenceBroadcastReceiver is null")
            return
        }
        // A null intent ends onReceive here, and fromIntent's own null result is checked on the
        // next line.
        val event = GeofencingEvent.fromIntent(intent ?: return)
        event ?: return
        // The error path only logs, so no records are loaded and nothing is flushed.
        if (event.hasError()) {
            val errorString = GeofenceErrors.getErrorString(event.errorCode)
            Logger.instance.debug(errorString)
        } else {
            val geofenceList = event.triggeringGeofences
            if (geofenceList.isNullOrEmpty()) {
                Logger.instance.debug("No geofence trigger found")
                return
            }
            handleGeofenceEvent(context, event)
        }
    }

    private fun handleGeofenceEvent(context: Context, event: GeofencingEvent) {
        Logger.instance.info("Start processing geofencing event:${event.triggeringGeofences},${event.geofenceTransition}")
        // Stored records are loaded inside a coroutine, not directly in onReceive. goAsync keeps
        // the broadcast, and so the process, alive until the coroutine ends.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.Main).launch {
            val geofenceList = event.triggeringGeofences
            val transitionType = event.geofenceTransition
            // For any other transition type, the coroutine does nothing but still completes, so
            // pendingResult is still finished.
            if (transitionType == Geofence.GEOFENCE_TRANSITION_ENTER || transitionType == Geofence.GEOFENCE_TRANSITION_EXIT) {
                val records: List<GeofenceRecord>? = withContext(Dispatchers.IO) {
                    PendingEventLoader(context).load()
                }
                // Match each triggering geofence with the stored record of the same id
                geofenceList?.forEach { triggerGeofence ->
                    val record = records?.firstOrNull { it.id().toString() == triggerGeofence.requestId }
                    if (record != null) {
                        logTransitionEvent(context, record, event)
                    } else {
                        Logger.instance.warning("No matched geofence in local storage for id: ${triggerGeofence.requestId}")
                    }
                }
                Logger.instance.info("Before flushing geofencing events")
                // The flush runs once per broadcast, after every trigger has been handled, even
                // when none matched a stored record.
                AiquaSdk.getInstance(context).flushUserData()
            }
        }.invokeOnCompletion { pendingResult.finish() }
    }

    private fun logTransitionEvent(context: Context, record: GeofenceRecord, event: GeofencingEvent) {
        val transitionType = event.geofenceTransition
        var eventName = ""
        var eventDesc = ""
        // Only enter and exit transitions reach this method from handleGeofenceEvent, so one of
        // these two branches sets the event name and description.
        if (transitionType == Geofence.GEOFENCE_TRANSITION_ENTER) {
            eventName = "GEOFENCE_TRANSITION_ENTER"
            eventDesc = "geofence_enter"
        } else if (transitionType == Geofence.GEOFENCE_TRANSITION_EXIT) {
            eventName = "GEOFENCE_TRANSITION_EXIT"
            eventDesc = "geofence_exit"
        }
        try {
            val location = event.triggeringLocation!!
            Logger.instance.info("Receive $eventName triggered by geofence:${record.id()} | ${record.name()}")
            val data = JSONObject().apply {
                put("latitude", location.latitude)
                put("longitude", location.longitude)
                put("altitude", location.altitude)
                put("accuracy", location.accuracy)
                put("speed", location.speed)
                // Location time is in milliseconds, and this stores whole seconds. For example,
                // 1234567890123 becomes 1234567890.
                put("timestamp", location.time / 1000)
                // Packs the geofence into one string, in the form id|latitude|longitude|radius.
                put("geofence_config", "${record.id()}|${record.latitude()}|${record.longitude()}|${record.radius()}")
                put("geofence_id", record.id())
                put("geofence_name", record.name())
                put("geofence_latitude", record.latitude())
                put("geofence_longitude", record.longitude())
                put("geofence_radius", record.radius())
            }
            AiquaSdk.getInstance(context).trackEvent(eventDesc, data)
        } catch (ex: JSONException) {
            Logger.instance.error(ex, "JSONException in logGeofenceTransitionEvent")
        }
    }
}
