/*
 * Reads a boolean flag from the app's manifest metadata to decide whether data collection is on,
 * looking the metadata up once at construction.
 */
package app.state

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

class DataCollectionConfig(application: Application) {
    private val metaDataKey: String = "apr_data_collection"
    private val applicationInfo: ApplicationInfo = application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)

    fun isEnabled(): Boolean {
        // Falls back to true when the metadata bundle is absent or lacks the key.
        return applicationInfo.metaData?.getBoolean(metaDataKey, true) ?: true
    }
}
