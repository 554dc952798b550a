/*
 * Drives GeofenceBroadcastReceiver end to end under Robolectric. A stored geofence list is written
 * to the SDK's preferences. A Play services Geofence is then serialised into the byte-array list
 * that the transition intent carries. The broadcast is sent with an enter transition and a
 * triggering location. Because the receiver reads the stored geofences off the main thread, the
 * test polls EventQueue until an event appears. It then expects exactly one geofence_enter event
 * carrying the stored name and configuration.
 */
package com.minevel.aiqua.geofence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import app.analytics3.LoggedEvent;

import com.google.android.gms.location.Geofence;
import com.minevel.aiqua.sdk.InAppUtils;

import events.EventQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

/**
 * A geofence transition, as Play services broadcasts it to the manifest's receiver, is tracked as
 * the SDK's enter event with the stored geofence it matched.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceBroadcastReceiverTest {

    @Test
    public void enteringAStoredGeofenceIsTrackedAsAnEvent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The stored entry's id 7 matches the fence's request id "7", which is how the transition
        // finds its stored geofence. commit writes before returning, so the entry is already there
        // when the receiver reads it.
        InAppUtils.getPreferences(app).edit().putString("geofences",
                "[{\"id\":7,\"name\":\"Station store\",\"latitude\":35.66,\"longitude\":139.7,\"radius\":100}]").commit();

        Geofence fence = new Geofence.Builder().setRequestId("7").setCircularRegion(35.66, 139.7, 100f)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).setExpirationDuration(Geofence.NEVER_EXPIRE).build();
        // The fence is written into a Parcel and kept as raw bytes, the form the geofence_list
        // extra holds.
        Parcel parcel = Parcel.obtain();
        ((Parcelable) fence).writeToParcel(parcel, 0);
        ArrayList<byte[]> fences = new ArrayList<>();
        fences.add(parcel.marshall());
        parcel.recycle();
        // The location is about 0.0001 degrees from the centre, roughly ten metres, well inside
        // the 100 m radius.
        Location here = new Location("gps");
        here.setLatitude(35.6601);
        here.setLongitude(139.7001);

        // Events are read from this time on, so anything logged before the broadcast does not
        // count.
        long before = System.currentTimeMillis();
        app.sendBroadcast(new Intent(app, GeofenceBroadcastReceiver.class)
                .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
                .putExtra("com.google.android.location.intent.extra.geofence_list", fences)
                .putExtra("com.google.android.location.intent.extra.triggering_location", here));

        List<LoggedEvent> tracked = EventQueue.getInstance(app).eventsSince(before);
        // Up to 50 tries, each a 50 ms sleep plus 100 ms of main-looper time, about 7.5 s at most.
        // The loop stops as soon as an event appears.
        for (int i = 0; i < 50 && tracked.isEmpty(); i++) {
            LockSupport.parkNanos(50_000_000L); // the stored geofences are read on an IO thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            tracked = EventQueue.getInstance(app).eventsSince(before);
        }
        assertEquals(1, tracked.size());
        assertEquals("geofence_enter", tracked.get(0).getName());
        assertEquals("Station store", tracked.get(0).getParameters().getString("geofence_name"));
        // The configuration begins with id, latitude, longitude and radius joined by "|". Anything
        // after the radius is not checked.
        assertTrue(tracked.get(0).getParameters().getString("geofence_config").startsWith("7|35.66|139.7|100"));
    }
}
