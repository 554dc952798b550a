package net.sytador.common.module.viewmodel

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.compose.ui.geometry.Rect
import androidx.core.content.ContextCompat

import app.context.ContextUtils
import app.goods.section.AnchoredPopupWindow
import app.util2.AppUtils
import app.util2.ImageLoader
import app.util2.ImageRequestBuilder

import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import net.sytador.common.R
import net.sytador.common.data.models.goods.PriceInfoItemVO
import net.sytador.common.data.models.goods.PriceInfoPromotionVO
import net.sytador.common.data.models.goods.PriceInfoVO
import net.sytador.common.views.SnackbarToast

import input.KeyboardUtils.runSafely

/**
 * 가격 상세 팝업의 상태/데이터/이벤트를 관리하는 ViewModel.
 *
 * @param viewModelScope 코루틴 스코프
 * @param getPriceDetail 가격 상세 정보 조회 함수 (외부에서 주입)
 */
class PriceDetailPopupViewModel(
    private val viewModelScope: CoroutineScope,
    private val getPriceDetail: (params: Map<String, String>) -> PriceInfoVO?
) {
    // 가격 정보 캐시 (중복 조회 방지용)
    private val priceCache = HashMap<String, PriceInfoVO>()

    private var loading: Boolean = false

    private var job: Job? = null

    // 현재 표시 중인 팝업 창 인스턴스
    private var popup: AnchoredPopupWindow? = null

    // 중복 클릭 방지 플래그
    private var pendingDismiss = false

    // 팝업을 화면에 표시하면서 팝업 콘텐츠를 구축하는 메인 메서드
    // anchorView와 rootView 중 하나는 있어야 함
    private fun showPopup(
        gdNo: String,
        anchorView: View?,
        anchorBounds: Rect?,
        rootView: View?,
        headerHeight: Float,
        onSelected: (Boolean) -> Unit
    ) {
        // 중복 클릭 방지: 이전 닫기 작업이 진행 중이면 새 팝업 생성 방지
        if (pendingDismiss) {
            // A call that arrives while the flag is set is swallowed once and clears the flag, so
            // the next call opens normally. The flag is raised by dismiss() and cleared after 100
            // ms at the latest.
            pendingDismiss = false
            return
        }

        // anchorView가 없으면 rootView에서 컨텍스트를 얻음
        val context = (anchorView ?: rootView)?.context ?: return

        // 팝업 레이아웃 인플레이션
        val inflater = LayoutInflater.from(context)
        // The layout is inflated with no parent, so the popup window supplies its layout.
        val popupView = inflater.inflate(2131559200, null)

        // 팝업 내 컴포넌트 참조
        val popupProgressBar = ViewCompat.requireViewById<ProgressBar>(popupView, R.id.popupProgressBar)
        val popupContent = ViewCompat.requireViewById<LinearLayout>(popupView, R.id.popupContent)

        // 초기 상태: 콘텐츠 숨김
        popupContent.visibility = View.INVISIBLE

        val lockKey =  context.getString(2131886485)

        // 팝업 생성 및 앵커 뷰 설정
        popup = AnchoredPopupWindow(
            context,
            lockKey,
            anchorView,
            anchorBounds,
            rootView,
            popupView,
            210f,
            headerHeight,
            ) { isPendingDismiss ->

            // 팝업이 닫히면 앵커 뷰의 선택 상태 해제
            if (anchorView != null) {

                // After this assignment isSelected is false, so onSelected receives false in both
                // branches.
                anchorView.isSelected = false

                dismiss(anchorView.isSelected, onSelected, isPendingDismiss)

            } else {

                dismiss(false, onSelected, isPendingDismiss)
            }
        }

        // 팝업 표시
        popup?.showPopup()

        // 앵커 뷰 선택 상태 설정 후 콜백 호출
        if (anchorView != null) {
            // The anchor stays selected while the popup is open. The dismiss callback clears it.
            anchorView.isSelected = true
            onSelected(anchorView.isSelected)
        } else {
            onSelected(true)
        }

       // This callback runs on Dispatchers.Default, inside the job started by loadPriceDetail, so
       // the view changes below must be posted to Main.
       loadPriceDetail(gdNo) { priceData ->

           if (popup == null) { // 팝업이 닫혔으면 중단

               return@loadPriceDetail
           }

           viewModelScope.launch(Dispatchers.Main) {

               // 콘텐츠 표시

               popupContent.visibility = View.VISIBLE

               val optionInfoList = priceData?.priceInfoList

               val promotionInfo = priceData?.promotionInfo

               // When both lists are null and the context unwraps to an Activity, a message is
               // shown and the popup is closed. Otherwise it falls through, and addPromotionInfo
               // adds only a spacer.
               if (optionInfoList == null && promotionInfo == null) {

                   val activity = ContextUtils.unwrap(context)

                   if (activity is Activity) {

                       val text = context.getString(2131886561)

                       val snackbarToast = SnackbarToast(activity, context)

                       val coordinatorLayout = activity.findViewById<View>(android.R.id.content)

                       snackbarToast.showMessageSnackbar(coordinatorLayout, text, Snackbar.LENGTH_LONG, true)

                       popup?.dismiss()

                       return@launch
                   }
               }

               // 가격 데이터 UI에 추가
               addPromotionInfo(popupContent, context, optionInfoList, promotionInfo)

               // 로딩 바 숨김
               popupProgressBar.visibility = View.GONE

               // 위치 재조정
               popup?.updatePosition()
           }

       }
    }

    /**
     * The popup is anchored to a view, whose selected state is toggled with the popup.
     */
    fun showAtAnchor(gdNo: String, anchorView: View, headerHeight: Float, onSelected: (Boolean) -> Unit) {

       showPopup(gdNo, anchorView, null, null, headerHeight, onSelected)
    }

    /**
     * The popup is placed at bounds within rootView. onSelected receives true on open and false on
     * close.
     */
    fun showAtBounds(gdNo: String, rootView: View, targetBounds: Rect, headerHeight: Float, onSelected: (Boolean) -> Unit) {

        showPopup(gdNo, null, targetBounds, rootView, headerHeight, onSelected)
    }

    /**
     * Cancels any running load first, so a fetch in progress can't refill the cache after it is
     * cleared. The next show fetches again.
     */
    fun clearCache() {

        cancelJob()

        synchronized(priceCache) { priceCache.clear() }
    }

    private fun cancelJob() {

        // runSafely wraps the cancel call, so a failure there does not propagate out of dismiss or
        // clearCache.
        runSafely({ job?.cancel() })
    }

    /**
     * 프로모션 정보 및 가격 아이템을 UI에 추가
     *
     * @param container 아이템을 추가할 ViewGroup
     * @param context Context
     * @param orderPriceInfoList 일반 주문 가격 정보 리스트
     * @param promotionInfo 프로모션 가격 정보
     */
    private fun addPromotionInfo(
        container: ViewGroup,
        context: Context,
        orderPriceInfoList: List<PriceInfoItemVO>?,
        promotionInfo: PriceInfoPromotionVO?
    ) {

        val promotionVerticalPadding = context
            .resources
            .getDimensionPixelOffset(2131165799)

        val totalItemTopMargin = context
            .resources
            .getDimensionPixelOffset(2131165778)

        val promotionTotalTopMargin = context
            .resources
            .getDimensionPixelOffset(2131165764)

        val promotionSeparatorHeight = context
            .resources
            .getDimensionPixelSize(2131165739)

        // 일반 주문 금액 아이템들 추가
        addPriceItems(
            container,
            context,
            orderPriceInfoList,
            totalItemTopMargin
        )

        // 프로모션 정보가 없으면 하단 여백만 추가
        if (promotionInfo == null) {
            // Without a promotion, only bottom space is added. Its height equals the default
            // horizontal item margin.
            addSpacer(container, context.resources.getDimensionPixelOffset(2131165759))
        } else {
            // 프로모션 컨테이너 생성
            val promotionContainer = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                // An unparsable color string falls back to the color resource.
                val backgroundColor = try {
                    val hexColor = AppUtils.toHexColor(promotionInfo.backgroundColor)
                    Color.parseColor(hexColor)
                } catch (e: Exception) {
                    ContextCompat.getColor(context, 2131099787)
                }

                val cornerRadius = context.resources.getDimension(2131165749)

                background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    // There are eight values, an x/y pair for each corner from top-left clockwise.
                    // The top corners stay square and the bottom corners are rounded.
                    cornerRadii = floatArrayOf(
                        0f,
                        0f,
                        0f,
                        0f,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius
                    )
                    setColor(backgroundColor)
                }

                clipToOutline = true
                // The bottom padding is reduced by the separator height, because bottomMargin adds
                // that height back. For example, padding 12 and separator 1 give 11 + 1 = 12
                // below, matching the 12 above.
                setPadding(0, promotionVerticalPadding, 0, promotionVerticalPadding - promotionSeparatorHeight)
            }

            // 프로모션 금액 아이템들을 컨테이너에 추가
            addPriceItems(
                promotionContainer,
                context,
                promotionInfo.priceInfoList,
                promotionTotalTopMargin,
                Pair(TooltipStyles.INSTANCE.secondaryStyle, TooltipStyles.INSTANCE.compactStyle),
                context.resources.getDimensionPixelOffset(2131165755)
            )

            // 프로모션 컨테이너를 메인 컨테이너에 추가 (좌우 여백 추가)
            val promotionLayoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = promotionVerticalPadding
                // The promotion block is inset by the separator height on the start, end and
                // bottom sides.
                marginStart = promotionSeparatorHeight
                marginEnd = promotionSeparatorHeight
                bottomMargin = promotionSeparatorHeight
            }
            container.addView(promotionContainer, promotionLayoutParams)
        }
    }

    /**
     * 가격 아이템들을 컨테이너에 추가
     *
     * @param container 아이템을 추가할 ViewGroup
     * @param context Context
     * @param priceItems 표시할 가격 아이템 리스트
     * @param totalTopMargin 합계 항목의 상단 마진
     * @param styles 일반 스타일과 합계 항목 스타일
     * @param horizontalMargin 좌우 마진
     */
    private fun addPriceItems(
        container: ViewGroup,
        context: Context,
        priceItems: List<PriceInfoItemVO>?,
        totalTopMargin: Int,
        styles: Pair<TooltipStyle, TooltipStyle> = Pair(TooltipStyles.INSTANCE.primaryStyle, TooltipStyles.INSTANCE.compactStyle),
        horizontalMargin: Int = context.resources.getDimensionPixelOffset(2131165759),
    ) {
        // A null list adds no rows.
        priceItems?.forEach { itemVO ->
            val itemView = createPriceRow(
                context,
                itemVO,
                if (itemVO.isTotalPriceType) styles.second else styles.first
            )

            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Only total rows are pushed down, which sets them apart from the rows above.
                topMargin = if (itemVO.isTotalPriceType) totalTopMargin else 0
                marginStart = horizontalMargin
                marginEnd = horizontalMargin
            }

            container.addView(itemView, layoutParams)
        }
    }

    /**
     * 컨테이너에 하단 여백용 스페이서 추가
     *
     * @param container 스페이서를 추가할 ViewGroup
     * @param height 스페이서 높이 (px)
     */
    private fun addSpacer(container: ViewGroup, height: Int) {
        val spacer = View(container.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
            )
        }
        container.addView(spacer)
    }

    /**
     * 가격 항목 UI 생성 (아이콘, 레이블, 금액)
     *
     * @param context Context
     * @param itemVO 가격 정보 항목
     * @param style 텍스트 스타일
     * @return 구성된 가격 항목 View
     */
    private fun createPriceRow(
        context: Context,
        itemVO: PriceInfoItemVO,
        style: TooltipStyle
    ): LinearLayout {
        // 수평 레이아웃 생성
        val horizontalLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }

        // 라벨 레이아웃 생성 (아이콘 + 텍스트)
        val labelLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }

        // 아이콘 추가 (있는 경우)
        if (itemVO.titleIconUrl.isNotEmpty()) {
            val iconSize = context.resources.getDimensionPixelOffset(2131165749)
            val priceIconView = ImageView(context)

            ImageLoader.loadImage(
                ImageRequestBuilder(
                    priceIconView,
                    itemVO.titleIconUrl
                )
                    .setFillRandomBgIfNull(false)
                    .build()
            )

            val iconLayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                iconSize
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
                marginEnd = context.resources.getDimensionPixelOffset(2131165739)
            }

            labelLayout.addView(priceIconView, iconLayoutParams)
        }

        // 레이블 텍스트 추가
        val labelTextView = createPriceText(
            context,
            itemVO.title,
            resolvePriceColor(itemVO, context, 2131099701),
            style.titleAppearance
        )
        labelLayout.addView(labelTextView)

        // 레이블 레이아웃을 부모 뷰에 추가 (왼쪽 영역으로)
        val labelLayoutParams = LinearLayout.LayoutParams(
            0,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            1f
        )
        // Zero width with weight 1 lets the label take all remaining space, so the price keeps its
        // natural width at the end.
        horizontalLayout.addView(labelLayout, labelLayoutParams)

        // 금액 텍스트 추가
        val priceTextView = createPriceText(
            context,
            itemVO.price,
            resolvePriceColor(itemVO, context, 2131099653),
            style.priceAppearance,
            Gravity.END
        ).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // This is an 8 dp gap, so a long label does not touch the price.
                marginStart = AppUtils.dpToPxContext(context, 8f)
            }
        }
        horizontalLayout.addView(priceTextView)

        return horizontalLayout
    }

    /**
     * 가격 텍스트 생성 (TextView)
     *
     * @param context Context
     * @param text 표시할 텍스트
     * @param color 텍스트 색상
     * @param styleResId 텍스트 스타일 리소스 ID
     * @param gravity 텍스트 정렬 (optional)
     * @return 구성된 TextView
     */
    private fun createPriceText(
        context: Context,
        text: String,
        color: Int,
        styleResId: Int,
        gravity: Int? = null
    ): TextView {
        return TextView(context).apply {
            this.text = text
            if (gravity != null) {
                this.gravity = gravity
            }
            // The appearance is applied before the color so that the explicit color overrides any
            // color the appearance sets.
            setTextAppearance(styleResId)
            setTextColor(color)
        }
    }

    /**
     * 가격 색상 확인 (커스텀 색상 또는 기본 색상)
     *
     * @param itemVO 가격 정보 항목
     * @param context Context
     * @param defaultColorRes 기본 색상 리소스 ID
     * @return 적용된 색상 값
     */
    private fun resolvePriceColor(itemVO: PriceInfoItemVO, context: Context, defaultColorRes: Int): Int {
        // An empty or invalid color string falls back to defaultColorRes.
        return runCatching {
            if (!TextUtils.isEmpty(itemVO.priceTextColor)) {
                Color.parseColor(itemVO.priceTextColor)
            } else {
                null
            }
        }.getOrNull() ?: ContextCompat.getColor(context, defaultColorRes)
    }


    /**
     * 가격 상세 정보 조회 (캐시 우선)
     *
     * @param goodsId 상품 ID
     * @param onSuccess 조회 결과 콜백 (실패 시 null)
     */
    private fun loadPriceDetail(goodsId: String, onSuccess: (PriceInfoVO?) -> Unit) {

        // Each request runs its own load, so onSuccess is called even while an earlier fetch is
        // still running.
        job = startLoad(
            flag = true,
            isAsync = true,
            onThread = {
                try {
                    // An empty id gives null without calling getPriceDetail, and nothing is
                    // cached.
                    if (goodsId.isEmpty()) {
                        onSuccess(null)
                        return@startLoad
                    }

                    // 캐시에서 데이터 조회
                    val priceData = synchronized(priceCache) { priceCache[goodsId] } ?: let {
                        val map = LinkedHashMap<String, String>().apply {
                            put("gdNo", goodsId)
                        }

                        val data = getPriceDetail(map)

                        // Null results are not cached, so the next request for the same id fetches
                        // again.
                        if (data != null) {
                            synchronized(priceCache) { priceCache[goodsId] = data }
                        }

                        data
                    }

                    onSuccess(priceData)
                } catch (e: Exception) {
                    onSuccess(null)
                }
            }
        )
    }

    fun startLoad(flag: Boolean = true, isAsync: Boolean = true, onThread: suspend () -> Unit): Job {
        // This is set before launch so that a second call made before the coroutine starts already
        // sees loading as true.
        loading = if (flag && isAsync) true else loading

        return viewModelScope.launch(Dispatchers.Default) {

            if (flag) {
                onThread()
            } else {
                return@launch
            }

            // This is reached only after onThread returns. A job that skipped onThread leaves
            // loading unchanged.
            loading = if (isAsync) false else loading
        }
    }

    /**
     * 팝업 닫기 최종 처리
     *
     * @param isAnchorViewSelected 앵커 뷰 선택 상태
     * @param onSelected 선택 상태 업데이트 콜백
     * @param pendingDismiss 재표시 방지 플래그 설정 여부
     */
    private fun dismiss(
        isAnchorViewSelected: Boolean,
        onSelected: (Boolean) -> Unit,
        pendingDismiss: Boolean
    ) {
        // The pending load is cancelled before popup is cleared, and onSelected is reported only
        // after that.
        cancelJob()

        // 앵커 뷰 선택 상태 업데이트 콜백 호출
        onSelected(isAnchorViewSelected)

        // 플래그 설정 후 일정 시간이 지나면 리셋
        this.pendingDismiss = pendingDismiss

        // A raised flag lives for 100 ms only. After that, showPopup works normally again.
        resetDismissFlag()

        // 팝업 인스턴스 정리
        popup = null
    }

    private fun resetDismissFlag() {
        if (pendingDismiss) {
            // 클릭 후 짧은 시간 동안만 플래그 유지
            viewModelScope.launch {
                // This is the window in which a showPopup call is ignored after a dismissal that
                // asked for it.
                delay(100)
                pendingDismiss = false
            }
        }
    }
}
