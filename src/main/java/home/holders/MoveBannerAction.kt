/*
 * Each call returns at once and launches a new coroutine in the given scope, which passes this
 * banner and the Boolean flag to params.videoState.pagingCache.update.
 */
package home.holders

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.sytador.common.domain.models.home.MoveHomeBannerVO
import video.content.VideoContentParams

internal class MoveBannerAction(
    private val scope: CoroutineScope,
    private val params: VideoContentParams,
    private val banner: MoveHomeBannerVO,
) : (Boolean) -> Unit {
    override fun invoke(isError: Boolean) {
        scope.launch {
            params.videoState.pagingCache.update(banner, isError)
        }
    }
}
