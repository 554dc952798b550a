/*
 * Bridges group-sheet events to the web activity's wish state and drawer button.
 */
package net.sytador.common.newweb

import app.ui.dialog.GroupSheetDialog

class OptionDrawerListener internal constructor(private val activity: ShoppingWebActivity) : GroupSheetDialog.GroupSheetListener {

    override fun onGroupSelected(isAdd: Boolean) {
        // Only an add marks the option drawer's wish button as "y"; removal leaves the button as
        // it is, but both mark wishes updated.
        if (isAdd) {
            ShoppingWebActivity.getOptionDrawerOf(activity)?.setWishBtnState("y")
        }
        activity.wishViewModel.setWishUpdated(true)
    }

    override fun onDismiss() {
        // On dismiss the view model refreshes and then reruns the wish-list layer.
        activity.wishViewModel.requestRefresh(ActivityRefreshAction(activity))
    }
}
