/*
 * On each resume, hands the provider's referrer code to the referrer manager's navigateTo, stores
 * the provider's tracking code in preferences with an empty second value, then logs the provider's
 * screen name against this activity.
 */
package analytics.tracking

import androidx.appcompat.app.AppCompatActivity
import analytics2.AnalyticsLogger
import app.session.ReferrerDataManager
import net.sytador.common.data.preference.AppPreferences

/**
 * 액티비티 Resume 시 리퍼러 정보와 트래킹 데이터를 갱신하고 화면을 기록한다.
 */
class TrackingResumeObserver(
    private val prefManager: AppPreferences,
    private val refererDataManager: ReferrerDataManager,
    private val appcompatActivity: AppCompatActivity,
    private val trackingCodeProvider: TrackingAware,
    private val analyticsManager: AnalyticsLogger

) : ResumeObserver {
    override fun onResume() {
        // All three values are read from the provider on every resume, so changes to them are
        // picked up each time.
        refererDataManager.navigateTo(trackingCodeProvider.getRefererCode())
        prefManager.setTrackingData(trackingCodeProvider.getTrackingCode(), "")
        analyticsManager.trackScreenLowercase(appcompatActivity, trackingCodeProvider.getScreenName())
    }
}
