/*
 * Fills a caller-supplied Dialog with a data-bound app-information layout and wires its controls.
 * The init block first inflates and binds the layout, styles the window and installs the content,
 * then attaches the okay listener to the container frame. That order matters because binding is
 * only assigned inside setupView. A switch view is shown only in developer mode; tapping it
 * records a preference and dismisses the dialog.
 */
package app.appinfo

import net.sytador.common.R

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.databinding.AppInformationBinding
import net.sytador.common.data.models.SytadorShoppingAppInformation
import net.sytador.common.data.preference.DebugPreferences

class AppInfoDialog(private val context: Context, private val dialog: Dialog, private val info: SytadorShoppingAppInformation, private val okayListener: View.OnClickListener) {
    lateinit var binding: AppInformationBinding

    init {
        setupView()
        bindOkayButton()
    }


    private fun setupView() {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.app_information, null, false)
        binding.setAppInformation(info)
        // In night mode the icon is swapped for a fixed drawable resource id; otherwise it keeps
        // the layout's image.
        if (binding.root.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) binding.iconView.setImageResource(2131231791)
        binding.switchView.visibility = if (DebugPreferences.getInstance(binding.root.context).isDeveloperMode) View.VISIBLE else View.GONE
        binding.switchView.setOnClickListener { view -> onCloseClicked(view) }
        // window!! throws if the dialog has no window, and this system-bar flag is required for
        // the status bar color below to be drawn.
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog.window!!.statusBarColor = context.resources.getColor(R.color.darkBlue)
        dialog.setContentView(binding.root)
        dialog.setOnKeyListener { di, keyCode, event -> handleBackKey(di, keyCode, event) }

    }

    private fun onCloseClicked(view: View) {
        DebugPreferences.getInstance(binding.root.context).setPmDeveloper(true)
        dialog.dismiss()
    }

    private fun handleBackKey(di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
            }
        }
        // Returning false leaves every key, including back, unconsumed, so the dialog's default
        // handling still runs.
        return false
    }

    private fun bindOkayButton() {
        binding.containerFrame.setOnClickListener(okayListener)
    }
}
