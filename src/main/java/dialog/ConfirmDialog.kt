/*
 * Shows a dialog with an optional title, a message and up to three buttons, each forwarding its
 * click to a ConfirmDialogListener. onCreate inflates and wires the content. The setters that
 * touch binding therefore work only after the dialog has been created, as show() does. setListener
 * works at any time because each click reads the listener when it happens.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.R
import app.databinding.SimpleFieldsBinding

internal class ConfirmDialog internal constructor(// region Variable
        private val context: Context, title: CharSequence?, message: CharSequence,
        private val isSetting: Boolean
) : Dialog(context) {
    private var cancelText: String? = null

    /**
     * Read at click time, so while it is null every button click does nothing.
     */
    private var listener: ConfirmDialogListener? = null

    private val title: CharSequence?

    private val message: CharSequence

    /**
     * Assigned only in onCreate; any earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SimpleFieldsBinding

    interface ConfirmDialogListener {
        fun onConfirm()

        fun onSetting()

        fun onCancel()
    }
    // endregion

    init {
        this.title = title
        this.message = message
    }


    // region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireNotNull turns a failed bind into an immediate IllegalArgumentException.
        binding = requireNotNull(DataBindingUtil.bind(View.inflate(context, R.layout.simple_fields, null)))
        setContentView(binding.root)
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Makes the window full width and transparent, so only the layout's own background is
            // drawn.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // A null or empty title sets countText to GONE, so it takes no space.
        if (!title.isNullOrEmpty()) {
            binding.countText.visibility = View.VISIBLE
            binding.countText.text = title
        } else {
            binding.countText.visibility = View.GONE
        }
        binding.priceText.text = message

        binding.badgeText.setOnClickListener { listener?.onSetting() }

        if (cancelText != null)
            binding.titleText.text = cancelText
        binding.titleText.setOnClickListener { listener?.onCancel() }

        // isSetting is fixed at construction. When it is false, the subtitle button is hidden and
        // never gets a click listener, so onConfirm cannot fire.
        binding.subtitleText.visibility = if (isSetting) View.VISIBLE else View.GONE
        if (binding.subtitleText.visibility == View.VISIBLE) {
            binding.subtitleText.setOnClickListener { listener?.onConfirm() }
        }
    }
    // endregion

    // region set
    fun setCancelText(cancelText: String) {
        // Touches binding, so this must be called after onCreate; calling it before show() throws.
        this.cancelText = cancelText
        binding.titleText.text = this.cancelText
    }

    fun setListener(listener: ConfirmDialogListener) {
        this.listener = listener
    }

    fun setConfirmText(text: String) {
        binding.subtitleText.text = text
    }

    /**
     * The spacer follows the button so no gap is left when the setting button is hidden.
     */
    fun setSettingVisible(visible: Boolean) {
        binding.badgeText.visibility = if (visible) View.VISIBLE else View.GONE
        binding.spacer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // endregion
}
