package net.sytador.common.shopping.move.home

import net.sytador.common.R
import android.content.Context
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.move.home.MoveBestCategoryViewHolder
import app.move.home.MoveHomeBestPagerViewHolder
import app.move.home2.HomeSectionViewHolder
import app.move.viewholder.MoveInterestViewHolder
import app.move.viewholder.MovePagerViewHolder
import app.util3.ConfigUtils
import app.video.list.VideoHolderBase
import move.shop.banner.MoveBannerViewHolder
import coupon.MoveHomeCouponHolder
import move.home.ChangeColumnSizeListener
import move.home.ColumnSizeViewHolder
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.shopping.coupon.viewmodel.CouponViewModel
import net.sytador.common.shopping.move.MoveMainViewModel
import net.sytador.common.shopping.move.common.LorveTorViewHolder
import net.sytador.common.shopping.move.common.SpanCountPreference
import net.sytador.common.shopping.move.home.mainbanner.MoveHomeMainBannerViewHolder
import pelrador.PelraDorViewHolder
import movehome.MoveHomeSectionViewHolder
import net.sytador.common.shopping.search.BaseViewHolder
import aldevex.holder.MoveAldeVexSectionHolder
import java.util.concurrent.ConcurrentHashMap

/**
 * 무브 홈 기능에서 사용되는 RecyclerView 용 어댑터입니다.
 *
 * 주요 기능:
 * - 다양한 뷰홀더 타입 제공(배너, 추천상품, 사이즈선택 등)
 * - 자동스크롤/영상 관리 등 리소스 제어
 * - 그리드 레이아웃(열 개수, SpanSize 등) 처리
 * - 홈 상태(데이터/상태) 관리 연동
 */
open class MoveHomeAdapter(
    private val mainViewModel: MoveMainViewModel,
    private val wishViewModel: WishViewModel,
    private val homeViewModel: MoveHomeViewModel,
    private val couponViewModel: CouponViewModel,
    private val clickViewModel: ClickViewModel,
    private val changeColumnSizeListener: ChangeColumnSizeListener,
    private val holderSetListener: HolderStateListener,
    private val pageName: String
) : RecyclerView.Adapter<BaseViewHolder<Any>>() {

    private var items: MutableList<RecyclerItems<*>> = mutableListOf()

    private var spanCount = 3
    private var gridLayoutManager: GridLayoutManager? = null

    private val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * Holds only the video holders currently attached. The pause and resume lookups search here.
     */
    private val attachedHolders = mutableSetOf<BaseViewHolder<Any>>()

    /**
     * Keyed by view type, with one holder per type. Only types 100 and 115 are registered, in
     * onCreateViewHolder and again when a holder is attached.
     */
    private val autoScrollTargets = ConcurrentHashMap<Int, AutoScrollable>()    // autoScroll 홀더 관리

    private var videoMuted: Boolean = false      // 영상 음소거 상태

    private var autoScrollEnabled: Boolean = false  // 자동 스크롤 활성화

    /** 영상관련 이벤트 처리 **/
    // Muted 여부에 따른 영상 Play/Pause 처리(현재 화면에 표시된 영상만 체크)
    private fun pauseVideoHolder(holder: VideoHolderBase) {
        // Acts on the passed holder only while it is attached. Nothing happens otherwise.
        val targetHolder = attachedHolders.find { holder === it } as? VideoHolderBase

        targetHolder?.let {
            it.setAutoPlay2(videoMuted)
            it.pauseVideos()
        }
    }
    private fun resumeVideoHolder(holder: VideoHolderBase) {
        val targetHolder = attachedHolders.find { holder === it } as? VideoHolderBase

        targetHolder?.let {
            it.setAutoPlay2(videoMuted)
            it.resumeVideos()
        }
    }
    // 음소거 상태 설정 후 현재 표시된 모든 영상 일시정지
    fun allVideoRelease(pMuted: Boolean = false) {
        // Set before the loop so every pause below passes the new value to setAutoPlay2.
        videoMuted = pMuted

        attachedHolders.forEach {
            (it as? VideoHolderBase)?.let { holder ->
                pauseVideoHolder(holder)
            }
        }
    }
    // 모든영상 mute 처리
    fun muteAllVideos() {
        // Every attached video holder goes through resumeVideoHolder with videoMuted already true.
        videoMuted = true
        attachedHolders.forEach {
            (it as? VideoHolderBase)?.let { holder ->
                resumeVideoHolder(holder)
            }
        }
    }

    /** 자동 스크롤 관련 이벤트 처리 **/
    // 자동 스크롤 활성화/비활성화
    fun setAutoScrollEnabled(pEnabled: Boolean) {
        autoScrollEnabled = pEnabled
    }
    /**
     * A null type starts every registered holder.
     */
    fun startAutoScrollFor(@MoveHomeViewType pType: Int? = null) {
        // The enabled flag gates starting only; stopping always runs.
        if (!autoScrollEnabled) return

        if (pType == null) {
            autoScrollTargets.forEach {
                it.value.start()
            }
        } else {
            autoScrollTargets[pType]?.start()
        }
    }
    fun stopAutoScrollFor(@MoveHomeViewType pType: Int? = null) {
        if (pType == null) {
            autoScrollTargets.forEach {
                it.value.stop()
            }
        } else {
            autoScrollTargets[pType]?.stop()
        }
    }

    /** 어댑터 관련 이벤트 처리 **/
    // 해당 페이지의 ClickBase 전달
    fun getClickViewModel() = this.clickViewModel

    // 현재 선택된 열 개수
    fun getSpanCount() = spanCount

    fun getItems(): List<RecyclerItems<*>> = items

    // 현재 화면 Items Get/Set
    fun getCurrentItems() = items.toList()
    fun updateItems(newItems: List<RecyclerItems<*>>, lastChangedTypes: List<Int>) {
        // Read before items is replaced, because itemCount is items.size.
        val prevSize = itemCount // 기존 아이템 개수 저장
        items = newItems.toMutableList()

        // 새로운 아이템 리스트가 비어있다면 변경 사항 없음
        if (prevSize == 0 && newItems.isEmpty()) return

        // Exceptions from the notify calls are swallowed, so items may already hold the new list
        // while the view was not told.
        try {
            // Branch order matters: an emptied or first-filled list always gets a full refresh
            // before the change types are looked at.
            when {
                // 1. 전체 아이템을 새로 set 하거나, 이전 아이템이 없고 새 아이템만 있을 경우
                items.isEmpty() || (prevSize == 0 && newItems.isNotEmpty()) -> {
                    // 전체 갱신이 필요한 경우
                    notifyDataSetChanged()
                }

                // 2. 일부 아이템만 변경되었고, 영향받은 아이템이 실제 존재할 경우
                lastChangedTypes.isNotEmpty() && !lastChangedTypes.contains(102) && items.size == prevSize -> {
                    // 변경된 타입과 매칭되는 아이템 위치 찾기
                    val affectedPositions = items.mapIndexedNotNull { index, item ->
                        if (item.itemViewType in lastChangedTypes) index else null
                    }

                    if (affectedPositions.isNotEmpty()) {
                        // 변경된 아이템의 시작 위치와 범위 계산
                        val startPosition = affectedPositions.first()
                        val end = affectedPositions.last()
                        // This is a count, not an end index. Example: affected positions 2, 3 and
                        // 5 give start 2 and count 4, so position 4 is refreshed too even if its
                        // type did not change.
                        val endPosition = end - affectedPositions.first() + 1

                        // The size is unchanged in this branch, so every affected position held an
                        // item before: the range is reported as changed. ex. 1~3 => 1~4
                        notifyItemRangeChanged(startPosition, endPosition)
                    } else {
                        // 변경된 타입이 현재 리스트에 없음 → 전체 갱신
                        notifyDataSetChanged()
                    }
                }
                // 3. lastChangedTypes 가 없거나 상품 타입(102)이 포함되거나 아이템 개수가 바뀐 경우
                else -> {
                    // Any change set that contains 102 reaches this branch and always ends in a
                    // full refresh.
                    if (lastChangedTypes.isEmpty()) {
                        // Example: 10 items before and 16 now inserts positions 10 to 15, and the
                        // first 10 are not re-bound.
                        val increasedSize = newItems.size - prevSize    // 증가된 아이템 개수 계산
                        if (increasedSize > 0) {
                            // 4. 전체 갱신이 필요하지 않고, 이전 아이템 보다 큰 크기만큼 증가가 셋팅된 경우
                            notifyItemRangeInserted(prevSize, increasedSize)
                        } else {
                            // 5. 아이템 개수가 같거나 줄어든 경우 전체 갱신
                            notifyDataSetChanged()
                        }
                    } else {
                        // 일부 아이템 변경은 없으나 lastChangedTypes가 지정된 경우(LorveTorItemView 같이) -> 무조건 전체 업데이트 (notifyDataSetChanged)
                        notifyDataSetChanged()
                    }
                }
            }
        } catch (e: Throwable) {
            // 갱신 중 발생한 예외는 무시
        }
    }

    // 그리드 매니저 부착 및 스팬 설정
    open fun attachLayoutManager(context: Context, layoutManager: GridLayoutManager) {
        gridLayoutManager = layoutManager
        gridLayoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Types not listed take 12, a full row when the grid has 12 spans.
                var spanSize = 12
                // The tablet check and the preference are read on every call, so a changed
                // preference applies at the next layout without relying on spanCount.
                when (getItemViewType(position)) {
                    // 메인배너(MainBanner) Full 처리
                    100 -> {
                        spanSize = 12
                    }

                    // 판매자 프로모션 섹션 Full 처리
                    228 -> {
                        spanSize = 12
                    }

                    // 상품아이템 Item Span Size
                    102 -> {
                        // Example with 12 spans: a tablet gets span 3 and 4 goods per row. A phone
                        // with preference 3 gets span 4 and 3 per row, otherwise span 6 and 2 per
                        // row.
                        spanSize = if (ConfigUtils.isTablet(context)) {
                            3
                        } else { // Tea   : Span Size = 4 (12 / 4 = 3)
                            // Phone : Span Size = 6 (12 / 6 = 2)
                            if (SpanCountPreference.getSpanCount(context) == 3) {
                                4
                            } else {
                                6
                            }
                        }
                    }
                }

                return spanSize
            }
        }
    }

    fun getPageName() = pageName
    fun getHomeViewModel() = homeViewModel
    fun getWishViewModel() = wishViewModel

    // 자동 스크롤 대상 타입(메인배너, 배너뷰)
    private fun isAutoScrollItemType(pType: Int) = (pType == 100 || pType == 115)

    /**
     * The position must be within items; an out-of-range value throws instead of returning false.
     */
    fun isLastItem(position: Int): Boolean =
        (items[position].itemViewType == 102  // 해당 아이템이 상품([LorveTorData])라면
                && (items[position].item as? LorveTorData)?.isLast == true)  // 해당 아이템이 마지막 아이템(더보기)

    // 뷰홀더 LayoutManager 상태 저장/복원 인터페이스
    interface HolderStateListener {
        fun getHolderState(viewType: Int): Parcelable?
        fun saveLayoutManager(viewType: Int, manager: RecyclerView.LayoutManager?)
    }

    interface AutoScrollable {      // 자동 스크롤 공통 인터페이스
        fun start()
        fun stop()
    }

    override fun getItemCount() = items.size

    /**
     * Positions outside the list report -1, which onCreateViewHolder turns into an
     * EmptyViewHolder.
     */
    @MoveHomeViewType
    override fun getItemViewType(pPosition: Int): Int = items.getOrNull(pPosition)?.itemViewType ?: -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        return when (viewType) {
            // 1.메인배너(MainBanner)
            100 -> {
                MoveHomeMainBannerViewHolder(R.layout.move_recycler_view_item_12, parent, homeViewModel, pageName).apply {
                    // Only the first holder created for a type is registered here. Attaching a
                    // holder registers it in place of the previous one.
                    if (!autoScrollTargets.containsKey(viewType)) {
                        autoScrollTargets[viewType] = this
                    }
                }
            }
            // 2.배너뷰(BannerView)
            115 -> {
                MoveBannerViewHolder(R.layout.move_recycler_view_item_14, parent, clickViewModel, pageName).apply {
                    if (!autoScrollTargets.containsKey(viewType)) {
                        autoScrollTargets[viewType] = this
                    }
                }
            }
            // 3.추천상품(BEST)
            114 -> {
                MoveHomeBestPagerViewHolder(R.layout.move_recycler_view_item_25, parent, mainViewModel, homeViewModel, wishViewModel, clickViewModel, pageName)
            }
            // 4.일반상품([LorveTorData])
            102 -> {
                val layoutId = if (ConfigUtils.isTablet(parent.context)) R.layout.move_common_goods_item
                else R.layout.move_common_goods_item_phone

                LorveTorViewHolder(layoutId, parent,
                    wishViewModel = wishViewModel, clickViewModel = clickViewModel, pageName = pageName)
            }
            // 5.페이저 상품(PagerGoods)
            116 -> {
                MovePagerViewHolder(R.layout.move_recycler_view_item_25, parent, mainViewModel, homeViewModel, wishViewModel, clickViewModel, pageName)
            }
            // 6.사이즈선택(ColumnSizeView)
            103 -> {
                // Column choices from this holder update spanCount, while the span lookup reads
                // SpanCountPreference instead.
                ColumnSizeViewHolder(R.layout.move_recycler_view_item_31, parent, changeColumnSizeListener) { pSpanSize ->
                    spanCount = pSpanSize
                }
            }
            // 7.베스트 카테고리(BestCategory)
            113 -> {
                MoveBestCategoryViewHolder(R.layout.move_recycler_view_item_24, parent, mainViewModel, homeViewModel)
            }
            // 8.JudySelect(AldeVexSection)
            228 -> {
                MoveAldeVexSectionHolder(parent, wishViewModel, clickViewModel, homeViewModel, pageName = pageName)
            }
            // 9.영상(Video)
            104 -> {
                HomeSectionViewHolder(R.layout.move_recycler_view_item_40, parent)
            }
            // 10.Shop 테마(Shop)
            105 -> {
                PelraDorViewHolder(R.layout.move_recycler_view_item_39, parent, mainViewModel, homeViewModel, wishViewModel, clickViewModel, Pair(viewType, holderSetListener), pageName)
            }
            // 11.관심사 선택(InteresetCategory)
            106 -> {
                MoveInterestViewHolder(R.layout.move_recycler_view_item_26, parent, homeViewModel)
            }
            // 11~17.베스트(BEST), 딜타임, 판매자프로모션, Judy시럽, Judy선물, 추천이미지, 에디터픽
            107,
            108,
            109,
            110,
            111,
            112,
            117 -> {
                // All section holders receive the same pool instance, so their nested lists share
                // recycled views.
                MoveHomeSectionViewHolder(viewType, R.layout.move_recycler_view_item_13, parent, wishViewModel, homeViewModel, clickViewModel, pageName, recycledViewPool)
            }
            // 18.쿠폰(Coupon)
            118 -> {
                MoveHomeCouponHolder(parent, mainViewModel, couponViewModel)
            }
            // 에러처리
            else -> {
                EmptyViewHolder(View(parent.context))
            }
        } as BaseViewHolder<Any>
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder<Any>) {
        super.onViewAttachedToWindow(holder)
        if (isAutoScrollItemType(holder.itemViewType)) {    // 자동 스크롤 영역 아이템에 대한 자동 스크롤 기능 설정
            (holder as? AutoScrollable)?.let { autoScrollTargets[holder.itemViewType] = it }
            startAutoScrollFor(holder.itemViewType)
        }

        if (holder is VideoHolderBase) {    // 영상 리소스 처리
            // Added before resuming for the same lookup reason.
            attachedHolders.add(holder)
            resumeVideoHolder(holder)
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<Any>) {
        super.onViewDetachedFromWindow(holder)
        if (isAutoScrollItemType(holder.itemViewType)) {
            stopAutoScrollFor(holder.itemViewType)
        }

        if (holder is VideoHolderBase) {
            // Paused before removal because pauseVideoHolder looks the holder up in
            // attachedHolders. Reversing the order leaves nothing to pause.
            pauseVideoHolder(holder)
            attachedHolders.remove(holder)
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder<Any>) {
        // Auto scroll is stopped before the holder releases its resources.
        if (isAutoScrollItemType(holder.itemViewType)) {
            stopAutoScrollFor(holder.itemViewType)
            (holder as? AutoScrollable)?.let { autoScrollTargets.remove(holder.itemViewType, it) }
        }

        holder.releaseOnRecycled()
        super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        // A position past the end makes getOrNull bind null.
        holder.bindData(items.getOrNull(position)?.item)
    }

    /**
     * Ids follow positions, so an item's id changes whenever it moves.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    // 빈 뷰홀더
    class EmptyViewHolder(view: View) : BaseViewHolder<Any>(view) {
        // Binds nothing; used for unknown view types.
        override fun bindData(model: Any?) {}
    }
}
