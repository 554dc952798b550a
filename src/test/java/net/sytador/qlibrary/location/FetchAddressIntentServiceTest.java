/*
 * Checks address lookup with Android's Geocoder replaced by a shadow, which returns a fixed
 * address for a valid position and throws for an out-of-range one. One test calls the service's
 * intent handler directly and reads the result code and text from a ResultReceiver. The other sets
 * the default locale to German and seeds the location cache. It then feeds a position to
 * QLocationManager and reads the stored coordinates back.
 */
package net.sytador.qlibrary.location;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

/**
 * Registering DeviceGeocoder in the config makes every Geocoder in both tests use it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FetchAddressIntentServiceTest.DeviceGeocoder.class)
public class FetchAddressIntentServiceTest {

    /** The device's geocoder, as the host answers: a two-line address for a valid position. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // These bounds make latitude 120 in the second lookup fail here, and the test expects
            // the service to report that as code 1.
            if (latitude < -90 || latitude > 90 || longitude < -180 || longitude > 180) {
                throw new IllegalArgumentException("latitude/longitude out of range");
            }
            Address address = new Address(Locale.JAPAN);
            address.setAddressLine(0, "Shibuya 2-21-1");
            // Locale.US keeps a dot as the decimal separator whatever the default locale is, so
            // 35.66, 139.70 gives "35.66,139.70".
            address.setAddressLine(1, String.format(Locale.US, "%.2f,%.2f", latitude, longitude));
            return Collections.singletonList(address);
        }
    }

    private static final class Reply extends ResultReceiver {
        int code = -1;
        Bundle data;

        Reply() {
            // A null Handler makes send() call onReceiveResult on the sending thread, so code and
            // data are set by the time onHandleIntent returns; code stays -1 if nothing is sent.
            super(null);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            code = resultCode;
            data = resultData;
        }
    }

    private static Reply ask(double latitude, double longitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        Reply reply = new Reply();
        Intent request = new Intent()
                .putExtra("all.qoo10.android.qflier.RECEIVER", reply)
                .putExtra("all.qoo10.android.qflier.REQUEST_TYPE", 0)
                .putExtra("all.qoo10.android.qflier.LOCATION_DATA_EXTRA", location);
        // The service is created, but onHandleIntent is called straight on the test thread rather
        // than through a started intent.
        Robolectric.buildService(FetchAddressIntentService.class).create().get().onHandleIntent(request);
        return reply;
    }

    /** A location comes back as its address lines, one a line; a position off the globe as the error text. */
    @Test
    public void locationBecomesItsAddressLines() {
        Reply found = ask(35.66, 139.70);
        assertEquals(0, found.code);
        assertEquals("Shibuya 2-21-1" + System.lineSeparator() + "35.66,139.70",
                found.data.getString("all.qoo10.android.qflier.RESULT_LOCATION_DATA_KEY"));

        Reply invalid = ask(120.0, 139.70);
        assertEquals(1, invalid.code);
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(net.sytador.common.R.string.invalid_lat_long_used),
                invalid.data.getString("all.qoo10.android.qflier.RESULT_LOCATION_DATA_KEY"));
    }

    /** An address found on a device whose locale writes decimal commas is stored so its position reads back. */
    @Test
    public void foundAddressKeepsItsPositionUnderCommaLocale() {
        Locale original = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).get();
            // With GERMANY as the default, this locale-less format writes decimal commas, so the
            // key is "35,660/139,700".
            LocationPreferenceManager.getInstance(activity).putCacheString(String.format("%.3f/%.3f", 35.66, 139.70), "Shibuya 2-21-1");
            QLocationManager manager = QLocationManager.newInstance(activity);
            // The callbacks are left empty because the test reads the result from the stored
            // location info, not from them.
            manager.setOnSearchAddressEventListener(new QLocationManager.OnLocationManagerEventListener() {
                @Override
                public void onSearchAddressCompleted(QLocationManager.SearchAddressInfo address) {
                }

                @Override
                public void onSearchGeometryCompleted(QLocationManager.GeometryInfo geometry) {
                }
            });
            Location location = new Location("gps");
            location.setLatitude(35.66);
            location.setLongitude(139.70);
            manager.onLocationChanged(location);

            QLocationManager.SearchAddressInfo stored = QLocationManager.getLocationInfo(activity, "Shibuya 2-21-1");
            assertEquals(35.66, stored.latitude, 1e-6);
            assertEquals(139.70, stored.longitude, 1e-6);
        } finally {
            // Restored in finally so that a failed assertion does not leave the German locale for
            // later tests in the same JVM.
            Locale.setDefault(original);
        }
    }
}
