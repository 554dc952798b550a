package app.context

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout

/**
 * Finding the activity behind a context, view or fragment, and small view helpers (image with
 * description or tint, touch areas, debounced text input, keyboard).
 */
object ContextUtils {

    // ---- Activity and context lookup ----

    /** The activity a context wraps, following ContextWrapper bases; null when there is none. */
    @JvmStatic
    fun getActivity(context: Context?): AppCompatActivity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is AppCompatActivity) return current
            val base = current.baseContext
            if (base === current) break
            current = base
        }
        return null
    }

    @JvmStatic
    fun getActivity(view: View?): AppCompatActivity? = getActivity(view?.context)

    @JvmStatic
    fun getActivity(fragment: Fragment?): AppCompatActivity? = fragment?.activity as? AppCompatActivity ?: getActivity(fragment?.context)

    @JvmStatic fun unwrap(context: Context?): AppCompatActivity? = getActivity(context)
    @JvmStatic fun unwrap(view: View?): AppCompatActivity? = getActivity(view)
    @JvmStatic fun unwrapContext(context: Context?): AppCompatActivity? = getActivity(context)
    @JvmStatic fun findActivity(context: Context?): AppCompatActivity? = getActivity(context)
    @JvmStatic fun findActivity(view: View?): AppCompatActivity? = getActivity(view)
    @JvmStatic fun findActivity(fragment: Fragment?): AppCompatActivity? = getActivity(fragment)
    @JvmStatic fun getActivityContext(context: Context?): AppCompatActivity? = getActivity(context)
    @JvmStatic fun getActivityContext(view: View?): AppCompatActivity? = getActivity(view)
    @JvmStatic fun getActivityContext(fragment: Fragment?): AppCompatActivity? = getActivity(fragment)
    @JvmStatic fun getActivityFromView(view: View?): AppCompatActivity? = getActivity(view)
    @JvmStatic fun findContext(view: View?): AppCompatActivity? = getActivity(view)
    @JvmStatic fun findContext(context: Context?): AppCompatActivity? = getActivity(context)
    @JvmStatic fun findContext(fragment: Fragment?): AppCompatActivity? = getActivity(fragment)
    @JvmStatic fun findActivityContext(view: View?): AppCompatActivity? = getActivity(view)
    @JvmStatic fun findActivityContext(context: Context?): AppCompatActivity? = getActivity(context)
    @JvmStatic fun toActivity(context: Context?): AppCompatActivity? = getActivity(context)
    @JvmStatic fun resolveContext(context: Context?): AppCompatActivity? = getActivity(context)
    @JvmStatic fun fromView(view: View?): AppCompatActivity? = getActivity(view)
    @JvmStatic fun activityContextOf(context: Context?): AppCompatActivity? = getActivity(context)
    @JvmStatic fun getHostActivity(fragment: Fragment?): AppCompatActivity? = getActivity(fragment)
    @JvmStatic fun getHostActivity(view: View?): AppCompatActivity? = getActivity(view)

    /** The activity behind the context, or the innermost base context when there is no activity. */
    @JvmStatic
    fun getBaseContext(context: Context?): Context? {
        getActivity(context)?.let { return it }
        var current = context
        while (current is ContextWrapper && current.baseContext != null && current.baseContext !== current) {
            current = current.baseContext
        }
        return current
    }

    /** The host activity while the fragment is attached, as [hostContext] gives it, else null. */
    @JvmStatic fun getContextOrNull(fragment: Fragment?): Context? = hostContext(fragment)
    @JvmStatic fun getContextOrNull(view: View?): Context? = view?.context
    @JvmStatic fun getHostContext(fragment: Fragment?): Context? = fragment?.context
    @JvmStatic fun getHostContext(view: View?): Context? = view?.context
    /** The activity that hosts the fragment (under Hilt its context is a wrapper), else null. */
    @JvmStatic fun hostContext(fragment: Fragment?): Context? = fragment?.activity
    @JvmStatic fun hostContext(view: View?): Context? = view?.context
    @JvmStatic fun contextOf(fragment: Fragment?): Context? = fragment?.context
    @JvmStatic fun contextOf(view: View?): Context? = view?.context
    @JvmStatic fun getContextFromView(view: View?): Context? = view?.context
    @JvmStatic fun getContext(view: View?): Context? = view?.context

    /** Throws when the activity behind [context] is finishing or destroyed, so callers stop work for it. */
    @JvmStatic
    fun checkContext(context: Context?) {
        val activity: Activity = getActivity(context) ?: return
        check(!activity.isFinishing && !activity.isDestroyed) { "Activity is finishing or destroyed" }
    }

    /** The nearest RecyclerView holding [view] (the view itself when it is one), else the view. */
    @JvmStatic
    fun findContainerView(view: View?): View? {
        var current: View? = view
        while (current != null) {
            if (current is RecyclerView) return current
            current = current.parent as? View
        }
        return view
    }

    // ---- Units and keyboard ----

    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int {
        val metrics = context?.resources?.displayMetrics ?: return dp.toInt()
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).toInt()
    }

    @JvmStatic
    fun hideKeyboard(context: Context?, view: View?) {
        if (context == null || view == null) return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideKeyboard(fragment: Fragment?) {
        val activity = fragment?.activity ?: return
        hideKeyboard(activity, activity.currentFocus ?: fragment.view)
    }

    // ---- Images ----

    /** Sets the drawable and, for a string resource, the content description; a colour resource tints it. */
    @JvmStatic
    fun setImageWithDescription(view: ImageView?, drawableRes: Int, extraRes: Int) {
        if (view == null) return
        view.setImageResource(drawableRes)
        val context = view.context
        when (resourceType(context, extraRes)) {
            "string" -> view.contentDescription = context.getString(extraRes)
            "color" -> view.setColorFilter(ContextCompat.getColor(context, extraRes))
        }
    }

    /** Sets the drawable and the given text as content description. */
    @JvmStatic
    fun setImageWithDescription(view: ImageView?, drawableRes: Int, description: CharSequence?) {
        if (view == null) return
        view.setImageResource(drawableRes)
        view.contentDescription = description
    }

    @JvmStatic fun setIconWithDescription(view: ImageView?, drawableRes: Int, extraRes: Int) = setImageWithDescription(view, drawableRes, extraRes)
    @JvmStatic fun setImageAndDescription(view: ImageView?, drawableRes: Int, extraRes: Int) = setImageWithDescription(view, drawableRes, extraRes)
    @JvmStatic fun setImage(view: ImageView?, drawableRes: Int, extraRes: Int) = setImageWithDescription(view, drawableRes, extraRes)
    @JvmStatic fun setStyledImage(view: ImageView?, drawableRes: Int, extraRes: Int) = setImageWithDescription(view, drawableRes, extraRes)
    @JvmStatic fun setCheckImage(view: ImageView?, drawableRes: Int, extraRes: Int) = setImageWithDescription(view, drawableRes, extraRes)
    @JvmStatic fun setTintedImage(view: ImageView?, drawableRes: Int, extraRes: Int) = setImageWithDescription(view, drawableRes, extraRes)
    @JvmStatic fun applyStyle(view: ImageView?, drawableRes: Int, extraRes: Int) = setImageWithDescription(view, drawableRes, extraRes)

    private fun resourceType(context: Context, resId: Int): String? = try {
        context.resources.getResourceTypeName(resId)
    } catch (e: Exception) {
        null
    }

    // ---- Layout and touch ----

    /**
     * Gives the items of the first wrapped line [firstLineTop] as top margin and the items of every
     * later line [otherLinesTop], so wrapped lines keep a gap between them.
     */
    @JvmStatic
    fun setFlexItemMargin(layout: FlexboxLayout?, firstLineTop: Int, otherLinesTop: Int) {
        if (layout == null) return
        var index = 0
        layout.flexLines.forEachIndexed { line, flexLine ->
            val top = if (line == 0) firstLineTop else otherLinesTop
            repeat(flexLine.itemCount) {
                val child = layout.getReorderedChildAt(index++) ?: return@repeat
                val params = child.layoutParams as? ViewGroup.MarginLayoutParams ?: return@repeat
                if (params.topMargin != top) {
                    params.topMargin = top
                    child.layoutParams = params
                }
            }
        }
    }

    /** Grows the view's touch area by [extraDp] on each side, through its parent's TouchDelegate. */
    @JvmStatic
    fun expandTouchArea(view: View?, extraDp: Float) {
        val parent = view?.parent as? View ?: return
        parent.post {
            val rect = Rect()
            view.getHitRect(rect)
            val extra = dpToPx(view.context, extraDp)
            rect.inset(-extra, -extra)
            parent.touchDelegate = TouchDelegate(rect, view)
        }
    }

    /**
     * Adds an accessibility action to [parent], labelled like [target], that runs [action]; the action
     * says whether it handled the request.
     */
    @JvmStatic
    fun expandTouchArea(parent: ViewGroup?, target: View?, action: () -> Boolean) {
        if (parent == null || target == null) return
        val label = target.contentDescription ?: ""
        ViewCompat.addAccessibilityAction(parent, label) { _, _ -> action() }
    }

    @JvmStatic fun delegateClick(parent: ViewGroup?, target: View?, action: () -> Boolean) = expandTouchArea(parent, target, action)
    @JvmStatic fun registerClickAction(parent: ViewGroup?, target: View?, action: () -> Boolean) = expandTouchArea(parent, target, action)

    // ---- Debounced text input ----

    /**
     * Calls [callback] with the text once it has not changed for [timeout] ms, then [onEnd] with the
     * same text.
     */
    @JvmStatic
    @JvmOverloads
    fun setDebouncedTextListener(view: EditText?, timeout: Long, callback: (String) -> Unit, onEnd: (String) -> Unit = {}) {
        if (view == null) return
        view.addTextChangedListener(object : TextWatcher {
            private var pending: Runnable? = null

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                pending?.let { view.removeCallbacks(it) }
                val text = s?.toString().orEmpty()
                val task = Runnable {
                    callback(text)
                    onEnd(text)
                }
                pending = task
                view.postDelayed(task, timeout)
            }
        })
    }

    @JvmStatic
    fun setOnTextChangedDebounce(view: EditText?, timeout: Long, callback: (String) -> Unit) =
        setDebouncedTextListener(view, timeout, callback)
}

// Extension forms of the helpers above, for callers that write them on the receiver.

fun Context.findActivity(): AppCompatActivity? = ContextUtils.getActivity(this)

fun Context.findActivityContext(): AppCompatActivity? = ContextUtils.getActivity(this)

fun ImageView.setImageWithDescription(drawableRes: Int, extraRes: Int) =
    ContextUtils.setImageWithDescription(this, drawableRes, extraRes)

fun ViewGroup.delegateClickTo(target: View, action: () -> Boolean) = ContextUtils.delegateClick(this, target, action)

fun EditText.addDebouncedTextListener(timeout: Long, callback: (String) -> Unit) =
    ContextUtils.setDebouncedTextListener(this, timeout, callback)

fun FlexboxLayout.setItemSpacing(firstLineTop: Int, otherLinesTop: Int) =
    ContextUtils.setFlexItemMargin(this, firstLineTop, otherLinesTop)

fun Context.hideKeyboard(view: View?) = ContextUtils.hideKeyboard(this, view)

/** Hides the soft keyboard shown for [view]'s window. */
fun hideKeyboard(view: View?) = ContextUtils.hideKeyboard(view?.context, view)

fun Context.dpToPxContext(dp: Float): Int = ContextUtils.dpToPx(this, dp)

/** Grows this view's touch area on each side (25dp, as FilterRelationView does for its thumbnail). */
fun View.expandTouchArea(extraDp: Float = 25f) = ContextUtils.expandTouchArea(this, extraDp)

/**
 * Calls [onChange] with the text on every edit, and [onSettled] once the text has not changed
 * for [timeout] ms.
 */
fun EditText.afterTextChanged(timeout: Long, onChange: (String) -> Unit, onSettled: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            onChange(s?.toString().orEmpty())
        }
    })
    ContextUtils.setDebouncedTextListener(this, timeout, onSettled)
}

/** Opens the soft keyboard for [view]. */
fun Context.showKeyboard(view: View?) {
    if (view == null) return
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
