/*
 * Ties an Activity to Google Play services fused location so the app can find the device's
 * position, turn it into an address, and also turn keywords into address lists. The usual order is
 * newInstance, then init, then connect, then checkLocationSettings. The settings result starts
 * updates; each fix goes through startIntentGeocoderServiceWithLocation, which either answers from
 * the coordinate cache or starts FetchAddressIntentService. AddressResultReceiver then saves the
 * address, notifies the listener and stops updates. Keyword searches follow a parallel path
 * through GeometryResultReceiver, which caches the JSON list. mCurrentLocation, _listener,
 * _manualRequest and retryCount are shared between these callbacks.
 */
package net.sytador.qlibrary.location;


import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;

public class QLocationManager implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener,
        ResultCallback {
    /**
     * Request code passed to startResolutionForResult, so the activity can recognise the settings
     * dialog's result.
     */
    public static final int REQUEST_CHECK_SETTINGS = 0x1;
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    /**
     * Half of 10000 ms, i.e. 5000 ms.
     */
    public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    public static final String KEY_REQUESTING_LOCATION_UPDATES = "requesting-location-updates";
    public static final String KEY_LOCATION = "location";
    public static final String KEY_LAST_UPDATED_TIME_STRING = "last-updated-time-string";
    public static String TAG = QLocationManager.class.getSimpleName();
    /**
     * Sent to the service as the max-count extra for keyword searches.
     */
    public static final int REQUEST_GEOMETRY_MAX_COUNT = 50;

    protected GoogleApiClient mGoogleApiClient;
    protected LocationRequest mLocationRequest;
    protected LocationSettingsRequest mLocationSettingsRequest;
    /**
     * Latest fix; set by onConnected and onLocationChanged, and read when building cache keys and
     * results.
     */
    protected Location mCurrentLocation;
    protected boolean mAddressRequested;
    protected String mAddressOutput;
    private Activity _callActivity = null;
    private OnLocationManagerEventListener _listener;
    /**
     * When true, a reverse-geocode attempt with no fix reports null to the listener once, then the
     * flag resets.
     */
    private boolean _manualRequest = false;

    private AddressResultReceiver mAddressResultReceiver;

    private String mSearchAddressKeyword;
    /**
     * Created in init; GeometryResultReceiver callbacks are posted to this handler's thread.
     */
    private Handler mGeometryHandler;

    /**
     * Rebuilds the saved "lat/lon" geometry into a SearchAddressInfo carrying the given name. For
     * example, "37.566510/126.978000" yields 37.56651 and 126.978. A value with no slash, or one
     * that splits into other than two parts, keeps 0 and 0. A parse error is logged and also falls
     * back to 0 and 0, as does the "0/0" default.
     */
    public static SearchAddressInfo getLocationInfo(Context context, String name) {
        String currentGeometry = LocationPreferenceManager.getInstance(context).getString(LocationPreferenceManager.CURRENT_GEOMETRY_STRING, "0/0");

        double latitude = 0, longitude = 0;
        try {
            if (!TextUtils.isEmpty(currentGeometry) && currentGeometry.contains("/")) {
                String[] geometries = currentGeometry.split("/");
                if (geometries != null && geometries.length == 2) {
                    latitude = Double.valueOf(geometries[0]);
                    longitude = Double.valueOf(geometries[1]);
                }
            }
        } catch (Exception ex) {
            logging.Logger.logException(ex);
            latitude = 0;
            longitude = 0;
        }
        return new SearchAddressInfo(name, latitude, longitude);
    }

    public static QLocationManager newInstance(Activity activity) {
        return new QLocationManager(activity);
    }


    private QLocationManager(Activity activity) {
        _callActivity = activity;
    }

    /**
     * Cache lookup comes first; on a miss, the service is started with request type 0 and the
     * address arrives later in AddressResultReceiver.
     */
    private void startIntentGeocoderServiceWithLocation() {
        if (mCurrentLocation != null) {
            // Rounding to three decimals lets nearby fixes share an entry. For example,
            // 37.56651/126.97800 gives the key "37.567/126.978". The format uses the default
            // locale.
            String cacheKey = String.format("%.3f/%.3f", mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
            String cacheAddress = LocationPreferenceManager.getInstance(_callActivity).getCacheString(cacheKey, "");

            if (TextUtils.isEmpty(cacheAddress)) {
                Intent intent = new Intent(_callActivity, FetchAddressIntentService.class);
                intent.putExtra("all.qoo10.android.qflier.RECEIVER", mAddressResultReceiver);
                intent.putExtra("all.qoo10.android.qflier.REQUEST_TYPE", 0);
                intent.putExtra("all.qoo10.android.qflier.LOCATION_DATA_EXTRA", mCurrentLocation);
                _callActivity.startService(intent);
            } else {
                // A cache hit does nothing without a listener, so updates keep running in that
                // case.
                if (_listener != null) {
                    SearchAddressInfo searchAddressInfo = new SearchAddressInfo(cacheAddress, mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
                    LocationPreferenceManager.getInstance(_callActivity).putString(LocationPreferenceManager.CURRENT_ADDRESS_STRING, searchAddressInfo.address);
                    LocationPreferenceManager.getInstance(_callActivity).putString(
                            LocationPreferenceManager.CURRENT_GEOMETRY_STRING,
                            String.format(Locale.US, "%f/%f", searchAddressInfo.latitude, searchAddressInfo.longitude));
                    _listener.onSearchAddressCompleted(searchAddressInfo);
                    stopLocationUpdates();
                }
            }
        } else {
            // A missing fix is reported only for manual requests, so automatic attempts stay
            // silent.
            if (_listener != null && _manualRequest) {
                _listener.onSearchAddressCompleted(null);
                _manualRequest = false;
            }
        }
    }

    /**
     * This client registers itself for connection callbacks and failures and adds only the
     * location services API.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(_callActivity)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * Wraps the current mLocationRequest, so it must run after createLocationRequest, as init
     * does.
     */
    protected void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    /**
     * The flag decides whether a missing fix is reported as null. The settings result comes back
     * through onResult(Result). init must have run.
     */
    public void checkLocationSettings(boolean manualRequest) {
        _manualRequest = manualRequest;
        // The result arrives in onResult(Result), which forwards to
        // onResult(LocationSettingsResult).
        LocationServices.SettingsApi.checkLocationSettings(
                mGoogleApiClient,
                mLocationSettingsRequest
        ).setResultCallback(this);
    }

    /**
     * Does nothing until init has built the client.
     */
    public void connect() {
        if (mGoogleApiClient != null)
            mGoogleApiClient.connect();
    }

    /**
     * Asks for high-accuracy fixes about every 10 seconds, accepting them as often as every 5
     * seconds.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();

        // Desired interval for active location updates.
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);

        // Fastest rate for active location updates.
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    public void disconnect() {
        if (mGoogleApiClient != null)
            mGoogleApiClient.disconnect();
    }

    /**
     * Null until a fix has been received.
     */
    public Location getLocation() {
        return mCurrentLocation;
    }

    /**
     * The handlers bind to the calling thread's Looper, so init must run on a thread that has one,
     * such as the main thread. It must also run before connect or checkLocationSettings, which use
     * the objects it builds.
     */
    public void init() {
        buildGoogleApiClient();
        createLocationRequest();
        buildLocationSettingsRequest();

        mAddressRequested = false;
        mAddressOutput = "";

        mAddressResultReceiver = new AddressResultReceiver(new Handler());
        mGeometryHandler = new Handler();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Runs only until a first fix exists. getLastLocation may return null, in which case the
        // geocode attempt reports null only for a manual request.
        if (mCurrentLocation == null) {
            mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

            String addressName = LocationPreferenceManager.getInstance(_callActivity).getString(LocationPreferenceManager.CURRENT_ADDRESS_STRING, "");
            String addressGeometry = LocationPreferenceManager.getInstance(_callActivity).getString(LocationPreferenceManager.CURRENT_GEOMETRY_STRING, "");

            // Geocoding happens here only when no address or geometry has been saved; otherwise
            // later fixes from the update stream drive it.
            if (TextUtils.isEmpty(addressName) || TextUtils.isEmpty(addressGeometry)) {
                startIntentGeocoderServiceWithLocation();
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onLocationChanged(Location location) {
        mCurrentLocation = location;
        startIntentGeocoderServiceWithLocation();
    }

    @Override
    public void onResult(Result result) {
        // Only checkLocationSettings registers this object as a result callback; the update
        // methods use their own anonymous callbacks, so the cast always receives a settings
        // result.
        onResult((LocationSettingsResult) result);
    }

    /**
     * If called before init, the request is replaced there. If called after init, the request
     * applies to startLocationUpdates, but the settings request built in init still holds the
     * previous one.
     */
    public void setLocationRequest(LocationRequest request) {
        mLocationRequest = request;
    }

    public void setOnSearchAddressEventListener(OnLocationManagerEventListener listener) {
        _listener = listener;
    }

    /**
     * An empty keyword reports GeometryInfo with an empty string. A cached keyword reports the
     * stored JSON at once. Any other keyword starts the service with request type 1.
     */
    public void startIntentGeocoderServiceWithAddress(String address) {
        if (!TextUtils.isEmpty(address)) {
            // Each request gets its own receiver holding its keyword, so results cache under the
            // keyword that produced them.
            mSearchAddressKeyword = address;

            String cacheAddress = LocationPreferenceManager.getInstance(_callActivity).getCacheString(mSearchAddressKeyword, "");
            if (TextUtils.isEmpty(cacheAddress)) {
                Intent intent = new Intent(_callActivity, FetchAddressIntentService.class);
                // A fresh receiver per request keeps overlapping searches from sharing one keyword
                // field.
                GeometryResultReceiver receiver = new GeometryResultReceiver(mGeometryHandler);
                receiver.mKeyword = mSearchAddressKeyword;
                intent.putExtra("all.qoo10.android.qflier.RECEIVER", receiver);
                intent.putExtra("all.qoo10.android.qflier.ADDRESS_KEYWORD_EXTRA", mSearchAddressKeyword);
                intent.putExtra("all.qoo10.android.qflier.REQUEST_TYPE", 1);
                intent.putExtra("all.qoo10.android.qflier.RESULT_MAX_COUNT", REQUEST_GEOMETRY_MAX_COUNT);
                _callActivity.startService(intent);
            } else {
                if (_listener != null) {
                    GeometryInfo info = new GeometryInfo(cacheAddress);
                    _listener.onSearchGeometryCompleted(info);
                }
            }
        } else {
            if (_listener != null) {
                _listener.onSearchGeometryCompleted(new GeometryInfo(""));
            }
        }
    }

    /**
     * Registers this object for fixes. Once the registration result arrives, whatever its status,
     * it also geocodes the current fix immediately instead of waiting for the first update.
     */
    public void startLocationUpdates() {
        try {
            LocationServices.FusedLocationApi.requestLocationUpdates(
                    mGoogleApiClient,
                    mLocationRequest,
                    this
            ).setResultCallback(new ResultCallback() {
                @Override
                public void onResult(Result result) {
                    onResult((Status) result);
                }

                public void onResult(Status status) {
                    startIntentGeocoderServiceWithLocation();
                }
            });
        } catch (Exception e) {
            logging.Logger.logException(e);
        }
    }

    /**
     * Skipped when the client is absent or disconnected.
     */
    public void stopLocationUpdates() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(
                    mGoogleApiClient,
                    this
            ).setResultCallback(new ResultCallback() {
                @Override
                public void onResult(Result result) {
                    onResult((Status) result);
                }

                public void onResult(Status status) {
                }
            });
        }
    }

    /**
     * SUCCESS starts updates. RESOLUTION_REQUIRED shows the system dialog over the activity with
     * REQUEST_CHECK_SETTINGS, ignoring a failure to send it. Any other code does nothing.
     */
    public void onResult(LocationSettingsResult result) {
        final Status status = result.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                startLocationUpdates();
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    // Show the dialog by calling startResolutionForResult().
                    if (_callActivity != null) {
                        status.startResolutionForResult(_callActivity, REQUEST_CHECK_SETTINGS);
                    }
                } catch (IntentSender.SendIntentException e) {
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fixes go to the given listener rather than onLocationChanged, so mCurrentLocation is not
     * updated by them; the registration callback still geocodes the existing mCurrentLocation.
     */
    public void startLocationUpdates(LocationListener m2Events) {
        try {
            LocationServices.FusedLocationApi.requestLocationUpdates(
                    mGoogleApiClient,
                    mLocationRequest,
                    m2Events
            ).setResultCallback(new ResultCallback() {
                @Override
                public void onResult(Result result) {
                    onResult((Status) result);
                }

                public void onResult(Status status) {
                    startIntentGeocoderServiceWithLocation();
                }
            });
        } catch (Exception e) {
            logging.Logger.logException(e);
        }
    }

    public void stopLocationUpdates(LocationListener m2Events) {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(
                    mGoogleApiClient,
                    m2Events
            ).setResultCallback(new ResultCallback() {
                @Override
                public void onResult(Result result) {
                    onResult((Status) result);
                }

                public void onResult(Status status) {
                }
            });
        }
    }

    /**
     * Counts delayed retries of failed reverse geocodes; reset to 0 on success and set to -1 once
     * retries stop.
     */
    int retryCount = 0;

    /**
     * Receiver for data sent from FetchAddressIntentService.
     */
    class AddressResultReceiver extends ResultReceiver {
        public AddressResultReceiver(Handler handler) {
            super(handler);
        }

        /**
         * Receives data sent from FetchAddressIntentService and notifies the listener.
         */
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            if (resultData != null) {
                String packageName = resultData.getString("all.qoo10.android.qflier.CHECK_PACKAGE_NAME");
                // Replies whose package name is absent or differs from the activity's package are
                // ignored.
                if (packageName != null && packageName.equals(_callActivity.getPackageName())) {
                    // Store the address string
                    // or an error message sent from the intent service.
                    mAddressOutput = resultData.getString("all.qoo10.android.qflier.RESULT_LOCATION_DATA_KEY");

                    if (resultCode == 0) {
                        retryCount = 0;

                        if (_listener != null) {
                            // Uses mCurrentLocation as it is when the reply arrives, not
                            // necessarily the fix that was sent to the service.
                            SearchAddressInfo searchAddressInfo = new SearchAddressInfo(mAddressOutput, mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
                            LocationPreferenceManager.getInstance(_callActivity).putString(LocationPreferenceManager.CURRENT_ADDRESS_STRING, searchAddressInfo.address);
                            LocationPreferenceManager.getInstance(_callActivity).putString(
                                    LocationPreferenceManager.CURRENT_GEOMETRY_STRING,
                                    String.format(Locale.US, "%f/%f", searchAddressInfo.latitude, searchAddressInfo.longitude));

                            // Same key format as the lookup in
                            // startIntentGeocoderServiceWithLocation, so this entry is found for
                            // the next nearby fix.
                            String cacheKey = String.format("%.3f/%.3f", mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
                            LocationPreferenceManager.getInstance(_callActivity).putCacheString(cacheKey, searchAddressInfo.address);
                            _listener.onSearchAddressCompleted(searchAddressInfo);
                            stopLocationUpdates();
                        }

                    } else {
                        // Each failure schedules a retry one second later that increments the
                        // counter. Failures at counts 0 through 4 retry, so after five retries the
                        // count is 5, and the next failure sets -1 and stops updates.
                        if (retryCount < 5) {
                            Handler mHandler = new Handler();
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    retryCount++;

                                    if (retryCount > 0) {
                                        startIntentGeocoderServiceWithLocation();
                                    }
                                }
                            }, 1000);
                        } else {
                            retryCount = -1;
                            stopLocationUpdates();
                        }
                    }

                    // Reset.
                    mAddressRequested = false;
                }
            }
        }

    }

    /**
     * On success the Address list is stored as Gson JSON under the request's keyword, so a repeat
     * keyword skips the service. Failure reports null.
     */
    class GeometryResultReceiver extends ResultReceiver {
        String mKeyword;

        public GeometryResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            if (resultData != null) {
                String packageName = resultData.getString("all.qoo10.android.qflier.CHECK_PACKAGE_NAME");
                if (packageName != null && packageName.equals(_callActivity.getPackageName())) {
                    ArrayList<Address> addresses = resultData.getParcelableArrayList("all.qoo10.android.qflier.RESULT_ADDRESS_DATA_KEY");

                    // Caching happens only when a listener is set, since the whole success branch
                    // sits inside that check.
                    if (resultCode == 0) {
                        if (_listener != null) {
                            String jsonString = "";
                            if (addresses != null) {
                                Gson gson = new Gson();
                                // Gson turns the Address list into a JSON array string, which is
                                // cached under this request's keyword so
                                // startIntentGeocoderServiceWithAddress can answer later from the
                                // cache.
                                jsonString = gson.toJson(addresses);
                                LocationPreferenceManager.getInstance(_callActivity).putCacheString(mKeyword, jsonString);
                            }
                            _listener.onSearchGeometryCompleted(new GeometryInfo(jsonString));
                        }
                    } else {
                        if (_listener != null) {
                            _listener.onSearchGeometryCompleted(null);
                        }
                    }
                }
            }
        }
    }

    /**
     * onSearchAddressCompleted receives null for a manual request with no fix.
     * onSearchGeometryCompleted receives null on service failure and an empty JSON string for an
     * empty keyword.
     */
    public interface OnLocationManagerEventListener {
        void onSearchAddressCompleted(SearchAddressInfo address);

        void onSearchGeometryCompleted(GeometryInfo geometry);
    }

    /**
     * Holds the JSON list text from Gson or from the cache; the private constructor means only
     * QLocationManager creates it.
     */
    public static class GeometryInfo {
        public String jsonListString;

        private GeometryInfo(String jsonString) {
            this.jsonListString = jsonString;
        }
    }

    /**
     * Address text plus coordinates, built from a geocoded fix, the coordinate cache, or saved
     * preferences.
     */
    public static class SearchAddressInfo {
        public String address;
        public double latitude;
        public double longitude;

        private SearchAddressInfo(String address, double latitude, double longitude) {
            this.address = address;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
