/*
 * Shows a full-screen bottom-sheet dialog that renders recommended goods in Compose and forwards
 * clicks to a wish view model and a click view model. The view models, image URL and
 * recommendation list come in through the secondary constructor, usually via newInstance.
 * onCreateDialog styles the window, onCreateView inflates the binding and sets the Compose
 * content, and onViewCreated expands the sheet once after the first layout. The list of wished
 * goods follows an observable field on the wish view model through a callback that is added and
 * removed with the composition, and dismissal clears the view model's shown flag.
 */
package net.sytador.common.newweb.recommend

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import app.garravia.WishRecommendContent
import app.databinding.ComposeBindingBase
import app.ui.theme.AppLocals
import app.util2.AppUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.sytador.common.R
import net.sytador.common.domain.models.goods.NewGoodsViewObject
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel

/**
 * Keeps a public no-arg primary constructor, as fragment instantiation requires; the secondary
 * constructor fills the fields after delegating to it.
 */
class WishRecommendBottomSheetFragment() : BottomSheetDialogFragment() {

    companion object {
        /**
         * Only forwards to the secondary constructor and puts nothing into the arguments Bundle,
         * so the values live only in this instance's fields.
         */
        fun newInstance(wishViewModel: WishViewModel,
                        clickViewModel: ClickViewModel,
                        imageUrl: String,
                        recommendList: List<NewGoodsViewObject>)
                : WishRecommendBottomSheetFragment {
            return WishRecommendBottomSheetFragment(wishViewModel, clickViewModel, imageUrl, recommendList)
        }
    }

    /**
     * Assigned in onCreateView before setRecommendInfo reads it, so that call must stay after the
     * inflate.
     */
    private lateinit var binding: ComposeBindingBase
    private var imageUrl = ""
    private var recommendList: List<NewGoodsViewObject> = ArrayList()
    /**
     * Stays null unless the secondary constructor ran, and setRecommendInfo closes the sheet when
     * either view model is null.
     */
    private var wishViewModel: WishViewModel? = null
    private var clickViewModel: ClickViewModel? = null

    constructor(wishViewModel: WishViewModel, clickViewModel: ClickViewModel, imageUrl: String, recommendList: List<NewGoodsViewObject>) : this() {
        this.wishViewModel = wishViewModel
        this.clickViewModel = clickViewModel
        this.imageUrl = imageUrl
        this.recommendList = recommendList
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Runs before super.onCreateDialog because the theme is read when the dialog is built.
        setStyle(STYLE_NORMAL, R.style.WishBottomSheetDialogStyle)
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.run {
            // MATCH_PARENT in both directions makes the window span the screen before the custom
            // window animation is applied.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            attributes?.run {
                windowAnimations = R.style.DialogAnimation
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog fragment attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.compose_binding_base, container, false)
        setRecommendInfo()

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Runs on every dismissal, including the user's own, so the recommendation flag is cleared
        // whenever the dialog goes away.
        wishViewModel?.setRecommendShown(false)
    }

    private fun setRecommendInfo() {
        // Local copies of the mutable properties allow smart casts to non-null, which the lambdas
        // below rely on.
        val wishViewModel = wishViewModel
        val clickViewModel = clickViewModel
        if (wishViewModel == null || clickViewModel == null) {
            dismiss()
            return
        }

        // Disposing with the view tree lifecycle runs the DisposableEffect's onDispose, which
        // unregisters the property callback.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent {
            // Seeded once from the field's current value, with null becoming an empty list; later
            // values arrive only through the callback below.
            var recommendGoods by remember { mutableStateOf(wishViewModel.gdNoObservable.get() ?: listOf()) }
            // Keeps the composed list in sync with the view model's observable field
            DisposableEffect(wishViewModel.gdNoObservable) {
                // Rereads the whole field on any change, whatever propertyId is reported.
                val observer = object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                        recommendGoods = wishViewModel.gdNoObservable.get() ?: listOf()
                    }
                }
                wishViewModel.gdNoObservable.addOnPropertyChangedCallback(observer)
                // Removing the same observer instance prevents the field from holding this
                // composition's state after it leaves.
                onDispose {
                    wishViewModel.gdNoObservable.removeOnPropertyChangedCallback(observer)
                }
            }

            val context = LocalContext.current
            AppLocals.provideAppLocals(context) {
                // imageUrl and recommendList are fixed at construction, while recommendGoods
                // recomposes as the observable changes; inside onClickWish, imageUrl is the
                // lambda's own parameter, which shadows the field.
                WishRecommendContent(
                    imageUrl,
                    recommendList,
                    recommendGoods,
                    onClickShortcuts = {
                        AppUtils.routeUrlSimple(context, "qoo10://GetWishList")
                        dialog?.dismiss()
                    },
                    onClickItem = { item, position ->
                        clickViewModel.onClickRecommendGoods(item, position,
                            null, null, "goods_goods")
                    },
                    onClickWish = { isWish, gdNo, imageUrl, analytics ->
                        wishViewModel.toggleWish(context, isWish, gdNo, analytics, imageUrl, false)
                    },
                    onLongClickWish = { isWish,
                                           gdNo,
                                           type,
                                           analytics,
                                           pageName,
                                           cpsYn,
                                           imageUrl,
                                           selectedContext,
                                           useOption ->

                        AppUtils.handleWishAction(isWish, wishViewModel, gdNo, type, analytics, pageName, cpsYn, imageUrl, selectedContext, useOption)
                        wishViewModel.refreshWishItems(true)
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // The listener removes itself after the first layout pass, so the sheet is forced to
            // expanded only once, and later drags by the user are not overridden.
            override fun onGlobalLayout() {
                (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

}
