/*
 * Binds one goods item from a section list into an inflated row and sets up its wish, rating-area
 * and price-info click handlers once, at construction. The companion create inflates the binding
 * and builds the holder. bindData or bindGoods then store the item in the binding, set the
 * sold-out, ranking-change and coupon-label views, and put off flex margin and ordering work until
 * the rows have been laid out. Each click handler reads the goods currently stored in the binding,
 * so it does nothing before the first bind. The price-info tooltip callback refreshes the button
 * icon from the button's selected state.
 */
package app.goods.section

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding.GoodsItemBinding9
import app.context.ContextUtils
import app.util2.AppUtils
import app.util3.ConfigUtils
import com.google.android.flexbox.FlexboxLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.module.WishViewModel
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class SectionGoodsViewHolder private constructor(itemBinding: GoodsItemBinding9, moduleViewModel: ModuleViewModel, wishModel: WishViewModel) : BaseViewHolder<Any>(itemBinding.root) {
    private val binding: GoodsItemBinding9 = itemBinding
    private val viewModel: ModuleViewModel = moduleViewModel
    /**
     * The three spacing values are pixel sizes converted from 2, 4 and 8 dp with the row's
     * context, once per holder.
     */
    private val smallSpacing: Int = AppUtils.dpToPxContext(itemBinding.root.context, 2f)
    private val mediumSpacing: Int = AppUtils.dpToPxContext(itemBinding.root.context, 4f)
    private val largeSpacing: Int = AppUtils.dpToPxContext(itemBinding.root.context, 8f)
    /**
     * Passed unchanged to the tooltip call in onPriceInfoClick.
     */
    private val anchorOffset: Float = 25f

    init {
        itemBinding.moduleViewModel = moduleViewModel
        itemBinding.setWishViewModel(wishModel)
        itemBinding.setFlagged(ConfigUtils.isTablet(itemBinding.root.context))

        // Logs the module's apiName to Crashlytics each time a holder is created.
        FirebaseCrashlytics.getInstance().log(moduleViewModel.apiName)

        // 위시 롱클릭 리스너 설정
        itemBinding.wishButton.setOnLongClickListener { view ->
            onWishLongClick(wishModel, view)
        }

        // 상품 클릭 리스너
        itemBinding.ratingLayout.setOnClickListener { view ->
            onItemClick(view)
        }

        // 가격 정보 버튼이 보이는 경우 클릭을 대신 수행
        ContextUtils.delegateClick(itemBinding.root as ViewGroup, itemBinding.btnPriceInfo) {
            // Returning false when the button is hidden leaves the delegated click unclaimed;
            // otherwise the button's own click listener runs and true reports the click as
            // handled.
            val view = binding.btnPriceInfo
            if (view.getVisibility() != View.VISIBLE) {
                return@delegateClick false
            }
            binding.btnPriceInfo.performClick()
            true
        }

        // 클릭 리스너
        itemBinding.btnPriceInfo.setOnClickListener { view ->
            onPriceInfoClick(view)
        }
    }

    fun bindGoods(goods: SectionGoodsItemViewObject?) {
        // A null item returns early, so the views keep whatever the previous bind set.
        if (goods == null) {
            return
        }
        binding.goods = goods

        // 가격 정보 아이콘 업데이트
        updatePriceInfoIcon()

        val starImg = binding.arrowImage
        ContextUtils.setImageWithDescription(starImg, 2131232241, 2131952565)
        binding.nameText.setVisibility(goods.rowNumVisibility)

        // 로그인 상태 확인
        val lastLoginAdultFlag = LoginPreferences.getInstance(binding.root.context).lastLoginAdultFlag
        // The bottom layout is shown only when soldoutYn is "Y" in any letter case and isShowAdult
        // is false for the last login adult flag. Every other case sets GONE, which also clears
        // state left on a recycled row.
        if ("Y".equals(goods.soldoutYn, ignoreCase = true)) {
            if (!goods.isShowAdult(lastLoginAdultFlag!!)) {
                binding.bottomLayout.visibility = View.VISIBLE
            } else {
                binding.bottomLayout.visibility = View.GONE
            }
        } else {
            binding.bottomLayout.visibility = View.GONE
        }

        val moduleViewModel = binding.moduleViewModel
        // The ranking change appears only for the GetSectionBestSellerPage API, with categoryField
        // holding "0" and a non-empty rankingFluctuation. Otherwise both rating views are hidden.
        if (moduleViewModel != null && "GetSectionBestSellerPage".equals(moduleViewModel.apiName, ignoreCase = true)) {
            if ("0".equals(binding.moduleViewModel?.categoryField?.get() as String?, ignoreCase = true) && !TextUtils.isEmpty(goods.rankingFluctuation)) {
                // A value that does not parse as an Int becomes 0 and is shown like no change: the
                // icon stays and the text is hidden.
                val fluctuation = goods.rankingFluctuation!!.toIntOrNull() ?: 0

                binding.ratingIcon.visibility = View.VISIBLE
                if (fluctuation < 0) {
                    binding.ratingIcon.setImageResource(2131230842)
                    binding.ratingText.visibility = View.VISIBLE
                    // A drop is shown as its absolute value, so "-3" displays as 3 with the
                    // decrease icon and colour.
                    binding.ratingText.text = (fluctuation * -1).toString()
                    binding.ratingText.setTextColor(ContextCompat.getColor(itemView.context, 2131099776))
                } else if (fluctuation > 0) {
                    binding.ratingIcon.setImageResource(2131230835)
                    binding.ratingText.visibility = View.VISIBLE
                    // A rise shows the original string, so "5" displays as 5.
                    binding.ratingText.text = goods.rankingFluctuation
                    binding.ratingText.setTextColor(ContextCompat.getColor(itemView.context, 2131099842))
                } else {
                    binding.ratingIcon.setImageResource(2131230876)
                    binding.ratingText.visibility = View.GONE
                }
            } else {
                binding.ratingIcon.visibility = View.GONE
                binding.ratingText.visibility = View.GONE
            }
        } else {
            binding.ratingIcon.visibility = View.GONE
            binding.ratingText.visibility = View.GONE
        }

        // The coupon labels are filled in before layoutCouponLabels runs, because that method
        // reads the flex lines these labels produce.
        AppUtils.bindCouponLabels(goods.garraVia, itemView.context, binding.tagLayout,
            binding.tagBinding.frameSecond, binding.tagBinding.frameFourth,
            binding.tagBinding.frameFirst, binding.tagBinding.frameThird,
            binding.tagBinding.titleText, binding.tagBinding.subtitleText,
            10, false, 0, 0, false, false
        )

        layoutCouponLabels()

        // 레이아웃 업데이트 후 처리
        postPriceLayoutUpdate()
    }

    /**
     * Applies the coupon item margins only after the flexbox has computed its lines, because
     * flexLines is empty or out of date before layout.
     */
    private fun layoutCouponLabels() {
        val view = binding.tagBinding.flexboxContainer
        // When the view is already laid out and no new layout is pending, its current flexLines
        // can be used directly.
        if (view.isLaidOut && !view.isLayoutRequested) {
            val couponLayout = binding.tagBinding.flexboxContainer
            if (couponLayout.flexLines.isNotEmpty()) {
                // Posting moves the margin change past the current frame instead of altering
                // children during layout.
                couponLayout.post {
                    ContextUtils.setFlexItemMargin(couponLayout, 0, this.mediumSpacing)
                }
            }
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener removes itself first, so it runs once per bind rather than on
                    // every later layout of a reused row.
                    view.removeOnLayoutChangeListener(this)
                    val couponLayout = binding.tagBinding.flexboxContainer
                    if (couponLayout.flexLines.isNotEmpty()) {
                        couponLayout.post {
                            ContextUtils.setFlexItemMargin(couponLayout, 0, mediumSpacing)
                        }
                    }
                }
            })
        }
    }

    private fun updatePriceInfoIcon() {
        val priceInfoButton = binding.btnPriceInfo
        // The icon, but not the description, depends on whether the button is currently selected.
        ContextUtils.setImageWithDescription(priceInfoButton, if (binding.btnPriceInfo.isSelected) 2131231143 else 2131231135, 2131952519)
    }

    private fun postPriceLayoutUpdate() {
        // Posting waits until priceLayout has been measured, so applyPriceLayoutParams can read
        // filled flexLines.
        binding.priceLayout.post {
            applyPriceLayoutParams()
        }
    }

    private fun applyPriceLayoutParams() {
        val priceLayout = binding.priceLayout
        val flexLines = priceLayout.flexLines
        // With no lines computed yet, the item order and margins stay as they are.
        if (flexLines.isEmpty()) {
            return
        }
        val firstLine = flexLines[0]
        // With only 2 items on the first line, the order becomes price, info button, option. With
        // 3 or more, it becomes price, option, info button.
        val firstLineCount = firstLine.itemCount
        val layoutParams = binding.priceText.layoutParams as FlexboxLayout.LayoutParams
        val layoutParams2 = binding.optionText.layoutParams as FlexboxLayout.LayoutParams
        val layoutParams3 = binding.btnPriceInfo.layoutParams as FlexboxLayout.LayoutParams

        // 첫 줄 기준으로 가격 영역 항목 순서 변경
        if (firstLineCount < 3) {
            layoutParams.order = 0
            layoutParams3.order = 1
            layoutParams2.order = 2
        } else {
            layoutParams.order = 0
            layoutParams2.order = 1
            layoutParams3.order = 2
        }

        // Assigning the layout params back requests a new layout, so the changed order values take
        // effect.
        binding.priceText.layoutParams = layoutParams
        binding.btnPriceInfo.layoutParams = layoutParams3
        binding.optionText.layoutParams = layoutParams2
        ContextUtils.setFlexItemMargin(priceLayout, 0, this.smallSpacing)
    }

    override fun bindAnalytics(dto: AnalyticsDTO?) {
        binding.setAnalytics(dto)
    }

    override fun bindData(obj: Any?) {
        // The item must be a SectionGoodsItemViewObject or null; any other type fails the cast
        // with ClassCastException.
        bindGoods(obj as SectionGoodsItemViewObject?)
    }

    private fun onWishLongClick(wishModel: WishViewModel, view: View): Boolean {
        // Returning false when no goods are bound leaves the long click unconsumed.
        val goods = binding.goods ?: return false
        return AppUtils.tryQuickWish(view, wishModel, goods.gdNo, "G",
            binding.analytics?.analytics ?: "", binding.analytics?.pageName, goods.cpsYn,
            goods.imageUrl, itemView.context, false
        )
    }

    private fun onItemClick(view: View) {
        val goods = binding.goods ?: return
        viewModel.logSearchProductClick(goods, binding.analytics, binding.thumbnail, binding.cardLayout)
    }

    private fun onPriceInfoClick(view: View) {
        val goods = binding.goods ?: return
        // onPriceInfoUpdated is passed as the callback, so the icon is refreshed when the tooltip
        // reports a change.
        viewModel.showTooltipWithCallback(goods.gdNo, view, anchorOffset, ::onPriceInfoUpdated)
    }

    private fun onPriceInfoUpdated(selected: Boolean) {
        // The selected argument is not used; the icon follows the button's own isSelected state.
        updatePriceInfoIcon()
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, model: ModuleViewModel, wishModel: WishViewModel): SectionGoodsViewHolder {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            val binding = GoodsItemBinding9.inflate(LayoutInflater.from(parent.context), parent, false)
            return SectionGoodsViewHolder(binding, model, wishModel)
        }
    }
}
