/*
 * Shows a dialog with a title whose first four characters are tinted and a muted video from a
 * fixed address that loops while the dialog is open. The show function adds the fragment under a
 * fixed tag and sets showing, and dismissal clears showing and releases the player. The binding is
 * created in onCreateView, and both onViewCreated and onDismiss depend on it. Each click handler
 * dismisses the dialog first and then notifies the listener given to setListener, if one is set.
 */
package net.sytador.common.shopping.move.pick.common

import app.databinding.PlayerBinding
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import net.sytador.common.R

class NorviRelPopup: DialogFragment() {

    private lateinit var binding: PlayerBinding
    private var player: SimpleExoPlayer? = null
    private var listener: PopupActionListener? = null

    var showing: Boolean = false
        get() = field
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.player, container, false)
        // requireNotNull throws if the inflated view cannot be bound, so the lateinit binding is
        // always set once this returns.
        binding = requireNotNull(DataBindingUtil.bind(view))

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return view
    }


    override fun onDismiss(dialog: DialogInterface) {
        showing = false
        player?.release()
        // Releasing the player, detaching it from the view and nulling the field means a later
        // playVideo call builds a new instance.
        binding.playerView.player = null
        player = null
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.thumbnail.setOnClickListener { onConfirmClicked(it) }
        // The thumbnail confirms and the play button cancels. With no listener set, the safe calls
        // only dismiss.
        binding.playButton.setOnClickListener { onCancelClicked(it) }

        binding.titleView.text = createHighlightedTitle()

        playVideo("https://images.shop.example/css/jp/front/m/images/2021/temp_move/pick_banner.mp4")
    }

    private fun onConfirmClicked(view: View) {
        dismiss()
        listener?.onConfirm()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
        listener?.onCancel()
    }

    fun setListener(action: PopupActionListener) {
        listener = action
    }

    fun show(supportedFragmentManager: FragmentManager) {
        val showTag = "NorviRelPopup"
        val alertListFragment = supportedFragmentManager.findFragmentByTag(showTag)

        // The fragment is added only when nothing is registered under the tag, so repeated calls
        // while it is shown do nothing. commitAllowingStateLoss still commits after the host has
        // saved its state.
        if (alertListFragment == null) {
            showing = true
            val ft = supportedFragmentManager.beginTransaction()
            ft.add(this, showTag)
            ft.commitAllowingStateLoss()
        }
    }

    private fun createHighlightedTitle(): SpannableString {
        val titleText = getString(R.string.move_upe_move)
        val highlightedTitle = SpannableString(titleText)
        // The span covers indices 0 up to 4, exclusive. A title shorter than four characters makes
        // setSpan throw.
        highlightedTitle.setSpan(ForegroundColorSpan(Color.parseColor("#7349ff")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return highlightedTitle
    }

    private fun playVideo(videoUrl: String) {
        val player = SimpleExoPlayer.Builder(requireContext()).build()
        binding.playerView.player = player
        // The video is muted, repeats its single item and starts as soon as preparation finishes.
        player.setVolume(0F)
        // 1 = repeat the current item
        player.setRepeatMode(1)
        val mediaItem = MediaItem.Builder().setUri(videoUrl).build()

        player.setMediaItem(mediaItem)
        player.setPlayWhenReady(true)
        player.prepare()

        // The local player shadows the field, so it is stored explicitly here for onDismiss to
        // release.
        this.player = player
    }

    interface PopupActionListener {
        fun onConfirm()
        fun onCancel()
    }

    companion object
}
