/*
 * Shows one playable video with an overlay made of a thumbnail and an avatar image. bindVideo
 * stores the video and creates the VideoPlayerController once per holder. It then shows the
 * overlay, loads the avatar image and prepares a player if none exists. The controller callbacks
 * hide the overlay, or show it again on a player event or when controls become hidden. onPause
 * releases the player and restores the overlay, and onResume prepares the stored video again. Taps
 * on the card and on the avatar both route to connectUrl.
 */
package app.movie.video

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import app.databinding.MoveVideoBinding2
import app.media2.PlaybackListener
import app.media2.VideoPlayerController
import app.util2.AppUtils
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.move.domain.models.video.MoveVideoData
import net.sytador.common.shopping.search.BaseViewHolder
import app.image.loadCroppedImage

class VideoViewHolder(@LayoutRes layoutRes: Int, parent: ViewGroup) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)), PlaybackListener {

    private val context: Context
    private val binding: MoveVideoBinding2
    /**
     * Created on the first bind and kept across rebinds of this holder.
     */
    private var playerController: VideoPlayerController? = null
    private var video: MoveVideoData? = null

    override fun onPause() {
        // The overlay is shown after release so the thumbnail covers the player view once nothing
        // is playing.
        playerController?.release()
        showOverlay()
    }

    override fun onResume() {
        // Does nothing before the first bind, since video and playerController are still null.
        video?.let {
            playerController?.prepareItem(it)
        }
    }

    init {
        binding = requireNotNull(DataBindingUtil.bind(itemView))
        context = binding.root.context

        // thumbnail wrapper layout click event
        binding.card.setOnClickListener {
            onThumbClick(it)
        }

        binding.avatar.setOnClickListener {
            onConnectClick(it)
        }
    }

    private fun onConnectClick(view: View) {
        val url = video?.connectUrl
        AppUtils.routeUrlSimple(context, url)
    }

    private fun onThumbClick(view: View) {
        val url = video?.connectUrl
        AppUtils.routeUrlSimple(context, url)
    }

    private fun hideOverlay() {
        binding.thumbnail.visibility = View.GONE
        binding.avatar.visibility = View.GONE
    }

    private fun showOverlay() {
        binding.thumbnail.visibility = View.VISIBLE
        binding.avatar.visibility = View.VISIBLE
    }

    private fun startPlayback() {
        // Returns early when the controller already has a player, so preparePlayer runs only when
        // there is none.
        if (playerController?.hasPlayer() == true) {
            return
        }
        // 플레이어가 없는 경우, 플레이어 준비.
        video?.let {
            playerController?.preparePlayer(it)
        }
    }

    fun bindVideo(data: MoveVideoData) {
        video = data
        itemView.tag = this

        if (playerController == null) {
            // The fourth lambda reads the auto-play preference each time the controller calls it,
            // not once at creation.
            playerController = VideoPlayerController(binding.playerView,
                    { controlVisible ->
                        if (controlVisible == false) {
                            // Only an explicit false shows the overlay; true or null leaves it as
                            // it is.
                            showOverlay()
                        }
                    },
                    { playerEvent ->
                        showOverlay()
                    },
                    {
                        hideOverlay()
                    },
                    { AppPreferences.getInstance(context).videoAutoPlayState }
            )
        }

        // Reset on every bind so a recycled holder does not keep the previous video's overlay
        // hidden.
        showOverlay()

        binding.avatar.loadCroppedImage(data.imageUrl, false)

        startPlayback()
    }

    override fun bindData(data: Any?) {
        bindVideo(data as MoveVideoData)
    }
}
