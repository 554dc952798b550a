/*
 * Closes the given ConfirmDialog when either its positive or negative button is clicked, and takes
 * no other action; ModuleFragment attaches it to its no-recent-wish-folder notice.
 */
package net.sytador.common.module.view;

import app.ui.dialog.ConfirmDialog;

class ConfirmDialogListener implements ConfirmDialog.ConfirmListener {
    final ModuleFragment fragment;
    final ConfirmDialog dialog;

    ConfirmDialogListener(ModuleFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onPositiveClick() {
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick() {
        dialog.dismiss();
    }
}
