/*
 * Collects a name for a new wish group in a full-height bottom sheet and passes it, with the type
 * code, to WishViewModel.addWishGroup. A text watcher keeps a highlighted character counter, the
 * clear icon's visibility and the submit button's enabled state in step with the input. Submission
 * happens from the title button or the keyboard's done action. Clearing non-empty text goes
 * through a ConfirmDialog first.
 */
package app.ui.dialog

import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.R
import app.databinding.SearchBarBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.sytador.common.module.WishViewModel

class WishNameDialog(
    private val activity: AppCompatActivity,
    private val viewModel: WishViewModel,
    private val type: String = "D",
) : BottomSheetDialog(activity, R.style.Theme_Design_BottomSheetDialog) {

    companion object {}

    private lateinit var binding: SearchBarBinding

    /**
     * Cancel (back press or a touch outside) also clears the view model's web callback. The
     * dismiss() calls in this class do not pass through here.
     */
    override fun cancel() {
        super.cancel()
        viewModel.setWebCallback(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = requireNotNull(DataBindingUtil.bind<SearchBarBinding>(View.inflate(context, R.layout.search_bar, null)))
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Opens fully expanded instead of stopping at the peek height.
        setOnShowListener {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        binding.clearButton.setOnClickListener {
            clearInput()
        }

        binding.searchEditText.addTextChangedListener(CountTextWatcher(binding, this))


        // Returns true for every action, so the editor also consumes actions other than DONE.
        binding.searchEditText.setOnEditorActionListener { v, actionId, event ->
            when(actionId){
                EditorInfo.IME_ACTION_DONE->{
                    submitInput()
                }
            }

            true
        }

        // Clears the text directly, without the confirmation that clearButton asks for.
        binding.searchIcon.setOnClickListener {
            binding.searchEditText.text.clear()
        }

        // Starts at a zero count with submit disabled until the watcher sees text.
        binding.subtitleText.text = buildCountText(0)
        binding.titleText.isEnabled = false
        binding.titleText.setOnClickListener {
            submitInput()
        }
    }

    // Asks for confirmation before clearing typed text; closes the dialog when nothing was typed
    private fun clearInput() {
        if (binding.searchEditText.length() > 0) {
            val confirmDialog = ConfirmDialog(context, context.getString(R.string.wish_group_delete_confirm), true, false)
            // create() runs onCreate and builds the confirm dialog's binding, which
            // setPositiveText needs. Calling the setter first would hit an uninitialized lateinit.
            confirmDialog.create()
            confirmDialog.apply {
                setPositiveText(context.getString(R.string.common_dialog_finish))
                setListener(ClearConfirmListener(binding, this))
            }
            confirmDialog.show()
        } else {
            this.dismiss()
        }
    }

    private fun submitInput() {
        // Whitespace-only input enables the submit button but is ignored here, since only the
        // trimmed text is checked. The untrimmed text is what gets saved.
        if (binding.searchEditText.text.trim().isNotEmpty()) {
            viewModel.addWishGroup(binding.searchEditText.text.toString(), type)
            dismiss()
        }
    }

    /**
     * Runs after every edit, including the clear done by the confirm listener, so the counter and
     * button states also drop back to zero.
     */
    class CountTextWatcher(private val binding: SearchBarBinding,
                           private val dialog: WishNameDialog
                            ) : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun afterTextChanged(newText: Editable?) {
            val length = newText?.length ?: 0
            binding.subtitleText.text = dialog.buildCountText(length)
            binding.searchIcon.visibility = if (length > 0) View.VISIBLE else View.GONE
            binding.titleText.isEnabled = (length > 0)
        }
    }

    class ClearConfirmListener(private val binding: SearchBarBinding, private val dialog: ConfirmDialog): ConfirmDialog.ConfirmListener{
        override fun onPositiveClick() {
            binding.searchEditText.text.clear()
            dialog.dismiss()
        }

        override fun onNegativeClick() {
            dialog.dismiss()
        }
    }

    /**
     * Colours and bolds the characters starting at index 1, as many as the count has digits, so it
     * relies on the formatted number starting at index 1. For count 12 the span covers indices 1
     * to 3.
     */
    private fun buildCountText(count: Int): SpannableString {
        val text = context.getString(R.string.common_wish_group_count_format, count)
        return SpannableString(text).apply {
            setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_007df0_003ace_color)),
                1, count.toString().length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(android.graphics.Typeface.BOLD), 1, count.toString().length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
