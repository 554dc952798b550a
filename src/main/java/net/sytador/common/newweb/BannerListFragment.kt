/*
 * Shows a list of banner images in a panel, where tapping a banner routes to its action URL. The
 * host creates the fragment with newInstance, passing a banner height, a file path and an
 * OptionInterface, and supplies items through setBannerItems. onViewCreated restores the height
 * and path (saved state first, arguments otherwise), builds the adapter and hands it a copy of the
 * items. Opening the panel calls deselectOption with a tenth of the screen height; closing it or
 * tapping a banner calls reloadOption with that same value. The screen size is measured in
 * onCreateView, which runs before onViewCreated uses it.
 */
package net.sytador.common.newweb

import android.graphics.Point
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
import app.context.ContextUtils
import app.util2.AppUtils
import app.util2.ImageLoader
import app.util2.ImageType

import net.sytador.common.R
import net.sytador.common.data.models.jsonentity.BannerDataItem
import net.sytador.common.data.models.jsonentity.BannerDataList
import net.sytador.common.views.option.OptionInterface

class BannerListFragment : Fragment() {
    /**
     * Held only in this field and not in the arguments bundle, so it is set only by newInstance or
     * setOptionInterface on this instance.
     */
    private var optionInterface: OptionInterface? = null

    /**
     * Height in pixels given to every banner row; it is restored from state or arguments and
     * defaults to 0.
     */
    private var bannerHeight = 0
    private var localFilePath: String = ""
    private var screenHeight = 0
    private var screenWidth = 0

    private lateinit var binding: RecyclerButtonBinding

    /**
     * Items staged by setBannerItems before the view exists; onViewCreated copies them into the
     * adapter.
     */
    private val bannerItems = BannerDataList()

    /**
     * Passes 10% of the screen height to reloadOption, for example 2000 px gives 200; this does
     * nothing while no interface is set.
     */
    private fun applyScrollOffset() {
        optionInterface?.reloadOption((screenHeight * 0.1f).toInt())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.recycler_button, container, false)
        //get the screen height and width
        val display = requireActivity().windowManager.defaultDisplay

        // Fills size with the display dimensions in pixels; these are needed later for the 10%
        // offsets.
        val size = Point()
        display.getSize(size)

        screenHeight = size.y
        screenWidth = size.x

        return binding.root
    }

    /**
     * Saves height and path under the same keys that newInstance uses, so onViewCreated can read
     * either bundle with the same code.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_BANNER_HEIGHT, bannerHeight)
        outState.putString(KEY_LOCAL_FILE_PATH, localFilePath)
    }

    /**
     * Sets up the list only when arguments exist; the title, handle and close button are
     * configured in either case.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = arguments
        if (args != null) {
            // Saved state takes priority over the original arguments; missing keys fall back to 0
            // height and an empty path.
            val bundleState = savedInstanceState ?: args
            bannerHeight = bundleState.getInt(KEY_BANNER_HEIGHT, 0)
            localFilePath = bundleState.getString(KEY_LOCAL_FILE_PATH, "")

            binding.itemList.adapter = BannerAdapter()
            binding.itemList.addItemDecoration(BottomSpaceDecoration())

            // Only a non-empty staged list is pushed, so an empty list leaves the new adapter with
            // zero items.
            if (bannerItems.isNotEmpty()) {
                (binding.itemList.adapter as? BannerAdapter)?.replaceItems(bannerItems)
            }

            // Reports the panel as shown, using the same 10% screen-height offset that closing
            // passes to reloadOption.
            optionInterface?.deselectOption((screenHeight * 0.1f).toInt())
        }

        binding.viewHandle.visibility = View.GONE
        binding.titleText.setText(R.string.banner_list_title)
        binding.closeButton.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                applyScrollOffset()
            }
            ContextUtils.setImageWithDescription(this, R.drawable.btn_popup_close, 2131952520)
        }
    }

    fun setOptionInterface(optionInterface: OptionInterface) {
        this.optionInterface = optionInterface
    }

    /**
     * Replaces the staged list only; after onViewCreated has run, a new call does not reach the
     * adapter.
     */
    fun setBannerItems(bannerDataList: BannerDataList) {
        bannerItems.clear()
        bannerItems.addAll(bannerDataList)
    }

    companion object {
        private const val KEY_BANNER_HEIGHT = "banner_height"
        private const val KEY_LOCAL_FILE_PATH = "local_file_path"

        /**
         * Builds the fragment with height and path in its arguments and sets the interface
         * directly on the instance.
         */
        fun newInstance(bannerHeight: Int, localFilePath: String, optionInterface: OptionInterface): BannerListFragment {
            val args = Bundle()
            args.putInt(KEY_BANNER_HEIGHT, bannerHeight)
            args.putString(KEY_LOCAL_FILE_PATH, localFilePath)
            val fragment = BannerListFragment()
            fragment.setOptionInterface(optionInterface)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Keeps its own copy of the items, separate from the fragment's staged list.
     */
    inner class BannerAdapter : RecyclerView.Adapter<BannerViewHolder>() {

        private val items = BannerDataList()

        /**
         * Each row is a plain ImageView as wide as the list and bannerHeight tall, stretched with
         * FIT_XY over a random placeholder background.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            val imageview = ImageView(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight)
                scaleType = ImageView.ScaleType.FIT_XY
                setBackgroundResource(ImageLoader.randomPlaceholder())
            }

            return BannerViewHolder(imageview)
        }

        override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
            holder.bind(items[position])
        }

        /**
         * Clears the list before copying, so passing the same list twice does not duplicate
         * entries; the whole list is then redrawn.
         */
        fun replaceItems(newItems: BannerDataList) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: BannerDataItem) {
            // A banner with an image loads it and becomes clickable: a tap routes its action URL
            // and then calls reloadOption through applyScrollOffset.
            if (item.iconImage.isNotEmpty()) {
                val imageView = itemView as ImageView
                ImageLoader.loadInto(imageView.context, item.iconImage, imageView, ImageLoader.createOptionsWithPlaceholder(ImageType.BANNER))
                itemView.setOnClickListener {
                    AppUtils.routeUrlSimple(context, item.action)
                    applyScrollOffset()
                }
            } else {
                // Without an image, the row's image and click listener are cleared, so a recycled
                // view keeps neither its previous banner nor its previous tap target.
                ImageLoader.clearImage(itemView)
                (itemView as ImageView).setImageDrawable(null)
                itemView.setOnClickListener(null)
            }
        }
    }

    /**
     * Adds a 1 dp gap below every row, converted to pixels for the current context.
     */
    inner class BottomSpaceDecoration() : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.bottom = AppUtils.dpToPxContext(context, 1f)
        }
    }
}
