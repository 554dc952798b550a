/*
 * Lets the user write or edit a product review and returns it to the caller as the "review" extra
 * with RESULT_OK. Length is measured in user-perceived characters, with spaces and line breaks
 * removed. A text watcher updates the count label, switches the done button, and cuts the text
 * back once it passes MAX_CHAR_COUNT. The done button stays disabled until the text reaches
 * MIN_CHAR_COUNT and the user has changed it at least once after the initial fill. The done view
 * and the toolbar item both submit the text with line breaks turned into "<br>" and single quotes
 * escaped.
 */
package net.sytador.common.newweb

import net.sytador.common.R
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import dagger.hilt.android.AndroidEntryPoint
import java.text.BreakIterator

@AndroidEntryPoint
class WriteReviewActivity : Hilt_WriteReviewActivity() {

    // Counts user-perceived characters, ignoring spaces and line breaks.
    private fun countReviewChars(text: String): Int {
        // Trimming runs before the replacements, so " a b\nc " is counted as "abc", giving 3; tabs
        // and other whitespace still count.
        return countGraphemes(
            text
                .trim().replace(" ", "")
                .replace("\n", "")
                .replace("\r", "")
        )
    }

    /**
     * The character BreakIterator steps over grapheme boundaries, so an emoji built from several
     * code points, or a letter with a combining accent, counts as 1. An empty string gives 0,
     * because next() returns DONE at once.
     */
    private fun countGraphemes(text: String): Int {
        val boundary = BreakIterator.getCharacterInstance()
        boundary.setText(text)
        var count = 0
        while (boundary.next() != BreakIterator.DONE) {
            count++
        }
        return count
    }

    lateinit var charCountTextView: TextView
    lateinit var reviewEditText: EditText
    var hasEdited: Boolean = false
    lateinit var headerView: Toolbar
    lateinit var writeDone: TextView
    var emptyReview = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_popup_enter_review)
        val reviewText: String? = intent.getStringExtra("text")

        headerView = findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(headerView)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        writeDone = findViewById<TextView>(R.id.writeDone)!!
        writeDone.setOnClickListener { view ->
            val review = reviewEditText.text.toString()
                .replace("\n", "<br>")
                .replace("'", "\\'")
            // This compares the raw length of the escaped string, so spaces count and each line
            // break adds four characters as "<br>".
            if (review.length >= MIN_CHAR_COUNT) {
                val intent = Intent()
                intent.putExtra("review", review.trim())
                setResult(RESULT_OK, intent)
                finish()
            }
        }

        charCountTextView = findViewById<TextView>(R.id.charCountTextView)!!

        reviewEditText = findViewById<EditText>(R.id.reviewEditText)!!
        reviewEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // The first change after onCreate only sets emptyReview. Later changes set
                // hasEdited, and updateCharCount needs that flag before it enables the done
                // button.
                if (emptyReview) {
                    hasEdited = true
                } else {
                    emptyReview = true
                }

                updateCharCount(countReviewChars(editable.toString()))

                // Trim the text back once it goes over the limit
                if (countReviewChars(editable.toString()) > MAX_CHAR_COUNT) {
                    try {
                        // Binary search for the longest prefix length whose count stays within
                        // MAX_CHAR_COUNT. lo always meets the limit and hi bounds it. mid rounds
                        // up, so lo = mid always moves forward. For example, 1,003 counted
                        // characters with no spaces end at lo = 1000.
                        var lo = 0
                        var hi = editable!!.length
                        while (lo < hi) {
                            val mid = (lo + hi + 1) / 2
                            if (countReviewChars(editable.substring(0, mid)) > MAX_CHAR_COUNT) hi = mid - 1 else lo = mid
                        }
                        // setText runs this watcher again, so the limit is rechecked once after the
                        // cut. The cursor is moved back to the end because setText resets it.
                        reviewEditText.setText(editable.subSequence(0, lo))
                        reviewEditText.setSelection(reviewEditText.text.length)
                    } catch (e: Exception) {
                    }
                }
            }
        })
        // This is set before setText. Prefilled text fires the watcher once, which only sets
        // emptyReview, so the button waits for a real edit. With empty text the flag is already
        // set, so the next change counts as an edit.
        if (reviewText == null || reviewText.isEmpty()) emptyReview = true
        reviewEditText.setText(reviewText)
        reviewEditText.requestFocus()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            R.id.action_write_done -> {
                val review = reviewEditText.text.toString().replace("\n", "<br>")
                    .replace("'", "\\'")
                // Line breaks are already "<br>" here, so each adds four to this count. Below the
                // minimum, the tap is consumed and the screen stays open.
                if (countReviewChars(review) < MIN_CHAR_COUNT) {
                    return true
                }

                val intent = Intent()
                intent.putExtra("review", review.trim())
                setResult(RESULT_OK, intent)
                finish()
                return true
            }

            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    fun updateCharCount(charCount: Int) {
        val countText = String.format(
            getString(R.string.product_review_char_count),
            charCount,
            MAX_CHAR_COUNT
        )
        val spannableString = SpannableString(countText)
        val pos = spannableString.indexOf('/')
        // Bolds the part of the label before its first '/'.
        spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, pos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        charCountTextView.text = spannableString

        // Both conditions must hold; a long prefilled review stays disabled until the user edits
        // it.
        if (charCount >= MIN_CHAR_COUNT && hasEdited) {
            writeDone.isEnabled = true
            writeDone.setTextColor(resources.getColor(R.color.basic_blue))
        } else {
            writeDone.isEnabled = false
            writeDone.setTextColor(resources.getColor(R.color.second_light_gray))
        }
    }

    companion object {
        /**
         * Both limits are in characters as counted by countReviewChars; the done-view click checks
         * raw string length instead.
         */
        const val MIN_CHAR_COUNT = 10

        const val MAX_CHAR_COUNT = 1000
    }
}
