package video.content

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The video state a list shares with its items' contents: a loading flag (set while the playing
 * item's placement is pending; PlacementResetAction clears it once the item is placed while
 * autoplay is on) and the store of banners whose video reported an error (MoveBannerAction
 * updates it).
 */
interface LoadingHolder {
    val loadingState: MutableStateFlow<Boolean>
    val pagingCache: ValueStore
}
