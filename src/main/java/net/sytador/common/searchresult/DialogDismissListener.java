/*
 * Dismisses the ConfirmDialog it was built with on either the positive or the negative click and
 * does nothing else; BaseFragment attaches it to its confirm dialog.
 */
package net.sytador.common.searchresult;

import app.ui.dialog.ConfirmDialog;

class DialogDismissListener implements ConfirmDialog.ConfirmListener {
    final BaseFragment fragment;
    final ConfirmDialog dialog;

    DialogDismissListener(final BaseFragment fragment, final ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onNegativeClick() {
        this.dialog.dismiss();
    }

    @Override
    public void onPositiveClick() {
        this.dialog.dismiss();
    }
}
