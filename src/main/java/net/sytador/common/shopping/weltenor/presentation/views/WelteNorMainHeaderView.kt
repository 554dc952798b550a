/*
 * Shows the shopping header's back, cart and notification icons, with badges driven by a
 * BadgeCountData that the caller assigns. The caller sets badgeCountData and then calls bind with
 * a ClickViewModel and a ConfigManager. bind hands the counts to the data binding and wires the
 * three click listeners, and setupViews or refreshBadgeCount reload the counts. Cart and
 * notification taps don't navigate here; they send a ClickVMEvent with the target URL and log data
 * to the ClickViewModel, while back goes to the host activity.
 */
package net.sytador.common.shopping.weltenor.presentation.views

import analytics2.AnalyticsLogger
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.databinding.BadgeBinding
import net.sytador.common.R
import net.sytador.common.jsonentity.BadgeCountData
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.main.viewmodel.ClickViewModel
import app.analytics2.buildIconEvent
import app.context.ContextUtils
import app.util2.ConfigManager

/**
 * WelteNor 메인 상단 헤더 (뒤로가기, 장바구니, 알림 버튼)
 */
class WelteNorMainHeaderView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0)
    : Hilt_WelteNorMainHeaderView(context, attributeSet, defStyle) {

    private var analyticsManager: AnalyticsLogger? = null
    private var viewModelFactory: ViewModelProvider.Factory? = null
    /**
     * Must be assigned before refreshBadgeCount, setupViews or bind runs, because reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var badgeCountData: BadgeCountData

    /**
     * Inflated and attached to this view while the view is being constructed, so the child views
     * exist before any setter is called.
     */
    val binding = BadgeBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

    fun refreshBadgeCount() {
        badgeCountData.refresh()
    }

    /**
     * Called once the header is bound: loads the counts that the cart and notification badges
     * show.
     */
    fun setupViews() {
        refreshBadgeCount()
    }

    fun setDependencies(analyticsManager: AnalyticsLogger?, providerFactory: ViewModelProvider.Factory) {
        this.analyticsManager = analyticsManager
        this.viewModelFactory = providerFactory
    }

    fun bind(clickViewModel: ClickViewModel, link: ConfigManager) {
        binding.setBadgeCount(badgeCountData)
        bindClickListeners(clickViewModel, link)
        // Applies the badge variable and the new listeners right away instead of waiting for the
        // next frame.
        binding.executePendingBindings()
    }

    private fun bindClickListeners(clickViewModel: ClickViewModel, link: ConfigManager) {
        binding.iconImage.setOnClickListener {goBack(this, it)}
        binding.badgeIcon.setOnClickListener { onCartClicked(link, this, clickViewModel, it) }
        binding.closeButton.setOnClickListener {onNotificationClicked(link, clickViewModel, it)}
    }

    companion object {
        //뒤로가기
        private fun goBack(headerView: WelteNorMainHeaderView, view: View) {
            // The host must be an AppCompatActivity, because the result is cast without a check
            // and any other host makes the cast throw.
            val activity = ContextUtils.findActivity(headerView)
            (activity as AppCompatActivity).onBackPressed()
        }

        //장바구니 페이지로 이동
        private fun onCartClicked(link: ConfigManager, headerView: WelteNorMainHeaderView, clickViewModel: ClickViewModel, view: View) {
            // The label comes from the header's own context, so it follows the current locale; the
            // view model decides what the event leads to.
            clickViewModel.onClickWithLogInfo(ClickVMEvent(
                    link.getCartUrl(),
                    "common_action",
                    headerView.context.getString(R.string.shopping_cart),
                    "",
                    buildIconEvent("cart"))
            )
        }

        //알림 페이지로 이동
        private fun onNotificationClicked(link: ConfigManager, clickViewModel: ClickViewModel, view: View) {
            clickViewModel.onClickWithLogInfo(ClickVMEvent(
                    link.getNotificationUrl(),
                    "common_action",
                    "notification",
                    "",
                    buildIconEvent("qpost"))
            )
        }
    }

}
