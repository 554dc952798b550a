/*
 * Declares an empty abstract base class with no members or behavior.
 */
package net.sytador.qlibrary.location;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import net.sytador.common.R;

public class FetchAddressIntentService extends IntentService {
    /**
     * Passed to super in the constructor, where it names the worker thread.
     */
    private static final String TAG = "fetch-address-intent-service";

    /**
     * Fallback result limit used when the intent has no max-count extra.
     */
    private static final int MAX_RESULT_COUNT = 50;

    /**
     * Set by onHandleIntent for each intent before either search runs; both delivery helpers send
     * through it.
     */
    protected ResultReceiver mReceiver;


    public FetchAddressIntentService() {
        super(TAG);
    }

    /**
     * A null list becomes an empty one, so failures still send a well-formed, empty address list
     * alongside the message.
     */
    private void deliverGeometryResultToReceiver(int resultCode, String message, List<Address> results) {
        if (results == null) {
            results = new ArrayList<Address>();
        }
        // Copied into an ArrayList because Bundle.putParcelableArrayList only accepts that type.
        ArrayList<Address> data = new ArrayList<>(results);

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("all.qoo10.android.qflier.RESULT_ADDRESS_DATA_KEY", data);
        bundle.putString("all.qoo10.android.qflier.RESULT_ADDRESS_MESSAGE_KEY", message);
        bundle.putString("all.qoo10.android.qflier.CHECK_PACKAGE_NAME", this.getPackageName());

        mReceiver.send(resultCode, bundle);
    }

    private void deliverLocationResultToReceiver(int resultCode, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("all.qoo10.android.qflier.RESULT_LOCATION_DATA_KEY", message);
        bundle.putString("all.qoo10.android.qflier.CHECK_PACKAGE_NAME", this.getPackageName());
        mReceiver.send(resultCode, bundle);

    }

    /**
     * Forward geocoding: turns a keyword into up to maxResults Address objects and sends them with
     * code 0, or sends an empty list with code 1 on failure.
     */
    private void searchGeometry(Intent intent) {
        String searchAddress = intent.getStringExtra("all.qoo10.android.qflier.ADDRESS_KEYWORD_EXTRA");
        int maxResults = intent.getIntExtra("all.qoo10.android.qflier.RESULT_MAX_COUNT", MAX_RESULT_COUNT);

        // A missing or empty keyword fails at once without calling Geocoder.
        if (TextUtils.isEmpty(searchAddress)) {
            String msg = getString(R.string.no_address_found);
            logging.Logger.log(msg);
            deliverGeometryResultToReceiver(1, msg, null);
            return;
        }

        String errorMessage = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<Address> addresses = null;

        try {
            addresses = geocoder.getFromLocationName(searchAddress, maxResults);
        } catch (IOException ioException) {
            // Catch network or other I/O problems.
            errorMessage = getString(R.string.geocoder_service_not_available);
        } catch (IllegalArgumentException illegalArgumentException) {
            errorMessage = getString(R.string.invalid_address_used);
        }

        // Handle case where no address was found.
        if (addresses == null || addresses.size() == 0) {
            // errorMessage stays empty unless one of the catch blocks set it, so only a call that
            // returned no rows gets the generic message.
            if (errorMessage.isEmpty()) {
                errorMessage = getString(R.string.no_address_found);
            }
            deliverGeometryResultToReceiver(1, errorMessage, null);
        } else {
            deliverGeometryResultToReceiver(0,
                    getString(R.string.address_found), addresses);
        }
    }

    /**
     * Reverse geocoding: turns the Location extra into one address, sent as a single string joined
     * line by line, or into an error message with code 1.
     */
    private void searchLocation(Intent intent) {
        // Get the location passed to this service through an extra.
        Location location = intent.getParcelableExtra("all.qoo10.android.qflier.LOCATION_DATA_EXTRA");

        if (location == null) {
            String msg = getString(R.string.no_location_received);
            logging.Logger.log(msg);
            deliverLocationResultToReceiver(1, msg);
            return;
        }

        String errorMessage = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<Address> addresses = null;

        try {
            addresses = geocoder.getFromLocation(
                    location.getLatitude(),
                    location.getLongitude(),
                    1 // Get only a single address.
            );
        } catch (IOException ioException) {
            // Catch network or other I/O problems.
            errorMessage = getString(R.string.geocoder_service_not_available);
        } catch (IllegalArgumentException illegalArgumentException) {
            errorMessage = getString(R.string.invalid_lat_long_used);
        }

        // Handle case where no address was found.
        if (addresses == null || addresses.size() == 0) {
            if (errorMessage.isEmpty()) {
                errorMessage = getString(R.string.no_address_found);
            }
            deliverLocationResultToReceiver(1, errorMessage);
        } else {
            Address address = addresses.get(0);
            ArrayList<String> addressFragments = new ArrayList<>();

            // Fetch the address lines using getAddressLine,
            // join them, and send them to the receiver.
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                addressFragments.add(address.getAddressLine(i));
            }

            // For lines "A" and "B" on a platform whose line separator is "\n", the sent string is
            // "A\nB".
            deliverLocationResultToReceiver(0,
                    TextUtils.join(System.getProperty("line.separator"), addressFragments));
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Without a receiver, no reply can be sent, so the intent is dropped after logging.
        mReceiver = intent.getParcelableExtra("all.qoo10.android.qflier.RECEIVER");

        // Check if receiver was properly registered.
        if (mReceiver == null) {
            logging.Logger.log("No receiver received. There is nowhere to send the results.");
            return;
        }

        // Defaults to -1 when the extra is absent, which lands in the default branch and only
        // logs.
        int requestType = intent.getIntExtra("all.qoo10.android.qflier.REQUEST_TYPE", -1);

        switch (requestType) {
            case 0:
                searchLocation(intent);
                break;
            case 1:
                searchGeometry(intent);
                break;
            default:
                logging.Logger.log("Request Type Error.");
                break;
        }
    }
}
