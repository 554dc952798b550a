// Stand-in for the messaging SDK's stored geofence (its geofencing module is not in the sources):
// the fields GeofenceBroadcastReceiver reads of a geofence the SDK registered.
package records;

public record GeofenceRecord(long id, String name, double latitude, double longitude, float radius) {
}
