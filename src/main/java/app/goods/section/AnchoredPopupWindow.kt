/*
 * Shows a small titled popup beside either an on-screen View or a Compose rectangle, wrapping a
 * caller-supplied container view inside an inflated layout. The constructor validates the anchor
 * options, wires touch and dismiss handling and fills the content. showPopup registers a
 * back-press callback and places the window at coordinates from computePosition; updatePosition
 * reapplies the same computation later. The dismissedByTouch flag is shared between the touch
 * interceptor and the dismiss listener, so onDismiss learns whether a touch on the anchor area
 * came before the dismissal.
 */
package app.goods.section

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.databinding.ConstraintImageBinding
import app.util2.AppUtils
import app.context.findActivityContext

class AnchoredPopupWindow(
    private val context: Context,
    private val title: String,
    private val anchorView: View?,
    private val targetBounds: Rect?,
    private val rootView: View?,
    private val container: View,
    private val minWidthDp: Float?,
    private val insetDp: Float?,
    private val onDismiss: (Boolean) -> Unit,
) : PopupWindow(context) {
    /**
     * Inflated with no parent, so its root gets no layout params from a container until it becomes
     * the popup's content view.
     */
    private val binding: ConstraintImageBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        2131559127,
        null,
        false
    )
    /**
     * Set by the touch interceptor and only read in the dismiss listener; nothing resets it, so it
     * stays true for later dismissals of the same instance.
     */
    private var dismissedByTouch = false
    /**
     * Non-null only between showPopup and dismissal, or never set if attachBackCallback found no
     * activity or lifecycle owner.
     */
    private var backCallback: OnBackPressedCallback? = null

    init {
        // Validate that at least one anchor option is provided
        require(anchorView != null || targetBounds != null) {
            "Either anchorView or targetBounds must be provided"
        }
        // Compose bounds carry no view, so rootView is required to supply a window token for
        // showAtLocation; together the two checks guarantee that anchorView or rootView is
        // non-null.
        require(targetBounds == null || rootView != null) {
            "rootView must be provided when using targetBounds for Compose"
        }
        
        // Without focus the popup does not receive the back key, which is why a back-press
        // callback is registered on the activity.
        isFocusable = false
        isTouchable = true
        isOutsideTouchable = true
        // Returning false lets PopupWindow's normal outside-touch dismissal still run; the
        // interceptor only records whether the touch landed inside the anchor rectangle.
        setTouchInterceptor { _, event ->
            if (event.action == MotionEvent.ACTION_OUTSIDE || event.action == MotionEvent.ACTION_DOWN) {
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()
                if (getAnchorRect().contains(x, y)) {
                    dismissedByTouch = true
                }
            }
            false
        }
        setOnDismissListener {
            removeBackCallback()
            onDismiss(dismissedByTouch)
        }
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (minWidthDp != null) {
            binding.root.minimumWidth = AppUtils.dpToPxContext(context, minWidthDp)
        }
        contentView = binding.root
        
        binding.label.text = title
        binding.icon.setOnClickListener {
            dismiss()
        }
        // addView throws for a view that already has a parent, so a container attached elsewhere
        // is left where it is and not shown here.
        if (container.parent == null) { binding.containerLayout.addView(container) }
    }

    private fun attachBackCallback() {
        // Returns without registering when the context has no ComponentActivity or neither view
        // has a lifecycle owner, leaving back presses unhandled by the popup.
        val activity = context.findActivityContext() as? ComponentActivity ?: return
        val lifecycleOwner = anchorView?.let { it.findViewTreeLifecycleOwner() } ?: rootView?.let { it.findViewTreeLifecycleOwner() } ?: return
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Disabling first means a second back press goes to the activity even if dismissal
                // is still in progress; the dismiss listener then removes the callback.
                isEnabled = false
                dismiss()
            }
        }.also { activity.onBackPressedDispatcher.addCallback(lifecycleOwner, it) }
    }

    private fun removeBackCallback() {
        backCallback?.remove()
        backCallback = null
    }

    /**
     * Gives screen coordinates: the anchor view's visible global rect, or the Compose bounds
     * truncated to ints and grown on every side by insetDp, e.g. (100,100,200,150) with an 8 px
     * inset becomes (92,92,208,158).
     */
    private fun getAnchorRect(): android.graphics.Rect {
        return when {
            anchorView != null -> {
                val rect = android.graphics.Rect()
                anchorView.getGlobalVisibleRect(rect)
                rect
            }
            targetBounds != null -> {
                val rect = android.graphics.Rect(
                    targetBounds.left.toInt(),
                    targetBounds.top.toInt(),
                    targetBounds.right.toInt(),
                    targetBounds.bottom.toInt()
                )
                val inset = insetDp ?: 0f
                if (inset > 0f) {
                    val inPx = AppUtils.dpToPxContext(context, inset)
                    rect.inset(-inPx, -inPx)
                }
                rect
            }
            else -> android.graphics.Rect()
        }
    }

    /**
     * Returns the popup's measured size and its top-left offset in screen pixels, centred
     * horizontally on the anchor and placed below it, or above when it would not fit.
     */
    private fun computePosition(): Pair<IntSize, IntOffset> {
        val displayMetrics = context.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        binding.root.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Width is raised to minimumWidth and then capped at the screen width.
        val popupWidth = binding.root.measuredWidth.let { w ->
            if (w < binding.root.minimumWidth) binding.root.minimumWidth else w
        }.let { if (it > screenWidth) screenWidth else it }
        val popupHeight = binding.root.measuredHeight
        
        val goodsItem = when {
            anchorView != null -> {
                val anchorRect = android.graphics.Rect()
                anchorView.getGlobalVisibleRect(anchorRect)
                Triple(
                    anchorRect.centerX().toFloat(),
                    anchorRect.bottom.toFloat(),
                    anchorRect.top.toFloat()
                )
            }
            targetBounds != null -> {
                val centerX = (targetBounds.left + targetBounds.right) / 2
                Triple(
                    centerX,
                    targetBounds.bottom.toFloat(),
                    targetBounds.top.toFloat()
                )
            }
            else -> Triple(
                screenWidth / 2f,
                screenHeight / 2f,
                screenHeight / 2f
            )
        }
        val anchorCenterX = goodsItem.first.toFloat()
        val anchorBottomF = goodsItem.second.toFloat()
        val anchorTopF = goodsItem.third.toFloat()
        
        val margin = context.getMarginPx()
        val arrowGap = context.getArrowGapPx()
        // Example with screen width 1080, popup 400 and margin 48: an anchor centre of 100 gives
        // -100, so x is 48; a centre of 1000 gives a right edge of 1248, so x becomes 1080 - 400 -
        // 48 = 632.
        val x = run {
            val desired = anchorCenterX - (popupWidth / 2)
            when {
                desired < margin -> margin
                anchorCenterX + (popupWidth / 2) + margin > screenWidth -> screenWidth - popupWidth - margin
                else -> desired.toInt()
            }
        }
        // Example with screen height 2000, anchor top 1800 and bottom 1900, height 300 and gap 9:
        // below is 2209, so y becomes 1800 - 300 - 9 = 1491, above the anchor.
        val y = run {
            val below = anchorBottomF + popupHeight + arrowGap
            if (below > screenHeight) (anchorTopF - popupHeight - arrowGap).toInt() else (anchorBottomF + arrowGap).toInt()
        }
        return IntSize(popupWidth, popupHeight) to IntOffset(x, y)
    }

    fun showPopup() {
        if (isShowing) return
        attachBackCallback()
        // Only the offset is used; the window keeps the size PopupWindow gives its content at show
        // time.
        val (_, offset) = computePosition()
        val parentForShow = anchorView ?: rootView ?: return
        showAtLocation(parentForShow, Gravity.NO_GRAVITY, offset.x, offset.y)
    }

    /**
     * Recomputes and applies both offset and size to the already shown window, for example after
     * the anchor has moved.
     */
    fun updatePosition() {
        val (size, offset) = computePosition()
        update(offset.x, offset.y, size.width, size.height)
    }

    private fun Context.getMarginPx(): Int = AppUtils.dpToPxContext(this, 16f)
    private fun Context.getArrowGapPx(): Int = AppUtils.dpToPxContext(this, 3f)
}
