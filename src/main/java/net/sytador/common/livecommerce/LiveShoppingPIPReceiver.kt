/*
 * Handles a broadcast that carries a live shopping item as JSON. When the item is valid and not
 * yet over, it records the item as seen and opens its live stream in picture-in-picture over the
 * current screen. A parsing failure and a missing extra both end as an empty item, which stops the
 * receiver. The id is saved to the past-live list before the app-state checks, so it is recorded
 * even when nothing opens. Playback starts only after the app has finished starting up and has a
 * top activity.
 */
package net.sytador.common.livecommerce

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.util2.AppUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.activitys.VideoWebViewCache
import net.sytador.common.data.models.livecommerce.ContentsLiveShoppingData
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.main.home.HomeFragment
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.views.CenteredToast
import app.util3.ContextUtil
import app.util3.DateUtil

class LiveShoppingPIPReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The !! turns a null result from a missing or empty extra into an exception, so that case
        // takes the same empty-item path as bad JSON.
        val data = try {
            Gson().fromJson<ContentsLiveShoppingData>(intent.getStringExtra("contentsLiveShoppingData"),
                ContentsLiveShoppingDataTypeToken().type)!!
        } catch (e: Exception) {
            ContentsLiveShoppingData()
        }

        if (data == ContentsLiveShoppingData()) {
            return
        }

        val isWiFi = ContextUtil.getNetworkType(context) == "WiFi"

        // Items past their end time are dropped without being recorded.
        if (!DateUtil.isNotExpired(data.endDt)) {
            return
        }

        // A null id is recorded as 0.
        saveLiveId(context, data.id ?: 0)

        if (!isWiFi) CenteredToast(context).showMessage(Toast.LENGTH_LONG, context.getString(R.string.mobile_data_use))

        if (CommApplication.startupDone) {
            VideoWebViewCache.setPipAllowed(true)

            // A receiver has no screen of its own, so the stream is opened from whichever activity
            // the app reports on top; if there is none, nothing opens.
            val topActivity = CommApplication.lifecycleObserver.topActivity
            topActivity ?: return

            // Lives restricted to the main screen only open while the home tab is shown
            when ("Y" == data.onlyMain) {
                true -> {
                    if (topActivity is ShoppingMainActivity && topActivity.currentFragment is HomeFragment) {
                        AppUtils.playOrOpenUrl(topActivity, data.liveUrl, data.id ?: 0, true, null)
                    }
                }
                false -> AppUtils.playOrOpenUrl(topActivity, data.liveUrl, data.id ?: 0, true, null)
            }
        }
    }

    class ContentsLiveShoppingDataTypeToken : TypeToken<ContentsLiveShoppingData>()

    /**
     * Appends the id to the stored past-live list, saved as JSON, unless the id is already
     * present. For example, with [3, 7] stored, id 7 changes nothing and id 9 stores [3,7,9].
     */
    private fun saveLiveId(context: Context, id: Int) {
        val appPreferences = AppPreferences.getInstance(context)
        val oldList: MutableList<Int> = appPreferences.pastLiveList
        if (oldList.contains(id)) return

        oldList.add(id)
        appPreferences.setPastLiveList(Gson().toJson(oldList))
    }
}
