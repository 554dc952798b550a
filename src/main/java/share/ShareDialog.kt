/*
 * Shows a bottom sheet of share channels for myPickUrl and runs the chosen channel's action once
 * the view model supplies a short URL. A tap on a channel calls shareToSns with the channel code
 * and stores a callback. resultObserver, registered in onCreate, passes each URL it receives to
 * that callback. The channel action keeps the URL so later taps on the same channel skip the
 * request. dismiss unregisters the observer and drops the callback. App-based channels send a
 * text/plain intent to the app's package, or open its store page when the app is missing or the
 * launch fails.
 */
package share

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.databinding.GoodsItemBinding6
import app.databinding.tvDescription1
import app.image.setColoredText
import app.util2.AppUtils
import app.util2.ConditionUtils
import app.util2.LinkNavigator
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.sytador.common.R
import net.sytador.common.shopping.move.MoveMainActivity
import net.sytador.common.shopping.move.MoveMainViewModel

/**
 * The activity is both the launch context and the lifecycle owner for the observer, and myPickUrl
 * is the address sent with every short-URL request.
 */
class ShareDialog(private val activity: MoveMainActivity, private val myPickUrl: String, private val viewModel: MoveMainViewModel)
    : BottomSheetDialog(activity, R.style.own_dialog) {
    private lateinit var binding: GoodsItemBinding6

    /**
     * These are per-channel short URLs. An empty value means none has arrived yet, so a tap
     * requests one. Each is set only inside its channel action and lasts as long as this dialog
     * instance.
     */
    private var instagramUrl: String = ""
    private var lineUrl: String = ""
    private var twitterUrl: String = ""
    private var copyUrl: String = ""

    /**
     * Only one callback is held at a time. Tapping a second channel before the first URL arrives
     * replaces the first callback, so the result goes to the channel tapped last.
     */
    private var pendingCallback: ((String) -> Unit)? = null

    /**
     * Hands the URL delivered by the view model to the action of the last tapped channel.
     */
    private val resultObserver = Observer<String> { shortUrl ->
        pendingCallback?.invoke(shortUrl)
    }

    /**
     * The observer is bound to the activity's lifecycle, not the dialog's, so it must be removed
     * here. Clearing the callback stops a late result from starting a share after the dialog
     * closes.
     */
    override fun dismiss() {
        viewModel.getShareShortUrl().removeObserver(resultObserver)
        pendingCallback = null
        super.dismiss()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireNotNull throws if the inflated layout yields no binding.
        binding = requireNotNull(DataBindingUtil.bind<GoodsItemBinding6>(View.inflate(context, R.layout.layout_share_list, null)))
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val sendText = binding.tvDescription1.text.toString()
        val titleId = context.resources.getString(R.string.aos_send_2019_2)
        // indexOf returns -1 when the title string is absent, and that value is passed on
        // unchanged as the start.
        val idx = sendText.indexOf(titleId)
        // Colors the text from the title's position to the end of the text.
        binding.tvDescription1.setColoredText(sendText, idx, sendText.length,
                ContextCompat.getColor(context, R.color.common_more_text))

        setClickListeners()
        window?.attributes?.windowAnimations = R.style.bottom_up_dialog_animation

        observeResult()
    }

    private fun observeResult() {
        viewModel.getShareShortUrl().observe(activity, resultObserver)
    }

    private fun shareTwitter(url: String) {
        twitterUrl = url
        // Uri.Builder encodes the URL as a query value, so characters such as & in it cannot split
        // the tweet parameters.
        val builder = Uri.parse("http://twitter.com/intent/tweet").buildUpon()
        builder.appendQueryParameter("url", url)
        AppUtils.openWebUrl(context, builder.build().toString())
    }

    private fun copyLink(url: String) {
        copyUrl = url
        AppUtils.copyToClipboard(context, url)

        // The toast appears only when the system does not show its own copy notice.
        if (!ConditionUtils.isCopyNoticeShownBySystem()) {
            showCopiedToast()
        }
    }

    /**
     * channelCodeOf()
     *   I: Instagram, L: Line, T: Twitter, C: Copy Url
     */
    private fun channelCodeOf(vw:View):String {
        // Maps the tapped view to the code sent with the request, and any other view gives "".
        return when(vw) {
            binding.thumbnailOne -> "I"
            binding.badgeTwo -> "T"
            binding.thumbnailTwo -> "L"
            binding.badgeOne -> "E"
            binding.thumbnailThree -> "C"
            else -> ""
        }
    }

    private fun shareInstagram(url: String) {
        instagramUrl = url

        // If the app is not enabled, its store page opens instead.
        if (isAppInstalled("com.instagram.android")) {
            shareTextToPackage(url, "com.instagram.android")
        } else {
            AppUtils.openAppStore(context, "com.instagram.android")
        }
    }

    private fun isAppInstalled(packageName: String): Boolean {
        return AppUtils.isAppEnabled(context, packageName)
    }

    private fun shareLine(url: String) {
        lineUrl = url
        if (isAppInstalled("jp.naver.line.android")) {
            shareTextToPackage(url, "jp.naver.line.android")
        } else {
            AppUtils.openAppStore(context, "jp.naver.line.android")
        }
    }

    private fun setClickListeners() {
        binding.thumbnailOne.setOnClickListener {
            // A cached URL is reused at once. Otherwise a request goes out and the callback waits
            // for the observer.
            if (instagramUrl.isNotEmpty())
                shareInstagram(instagramUrl)
            else {
                viewModel.shareToSns(channelCodeOf(it), myPickUrl)
                // An empty result is ignored, so the cache stays empty and the next tap requests
                // again.
                pendingCallback = { url -> if (url.isNotEmpty()) shareInstagram(url) }
            }
        }

        binding.thumbnailTwo.setOnClickListener {
            if (lineUrl.isNotEmpty())
                shareLine(lineUrl)
            else {
                viewModel.shareToSns(channelCodeOf(it), myPickUrl)
                pendingCallback = { url -> if (url.isNotEmpty()) shareLine(url) }
            }
        }

        binding.badgeTwo.setOnClickListener {
            if (twitterUrl.isNotEmpty())
                shareTwitter(twitterUrl)
            else {
                viewModel.shareToSns(channelCodeOf(it), myPickUrl)
                pendingCallback = { url -> if (url.isNotEmpty()) shareTwitter(url) }
            }
        }

        binding.badgeOne.setOnClickListener {
            // This channel has no cache, so every tap sends a new request and opens the result
            // through LinkNavigator.
            viewModel.shareToSns(channelCodeOf(it), myPickUrl)
            pendingCallback = { url -> if (url.isNotEmpty()) LinkNavigator.open(context, url, "") }
        }

        binding.thumbnailThree.setOnClickListener {
            if (copyUrl.isNotEmpty())
                copyLink(copyUrl)
            else {
                viewModel.shareToSns(channelCodeOf(it), myPickUrl)
                pendingCallback = { url -> if (url.isNotEmpty()) copyLink(url) }
            }
        }
    }

    private fun showCopiedToast() {
        Toast.makeText(context, context.getString(R.string.copy_general_all_text), Toast.LENGTH_LONG).show()
    }

    private fun shareTextToPackage(text: String, packagePath: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        intent.setType("text/plain")
        intent.`package` = packagePath

        // Any exception from startActivity, such as no activity in the package handling the
        // intent, falls back to the store page.
        val result = runCatching {
            context.startActivity(intent)
        }
        if (result.exceptionOrNull() != null) {
            AppUtils.openAppStore(context, packagePath)
        }
    }
}
