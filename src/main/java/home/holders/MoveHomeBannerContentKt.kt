/*
 * Renders a home section with a title and description header above a horizontal pager of banner
 * cards, plus recommended goods tiles on each card. MoveHomeBannerContent maps each pager page to
 * an item by modulo and passes it to MoveHomeBannerView. MoveHomeBannerView works out whether its
 * card is on screen and turns video on only for the selected, visible card when auto play is
 * allowed. VideoContent looks up a VideoPlayerController in params.videoMapManager under tag plus
 * "_" plus item index, creates and registers one on first use, and rebinds it afterwards. Mute
 * choices are kept in params.videoState.pagingCache, so every banner reads the same shared state
 * through params.
 */
package home.holders

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.exoplayer2.ui.PlayerView
import app.point.loadGlideImageFromUrl
import app.point.loadGlideImageWithTransition
import app.context.ContextUtils
import app.ui.theme.AppLocals
import app.util2.ImageScaleType
import app.util3.PriceFormatter
import app.media2.VideoPlayerController
import app.media2.ResolutionConfig
import androidx.compose.foundation.clickable
import androidx.compose.ui.draw.clipToBounds
import compose.extension.noRippleClickable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.sytador.common.R
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.domain.models.common.video.VideoBannerVO
import net.sytador.common.domain.models.goods.NewGoodsViewObject
import net.sytador.common.domain.models.home.MoveHomeBannerVO
import net.sytador.common.views.video.VideoControlView
import video.content.VideoContentParams

/**
 * The default pageCount of Int.MAX_VALUE / 2 gives the pager 1073741823 pages that cycle through
 * items, so swiping keeps showing the same banners in a loop. The default pagerState reads
 * pageCount, so a caller that passes only one of the two should keep them in agreement.
 */
@Composable
fun MoveHomeBannerContent(
    params: VideoContentParams,
    bottomOffset: Int, isAutoPlay: Boolean, items: List<MoveHomeBannerVO>, position: Int, bannerSize: Pair<Float, Float>,
    onClickBanner: (String, String, Int) -> Unit, onClickMore: () -> Unit,
    onClickItem: (NewGoodsViewObject, Int, ImageView?) -> Unit,
    pageCount: Int = Int.MAX_VALUE / 2,
    pagerState: PagerState = rememberPagerState(pageCount = { pageCount }),
) {
    val colors = AppLocals.LocalExtendColors.current
    val typography = AppLocals.LocalExtendTypography.current
    // Every stop scales its resource color's own alpha by 0.2. The title gradient paints the outer
    // box and the dark gradient is layered on top of it.
    val gradientColorsTitle = arrayOf(
        0f to colors.colorResource(R.color.white_e6).let { it.copy(alpha = it.alpha * 0.2f) },
        0.5f to colors.colorResource(R.color.white_e6).let { it.copy(alpha = it.alpha * 0.2f) },
        1f to colors.colorResource(R.color.white_e5).let { it.copy(alpha = it.alpha * 0.2f) }
    )
    val gradientColors = arrayOf(
        0f to colors.colorResource(R.color.black_40).let { it.copy(alpha = it.alpha * 0.2f) },
        1f to colors.colorResource(R.color.black_1a).let { it.copy(alpha = it.alpha * 0.2f) }
    )

    // Turns the page into an item index, so with 3 items page 7 gives 1. The empty check comes
    // first because % 0 on Int throws ArithmeticException.
    val itemPosition = if (items.isEmpty()) 0 else pagerState.currentPage % items.size
    val item = items.getOrNull(itemPosition)
    // remember has no key here, so these states take only the first item's text at the start, and
    // all later changes come through the effect below.
    var title by remember { mutableStateOf(item?.title ?: "") }
    var description by remember { mutableStateOf(item?.description ?: "") }

    // Restarts whenever the page's item changes, and a restart cancels the previous run. Swipes
    // that come less than 200 ms apart therefore update the header only once, for the page where
    // the pager settles.
    LaunchedEffect(itemPosition, item) {
        delay(200)
        title = item?.title ?: ""
        description = item?.description ?: ""
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(colors.colorResource(R.color.white_ff)), contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(brush = Brush.verticalGradient(*gradientColorsTitle)),
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(brush = Brush.verticalGradient(*gradientColors)),
                contentAlignment = Alignment.TopStart
            ) {
                Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 32.dp, start = 16.dp, end = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) gives the title whatever width the "more" pill leaves, and
                        // the title is cut to one ellipsized line. The minimum height keeps the
                        // row's height when the title is empty.
                        Text(
                            title, color = colors.colorResource(R.color.black_17),
                            style = typography.textStyle(18f, FontWeight.Bold, 27.sp),
                            maxLines = 1, overflow = TextOverflow.Ellipsis,
                            modifier = Modifier
                                .padding(end = 16.dp)
                                .weight(1f)
                                .heightIn(min = 27.dp)
                        )
                        // The pill's border is drawn outside the padding, and clickable sits after
                        // the padding, so the tap area is the content inside the padding. Taps
                        // call onClickMore with no arguments.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                            modifier = Modifier
                                .wrapContentWidth()
                                .border(
                                    1.dp,
                                    colors.colorResource(R.color.black_42),
                                    RoundedCornerShape(12.dp)
                                )
                                .padding(top = 2.dp, bottom = 2.dp, start = 10.dp, end = 3.dp)
                                .clickable(onClick = { onClickMore() })
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.global_move_write),
                                contentDescription = "",
                                modifier = Modifier.size(47.dp, 12.dp)
                            )
                            Image(
                                painter = painterResource(R.drawable.arrow_blue_13_12),
                                contentDescription = "",
                                modifier = Modifier.size(20.dp),
                                colorFilter = ColorFilter.tint(colors.colorResource(R.color.blue1))
                            )
                        }
                    }
                    // The 21 dp minimum keeps the pager from shifting up while the description is
                    // still empty during the 200 ms delay.
                    Text(
                        description, color = colors.colorResource(R.color.gray_60),
                        style = typography.textStyle(14f, lineHeight = 16.1.sp),
                        maxLines = 1, overflow = TextOverflow.Ellipsis,
                        modifier = Modifier
                            .padding(start = 16.dp, top = 4.dp, end = 16.dp)
                            .heightIn(min = 21.dp)
                    )
                    // Each page is a fixed bannerSize.first dp wide, with 16 dp spacing and 16 dp
                    // side padding. When the pager is wider than one page plus 32 dp, the
                    // neighbouring pages peek in. clipToBounds keeps them from drawing outside the
                    // pager.
                    HorizontalPager(
                        state = pagerState,
                        pageSize = PageSize.Fixed(bannerSize.first.dp),
                        pageSpacing = 16.dp,
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp, bottom = 32.dp)
                            .clipToBounds()
                    ) { page ->
                        if (items.isEmpty()) return@HorizontalPager
                        // The params copy carries the item index rather than the page number.
                        // VideoContent builds its controller key from that index, so every page
                        // that shows the same item shares one controller.
                        val pagerPosition = page % items.size
                        // isSelected is true only for pagerState.currentPage, so at most one card
                        // in the pager can enable video.
                        MoveHomeBannerView(
                            params.copy(position = pagerPosition),
                            bottomOffset,
                            isAutoPlay,
                            page == pagerState.currentPage,
                            items[pagerPosition],
                            pagerPosition,
                            bannerSize.first.dp,
                            bannerSize.second.dp,
                            onClickBanner,
                            onClickItem
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one card of width by height with 16 dp rounded corners. Video runs only when the card is
 * selected, visible inside its container and isAutoPlay is set. Goods tiles are laid out over the
 * bottom half of the card.
 */
@Composable
fun MoveHomeBannerView(
    params: VideoContentParams,
    bottomOffset: Int,
    isAutoPlay: Boolean,
    isSelected: Boolean,
    item: MoveHomeBannerVO,
    index: Int,
    width: Dp,
    height: Dp,
    onClickBanner: (String, String, Int) -> Unit,
    onClickItem: (NewGoodsViewObject, Int, ImageView?) -> Unit,
) {
    val colors = AppLocals.LocalExtendColors.current
    // Starts false, so video stays off until the first positioning pass finds the card overlapping
    // the container.
    var isBannerVisible by remember { mutableStateOf(false) }
    val isVideoEnable = isSelected && isBannerVisible && isAutoPlay
    var isVideoPlaying by remember { mutableStateOf(true) }
    val isForegroundFlow = params.videoState.loadingState.asStateFlow()
    val isAppForeground = isForegroundFlow.collectAsStateWithLifecycle(false)
    val gradientColorsImage =
        arrayOf(
            0f to colors.colorResource(R.color.transparent).let { it.copy(alpha = it.alpha * 0f) },
            0.8f to colors.colorResource(R.color.transparent).let { it.copy(alpha = it.alpha * 0.7f) }
        )
    // Shows at most the first three goods; a null list shows none.
    val goodsList = item.items?.take(3) ?: listOf()
    Box(
        modifier = Modifier
            .size(width, height)
            .clip(RoundedCornerShape(16.dp))
            .noRippleClickable(
                enabled = !(item.connectUrl.isNullOrEmpty()),
                onClick = {
                    onClickBanner(item.connectUrl ?: "", item.title ?: "", index)
                }
            )
            .onGloballyPositioned { layoutCoordinates ->
                val viewVisibleRect = Rect()
                // The visible area is the global visible rect of the container found from
                // params.itemView, cut at the bottom by bottomOffset. If there is no itemView or
                // no container, the Rect stays at its zero default before the cut.
                val rv = params.itemView
                if (rv != null) {
                    val containerView = ContextUtils.findContainerView(rv)
                    containerView?.getGlobalVisibleRect(viewVisibleRect)
                }
                // Only vertical overlap is compared. For example, a card at 500 to 800 in a
                // container rect ending at 1920 with bottomOffset 200 gives min(800, 1720) -
                // max(500, 0) = 300, so the card counts as visible. A card at 1800 to 2100 gives
                // 1720 - 1800 = -80, so it does not.
                viewVisibleRect.bottom -= bottomOffset

                val viewSize = layoutCoordinates.boundsInWindow()
                val visibleSize = viewSize.bottom.coerceAtMost(viewVisibleRect.bottom.toFloat()) -
                        viewSize.top.coerceAtLeast(viewVisibleRect.top.toFloat())
                isBannerVisible = visibleSize > 0f
            }
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                layout(placeable.width, placeable.height) {
                    placeable.place(0, 0)
                }
            }, contentAlignment = Alignment.TopStart
    ) {
        // Only when videoInfo is present and isVideo is true does the card build VideoContent;
        // otherwise it shows the static banner image.
        if (item.videoInfo?.isVideo == true) {
            VideoContent(params, item, index, isVideoEnable, onClickBanner, { isVideoPlaying = !it })
        } else {
            ImageContent(item)
        }

        // 그라데이션 배너
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.5f)
                .background(brush = Brush.verticalGradient(*gradientColorsImage))
                .align(Alignment.BottomCenter)
        ) {
            // 배너 아래 추천 상품 리스트
            if (goodsList.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Each tile has weight 1 and is square through aspectRatio, so a tile's height
                    // follows its share of the row width.
                    goodsList.forEachIndexed { goodsIndex, goods ->
                        MoveHomeBannerGoodsView(
                            Modifier.weight(1f),
                            goods,
                            goodsIndex,
                            onClickItem,
                        )
                        // 4 dp gaps go only between tiles, never after the last one.
                        if (goodsIndex != goodsList.lastIndex) Spacer(Modifier.size(4.dp))
                    }
                    // Pads short rows so each tile keeps about a third of the width. With 2 goods
                    // the spacer gets weight 3 - 2 = 1, giving weights 1 + 1 + 1. With 1 good the
                    // weights are 1 + 2.
                    if (goodsList.size < 3) {
                        val spacerWeight = 3 - goodsList.size
                        Spacer(Modifier.weight(spacerWeight.toFloat()))
                    }
                }
            }
        }
    }
}

/**
 * Draws one square goods tile: the product image, a full dark overlay, a gradient over the bottom
 * half, and the price at the bottom start.
 */
@Composable
fun MoveHomeBannerGoodsView(
    modifier: Modifier = Modifier,
    item: NewGoodsViewObject,
    index: Int,
    onClickItem: (NewGoodsViewObject, Int, ImageView?) -> Unit
) {
    val colors = AppLocals.LocalExtendColors.current
    val typography = AppLocals.LocalExtendTypography.current
    // Set when the image view is created and passed to onClickItem along with the "imgTrans"
    // transition name. It stays null until then.
    var imageView: ImageView? by remember { mutableStateOf(null) }
    val formattedPrice = PriceFormatter.formatPrice(item.goodsPrice)

    val gradientColors = arrayOf(
        0f to colors.colorResource(R.color.transparent).let { it.copy(alpha = it.alpha * 0f) },
        0.8f to colors.colorResource(R.color.transparent).let { it.copy(alpha = 0.7f * it.alpha) }
    )

    // A tap needs a non-empty connectUrl. It passes the goods, its index in the row (0 to 2) and
    // the ImageView captured when the image loaded, which is still null if the view has not been
    // created yet.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .clip(RoundedCornerShape(8.dp))
            .noRippleClickable(
                enabled = !(item.connectUrl.isNullOrEmpty()),
                onClick = { onClickItem(item, index, imageView) }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The adult flag and center crop are set on the loader's configuration. configureView
        // stores the created ImageView in state so the tap handler can pass it on.
        loadGlideImageWithTransition(url = item.imageUrl ?: "",
            transitionName = "imgTrans",
            configure = { it.setAdultProduct(item.isAdult).setImageScale(ImageScaleType.CENTER_CROP) },
            modifier = Modifier.fillMaxSize(),
            configureView = { imageView = it })

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = colors.colorResource(R.color.transparent_black))
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.5f)
                .background(brush = Brush.verticalGradient(*gradientColors))
                .align(Alignment.BottomCenter)
        )

        // The last character of the price is drawn in a smaller font
        val priceText = buildAnnotatedString {
            // For a formatted price "9,900", "9,90" keeps the 14 sp style and only the final "0"
            // drops to 12 sp.
            if (formattedPrice!!.isNotEmpty()) {
                append(formattedPrice.dropLast(1))
                val lastWord = formattedPrice.last().toString()
                withStyle(style = SpanStyle(fontSize = 12.sp)) {
                    append(lastWord)
                }
            } else {
                append(formattedPrice)
            }
        }
        // A non-empty goodsPriceColor is parsed with colors.parseColor; otherwise the default
        // black_17 resource color is used.
        Text(
            priceText, color = if (item.goodsPriceColor.isNullOrEmpty()) colors.colorResource(R.color.black_17)
            else colors.parseColor(item.goodsPriceColor),
            style = typography.textStyle(14f, FontWeight.Bold, 15.4.sp),
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 6.dp, bottom = 4.dp)
        )
    }
}

/**
 * Stacks three layers: a PlayerView, the banner thumbnail and a VideoControlView. The thumbnail's
 * alpha follows hidePlayView, so it covers the player until playback is reported. Controllers
 * outlive this composable inside videoMapManager, and each composition rebinds them to its own
 * callbacks.
 */
@Composable
private fun VideoContent(
    params: VideoContentParams, item: MoveHomeBannerVO, index: Int, videoEnabled: Boolean,
    onClickBanner: (String, String, Int) -> Unit, onPlayStateChanged: (Boolean) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // Wrapping videoEnabled in state gives the LaunchedEffect below a key that changes each time
    // enabling flips.
    val isPlayable by rememberUpdatedState(videoEnabled)
    // While true, the thumbnail is drawn at alpha 1 over the player. While false, it is drawn at
    // alpha 0.
    var hidePlayView by remember { mutableStateOf(true) }
    val context = LocalContext.current

    val videoInfo: VideoBannerVO? = item.videoInfo
    val hasAudio = videoInfo?.hasAudio ?: false
    val videoMapManager = params.videoMapManager
    val key = params.tag + "_" + params.position
    val videoSettings = params.videoState

    // videoPlayManager and lastPlayState are plain locals that are created again on every
    // recomposition. lastPlayState restarts at false each time, and the nested functions and
    // callbacks work on the copies from the composition that made them.
    var videoPlayManager: VideoPlayerController? = videoMapManager.getManager(key)
    var lastPlayState = false
    // Muted unless sound is enabled for this banner and the video has audio
    val isMute = !(params.videoState.pagingCache.contains(item) && hasAudio)

    // When a controller with a player exists but its mute state no longer matches isMute, it is
    // released. setupVideo calls setStartMuted and preparePlayer only when hasPlayer() is false.
    if (videoPlayManager?.hasPlayer() == true && videoPlayManager?.isMuted() != isMute) {
        videoPlayManager?.release()
    }

    // A playing event that arrives before isReady() only sets lastPlayState, leaving the thumbnail
    // in place for resumeVideo to handle. A stop event, or a play event once the controller is
    // ready, reveals the player, clears the flag and forwards the state.
    fun handleVideoToggle(playing: Boolean) {
        if (playing) lastPlayState = true
        if (!playing || videoPlayManager?.isReady() == true) {
            hidePlayView = false
            lastPlayState = false
            onPlayStateChanged(playing)
        }
    }

    // Runs on errors and from releaseVideo. It puts the thumbnail back at full alpha, makes the
    // PlayerView INVISIBLE so it keeps its layout space, and reports that playback stopped.
    fun pauseVideo() {
        hidePlayView = true
        videoPlayManager?.playerView?.visibility = View.INVISIBLE
        onPlayStateChanged(false)
    }

    // Prepares a player only when the controller has none, setting the start mute state first.
    fun setupVideo() {
        videoPlayManager?.let { videoPlayManager ->
            if (!videoPlayManager.hasPlayer()) {
                videoPlayManager.setStartMuted(isMute)
                item.videoInfo?.let { videoInfo ->
                    videoPlayManager.preparePlayer(videoInfo)
                }
            }
        }
    }

    // Unlike setupVideo, this sets the mute state and calls prepareItem on every run, even when a
    // player already exists.
    fun loadVideo() {
        videoPlayManager?.let { videoPlayManager ->
            videoPlayManager.setStartMuted(isMute)
            item.videoInfo?.let { videoInfo ->
                videoPlayManager.prepareItem(videoInfo)
            }
        }
    }

    // Pauses the controller and restores the thumbnail. It does not call release() on the
    // controller.
    fun releaseVideo() {
        videoPlayManager?.pause()
        pauseVideo()
    }

    // Called on the first frame. It makes the player view visible, clears a play request that came
    // in before the controller was ready, and then reports playing whatever readiness checks show.
    fun resumeVideo() {
        videoPlayManager?.playerView?.visibility = View.VISIBLE
        if (hidePlayView && lastPlayState) {
            hidePlayView = false
            lastPlayState = false
        }
        if (videoPlayManager?.hasPlayer() == true && videoPlayManager?.isReady() == true && videoPlayManager?.isReadyToShow() == true) {
            handleVideoToggle(true)
        }
        onPlayStateChanged(true)
    }

    // Keyed on the controller found at composition, which is null before the first update creates
    // one. Pausing runs when the composable leaves composition or when that controller changes.
    DisposableEffect(videoPlayManager) { onDispose { releaseVideo() } }

    // Both enabled branches then run setupVideo and loadVideo. They differ only in that a ready
    // controller is paused first, while an unready one just gets its thumbnail and view reset.
    // When disabled, the video is paused.
    LaunchedEffect(isPlayable) {
        if (isPlayable) {
            if (videoPlayManager?.isReady() == true) {
                releaseVideo()
                setupVideo()
                loadVideo()
            } else {
                pauseVideo()
                setupVideo()
                loadVideo()
            }
        } else {
            releaseVideo()
        }
    }

    // update looks the controller up again because another composition may have registered one
    // under the same key in the meantime.
    AndroidView<View>(
        factory = { ctx -> PlayerView(ctx).apply { id = R.id.playerView } },
        modifier = Modifier.fillMaxSize(),
        update = {
            val pv = it.findViewById<PlayerView>(R.id.playerView)!!
            videoPlayManager = videoMapManager.getManager(key)

            if (videoPlayManager == null) {
                // First use of this key creates the player, with sound tracks on and the video size
                // capped at 280 x 420 dp.
                videoPlayManager = VideoPlayerController(
                    playerView = pv,
                    onPlayingEvent = { isPlaying -> handleVideoToggle(isPlaying) },
                    onErrorPlayer = { pauseVideo() },
                    onFirstFrame = { resumeVideo() },
                    getVideoAutoPlayState = { AppPreferences.getInstance(context).videoAutoPlayState },
                    videoEnabled = true,
                    resolutionConfig = ResolutionConfig(
                        enabled = true,
                        maxWidth = ContextUtils.dpToPx(context, 280f),
                        maxHeight = ContextUtils.dpToPx(context, 420f)
                    )
                )
                // Registers the new controller so later compositions and other pages with the same
                // key reuse it.
                videoMapManager.putManager(videoPlayManager!!, key)
            } else {
                // An existing controller is moved onto this PlayerView, and its callbacks are
                // rebound to this composition's functions so events change this composition's
                // hidePlayView.
                videoPlayManager?.attachView(pv)
                videoPlayManager?.setCallbacks(
                    onPlayingEvent = { isPlaying -> handleVideoToggle(isPlaying) },
                    onErrorPlayer = { pauseVideo() },
                    onFirstFrame = { resumeVideo() })
                // A controller that is already prepared and ready to show is treated as playing at
                // once, so the thumbnail hides without waiting for another first-frame event.
                if (videoPlayManager?.hasPlayer() == true && videoPlayManager?.isReady() == true && videoPlayManager?.isReadyToShow() == true) {
                    handleVideoToggle(true)
                }
            }
        })

    // Thumbnail shown until the video starts playing
    ImageContent(item, if (!hidePlayView) 0f else 1f)

    // Playback controls overlay
    AndroidView(factory = { ctx -> VideoControlView(ctx, null) },
        modifier = Modifier.fillMaxSize(),
        update = { ctrl ->
            videoPlayManager?.let { mgr ->
                mgr.setListener(ctrl)
                // The mute toggle is saved to pagingCache for this item. The next composition that
                // computes isMute reads it, and a mismatch with the player leads to the release
                // above.
                ctrl.setOnMuteState { isMuted ->
                    coroutineScope.launch {
                        params.videoState.pagingCache.update(item, isMuted)
                    }
                }
                // The play button calls prepareItem again with this banner's videoInfo.
                ctrl.setOnClickPlay { videoInfo?.let { videoPlayManager?.prepareItem(it) } }
                // Taps on the controls call onClickBanner without the connectUrl check that gates
                // the card's own click.
                ctrl.setOnClick { onClickBanner(item.connectUrl ?: "", item.title ?: "", index) }
                ctrl.setHasAudio(hasAudio)
                videoPlayManager?.let { ctrl.setVideoPlayManager(it) }
            }
        })
}

/**
 * Loads bannerImage center-cropped to fill its parent. VideoContent passes alpha 0 to hide it as a
 * thumbnail once playback shows.
 */
@Composable
private fun ImageContent(item: MoveHomeBannerVO, imageAlpha: Float = 1f) {
    loadGlideImageFromUrl(item.bannerImage ?: "", Modifier
        .fillMaxSize()
        .alpha(imageAlpha), configure = { it.setImageScale(ImageScaleType.CENTER_CROP) })
}
