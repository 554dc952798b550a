/*
 * Shows a guest event banner in a navigation row and handles its close and link taps. onBind
 * accepts only GuestBannerInfo, copies its non-empty texts into the view and stores it in
 * bannerInfo. The click listeners are attached on the first bind and read bannerInfo. Closing
 * saves the installed version name to preferences and then asks the shared view model to remove
 * floating events. Any other data skips all of this but still reaches the base onBind.
 */
package app.memberinfo

import android.content.Context
import android.content.pm.PackageManager
import android.view.ViewGroup
import app.databinding.NavigationBinding
import app.main.menu.GuestBannerInfo
import app.util2.AppUtils
import net.sytador.common.AppInitializer
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.module.base.BaseViewHolder2
import net.sytador.common.mymain.MyMainViewModel

class AppVersionViewHolder(parent: ViewGroup, private val viewType: Int, private val viewModel: MyMainViewModel) : BaseViewHolder2(viewType, parent) {
    /**
     * The binding must be a NavigationBinding, or this cast throws when the holder is constructed.
     */
    private val context: Context = (binding as NavigationBinding).root.context
    private var bannerInfo: GuestBannerInfo? = null

    private fun showAppVersion() {
        // Looks up this app's own package; a NameNotFoundException becomes null, and then no
        // version is saved.
        val info = try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        if (info != null) {
            val versionName = info.versionName
            val sPref = AppPreferences.getInstance(context)
            sPref.setMainEventGuestPopupCloseVersionMy(versionName)
        }
    }

    override fun onBind(data: Any?) {
        // Null data or data of another type gives null, so the whole block below is skipped.
        val bingo = data?.let { data as? GuestBannerInfo }
        bingo?.let {
            bannerInfo = bingo
            // An empty string leaves the text from an earlier bind on a recycled view instead of
            // clearing it.
            if (bingo.eventText.isNotEmpty()) {
                (binding as NavigationBinding).actionText.text = bingo.eventText
            }
            if (bingo.buttonText.isNotEmpty()) {
                (binding as NavigationBinding).subtitleText.text = bingo.buttonText
            }

            // Attached only once per holder; the link listener reads the banner of the latest
            // bind.
            if (!(binding as NavigationBinding).closeButton.hasOnClickListeners()) {
                (binding as NavigationBinding).closeButton.setOnClickListener {
                    showAppVersion()
                    viewModel.removeFloatingEvents()
                }
            }

            if (!(binding as NavigationBinding).subtitleText.hasOnClickListeners()) {
                (binding as NavigationBinding).subtitleText.setOnClickListener {
                    // bannerInfo is assigned before any listener exists, so it is never null here;
                    // bingo is only the banner captured at the first bind.
                    var urlPath = (bannerInfo ?: bingo).eventUrl
                    // Swap the fixed host prefix for the configured site URL
                    if (urlPath.startsWith("https://shop.example")) {
                        val baseUrl = AppInitializer.resourceInfo.webSiteUrl
                        urlPath = urlPath.replace("https://shop.example", baseUrl)
                    }
                    AppUtils.routeUrlSimple(context, urlPath)
                }
            }
        }
        // Runs for every bind, including null and non-banner data.
        super.onBind(data)
    }
}
