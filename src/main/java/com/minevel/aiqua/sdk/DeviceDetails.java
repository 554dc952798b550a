/*
 * Reads two device facts for push messages. getNetworkType asks ConnectivityManager for the active
 * network's capabilities, and only for a cellular link does it also ask TelephonyManager for the
 * radio type that picks the class. getLocationDetails checks the consent flag and the location
 * permissions, then keeps the newest last-known fix among the enabled providers and packs it as
 * JSON. Both methods are static, share no state and need no call order.
 */
package com.minevel.aiqua.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

import settings.SdkSettings;

/**
 * What the messaging SDK reads of the device for its push messages: the network class a message
 * may ask for ("2g", "3g", "4g", "wifi", "unknown") and the last known location of the user
 * details.
 */
final class DeviceDetails {

    private DeviceDetails() {
    }

    /** The current network class, or null without a connection. */
    static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null || cm.getActiveNetwork() == null) return null;
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (caps == null) return null;
        // Wi-Fi and Ethernet both report "wifi", and they are tested before cellular, so a network
        // that has both transports counts as "wifi".
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "wifi";
        }
        // Any other non-cellular transport, such as Bluetooth, gives "unknown".
        if (!caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return "unknown";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int type;
        try {
            // Without a TelephonyManager the type is NETWORK_TYPE_UNKNOWN, which falls to the
            // default case; a SecurityException from the radio query also yields "unknown" instead
            // of failing.
            type = tm == null ? TelephonyManager.NETWORK_TYPE_UNKNOWN : tm.getDataNetworkType();
        } catch (SecurityException e) {
            return "unknown";
        }
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3g";
            // NR also reports "4g", because there is no separate 5G class.
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return "4g";
            default:
                return "unknown";
        }
    }

    /**
     * The last known location (lat, lng, accuracy in metres, time in seconds) when the user allows
     * it and the app holds the permission; null otherwise.
     */
    static JSONObject getLocationDetails(SdkSettings settings, boolean allowed) throws JSONException {
        if (!allowed) return null;
        Context context = settings.getContext();
        // Either the fine or the coarse permission is enough, and null comes back only when both
        // are denied.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return null;
        Location best = null;
        // getProviders(true) lists only the enabled providers, and a SecurityException on one
        // provider counts as no fix, so the other providers are still read.
        for (String provider : lm.getProviders(true)) {
            Location location;
            try {
                location = lm.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                location = null;
            }
            // The newest fix wins, whatever its accuracy: a 5 m fix taken at 1000 ms loses to a 50
            // m fix taken at 2000 ms.
            if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
        }
        if (best == null) return null;
        JSONObject json = new JSONObject();
        json.put("lat", best.getLatitude());
        json.put("lng", best.getLongitude());
        json.put("accuracy", best.getAccuracy());
        // Location time is in milliseconds and integer division truncates it, so 12345678 ms is
        // stored as 12345 s.
        json.put("time", best.getTime() / 1000L);
        return json;
    }
}
