/*
 * Shows a message in a Snackbar whose default content is replaced by an inflated card_label layout
 * on a transparent background. All setup runs in the constructor, so show is the only call left to
 * make, and create is a shorthand for the constructor.
 */
package ui.pickbest

import app.R
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.CardLabelBinding
import app.util2.AppUtils
import com.google.android.material.snackbar.Snackbar

class MessageSnackbar(
        private val anchorView: View,
        private val message: String
) {

    companion object {
        const val SPACING = 8

        fun create(view: View, message: String) = MessageSnackbar(view, message)
    }

    private val context = anchorView.context
    /**
     * Shown for 5000 ms; the empty text is never seen because setupLayout removes the default
     * views.
     */
    private val snackbar = Snackbar.make(anchorView, "", 5000)
    private val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
    private val inflater = LayoutInflater.from(context)

    private val binding: CardLabelBinding =
            DataBindingUtil.inflate(inflater, R.layout.card_label, null, false)

    init {
        setupLayout()
        bindMessage()
    }

    private fun bindMessage() {
        binding.label.text = message
    }

    private fun setupLayout() {
        snackbarLayout.run {
            // Clears the Snackbar's own text and action views so only the inflated label shows.
            removeAllViews()

            // A negative translation lifts the bar 20 dp above where it would otherwise sit.
            snackbar.view.translationY = AppUtils.dpToPxContext(context, -20f).toFloat()

            setPadding(AppUtils.dpToPxContext(context, 15f), 0, AppUtils.dpToPxContext(context, 15f), 0)
            addView(binding.root, 0)

            setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        }
        snackbar.anchorView = anchorView
        snackbar.animationMode = Snackbar.ANIMATION_MODE_FADE
    }

    fun show() {
        snackbar.show()
    }

}
