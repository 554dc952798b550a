/*
 * Supplies the two identifier user properties up_cid and up_adid_idfa. addIdentifiers is generic
 * over the key type and hands each pair to a caller-supplied adder. setUserProperties writes both
 * keys into a bundle and onto FirebaseAnalytics.
 */
package app.analytics2

import android.app.Application
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.android.gms.analytics.Tracker as GoogleTracker
import io.reactivex.disposables.CompositeDisposable
import app.keyword.PreferenceWatcher
import net.sytador.common.CommApplication
import net.sytador.common.data.preference.DebugPreferences

class UserPropertyInjector(
    private val application: Application,
    private val tracker: GoogleTracker,
    private val compositeDisposable: CompositeDisposable,
    sharedPrefRepository: PreferenceWatcher
) {
    fun <T> addIdentifiers(adder: (T, String) -> Unit, stringToTConverter: (String) -> T) {
        // The client id is read from the tracker's "&cid" field, and a missing id or IDFA is
        // passed on as an empty string.
        val cid = tracker.get("&cid")
        adder(stringToTConverter("up_cid"), cid ?: "")
        adder(stringToTConverter("up_adid_idfa"), DebugPreferences.getInstance(application)?.getIdfa()?: "")
    }

    fun setUserProperties(mFirebaseAnalytics: FirebaseAnalytics, userPropertyBundle: Bundle) {
        // Here up_cid is the Firebase instance id, not the tracker client id that addIdentifiers
        // uses.
        userPropertyBundle.putString("up_cid", DebugPreferences.getInstance(CommApplication.appContext).getFirebaseInstanceId())
        userPropertyBundle.putString("up_adid_idfa", DebugPreferences.getInstance(CommApplication.appContext).getIdfa())
        mFirebaseAnalytics.setUserProperty("up_cid", DebugPreferences.getInstance(CommApplication.appContext).getFirebaseInstanceId());
        mFirebaseAnalytics.setUserProperty("up_adid_idfa", DebugPreferences.getInstance(CommApplication.appContext).getIdfa());
    }
}
