/*
 * A bottom-sheet dialog for sharing a wish group to Instagram, Line or Twitter, or through two
 * link buttons. Each button click sends a log to the view model and stores a callback in
 * onResultCallback. The observer registered in setupSheet then passes each short url from the view
 * model's LiveData to whichever callback was stored last. Instagram, Line and Twitter cache the
 * first url they receive, so later clicks share at once without logging or waiting. Once the list
 * is laid out, setupSheet also caps its height to fit the screen, and dismiss detaches the
 * observer and clears the callback.
 */
package app.ui.dialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog

import app.databinding.ImageGridBinding
import app.util2.AppUtils
import app.util2.ConditionUtils
import app.util2.LinkNavigator
import logging.logError as asLog

import net.sytador.common.R
import net.sytador.common.shopping.wish.presentation.WishListActivity
import net.sytador.common.shopping.wish.presentation.goods.WishGoodsViewModel

/**
 *  위시 그룹 공유 바텀시트
 *  클릭 시 단축url 을 요청하고, 수신하면 해당 앱으로 공유
 *
 *  네이버 라인 : jp.naver.line.android
 *  인스타그램 : com.instagram.android
 */
class ShareBottomSheet(
        private val activity : WishListActivity,
        private val shareUrl : String,         // 원본 url
        private val groupName : String,         // 위시 그룹명
        private val viewModel : WishGoodsViewModel
) : BottomSheetDialog(activity, R.style.DialogShareStyle ) {

    /**
     * Assigned in onCreate; every method that uses it must run after that.
     */
    private lateinit var binding: ImageGridBinding

    private var displayHeight = 0
    /**
     * Holds the screen height in pixels, converted to dp and back through dpToPxContext; it bounds
     * the sheet in adjustContentHeight.
     */
    private var maxSheetHeight = 0

    /**
     * Only one callback is held: a second click before a url arrives replaces the first, so that
     * url serves only the latest button.
     */
    private var onResultCallback: ((shortUrl: String) -> Unit)? = null  // 단축url 수신 시 실행할 콜백

    /**
     * These stay empty until that target first receives a short url; non-empty means the next
     * click reuses it directly.
     */
    private var instagramUrl = ""
    private var lineUrl = ""
    private var twitterUrl = ""

    // 디스플레이 크기
    lateinit var displayMetrics: DisplayMetrics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = requireNotNull(DataBindingUtil.bind<ImageGridBinding>(View.inflate(context, R.layout.image_grid, null)))

            setContentView(binding.root)
            // Must follow setContentView because setupSheet reads binding views and registers
            // listeners.
            setupSheet()
    }

    private fun observeShareUrl() {
        // The activity is the lifecycle owner, so the observer outlives the dialog unless dismiss
        // removes it. A value already held may be delivered at once, while the callback is still
        // null, and is then ignored.
        viewModel.getShortUrlLiveData().observe(activity, urlObserver)
    }

    private fun bindClickListeners() {
        // The letters match the codes that logShareClick sends for each view.
        binding. imageMain.setOnClickListener { onInstagramClick(it) } // "I"
        binding.imageSub1.setOnClickListener { onLineClick(it) }        // "L"
        binding.imageSub4.setOnClickListener { onTwitterClick(it) }    // "T"
        binding.imageSub3.setOnClickListener { onCopyClick(it) }   //"E"
        binding.imageSub2.setOnClickListener { onOtherClick(it) }
    }

    /**
     * A single Observer instance is kept so dismiss can remove the exact one registered.
     */
    private val urlObserver = Observer<String>(::onUrlReceived)

    private fun onUrlReceived(shortUrl: String) {
        // With no button clicked yet the callback is null and the url is dropped.
        onResultCallback?.invoke(shortUrl)  // 마지막으로 클릭한 버튼의 콜백 실행
    }

    private fun onInstagramClick(view: View) {
        // 단축url 수신 했다면 공유 실행
        if (instagramUrl.isNotEmpty()){
            shareToInstagram(instagramUrl)
            // 최초인 경우에만 단축url 요청
        }else {
            logShareClick(view, shareUrl)   // 로깅
            // An empty url from the LiveData is ignored, leaving instagramUrl empty so the next
            // click logs and waits again.
            onResultCallback = { shortUrl ->
                if (shortUrl.isNotEmpty())  // 단축url 수신했다면 공유 실행
                    shareToInstagram(shortUrl)
            }
        }
    }

    private fun onLineClick(view: View) {
        if (lineUrl.isNotEmpty()){
            shareToLine(lineUrl)
        }else {
            logShareClick(view, shareUrl)   // 로깅
            onResultCallback = { shortUrl ->
                if (shortUrl.isNotEmpty())  // 단축url 수신했다면 공유 실행
                    shareToLine(shortUrl)
            }
        }
    }

    private fun onTwitterClick(view: View) {
        if (twitterUrl.isNotEmpty()){
            shareToTwitter(twitterUrl)
        }else {
            logShareClick(view, shareUrl)   // 로깅
            onResultCallback = { shortUrl ->
                if (shortUrl.isNotEmpty())  // 단축url 수신했다면 공유 실행
                    shareToTwitter(shortUrl)
            }
        }
    }

    /**
     * Neither this button nor the next one caches its url, so each click logs again and waits for
     * a new value.
     */
    private fun onCopyClick(view: View) {
        logShareClick(view, shareUrl)   // 로깅
        onResultCallback = { shortUrl ->
            if (shortUrl.isNotEmpty())  // 단축url 수신했다면 링크 실행
                LinkNavigator.open(this.context, shortUrl, "")
        }
    }

    private fun onOtherClick(view: View) {
        logShareClick(view, shareUrl)   // 로깅
        // 클립보드로 복사
        onResultCallback = { shortUrl ->
            if (shortUrl.isNotEmpty()) {  // 단축url 수신했다면 복사 실행
                AppUtils.copyToClipboard(context, shortUrl)
                // The toast is shown only when ConditionUtils.isAvailable() is false.
                if (!ConditionUtils.isAvailable()) {
                    showCopyToast()
                }
            }
        }
    }

    private fun shareToInstagram(shortUrl: String) {
        // Cached before the install check, so even after a store redirect the next click shares
        // directly.
        instagramUrl = shortUrl
        if (isAppInstalled("com.instagram.android")) {
            shareToApp(shortUrl, "com.instagram.android")
            // 미설치 시 스토어로
        } else {
            AppUtils.openAppStore(context, "com.instagram.android")
        }
    }

    private fun shareToLine(shortUrl: String) {
        lineUrl = shortUrl
        if (isAppInstalled("jp.naver.line.android")) {
            shareToApp(shortUrl, "jp.naver.line.android")
        } else {
            // 미설치 시 스토어로
            AppUtils.openAppStore(context, "jp.naver.line.android")
        }
    }

    private fun shareToTwitter(shortUrl: String) {
        twitterUrl = shortUrl
        val uri = Uri.parse("http://twitter.com/intent/tweet").buildUpon()
        uri.appendQueryParameter("url", shortUrl)

        // 트위터는 웹으로 바로 열기
        AppUtils.openWebUrl(context, uri.build().toString())
    }

    private fun shareToApp(shortUrl: String, packageName: String) {
        // 공유할 앱 실행
        val intent = Intent( Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, shortUrl)
        intent.type = "text/plain"
        // setPackage limits ACTION_SEND to that one app. If it has no matching activity,
        // startActivity throws and the catch sends the user to the store.
        intent.setPackage(packageName)  // 패키지 실행
        try {
            context.startActivity(intent)

        } catch (e: ActivityNotFoundException) {
            // 공유할 앱이 없는 경우 처리
            AppUtils.openAppStore(context, packageName)
        }
    }

    private fun isAppInstalled(packageName: String): Boolean {
        return AppUtils.isAppEnabled(context, packageName)
    }

    private fun showCopyToast() {
        val message = context.getString(R.string.share_success)
        Toast.makeText(
                context,
                message,    // 메시지 전달
                Toast.LENGTH_LONG   // Toast 에 표시될 시간
        ).show()        }

    private fun setupSheet() {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        //상태바 + navigation bar 제외한 height

        val wm = activity.getWindowManager()
        val disp = wm.getDefaultDisplay()
        val size = Point()
        // getSize fills size with the display size the window manager reports for the app.
        disp.getSize(size)

        displayHeight = size.y

        displayMetrics = this@ShareBottomSheet.context.resources.displayMetrics

        // heightPixels divided by density gives dp, e.g. 2400 px at density 3 is 800 dp, which is
        // passed back through dpToPxContext.
        maxSheetHeight = AppUtils.dpToPxContext(
                context,
                (displayMetrics.heightPixels / displayMetrics.density)
        )

        bindClickListeners()    // 클릭 이벤트 add>> line 등 app 실행 및 스토어랑 이동
        window?.attributes?.windowAnimations = R.style.DialogShareAnimation

        //observe data from viewModel
        observeShareUrl()       // 단축url 수신 이벤트 옵저버

        binding.list.apply {
            adapter = GroupNameAdapter(context, groupName)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        // Runs after layout so measuredHeight holds the list's real height.
        binding.list.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.topLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                adjustContentHeight(binding.list.measuredHeight)
            }
        })
    }

    private fun adjustContentHeight(listViewHeight: Int) {
        try {
            // This value is subtracted from maxSheetHeight to get the height the sheet may use.
            val statusBarHeight = AppUtils.scaleDp(context, 62F)

            // adjust content height
            val param = binding.list.layoutParams
            val margin = AppUtils.dpToPxContext(context, 176f) // 상/하단 마진

            // This is the list height plus the 176 dp margins, compared against the usable height.
            val height = (listViewHeight.toFloat() + margin)

            val deviceHeight = (maxSheetHeight - statusBarHeight).toFloat()

            var finalHeight = listViewHeight

            if (height > deviceHeight) {
                // 기기 디스플레이 높이보다 크다면
                binding.root.layoutParams.height = (maxSheetHeight - statusBarHeight) as Int
                binding.root.requestLayout()

                // Worked example: list 2000, margin 528, so height 2528. With maxSheetHeight 2400
                // and statusBarHeight 186, deviceHeight is 2214, and the list shrinks by 314 to
                // 1686.
                finalHeight = (listViewHeight - (height - deviceHeight)).toInt()
            }

            // COMPLEX_UNIT_PX returns the value unchanged, so finalHeight is applied as pixels.
            param.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX, finalHeight.toFloat(), context.resources.displayMetrics ).toInt()

            binding.list.requestLayout()

        } catch (e: Exception) {
            // Any exception in the sizing is logged and not rethrown.
            e.asLog()
        }
    }

    override fun dismiss() {
        // The observer is bound to the activity's lifecycle, not the dialog's, so it must be
        // removed here.
        viewModel.getShortUrlLiveData().removeObserver(urlObserver)
        // Clearing the callback stops a pending share from firing after the sheet closes.
        onResultCallback = null
        super.dismiss()
    }

    private fun logShareClick(view: View, url: String) {
        // The imageSub2 button falls to the else branch, so its clicks are logged with an empty
        // type.
        val curType: String = when (view) {
            binding.imageMain -> {
                "I"
            }
            binding.imageSub4 -> {
                "T"
            }
            binding.imageSub1 -> {
                "L"
            }
            binding.imageSub3 -> {
                "E"
            }
            else -> {
                ""
            }
        }
        // The original long url is passed, not the short one.
        viewModel.shareToSns(curType, url)
    }

}
