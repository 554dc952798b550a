/*
 * Turns list click events into navigation. Each listener override passes its event to
 * handleItemClick, which resolves the provider's context to an Activity and stops if there is
 * none. openItem then turns the event into a NavigateDto and routes its URL. showItemDialog also
 * shows an alert for MemberInfoSubEvent, so that event both navigates and opens a dialog. Dialog
 * buttons carry PopupAction callbacks, and only navigation-type actions lead anywhere, back
 * through openLink.
 */
package net.sytador.common.mymain

import net.sytador.common.R

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.view.ContextThemeWrapper
import androidx.collection.ArrayMap
import app.main.menu.RegItem
import app.main.menu.ReviewRewardItemEvent
import app.memberinfo.ChildItemEvent
import app.memberinfo.CustomerCenterEvent
import app.memberinfo.FooterEvent
import app.memberinfo.MemberInfoEvent
import app.memberinfo.MemberInfoSubEvent
import app.memberinfo.RegItemEvent
import app.memberinfo.TransactionHistoryEvent
import app.memberinfo.ViewMoreEvent
import app.util2.AppUtils
import app.util2.DialogAction
import app.util2.DialogPart
import app.util2.NavigateDto
import app.util2.PopupAction
import app.util2.PopupDTO
import net.sytador.common.main.recentHistory.RecentHistoryActivity
import app.context.ContextUtils

internal class MyMainComponentImpl(private val contextProvider: ContextProvider) : MyMainComponent {

    companion object {
        /**
         * Shared handler for both dialog buttons: only a NAVIGATION action does anything, with its
         * params cast to a String for a new NavigateDto. A null action or any other type does
         * nothing.
         */
        private fun onDialogButtonClick(action: PopupAction?, clickHandler: MyMainComponentImpl, con: Context, di: DialogInterface, i: Int) {
            if (action != null && action.type == DialogAction.NAVIGATION) {
                clickHandler.openLink(con, NavigateDto(action.params as String?))
            }
        }
    }

    /**
     * Does nothing unless the context is an Activity and a popup is given. Body, OK and Cancel
     * texts and the two callbacks are looked up by DialogPart, and a missing map yields null.
     */
    private fun showDialog(context: Context, popup: PopupDTO?) {
        if (context is Activity && popup != null) {
            // Wraps the Activity in the dialog style so the AlertDialog takes that theme.
            val wrapper = ContextThemeWrapper(context, R.style.qoo10_dialog_style)
            AlertDialog.Builder(wrapper).setMessage(popup.messages?.get(DialogPart.BODY) as String?)
                    .setPositiveButton(popup.messages?.get(DialogPart.OK) as String?,
                            createDialogClickListener(popup.callbacks?.get(DialogPart.OK) as PopupAction?, context))
                    .setNegativeButton(popup.messages?.get(DialogPart.CANCEL) as String?,
                            createDialogClickListener(popup.callbacks?.get(DialogPart.CANCEL) as PopupAction?, context)).create().show()
        }
    }

    /**
     * Captures the action and context now, so the later click routes through this instance's
     * openLink.
     */
    private fun createDialogClickListener(action: PopupAction?, context: Context): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { di: DialogInterface, i: Int -> onDialogButtonClick(action, this@MyMainComponentImpl, context, di, i) }
    }

    /**
     * Each event type supplies its own NavigateDto. RegItemEvent also passes its menu name, so
     * openRecentOrLink can choose the recent-history screen instead. Any other object is ignored.
     */
    private fun openItem(context: Context, item: Any) {
        when (item) {
            is ChildItemEvent -> {
                openLink(context, item.toEventData())
            }
            is CustomerCenterEvent -> {
                openLink(context, item.toEventData())
            }
            is FooterEvent -> {
                openLink(context, item.toEventData())
            }
            is MemberInfoEvent -> {
                openLink(context, item.toEventData())
            }
            is MemberInfoSubEvent -> {
                openLink(context, item.asMemberInfo())
            }
            is RegItemEvent -> {
                openRecentOrLink(context, item.toEventData(), (item.item as RegItem).main.menuName)
            }
            is TransactionHistoryEvent -> {
                openLink(context, item.toEventData())
            }
            is ViewMoreEvent -> {
                openLink(context, item.toEventData())
            }
            is ReviewRewardItemEvent -> {
                openLink(context, item.toLink())
            }
        }
    }

    /**
     * Only MemberInfoSubEvent has a dialog, built from its asCashItem popup.
     */
    private fun showItemDialog(context: Context, item: Any) {
        if (item is MemberInfoSubEvent) {
            showDialog(context, item.asCashItem())
        }
    }

    /**
     * A null DTO or a null URL is skipped without any feedback.
     */
    private fun openLink(context: Context, navigate: NavigateDto?) {
        if (navigate != null && navigate.url != null) {
            AppUtils.routeUrlSimple(context, navigate.url)
        }
    }

    /**
     * A null or empty menu name stops here even if navigate has a URL. The name "TodaysView" opens
     * RecentHistoryActivity with the tab extra set and ignores navigate; any other name follows
     * navigate.
     */
    private fun openRecentOrLink(context: Context, navigate: NavigateDto?, s: String?) {
        if (s == null || s.isEmpty()) {
            return
        }
        if (s == "TodaysView") {
            val params = ArrayMap<String, String>()
            params["tab"] = "shop://recent"
            AppUtils.startActivityWithExtras(context, RecentHistoryActivity::class.java, params)
        } else {
            openLink(context, navigate)
        }
    }

    override fun onRewardClick(event: ReviewRewardItemEvent) {
        handleItemClick(event)
    }

    override fun onEvent(event: ViewMoreEvent) {
        handleItemClick(event)
    }

    override fun onMemberInfoClick(event: MemberInfoEvent) {
        handleItemClick(event)
    }

    override fun setOnClickRegItem(event: RegItemEvent) {
        handleItemClick(event)
    }

    override fun onCustomerCenterEvent(event: CustomerCenterEvent) {
        handleItemClick(event)
    }

    override fun onEvent(event: TransactionHistoryEvent) {
        handleItemClick(event)
    }

    override fun onSubItemClick(event: MemberInfoSubEvent) {
        handleItemClick(event)
    }

    override fun onSubItemClick(event: ChildItemEvent) {
        handleItemClick(event)
    }

    override fun onEvent(event: FooterEvent) {
        handleItemClick(event)
    }

    /**
     * Runs openItem before showItemDialog, so for a MemberInfoSubEvent the link is routed first
     * and the dialog is then shown on the same Activity.
     */
    fun handleItemClick(item: Any) {
        val context = ContextUtils.toActivity(contextProvider.getContext()) ?: return
        openItem(context, item)
        showItemDialog(context, item)
    }
}
