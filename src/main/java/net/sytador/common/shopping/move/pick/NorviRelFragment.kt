/*
 * Sets up the pick list and controls its video playback. onViewCreated gets the view models,
 * attaches the adapter and grid, posts each new item list to the adapter and starts the first
 * load. Pull to refresh runs the same load. The adapter reports video holders as they attach and
 * detach through VideoActionListener, and the fragment keeps them in a set. A holder plays when it
 * attaches while the page is selected, or when the page becomes selected. Leaving the page,
 * pausing the fragment or detaching a holder pauses it.
 */
package net.sytador.common.shopping.move.pick

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.SwipeRefreshBinding
import app.media2.PlaybackListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.sytador.common.R
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.move.MoveMainViewModel
import net.sytador.common.shopping.move.PageSelectionListener

/**
 * The pick tab of the move main screen: the pick sections of NorviRelViewModel in one list.
 * Video holders on screen play only while this page is the selected one.
 */
@AndroidEntryPoint
class NorviRelFragment : Hilt_NorviRelFragment<SwipeRefreshBinding, NorviRelViewModel>(R.layout.swipe_refresh),
    PageSelectionListener, NorviRelAdapter.VideoActionListener {

    override lateinit var viewModel: NorviRelViewModel
    private lateinit var activityViewModel: MoveMainViewModel

    @Inject
    lateinit var clickViewModel: ClickViewModel

    /**
     * Linked set: listeners keep their attach order, and attaching the same listener twice leaves
     * one entry.
     */
    private val playbackListeners = linkedSetOf<PlaybackListener>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pick model is scoped to this fragment, while the main and wish models come from the
        // activity and are shared with it.
        viewModel = ViewModelProvider(this).get(NorviRelViewModel::class.java)
        activityViewModel = ViewModelProvider(requireActivity()).get(MoveMainViewModel::class.java)
        wishViewModel = ViewModelProvider(requireActivity(), providerFactory).get(WishViewModel::class.java)

        val adapter = NorviRelAdapter(wishViewModel, clickViewModel, viewModel, activityViewModel, this, "move_pick")
        // Three spans: the adapter's span lookup gives goods and video cells one span, other rows three.
        val layoutManager = GridLayoutManager(context, 3)
        binding.rvModule.layoutManager = layoutManager
        adapter.attachLayoutManager(layoutManager)
        binding.rvModule.adapter = adapter
        // Each new list also stops the refresh spinner, whether a pull or the first load asked for
        // it.
        viewModel.items.observe(viewLifecycleOwner) { items ->
            binding.swipeRefresh.isRefreshing = false
            adapter.replaceItems(items)
        }
        binding.swipeRefresh.setOnRefreshListener { viewModel.loadPickSections() }

        viewModel.loadPickSections()
    }

    override fun onSelectedPage(onSelected: Boolean, selectedPos: Int, forced: Boolean) {
        // The flag is kept so that holders attached after this call start only if the page is
        // still selected.
        displayCurrentPage = onSelected
        (binding.rvModule.adapter as? NorviRelAdapter)?.setAutoPlay(onSelected)
        playbackListeners.forEach { if (onSelected) it.onResume() else it.onPause() }
    }

    override fun onPause() {
        super.onPause()
        // All tracked players pause, whether or not this page is selected.
        playbackListeners.forEach { it.onPause() }
    }

    override fun onVideoHolderAttached(playbackListener: PlaybackListener) {
        playbackListeners.add(playbackListener)
        if (displayCurrentPage) playbackListener.onResume()
    }

    override fun onVideoHolderDetached(playbackListener: PlaybackListener) {
        // The player is paused before it is dropped from the set, so a holder leaving the list
        // does not keep playing untracked.
        playbackListener.onPause()
        playbackListeners.remove(playbackListener)
    }

    override fun onVideoReleased() {
        // Drops every reference without pausing, so later page changes reach no released player.
        playbackListeners.clear()
    }
}
