/*
 * Shows a share sheet for a web page whose title, URL and price arrive as JSON in the fragment
 * arguments, and sends that page to a chosen service. After the view exists, onActivityCreated
 * gets an activity-scoped WebviewShareViewModel, observes its shareResult, then runs init and
 * initView in that order. init parses the JSON and asks the view model for a short URL with code
 * "U". The result comes back through onShortUrlResult into dispatchShare, which stores the short
 * URL for the copy button. Service buttons pass their code to the hosting activity, and
 * updateShareData later dispatches to the last chosen code.
 */
package net.sytador.common.newweb.share

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.ArrayMap
import android.view.Display
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import delegate.ActivityDelegate
import app.context.ContextUtils
import app.databinding.ShopHeaderBinding2
import app.databinding.copyButton
import app.databinding.emailButton
import app.databinding.instagramButton
import app.databinding.lineButton
import app.databinding.twitterButton
import input.KeyboardUtils.runSafely as safe
import app.util2.AppUtils
import app.util2.ConditionUtils
import app.util2.EventHolder
import app.util2.LinkNavigator
import app.util3.ConfigUtils
import app.util3.PriceFormatter
import analytics2.AnalyticsLogger
import analytics2.AppsFlyerDTO
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.sytador.common.R
import net.sytador.common.data.models.jsonentity.LoginInfoData
import net.sytador.common.data.models.jsonentity.ShortData
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.wish.ShareShortUrlDataHeader
import net.sytador.common.jsonentity.ShareInfoData
import net.sytador.common.views.SnackbarToast
import net.sytador.common.views.option.OptionInterface

@AndroidEntryPoint
class WebviewShareFragment1 : Hilt_WebviewShareFragment1() {

    companion object {

        /**
         * Packs the raw JSON, the OptionInterface that receives the computed height and the layout
         * type ("P" picks the compact layout) into arguments that init reads back under the same
         * keys.
         */
        @JvmStatic
        fun newInstance(
            data: String?,
            optionInterface: OptionInterface?,
            type: String?
        ): WebviewShareFragment1 {
            val args = Bundle()
            args.putString("data", data)
            args.putParcelable("interface", optionInterface)
            args.putString("type", type)

            val fragment = WebviewShareFragment1()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Receives the offset computed in adjustOptionHeight; it is dereferenced with !!, so a null
     * interface ends in the catch there.
     */
    private var optionInterface: OptionInterface? = null

    private var shareType: String? = null

    /**
     * Set true only by the "U" branch of dispatchShare; from then on fallbackUrl stops following
     * new short URLs.
     */
    private var skipShortUrl: Boolean = false

    private lateinit var shareData: ShareInfoData

    private var viewModel: WebviewShareViewModel? = null

    /**
     * Shadows Fragment.getContext(); it stays null until init copies it from the binding root.
     */
    private var context: Context? = null

    private lateinit var binding: ShopHeaderBinding2

    private lateinit var activity: AppCompatActivity

    /**
     * Code from the most recent handleShareAction call, reused by updateShareData to pick the
     * target.
     */
    private var lastSnsCode: String? = null

    private var shareUrl: String? = null

    private var shortUrl: String? = null

    /**
     * Latest short URL while skipShortUrl is false; dispatchShare("U") copies it into shareUrl for
     * the copy button.
     */
    private var fallbackUrl: String? = null

    /**
     * Page title plus a trailing space, placed before the URL in share messages.
     */
    private var shareTitlePrefix: String? = null

    /**
     * Display height in pixels, filled in init and used by both sizing passes in initView and
     * adjustOptionHeight.
     */
    private var screenHeight: Int = 0

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsManager: AnalyticsLogger

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ShopHeaderBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AppCompatActivity) {
            this.activity = context
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        item.itemId
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns early if init never parsed shareData. Unknown views yield a null code and nothing
     * happens; any exception while sharing is only logged.
     */
    private fun onShareClick(v: View) {
        if (!::shareData.isInitialized) return
        val url = AppUtils.appendInflowReferer(context, shareData.url)
        val code: String? = getSnsCode(v)
        if (code != null) {
            try {
                val shareTitle = shareData.title
                handleShareAction(url, code, shareTitle, shareTitlePrefix)
                analyticsManager.sendAppsFlyerEvent(AppsFlyerDTO(v.context, "af_share", ArrayMap<String, Any>()))
            } catch (e: Exception) {
                logging.Logger.debug(e)
            }
        }
    }

    /**
     * Matches by identity against the four buttons in the included layout; the copy button has its
     * own listener and gets no code.
     */
    private fun getSnsCode(v: View): String? {
        if (v === binding.includedItem.instagramButton) {
            return "I"
        }
        if (v === binding.includedItem.twitterButton) {
            return "T"
        }
        if (v === binding.includedItem.lineButton) {
            return "L"
        }
        if (v === binding.includedItem.emailButton) {
            return "E"
        }
        return null
    }

    private val shareClickListener = View.OnClickListener { view -> onShareClick(view) }

    private fun isAppInstalled(packageName: String): Boolean {
        return AppUtils.isAppEnabled(context, packageName)
    }

    /**
     * Records the code first, so updateShareData can use it even when the code is not "U".
     */
    private fun handleShareAction(
        url: String?,
        snsCode: String?,
        title: String,
        message: String?,
    ) {
        lastSnsCode = snsCode
        // "U" requests a short URL; any other code is handed to the hosting activity
        if ("U" != snsCode) {
            // Prefers the activity found from the context and falls back to the one stored in
            // onAttach; if neither is an ActivityDelegate, the choice is dropped.
            val buttonDelegate =
                context?.let { ContextUtils.findActivity(it) } as? ActivityDelegate
            if (buttonDelegate != null) {
                buttonDelegate.onShareSnsSelected(snsCode)
            } else {
                (activity as? ActivityDelegate)?.onShareSnsSelected(snsCode)
            }
            return
        }

        // Builds the short URL request from the stored login key and affiliate code; the affiliate
        // is empty when no login info is stored.
        val loginKey = LoginPreferences.getInstance(context).getLoginKeyValue()
        val loginInfo: LoginInfoData? = LoginPreferences.getInstance(context).getLoginInfo()
        val loginAffiliate = if (loginInfo == null) "" else loginInfo.openAffiliateCode

        val shareShortUrlData = ShareShortUrlDataHeader(
            loginKey,
            url,
            snsCode,
            title,
            message,
            loginAffiliate
        )

        // Goes nowhere while viewModel is null, which is why onActivityCreated assigns it before
        // calling init.
        viewModel?.requestShareUrl(shareShortUrlData)
    }

    /**
     * Any failure after the screen measurement, such as missing or malformed JSON, is logged and
     * leaves the header as inflated.
     */
    private fun init() {
        context = binding.root.context
        val display: Display = this.activity.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        screenHeight = size.y
        try {
            val data = requireArguments().getString("data")
            optionInterface =
                requireArguments().getParcelable("interface") as OptionInterface?
            shareType = requireArguments().getString("type")
            shareData = gson.fromJson(data, ShareInfoData::class.java)
            shareUrl = AppUtils.appendInflowReferer(context, shareData.url)
            val title = shareData.title
            shareTitlePrefix = "$title "

            // On the first pass skipShortUrl is false, so a short URL is always requested and the
            // result arrives later in onShortUrlResult.
            if (!skipShortUrl) {
                handleShareAction(shareUrl, "U", shareData.title, shareTitlePrefix)
            } else {
                shareUrl = fallbackUrl
            }

            shareData.image

            // If finalPrice does not parse, price stays 0.0 and the price row is hidden. For
            // example, "1500" with isPriceShow true shows PriceFormatter.format(1500).
            var price = 0.0
            safe {
                price = shareData.finalPrice.toDouble()
            }
            if (shareData.isPriceShow && price > 0) {
                binding.contentLayout.visibility = View.VISIBLE
                binding.subtitleView.text = PriceFormatter.format(price.toLong())
                binding.countView.text = shareData.shareAffiliate
            } else {
                binding.contentLayout.visibility = View.GONE
            }

            analyticsManager.sendScreenView(context, "Menu_Share")

            // An empty click listener keeps taps on the bottom sheet from reaching views behind
            // it.
            binding.bottomLayout.setOnClickListener { }
            // Type "P" hides the header, overlay and scroll content so that only the bottom button
            // row remains.
            if (shareType == "P") {
                binding.dateView.visibility = View.GONE
                binding.titleView.visibility = View.GONE
                binding.contentLayout.visibility = View.GONE
                binding.overlay.visibility = View.GONE
                binding.scrollView.visibility = View.GONE
                binding.bottomLayout.setBackgroundColor(
                    context!!.resources.getColor(
                        R.color.ripple_item99_color
                    )
                )
            }
        } catch (e: Exception) {
            logging.Logger.error(e)
        }
    }

    private fun initView() {
        // Copies whatever shareUrl holds at tap time: the URL with the inflow referer until a "U"
        // result replaces it with the short URL.
        binding.includedItem.copyButton.setOnClickListener { view: View ->
            AppUtils.copyToClipboard(context, shareUrl)
            if (!ConditionUtils.shouldSkipCopyMessage()) {
                showCopyMessage()
            }
        }

        binding.includedItem.instagramButton.setOnClickListener(shareClickListener)
        binding.includedItem.twitterButton.setOnClickListener(shareClickListener)
        binding.includedItem.lineButton.setOnClickListener(shareClickListener)
        binding.includedItem.emailButton.setOnClickListener(shareClickListener)

        // Type "P" gets a fixed 165dp root. Other types return early without the spanned text if
        // the root has no layout params yet.
        if (shareType == "P") {
            val params = binding.rootLayout.layoutParams ?: return
            params.height = AppUtils.scaleDp(getContext(), 165f)
            binding.rootLayout.layoutParams = params
        } else {
            val params = binding.rootLayout.layoutParams

            if (params == null) return

            // Tablets get a fixed 715dp. Phones fill the screen minus 79dp and the navigation bar,
            // and also minus the status bar when it is under 100px. For example, 2000 - 237 - 126
            // - 72 = 1565.
            if (ConfigUtils.isTablet(getContext())) {
                params.height = AppUtils.scaleDp(getContext(), 715f)
            } else if (AppUtils.getStatusBarHeight(resources) < 100) {
                params.height = screenHeight - AppUtils.scaleDp(getContext(), 79f) -
                        AppUtils.getNavigationBarHeight(resources) - AppUtils.getStatusBarHeight(resources)
            } else {
                params.height = screenHeight - AppUtils.scaleDp(getContext(), 79f) -
                        AppUtils.getNavigationBarHeight(resources)
            }
            binding.rootLayout.layoutParams = params

            val fullText = getString(R.string.host_full_text)
            val spannableString = SpannableStringBuilder(fullText)

            // Colours characters 12 to 44 of the host text, with black as the fallback when the
            // colour lookup throws.
            try {
                val textColor = ContextCompat.getColor(requireNotNull(getContext()), R.color.blue_color)
                spannableString.setSpan(
                    ForegroundColorSpan(textColor),
                    12,
                    45,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
                spannableString.setSpan(
                    ForegroundColorSpan(Color.BLACK),
                    12,
                    45,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.priceView.text = spannableString
        }

        // Removes itself on the first callback, so the offset is computed once from the height
        // measured after the params above take effect.
        binding.rootLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val height = binding.rootLayout.measuredHeight
                adjustOptionHeight(height)
            }
        })
    }

    /**
     * Adds a 30dp margin to the measured height. On type "P", if the margin comes to 90px, content
     * 600px on a 2000px screen yields 2000 - 690 = 1310, or 40dp when the sum exceeds the screen.
     * Other types pass screen minus desired on tablets and a fixed 79dp elsewhere.
     */
    private fun adjustOptionHeight(contentHeight: Int) {
        try {
            val context =
                getContext()
            val margin = AppUtils.scaleDp(context, 30f)

            val statusBarHeight = AppUtils.getStatusBarHeight(resources)

            val desiredHeight = contentHeight + margin

            val navBarHeight = AppUtils.getNavBarHeightIfVisible(resources)

            if ("P" == shareType) {
                if (desiredHeight > screenHeight) {
                    optionInterface!!.deselectOption(AppUtils.scaleDp(context, 40f))
                } else {
                    optionInterface!!.deselectOption(screenHeight - desiredHeight)
                }
            } else {
                if (ConfigUtils.isTablet(context)) {
                    optionInterface!!.deselectOption(screenHeight - desiredHeight)
                } else {
                    optionInterface!!.deselectOption(AppUtils.scaleDp(context, 79f))
                }
            }
        } catch (e: Exception) {
            logging.Logger.error(e)
        }
    }

    private fun showCopyMessage() {
        val snackbar: SnackbarToast = SnackbarToast(activity, this.context)
        snackbar.showMessageSnackbar(
            binding.root.findViewById<View>(R.id.bottom_layout), getString(R.string.msg_url_copied), 0,
            false
        )
    }

    /**
     * Sends plain text only to the given package; if startActivity throws, the package name goes
     * to AppUtils.launchQpostOrStore instead.
     */
    private fun shareToApp(message: String?, packageName: String?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, message)
        intent.type = "text/plain"
        intent.setPackage(packageName)

        runCatching {
            startActivity(intent)
        }.onFailure {
            AppUtils.launchQpostOrStore(context, packageName)
        }
    }

    /**
     * Acts once per event by checking and then setting the handled flag. The message is the prefix
     * followed by the short URL, and a non-empty affiliate code returned with it is saved to the
     * login preferences.
     */
    private fun onShortUrlResult(event: EventHolder<*>?) {
        if (event != null && !event.isHandled()) {
            // Reads the first, third and fourth components of ShortData; the second is ignored.
            val (resultUrl, _, affiliateCode, snsCode) = event.event as ShortData
            shortUrl = resultUrl
            if (!skipShortUrl) {
                fallbackUrl = resultUrl
            }

            val shareTitle = "${shareTitlePrefix}${resultUrl}"
            dispatchShare(snsCode, shareTitle, shortUrl, shareData.title)

            if (!TextUtils.isEmpty(affiliateCode)) {
                LoginPreferences.getInstance(context)
                    .updateLoginInfoAffiliate(affiliateCode)
            }
            event.setHandled(true)
        }
    }

    /**
     * A null or unrecognized code does nothing. Instagram and LINE use shareToApp only when the
     * app is enabled, and otherwise hand the package to launchQpostOrStore.
     */
    fun dispatchShare(snsCode: String?, shareMsg: String, afterUrl: String?, title: String?) {
        if (snsCode != null) {
            when (snsCode) {
                "I" -> {
                    if (isAppInstalled("com.instagram.android")) {
                        shareToApp(shareMsg, "com.instagram.android")
                    } else {
                        AppUtils.launchQpostOrStore(context, "com.instagram.android")
                    }
                }

                "T" -> {
                    // Builds a tweet web intent with the URL, the title as text and a fixed
                    // hashtag, then opens it in a browser.
                    val uri =
                        ("http://twitter.com/intent/tweet").toUri().buildUpon()
                            .appendQueryParameter("url", afterUrl)
                            .appendQueryParameter("text", title)
                            .appendQueryParameter("hashtags", "Qoo10")
                            .build()

                    AppUtils.openWebUrl(context, uri.toString())
                }

                "L" -> {
                    if (isAppInstalled("jp.naver.line.android")) {
                        shareToApp(shareMsg, "jp.naver.line.android")
                    } else {
                        AppUtils.launchQpostOrStore(context, "jp.naver.line.android")
                    }
                }

                "U" -> {
                    // The "U" result comes from init's request: the short URL that
                    // onShortUrlResult just stored in fallbackUrl becomes the copy URL, and later
                    // results no longer overwrite it.
                    shareUrl = fallbackUrl
                    skipShortUrl = true
                }

                "E" -> {
                    LinkNavigator.openShareEmail(context, shareMsg, "")
                }
            }
        }
    }

    /**
     * Re-parses the JSON and shares to lastSnsCode, doing nothing while that is null. Dots in the
     * title become spaces, so "A.B" gives the prefix "A B ". The message joins the prefix and the
     * referer URL with a newline. The local shareUrl shadows the field and leaves the copy URL
     * unchanged.
     */
    fun updateShareData(data: String?) {
        shareData = gson.fromJson(data, ShareInfoData::class.java)
        val shareUrl = AppUtils.appendInflowReferer(context, shareData.url)
        val title = shareData.title
        shareTitlePrefix = title.replace(".", " ") + " "

        val shareTitle = "$shareTitlePrefix\n$shareUrl"

        dispatchShare(lastSnsCode, shareTitle, shareData.url, shareData.title)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(requireActivity())
            .get(WebviewShareViewModel::class.java)

        // Registered before init makes its short URL request, and tied to the view lifecycle so
        // results stop arriving once the view is destroyed.
        viewModel?.shareResult?.observe(viewLifecycleOwner, Observer { event ->
            onShortUrlResult(event)
        })

        init()
        initView()
    }
}
