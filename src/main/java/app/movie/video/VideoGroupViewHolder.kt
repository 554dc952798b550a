/*
 * Binds one video group to a card: title, description, a background image, and a horizontal nested
 * list of its videos. The nested adapter, spacing decoration and layoutManager are set up on the
 * holder's first bind and reused on later binds. A snap listener marks the snapped video as the
 * only one to auto-play and pushes the list back to the adapter. After binding, the list scrolls
 * to the first auto-play video, shifted by FilterConstants.POSITION_OFFSET. getVideoAdapter
 * exposes the nested adapter to VideoHolderBase.
 */
package app.movie.video

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.ProductCardBinding
import app.video.list.VideoHolderBase
import app.video.list.VideoItemAdapter
import app.util2.ImageLoader
import app.util2.ImageType
import constants.FilterConstants
import com.bumptech.glide.Glide
import net.sytador.common.move.domain.models.video.MoveVideoData
import net.sytador.common.move.domain.models.video.MoveVideoViewObject

/**
 * MoveVideoViewObject 단위
 *  - 동영상 리스트를 bind한다.
 *  - 그외 공통 정보(제목, 설명, 배경 이미지)를 bind한다.
 */
class VideoGroupViewHolder(@LayoutRes layoutRes: Int, parent: ViewGroup) : VideoHolderBase(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    private val binding: ProductCardBinding
    /**
     * Assigned only inside the first-bind setup block, which runs before its first read in
     * attachSnapListener.
     */
    lateinit var layoutManager: LinearLayoutManager

    override fun getVideoAdapter(): VideoItemAdapter? {
        return binding.decoInfoRecycler.adapter as? VideoItemAdapter
    }

    init {
        // Throws if the inflated layout is not a data-binding layout.
        binding = requireNotNull(DataBindingUtil.bind(itemView))
    }

    override fun bindData(data: Any?) {
        bindObject(data as MoveVideoViewObject?)
    }

    @SuppressLint("CheckResult")
    fun bindObject(data: MoveVideoViewObject?) {
        data?.let {
            bindVideos(binding, data) // 동영상 리스트
        }
    }

    private fun bindVideos(binding: ProductCardBinding, data: MoveVideoViewObject) {
        binding.goodsPrice.text = data.title
        binding.goodsName.text = data.description
        // Lets code that only holds the item view reach this holder.
        itemView.tag = this

        Glide.with(binding.badge).load(data.bgImageUrl)
                .apply(ImageLoader.createOptionsWithPlaceholder(ImageType.NORMAL))
                .into(binding.badge)

        // The adapter is null only on this holder's first bind; without the guard each rebind
        // would add another spacing decoration, and the offsets of all decorations add up.
        if (binding.decoInfoRecycler.adapter == null) {
            binding.decoInfoRecycler.adapter = VideoListAdapter(R.layout.move_video_player)
            binding.decoInfoRecycler.setHasFixedSize(true)
            binding.decoInfoRecycler.addItemDecoration(SpacingItemDecoration())
            // Throws if the layout does not declare a LinearLayoutManager.
            layoutManager = binding.decoInfoRecycler.layoutManager as LinearLayoutManager

        }

        binding.decoInfoRecycler.attachSnapListener(data.videos, layoutManager, { it.autoPlay })  {list, index ->
            // video list : 순서를 유지하면서 auto play 시작.
            list.map {
                // Each pass clears the current item and re-sets list[index], so afterwards only
                // index is true; with three videos and index 1, videos 0 and 2 end false and video
                // 1 true.
                it.autoPlay = false
                list[index].autoPlay = true
            }

            updateAdapter(binding, list)

        }

        updateAdapter(binding, data.videos)

        // Stays -1 when no video has autoPlay set, which makes the scroll target one before
        // POSITION_OFFSET.
        var index = -1
        for((i,v) in data.videos.withIndex()) {
            if(v.autoPlay == true) {
                index = i
                break
            }
        }

        val scrollTo = FilterConstants.POSITION_OFFSET + index
        binding.decoInfoRecycler.scrollToPosition(scrollTo)
    }

    private fun updateAdapter(binding: ProductCardBinding, list: List<MoveVideoData>) {
        // A safe cast, so the update is silently skipped if the nested adapter is of another type.
        val adapter = binding.decoInfoRecycler.adapter as? VideoListAdapter
        adapter?.replaceItems(list)
    }

    inner class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Only the left inset is set: the first video gets the first-item spacing and every
            // other child gets the between-video spacing.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = view.context.resources.getDimensionPixelOffset(R.dimen.video_scroller_first_spacing)
            } else {
                outRect.left = view.context.resources.getDimensionPixelOffset(R.dimen.video_scroller_video_spacing)
            }
        }
    }
}
