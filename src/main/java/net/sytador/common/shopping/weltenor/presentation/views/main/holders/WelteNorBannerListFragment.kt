/*
 * Shows a list of full-width banner images under an event title, for a bottom panel that talks to
 * an OptionInterface. The banner height comes in through the arguments and is kept across
 * recreation by onSaveInstanceState, while the banner list and the OptionInterface are only held
 * in fields. onViewCreated builds the adapter and spacing decoration, then copies the held banners
 * into the adapter, so setBanners must run before the view is created for them to appear. Tapping
 * a banner opens its link and asks the OptionInterface to resize to a tenth of the screen height.
 */
package net.sytador.common.shopping.weltenor.presentation.views.main.holders

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerButtonBinding
import net.sytador.common.R
import app.util2.AppUtils
import app.util2.ImageLoader
import app.util2.ImageType
import net.sytador.common.weltenor.domain.models.WelteNorMainDataViewObject
import net.sytador.common.views.option.OptionInterface

class WelteNorBannerListFragment : Fragment() {

    companion object {
        /**
         * The OptionInterface is passed straight to the instance rather than through the Bundle,
         * so only the height is in the arguments.
         */
        fun newInstance(height: Int, optionInterface: OptionInterface): WelteNorBannerListFragment {
            val welteNorBannerListFragment = WelteNorBannerListFragment()
            welteNorBannerListFragment.setOptionInterface(optionInterface)
            val bundle = Bundle()
            bundle.putInt("banner_height", height)
            welteNorBannerListFragment.arguments = bundle
            return welteNorBannerListFragment
        }
    }

    private lateinit var binding: RecyclerButtonBinding

    private var bannerHeight = 0
    private var optionInterface: OptionInterface? = null

    /**
     * Display size in pixels, read in onCreateView; only screenHeight is used, by
     * updateOptionHeight.
     */
    private var screenHeight = 0
    private var screenWidth = 0
    private val banners = arrayListOf<WelteNorMainDataViewObject.WelteNorContentViewObject>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<RecyclerButtonBinding>(inflater, R.layout.recycler_button, container, false)

        val size = AppUtils.getDisplaySize(requireActivity())
        screenHeight = size.y
        screenWidth = size.x
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the height under the same key as the arguments, so onViewCreated can read it from
        // either Bundle.
        outState.putInt("banner_height", bannerHeight)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Everything in this block, including the adapter setup, is skipped when the fragment has
        // no arguments.
        arguments?.let { bundle ->
            val savedInstance = savedInstanceState ?: bundle
            bannerHeight = savedInstance.getInt("banner_height", 0)

            binding.itemList.apply {
                adapter = BannerAdapter()
                addItemDecoration(BannerSpacingDecoration())
            }

            // banners is only copied into the adapter here, so a later setBanners call updates the
            // field but not the visible list.
            if (banners.isNotEmpty()) {
                val adapter = binding.itemList.adapter
                adapter.let {
                    if (it is BannerAdapter) {
                        it.replaceItems(banners)
                    }
                }
            }

            // The option calls do nothing when optionInterface is null.
            optionInterface?.deselectOption(AppUtils.scaleDp(context, 30f))
        }

        binding.viewHandle.visibility = View.VISIBLE
        binding.closeButton.visibility = View.GONE
        binding.titleText.setText(R.string.event)

        // set margin
        binding.itemList.layoutParams = (binding.itemList.layoutParams as ViewGroup.MarginLayoutParams).apply { topMargin = AppUtils.scaleDp(context, 16f) }
    }

    private fun updateOptionHeight() {
        // Passes 10% of the screen height, e.g. 2000 px gives 200.
        optionInterface?.reloadOption((screenHeight * 0.1f).toInt())
    }

    fun setOptionInterface(optionInterface: OptionInterface) {
        this.optionInterface = optionInterface
    }

    fun setBanners(bannerDataList: List<WelteNorMainDataViewObject.WelteNorContentViewObject>) {
        // Replaces the held list rather than appending, so a repeated call leaves no duplicates.
        banners.clear()
        banners.addAll(bannerDataList)
    }

    inner class BannerAdapter : RecyclerView.Adapter<BannerViewHolder>() {

        /**
         * The adapter keeps its own list, separate from the fragment's banners field.
         */
        private val items: MutableList<WelteNorMainDataViewObject.WelteNorContentViewObject> = arrayListOf()

        fun replaceItems(items: List<WelteNorMainDataViewObject.WelteNorContentViewObject>) {
            this.items.clear()
            this.items.addAll(items)
            // Redraws every row, since the whole list may have changed.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            return BannerViewHolder(ImageView(context).apply {
                // Reads bannerHeight when each row is created, so it must be set in onViewCreated
                // before rows are made.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight)
                scaleType = ImageView.ScaleType.FIT_XY
                setBackgroundResource(ImageLoader.randomPlaceholder())
            })
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
            holder.bind(items[position])
        }
    }

    inner class BannerSpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            // Adds a 4 dp gap under every row, the last one included.
            outRect.bottom = AppUtils.scaleDp(context, 4f)
        }
    }

    inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: WelteNorMainDataViewObject.WelteNorContentViewObject) {
            // When the URL is empty, this call neither loads an image nor sets a click listener,
            // so only the placeholder background shows.
            if (item.imageUrl.isNotEmpty()) {
                ImageLoader.loadInto(context, item.imageUrl, itemView as ImageView, ImageLoader.createOptionsWithPlaceholder(ImageType.BANNER))
                itemView.setOnClickListener {
                    AppUtils.routeUrlSimple(context, item.connectUrl)
                    updateOptionHeight()
                }
            }
        }
    }
}
