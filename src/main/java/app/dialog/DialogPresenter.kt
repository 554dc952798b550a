package app.dialog

/** A view model that asks its screen to show or hide the shared dialog. */
interface DialogPresenter {
    fun showAnyDialog(show: Boolean, isCallApi: Boolean)
}
