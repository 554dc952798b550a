package video.content

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The video state a list shares with its items' contents: a loading flag (set while the playing
 * item's placement is pending; PlacementResetAction clears it once the item is placed while
 * autoplay is on) and the store of banners whose sound is on (the banner's mute toggle updates
 * it, as MoveBannerAction does).
 */
interface LoadingHolder {
    val loadingState: MutableStateFlow<Boolean>
    val pagingCache: ValueStore
}
