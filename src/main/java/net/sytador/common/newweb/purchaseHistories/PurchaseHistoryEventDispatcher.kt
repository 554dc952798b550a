/*
 * Routes purchase-history UI events to actions on the hosting activity. Both listener callbacks go
 * through dispatch, which gets the context and offers the event to two handlers. Each handler acts
 * only on its own event type: a row event opens a detail page and reloads the option view, and a
 * ClickEvent leads to a back press. Nothing happens while contextProvider has no context.
 */
package net.sytador.common.newweb.purchaseHistories

import android.app.Activity
import android.content.Context
import net.sytador.common.mymain.ContextProvider
import net.sytador.common.newweb.ShoppingWebActivity
import net.sytador.common.newweb.WebviewOptionsProvider
import app.util2.JavascriptDTO
import app.util2.NavigateDto
import app.context.ContextUtils

class PurchaseHistoryEventDispatcher(private val contextProvider: ContextProvider, private val optionViewInfoProvider: WebviewOptionsProvider) : PurchaseHistoriesListener {

    override fun onEvent(event: ClickEvent) {
        dispatch(event)
    }

    override fun onCallback(event: PurchaseHistoryEvent) {
        dispatch(event)
    }

    fun dispatch(event: Any?) {
        // An event that arrives while no context is available is dropped.
        val context = contextProvider.context ?: return

        dispatchItemClick(context, event)
        dispatchClick(context, event)
    }


    private fun dispatchItemClick(context: Context, event: Any?) {
        if (event is PurchaseHistoryEvent) {
            openWebLink(context, event.toWebLink())

            // After the link opens, the option view is reloaded with optionIndex, which the
            // fragment supplies as its computed option height.
            if (optionViewInfoProvider.optionInterface != null) {
                val optionInterface = optionViewInfoProvider.optionInterface
                optionInterface!!.reloadOption(optionViewInfoProvider.optionIndex)
            }
        }
    }

    private fun openWebLink(context: Context, webLink: JavascriptDTO?) {
        // This returns for a null link (an item that is not a PurchaseHistory) and for a null or
        // empty funcKey, so the !! below only runs on a non-empty key.
        if (webLink?.funcKey.isNullOrEmpty()) {
            return
        }

        // The resolved activity context is cast to ShoppingWebActivity, which opens the detail
        // page.
        val shoppingWebActivity = ContextUtils.getActivityContext(context) as ShoppingWebActivity
        shoppingWebActivity.gotoPurchaseHistoryDetails(webLink!!.funcKey!!, webLink.funcParams, webLink.callback)
    }


    private fun dispatchClick(context: Context, event: Any?) {
        if (event is ClickEvent) {
            val uiResult = event.getResult()

            handleUiResult(context, uiResult)
        }
    }

    private fun handleUiResult(context: Context, uiResult: NavigateDto?) {
        // A result without a url is ignored.
        uiResult?.url ?: return

        when (uiResult) {
            NavigateDto.BACK -> {
                // The back press is only sent when the resolved context is an Activity.
                if (ContextUtils.getActivityContext(context) is Activity) {
                    val activity = ContextUtils.getActivityContext(context) as Activity
                    activity.onBackPressed()
                }
            }
        }
    }
}
