/*
 * Lays out one to five goods tiles in a ConstraintLayout, choosing the arrangement from the list
 * size. setGoodsList first undoes what the four-item arrangement changes, sets pageName, and then
 * hands off to one bind method per count. Each bind method hides the image views it does not use
 * and loads a cropped image per shown tile. It also sets the goods, clickViewModel and ga
 * variables and flushes them with executePendingBindings. Lists longer than five use only their
 * first five entries.
 */
package net.sytador.common.shopping.move.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import app.databinding.HomeSectionBinding3
import app.image.loadCroppedImage
import app.util2.ImageLoader
import app.util2.ImageType

import app.BR
import net.sytador.common.R
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.move.domain.models.goods.LorveTorData

@StabilityInferred(parameters = 0)
class MoveTileGoodsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * view.
     */
    private val binding: HomeSectionBinding3 = HomeSectionBinding3.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

    private fun bindImages(
        items: List<LorveTorData>,
        resources: List<ImageView>
    ) {
        // Each image view takes the item at the same index, so items must hold at least as many
        // entries as resources. The size dispatch in setGoodsList ensures this. layoutA is only
        // ever shown here, never hidden.
        if (resources.size > 1) binding.layoutA.visibility = View.VISIBLE
        resources.forEachIndexed { index, imageView ->
            imageView.visibility = View.VISIBLE
            imageView.loadCroppedImage(items[index].imageUrl, items[index].isAdult, ImageLoader.createOptionsWithPlaceholder(ImageType.NORMAL).override(Int.MIN_VALUE))
        }
    }

    private fun bindOneItem(items: List<LorveTorData>, gaProductList: String, clickViewModel: ClickViewModel) {
        binding.layoutA.visibility = View.GONE
        binding.ivItem01.visibility = View.VISIBLE
        binding.ivItem01.loadCroppedImage(items.first().imageUrl, items.first().isAdult, ImageLoader.createOptionsWithPlaceholder(ImageType.NORMAL).override(Int.MIN_VALUE))

        binding.setVariable(BR.goodsMain, items.first())
        binding.setVariable(BR.clickViewModel, clickViewModel)
        binding.setVariable(BR.ga, gaProductList)
        // Evaluates the binding expressions now rather than on the next frame, so the tiles are
        // current before drawing.
        binding.executePendingBindings()
    }

    private fun bindTwoItems(items: List<LorveTorData>, gaProductList: String, clickViewModel: ClickViewModel) {
        val imageViews = listOf(binding.ivItem01, binding.ivItem02)
        binding.ivItem05.visibility = View.GONE
        binding.ivItem04.visibility = View.GONE
        binding.ivItem03.visibility = View.GONE
        val listOfGoods = listOf(BR.goodsMain, BR.goodsSub)
        // This check always passes when called from setGoodsList, which routes here only with
        // exactly two items. The same holds for the matching checks in the other bind methods.
        if (items.size >= listOfGoods.size) {
            listOfGoods.forEachIndexed { index, brId ->
                binding.setVariable(brId, items[index])
            }
        }
        bindImages(items, imageViews)


        binding.setVariable(BR.clickViewModel, clickViewModel)
        binding.setVariable(BR.ga, gaProductList)
        binding.executePendingBindings()
    }

    private fun bindThreeItems(items: List<LorveTorData>, gaProductList: String, clickViewModel: ClickViewModel) {
        val imageViews = listOf(binding.ivItem01, binding.ivItem02, binding.ivItem03)
        binding.ivItem05.visibility = View.GONE
        binding.ivItem04.visibility = View.GONE
        val listOfGoods = listOf(BR.goodsMain, BR.goodsSub, BR.goodsThird)
        if (items.size >= listOfGoods.size) {
            listOfGoods.forEachIndexed { index, brId ->
                binding.setVariable(brId, items[index])
            }
        }
        bindImages(items, imageViews)

        binding.setVariable(BR.clickViewModel, clickViewModel)
        binding.setVariable(BR.ga, gaProductList)
        binding.executePendingBindings()
    }

    private fun bindFourItems(items: List<LorveTorData>, gaProductList: String, clickViewModel: ClickViewModel) {
        // Narrows the weight to 0.25 from the 0.5 that setGoodsList applies on every call.
        setHorizontalWeight(0.25f)
        // imageView6 comes second here. With items A, B, C, D, the images go A to ivItem01, B to
        // imageView6, C to ivItem02 and D to ivItem03, while goodsSub, goodsThird and goodsFourth
        // are still bound to B, C and D.
        val imageViews = listOf(binding.ivItem01, binding.imageView6, binding.ivItem02, binding.ivItem03)
        bindImages(items, imageViews)

        binding.ivItem04.visibility =View.GONE
        binding.ivItem05.visibility =View.GONE

        val listOfGoods = listOf(BR.goodsMain, BR.goodsSub, BR.goodsThird, BR.goodsFourth)
        if (items.size >= listOfGoods.size) {
            listOfGoods.forEachIndexed { index, brId ->
                binding.setVariable(brId, items[index])
            }
        }

        binding.setVariable(BR.clickViewModel, clickViewModel)
        binding.setVariable(BR.ga, gaProductList)
        binding.executePendingBindings()
    }

    private fun bindFiveItems(items: List<LorveTorData>, gaProductList: String, clickViewModel: ClickViewModel) {
        val imageViews = listOf(binding.ivItem01, binding.ivItem02, binding.ivItem03, binding.ivItem04, binding.ivItem05)
        val listOfGoods = listOf(BR.goodsMain, BR.goodsSub, BR.goodsThird, BR.goodsFourth, BR.goodsFifth)
        if (items.size >= listOfGoods.size) {
            listOfGoods.forEachIndexed { index, brId ->
                binding.setVariable(brId, items[index])
            }
        }
        bindImages(items, imageViews)

        binding.setVariable(BR.clickViewModel, clickViewModel)
        binding.setVariable(BR.ga, gaProductList)
        binding.executePendingBindings()
    }

    private fun setHorizontalWeight(weight: Float) {
        try {
            val set = ConstraintSet()
            // Cloning the current constraints means applyTo changes only the weight of the
            // container_layout entry. Any exception is swallowed, which leaves the previous
            // constraints in place.
            set.clone(binding.containerLayout)
            set.setHorizontalWeight(R.id.container_layout, weight)
            set.applyTo(binding.containerLayout)
        } catch (e: Exception) {}
    }

    fun setGoodsList(
        goodsList: List<LorveTorData>,
        gaProductList: String,
        clickViewModel: ClickViewModel,
        pageName: String
    ) {
        // An empty list returns before anything changes, so the view keeps what it showed last.
        if (goodsList.isEmpty()) return

        // Reset on every call because bindFourItems shows imageView6 and sets a 0.25 weight.
        // Without this reset, a reused view would keep the four-item arrangement.
        binding.imageView6.visibility = View.GONE
        setHorizontalWeight(0.5f)

        // Set here but evaluated together with the other variables when the chosen bind method
        // calls executePendingBindings.
        binding.setVariable(BR.pageName, pageName)
        when {
            // A list of seven takes this branch and shows only its first five. A single item falls
            // through to else.
            goodsList.size >= 5 -> {
                bindFiveItems(goodsList, gaProductList, clickViewModel)
            }
            goodsList.size == 4 -> {
                bindFourItems(goodsList, gaProductList, clickViewModel)
            }
            goodsList.size == 3 -> {
                bindThreeItems(goodsList, gaProductList, clickViewModel)
            }
            goodsList.size == 2 -> {
                bindTwoItems(goodsList, gaProductList, clickViewModel)
            }
            else -> {
                bindOneItem(goodsList, gaProductList, clickViewModel)
            }
        }
    }

    companion object
}
