package video.content

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The video state a list shares with its items' contents: whether the placement of the playing
 * item is still pending (cleared once the item is placed while autoplay is on), and the store of
 * banners whose video reported an error (MoveBannerAction updates it).
 */
interface VideoState {
    val placementPending: MutableStateFlow<Boolean>
    val bannerUpdater: ValueStore
}
