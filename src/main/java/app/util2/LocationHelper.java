/*
 * Delivers device locations to one LocationCallback, either from the Play services-based
 * QLocationManager or, when that client was not created, from the platform LocationManager.
 * start() has to run first: it creates and connects the Play client when services are available
 * and always fetches the system manager. requestLocation stores the callback, reports a location
 * at once, then registers for updates. Later fixes arrive through internalListener on the Play
 * path, or through this class's onLocationChanged on the platform path, which keeps the last
 * non-null fix. stopUpdates, stopUpdatesFor and release undo those registrations.
 */
package app.util2;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.GooglePlayServicesUtil;

import net.sytador.common.views.LocationSettingDialog;
import net.sytador.qlibrary.location.QLocationManager;

public class LocationHelper implements QLocationManager.OnLocationManagerEventListener, LocationListener {

    public interface LocationCallback {
        void onLocationChanged(Location location);
    }

    private AppCompatActivity activity;
    private LocationCallback callback;
    private QLocationManager locationClient;
    private LocationManager systemLocationManager;

    /**
     * A zero minTime selects one-shot requests; otherwise minTime and minDistance set the
     * continuous update interval and distance.
     */
    private long minTime;
    private float minDistance;
    /**
     * Most recent non-null fix on the platform path, re-sent when an update arrives without a
     * location.
     */
    private Location lastLocation;

    /**
     * Play-path listener. It forwards each fix to whatever callback is current at delivery time,
     * without caching it.
     */
    private com.google.android.gms.location.LocationListener internalListener = new com.google.android.gms.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (callback != null)
                callback.onLocationChanged(location);
        }
    };

    public LocationHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    // 0 means Google Play services are available
    private boolean isPlayServicesAvailable(Context context) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        return resultCode == 0;
    }

    private void showLocationSettingsDialog() {
        new LocationSettingDialog(activity).show();
    }

    public void stopUpdates() {
        if (this.locationClient != null)
            this.locationClient.stopLocationUpdates();
    }

    public void stopUpdatesFor(com.google.android.gms.location.LocationListener listener) {
        if (this.locationClient != null)
            this.locationClient.stopLocationUpdates(listener);
    }

    /**
     * Disconnects the Play client and removes this object from platform updates; each part is
     * skipped if start() has not created it.
     */
    public void release() {
        if (this.locationClient != null)
            this.locationClient.disconnect();

        if (this.systemLocationManager != null)
            this.systemLocationManager.removeUpdates(this);
    }

    /**
     * Exposes internalListener so callers can hand it back to stopUpdatesFor.
     */
    public com.google.android.gms.location.LocationListener getListener() {
        return internalListener;
    }

    public void start() {

        if (isPlayServicesAvailable(activity)) {
            locationClient = QLocationManager.newInstance(activity);
            locationClient.init();
            locationClient.setOnSearchAddressEventListener(this);
            locationClient.connect();
        }

        systemLocationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Replacing the callback redirects both listeners, since each reads the field when a fix
     * arrives.
     */
    public void requestLocation(LocationCallback callback) {
        this.callback = callback;

        if (this.locationClient != null) {

            // The Play path checks location settings, immediately reports the client's current
            // location, then starts continuous updates through internalListener.
            this.locationClient.checkLocationSettings(true);

            this.callback.onLocationChanged(this.locationClient.getLocation());
            this.locationClient.startLocationUpdates(this.internalListener);


        } else if (this.systemLocationManager != null) {

            boolean isNetworkProviderEnabled = this.systemLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean isGPSProviderEnabled = this.systemLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isPassiveProviderEnabled = this.systemLocationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);


            // With neither network nor GPS enabled, the settings dialog is shown and the callback
            // is not called.
            if (!isNetworkProviderEnabled && !isGPSProviderEnabled) {
                showLocationSettingsDialog();
            } else {
                // Each enabled provider seeds lastLocation from its cached fix. GPS runs second,
                // so its cached fix wins when both exist.
                if (isNetworkProviderEnabled) {
                    Location networkLocation = this.systemLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (networkLocation != null)
                        this.lastLocation = networkLocation;

                    if (this.minTime == 0) {
                        this.systemLocationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, this, null);
                    } else
                        this.systemLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, this.minTime, this.minDistance, this, null);
                }

                if (isGPSProviderEnabled) {
                    Location networkLocation = this.systemLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (networkLocation != null)
                        this.lastLocation = networkLocation;

                    if (this.minTime == 0) {
                        this.systemLocationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, this, null);
                    } else
                        this.systemLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, this.minTime, this.minDistance, this, null);
                }

                // The passive provider is used only when neither other provider, nor an earlier
                // call, left a cached fix.
                if (isPassiveProviderEnabled && this.lastLocation == null) {
                    if (this.minTime == 0) {
                        this.systemLocationManager.requestSingleUpdate(LocationManager.PASSIVE_PROVIDER, this, null);
                    } else
                        this.systemLocationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, this.minTime, this.minDistance, this, null);

                }

                // Reports the best cached fix at once, which is null if none was found. Live fixes
                // follow through onLocationChanged.
                callback.onLocationChanged(this.lastLocation);

            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (this.callback != null) {
            if (location != null)
                this.lastLocation = location;
            this.callback.onLocationChanged(this.lastLocation);

        }
    }

    /**
     * Address and geometry results from QLocationManager are not used, and neither are the
     * platform provider status events below.
     */
    @Override
    public void onSearchAddressCompleted(QLocationManager.SearchAddressInfo searchAddressItem) {

    }

    @Override
    public void onSearchGeometryCompleted(QLocationManager.GeometryInfo geoLocationItem) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
