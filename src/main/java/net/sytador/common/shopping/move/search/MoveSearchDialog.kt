/*
 * Runs a search dialog that shows a data-bound header layout, a list fed by a view model taken
 * from the host activity, and a text field, and turns chosen or submitted keywords into
 * navigation. When a header view is given, a box is placed over that header's captured position
 * and animated into the search field after the first layout; hideSearch plays the reverse before
 * dismissing. Without a header, the final views and the keyboard appear at once. View model
 * outputs reach the dialog through observers bound to a lifecycle that follows the activity and
 * ends when the dialog content detaches. Construction must run initView before initListeners,
 * because the listeners, adapter and observers need the binding, view model and lifecycle owner
 * that initView creates.
 */
package net.sytador.common.shopping.move.search

import search.adapter.MoveSearchItemAdapter
import app.analytics2.SearchEvent
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.google.android.material.appbar.AppBarLayout
import app.databinding.HeaderBinding
import app.dialog.DialogListener
import app.context.ContextUtils
import gartavel.KeywordInfo
import input.DelayedRunner
import input.KeyboardUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging.Logger
import app.misc.requireWindow
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.library.utils.QUtils
import net.sytador.common.searchresult.ModuleBaseActivity
import net.sytador.common.searchresult.data.RelationKeywordData
import net.sytador.common.shopping.move.MoveMainHeaderView
import net.sytador.common.shopping.move.srp.MoveModuleBaseActivity
import app.util2.AppUtils
import app.util2.UrlBuilder
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref

/**
 * Serves as the SearchHistoryContract callback for its adapter, which receives this instance. The
 * contract's getters are answered from the inputLocked and listState fields.
 */
class MoveSearchDialog : SearchHistoryContract {
    /**
     * Obtained with the activity as owner, so the same instance can outlive this dialog and be
     * shared with other users of that activity's store.
     */
    private lateinit var viewModel: MoveSearchDialogViewModel

    private lateinit var binding: HeaderBinding
    private lateinit var adapter: MoveSearchItemAdapter
    /**
     * Created in initView by createDialogLifecycleOwner. Every LiveData observer and the search
     * flow collector in observeViewModel are bound to it.
     */
    private lateinit var lifecycleOwner: LifecycleOwner

    private var keywordSelected = false
    private var searchType: SearchEvent? = null
    /**
     * Set and cleared only by addKeyword. While true, debounced text changes are not forwarded to
     * the view model, and isActive reports true.
     */
    private var inputLocked = false

    /**
     * Starts as the constructor's preset query. In non-move mode it is replaced by the trimmed
     * selected keyword. When a transition ends, it decides whether the delete button shows.
     */
    private var keyword: String? = ""
    /**
     * Stays "" for the first constructor. onKeywordSelected also clears it in the "search" view
     * type unless auto-correction is requested.
     */
    private var category: String? = ""

    /**
     * Replaced by every buildTransition call, so hideSearch cancels only the most recently built
     * set.
     */
    private var animatorSet = AnimatorSet()
    /**
     * Starts at 4, and clear sets it to 0. getCount returns it unchanged.
     */
    private var listState = 4

    /**
     * Resolved to the activity when one is found. Later code casts it to FragmentActivity,
     * Activity, ModuleBaseActivity or MoveModuleBaseActivity, so the host must be an activity of
     * the type each path expects.
     */
    private var context: Context
    private val dialog: Dialog
    private val viewType: String
    private val viewModelFactory: ViewModelProvider.Factory
    /**
     * Only its top position is used; initView stores it as appBarMargin in the header animation
     * data.
     */
    private var appBar: AppBarLayout?
    private var headerView: View?

    private var hasHeaderView: Boolean
    private var listener: DialogListener? = null
    /**
     * Passed to viewModel.setMoveMode. It also picks the screen name sent to analytics.
     */
    private var isMainSearch: Boolean

    /**
     * Main-search entry point: category stays "" and isMainSearch is true.
     */
    constructor(
        context: Context,
        dialog: Dialog,
        headerView: View?,
        appBar: AppBarLayout?,
        viewType: String,
        keyword: String?,
        viewModelFactory: ViewModelProvider.Factory,
        listener: DialogListener?
    ) {
        // Falls back to the given context when no activity can be found, but the casts in initView
        // would then fail.
        this.context = ContextUtils.findActivity(context) ?: context
        this.dialog = dialog
        this.viewType = viewType
        this.keyword = keyword
        this.viewModelFactory = viewModelFactory
        this.appBar = appBar
        this.headerView = headerView
        // Fixed here, this flag decides whether opening and hiding animate or happen at once.
        hasHeaderView = headerView != null
        this.listener = listener
        isMainSearch = true
        // initView must come first, since initListeners uses the binding, view model and lifecycle
        // owner it creates.
        initView(viewModelFactory)
        initListeners()
    }

    /**
     * Same setup as the first constructor, but it stores a category and sets isMainSearch to
     * false.
     */
    constructor(
        context: Context,
        dialog: Dialog,
        headerView: View?,
        appBar: AppBarLayout?,
        viewType: String,
        keyword: String?,
        category: String?,
        viewModelFactory: ViewModelProvider.Factory,
        listener: DialogListener?
    ) {
        this.context = ContextUtils.findActivity(context) ?: context
        this.dialog = dialog
        this.viewType = viewType
        this.keyword = keyword
        this.viewModelFactory = viewModelFactory
        this.appBar = appBar
        this.headerView = headerView
        this.category = category
        hasHeaderView = headerView != null
        this.listener = listener
        isMainSearch = false
        initView(viewModelFactory)
        initListeners()
    }

    private fun initView(factory: ViewModelProvider.Factory) {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated without a parent and then made the dialog's content in the next lines.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.header, null, false)
        // Requires the resolved context to be a FragmentActivity; otherwise the cast throws.
        viewModel = ViewModelProvider(context as FragmentActivity, factory).get(MoveSearchDialogViewModel::class.java)

        dialog.setContentView(binding.root)
        keywordSelected = false
        if (hasHeaderView) {
            appBar?.let {
                // Stores the app bar's current top, which createTranslationAnimators adds to the
                // header's top to decide whether the main header takes part in the animation.
                viewModel.getHeaderAnimationData().appBarMargin = it.top
            }
            val header = headerView ?: return
            // The box is sized and placed from the header animation data read after this capture
            // call.
            viewModel.captureHeaderAnimation(header)
            // Shows the animating box, makes the real field group invisible so it still takes up
            // layout space, and hides the list.
            setViewsVisibility(true)
            val layoutParams = binding.btnSearch.layoutParams
            layoutParams.height = viewModel.getHeaderAnimationData().headerHeight
            layoutParams.width = viewModel.getHeaderAnimationData().headerWidth
            // Targets such as the logo's right edge and the container's y are valid only after
            // layout, so the transition is built inside the first global layout pass. The listener
            // then removes itself so the animation starts only once.
            val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val titleView: TextView = binding.btnSearch
                    titleView.layoutParams = layoutParams
                    viewModel.getHeaderAnimationData().run {
                        titleView.x = headerX
                        titleView.y = headerY
                    }
                    viewModel.updateScale(binding.moveSearchEdit)
                    // The horizontal target is half the logo's right edge; for example, a logo at
                    // x=20 with width 60 gives 40.
                    viewModel.setHeaderTranslationX((binding.logo.x + binding.logo.width) / 2)
                    viewModel.setHeaderTranslationY(binding.searchContainer.y)
                    // Copies the field's text into the box so both show the same words during the
                    // move.
                    titleView.text = binding.moveSearchEdit.text
                    buildTransition()
                    animatorSet.start()
                    binding.moveSearchEdit.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
            binding.moveSearchEdit.viewTreeObserver.addOnGlobalLayoutListener(listener)
        } else {
            // Without a header nothing animates: the real views show immediately and the field
            // gets focus and the keyboard.
            setViewsVisibility(false)
            showKeyboard()
        }

        // Observers and the flow collector follow the activity's lifecycle until the dialog content
        // is detached on dismissal or the activity is destroyed.
        lifecycleOwner = createDialogLifecycleOwner(context as FragmentActivity)

        viewModel.reset()

        viewModel.setMoveMode(isMainSearch)
    }

    private fun initListeners() {
        // Must run before the adapter and observers are set up, so that view-tree lookups from
        // inside the dialog find the activity window's owners.
        attachViewTreeOwners()
        adapter = MoveSearchItemAdapter(viewModel, this)
        binding.moveSearchDialogList.adapter = adapter
        viewModel.resetHeaderViews()
        observeViewModel()

        // Debounce delay is 1000 ms when the promotion flag is "Y" and 300 ms for any other value.
        val removeInputDelay = if (AppInitializer.getPromotionFlag() == "Y") 1000L else 300L
        ContextUtils.setOnTextChangedDebounce(binding.moveSearchEdit, removeInputDelay) {
            // Changes typed while addKeyword has locked input are dropped and never reach the view
            // model.
            if (!inputLocked) {
                viewModel.onKeywordChanged(it)
            }
        }
        binding.moveSearchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Despite the variable name, the raw text is passed untrimmed to the binding's
                // query on every change, with no debounce.
                val trim = s?.toString() ?: ""
                binding.setQuery(trim)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
        // Only the search action submits. Returning false leaves the editor action to the default
        // handling.
        binding.moveSearchEdit.setOnEditorActionListener { textView, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                // Typed text goes through submitKeyword, which refuses a blank keyword.
                viewModel.submitKeyword(textView.text.toString(), "search_direct", -1, SearchEvent.SEARCH_KEYWORD)
            }
            false
        }
        binding.moveSearchEditDelete.setOnClickListener {
            // Clearing the text fires both text listeners, so the binding's query and the
            // debounced view model input also become empty.
            binding.moveSearchEdit.setText("")
        }
        // The logo acts as a back control: it runs the hide sequence and tells the listener the
        // dialog is dismissing.
        binding.logo.setOnClickListener {
            hideSearch()
            listener?.onDismiss()
        }
        // A touch-down on the list drops focus and the keyboard. Returning false lets the list
        // still scroll and handle clicks.
        binding.moveSearchDialogList.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                binding.moveSearchEdit.clearFocus()
                KeyboardUtils.hideKeyboard(context, binding.moveSearchEdit)
            }
            false
        }
        // A preset keyword is written into the field, which fires the watchers. The cursor is
        // moved to the end and the query is set directly as well.
        if (!keyword.isNullOrEmpty()) {
            binding.moveSearchEdit.setText(keyword)
            binding.moveSearchEdit.setSelection(binding.moveSearchEdit.length())
            binding.setQuery(keyword)
        } else {
            binding.setQuery("")
        }

        // Outside move mode the search button is removed from the layout.
        if (!viewModel.isMoveMode()) {
            binding.searchButton.visibility = View.GONE
        }

        // The screen name depends on which constructor was used.
        viewModel.getAnalyticsManager().sendScreenView(context, if (isMainSearch) "move_search_main" else "search_main")
    }

    /**
     * Builds the transition and replaces the animatorSet field, but does not start it. At the end,
     * the delete button shows only for a non-empty keyword and the real views replace the
     * animating box. The keyboard opens only on a forward run that was not cancelled.
     */
    private fun buildTransition(isReverse: Boolean = false) {
        // The delete button stays hidden for the whole animation and reappears, if at all, only in
        // onAnimationEnd.
        binding.moveSearchEditDelete.visibility = View.GONE
        val animators = createTranslationAnimators(isReverse)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animators)
        animatorSet.duration = viewModel.getHeaderAnimationData().animationDuration
        // Captured by the listener below. Android calls onAnimationCancel before onAnimationEnd,
        // so a cancelled run sees true when it ends.
        var cancelled = false
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) {
                // Uses the keyword field rather than the field's current text.
                binding.moveSearchEditDelete.visibility = if (!TextUtils.isEmpty(keyword)) View.VISIBLE else View.GONE
                setViewsVisibility(false)
                if (!isReverse && !cancelled) {
                    showKeyboard()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }
            override fun onAnimationStart(animation: Animator) = Unit
        })

        // Stored so hideSearch can cancel it and so callers can start it after building.
        this.animatorSet = animatorSet
    }

    @Suppress("NAME_SHADOWING")
    private fun createTranslationAnimators(isReverse: Boolean): Set<Animator> {
        var moveHeader: View? = null

        // Must run before any getHeaderAnimationData() value below is read, since it updates them for
        // the current direction.
        viewModel.configureAnimation(isReverse, headerView)

        // These defaults mean no header animator is added unless a branch below picks a header
        // copy.
        var isSimpleHeader = false
        var headerHeight = 0f
        var startHeaderHeight = 0f
        when (viewModel.getHeaderAnimationData().searchViewType) {
            MoveSearchType.QOO10_MAIN -> {
                // The main header copy animates only when the real header sits at its resting
                // spot. For example, a top of 0 with appBarMargin -48 sums to -48, so no header
                // animator is added.
                if ((headerView?.top ?: 0) + viewModel.getHeaderAnimationData().appBarMargin == 0) {
                    moveHeader = binding.mainHeader

                    // Passes the direction to the header copy before its heights are read.
                    moveHeader.setAnimationVisibility(isReverse)
                    headerHeight = moveHeader.binding.root.height.toFloat()
                    startHeaderHeight = moveHeader.headerHeight.toFloat()
                }
            }
            MoveSearchType.MOVE_MAIN -> {
                // Simple mode is read only from a MoveMainHeaderView; any other header counts as
                // not simple.
                isSimpleHeader = (headerView as? MoveMainHeaderView)?.simpleMode ?: false

                moveHeader = binding.moveHeader
                // The copy's own search button is hidden so that only the animating box shows in
                // that spot.
                moveHeader.binding.btnSearch.visibility = View.INVISIBLE
                if (isSimpleHeader) {
                    moveHeader.binding.titleText.visibility = View.INVISIBLE
                }
                // headerHeight is the copy's full laid-out height, and startHeaderHeight is the
                // height the copy reports for itself; the slide below uses both.
                headerHeight = moveHeader.binding.root.height.toFloat()
                startHeaderHeight = moveHeader.getHeaderHeight().toFloat()
            }
            else -> {}
        }

        // Each box animator gets only an end value, so ObjectAnimator starts from the property's
        // current value. The reverse run heads back to the captured start, with margin taken off
        // x.
        val translationXAnim = ObjectAnimator.ofFloat(
            binding.btnSearch,
            "translationX",
            if (isReverse) viewModel.getHeaderAnimationData().beforeX - viewModel.getHeaderAnimationData().margin.toFloat() else viewModel.getHeaderAnimationData().translationX
        )

        val translationYAnim = ObjectAnimator.ofFloat(
            binding.btnSearch,
            "translationY",
            if (isReverse) viewModel.getHeaderAnimationData().beforeY else viewModel.getHeaderAnimationData().translationY
        )

        // The reverse run returns both scales to the natural 1.0.
        val scaleXAnim = ObjectAnimator.ofFloat(
            binding.btnSearch,
            "scaleX",
            if (isReverse) 1.0f else viewModel.getHeaderAnimationData().scaleX
        )

        val scaleYAnim = ObjectAnimator.ofFloat(
            binding.btnSearch,
            "scaleY",
            if (isReverse) 1.0f else viewModel.getHeaderAnimationData().scaleY
        )

        // The box background must be a GradientDrawable, or this cast throws. Unlike the other
        // animators, isReverse is not checked here; the radius runs from initialCornerRadius to
        // finalCornerRadius as configureAnimation leaves them.
        val gradient = binding.btnSearch.background as GradientDrawable
        val cornerRadiusAnim = ObjectAnimator.ofFloat(
            gradient,
            "cornerRadius",
            viewModel.getHeaderAnimationData().initialCornerRadius.toFloat(), viewModel.getHeaderAnimationData().finalCornerRadius.toFloat()
        )

        val colorAnim = createColorAnimator(isReverse)

        val animators: MutableSet<Animator> = mutableSetOf(translationXAnim, translationYAnim, scaleXAnim, scaleYAnim, cornerRadiusAnim, colorAnim)

        // A full header copy slides vertically. With a root height of 200 and a start height of
        // 56, it moves from 200 to 144 going forward and from 144 to 200 in reverse.
        if (moveHeader != null && !isSimpleHeader) {
            val translationAnim = ObjectAnimator.ofFloat(
                moveHeader, "translationY", if (isReverse) headerHeight - startHeaderHeight
                else headerHeight,
                if (!isReverse) headerHeight - startHeaderHeight else headerHeight
            )

            animators.add(translationAnim)
        } else if (moveHeader is MoveMainHeaderView) {
            moveHeader.y = 0f
            val alphaColorFrom = if (isReverse) 0f else 1f
            val alphaColorTo = if (!isReverse) 0f else 1f
            // The distance from the notification view's left edge to the root's right edge; for
            // example, a width of 360 and x of 300 give 60.
            val startX = moveHeader.binding.root.width - moveHeader.binding.notificationView.x
            val bringActionX = ObjectAnimator.ofFloat(
                moveHeader.binding.notificationView, "translationX", if (isReverse) startX else 0f, if (isReverse) 0f else startX
            )
            val bringBubbleLogoX = ObjectAnimator.ofFloat(
                moveHeader.binding.arrowIcon, "translationX", if (isReverse) startX else 0f, if (!isReverse) startX else 0f
            )
            val changeColor = ObjectAnimator.ofFloat(
                moveHeader.binding.separator, "alpha", alphaColorFrom, alphaColorTo
            )
            animators.add(bringActionX)
            animators.add(bringBubbleLogoX)
            animators.add(changeColor)
        }

        return animators
    }

    /**
     * The colors in the animation data are resource ids resolved here, and the two ends swap with
     * direction. ArgbEvaluator blends each channel separately.
     */
    private fun createColorAnimator(isReverse: Boolean): ValueAnimator {
        val argbEvaluator = ArgbEvaluator()
        val colorDrawableFrom = ContextCompat.getColor(
            context,
            if (isReverse) viewModel.getHeaderAnimationData().finalColor else viewModel.getHeaderAnimationData().initialColor
        )
        val colorDrawableTo = ContextCompat.getColor(
            context,
            if (isReverse) viewModel.getHeaderAnimationData().initialColor else viewModel.getHeaderAnimationData().finalColor
        )

        return ValueAnimator.ofObject(argbEvaluator, colorDrawableFrom, colorDrawableTo).apply {
            addUpdateListener { animator ->
                // Animates the stroke color of the search box outline
                (binding.btnSearch.background as? GradientDrawable)?.setStroke(AppUtils.dpToPx(context, 1f), animator.animatedValue as Int)
            }
        }
    }

    /**
     * Acts only under night mode: it paints the search container with the promotion color and
     * calls setAnimationVisibility(true) on the main header copy.
     */
    private fun applyDarkTheme() {
        if (binding.root.context.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            binding.searchContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.promotion))
            binding.mainHeader.setAnimationVisibility(true)
        }
    }

    /**
     * Focuses the field, then sends a synthetic down and up at (0,0) so the field handles them as
     * a user tap.
     */
    private fun showKeyboard() {
        binding.moveSearchEdit.requestFocus()
        binding.moveSearchEdit.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        binding.moveSearchEdit.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0f, 0f, 0))
        binding.moveSearchEdit.setSelection(binding.moveSearchEdit.length()) // for set cursor pos to the end
    }

    /**
     * true shows the animating box and hides the real views, keeping the field group's space.
     * false does the opposite and shows the list.
     */
    private fun setViewsVisibility(isTransition: Boolean) {
        binding.btnSearch.visibility = if (isTransition) View.VISIBLE else View.GONE
        binding.group.visibility = if (isTransition) View.INVISIBLE else View.VISIBLE
        binding.moveSearchDialogList.visibility = if (!isTransition) View.VISIBLE else View.GONE
    }

    /**
     * Both observers in observeViewModel call this with false for auto-correction. Move mode
     * either hands the keyword to a MoveModuleBaseActivity host or routes a move search URL. Other
     * modes first check configured test windows and then apply the search in place or start a new
     * search screen.
     */
    private fun onKeywordSelected(info: KeywordInfo, isKeywordAutoCorrection: Boolean) {
        binding.btnSearch.text = info.keyword
        binding.moveSearchEdit.setText(info.keyword)
        keywordSelected = true
        if (!viewModel.isMoveMode()) {
            // Dates are parsed in the fixed Etc/GMT-9 zone. Ref holders let the tryCatch lambdas
            // write the parsed times.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            dateFormat.timeZone = TimeZone.getTimeZone("Etc/GMT-9")
            val firstStart = Ref.LongRef()
            val firstEnd = Ref.LongRef()
            val keyword = info.keyword?.trim()
            binding.moveSearchEdit.clearFocus()
            KeyboardUtils.hideKeyboard(context, binding.moveSearchEdit)

            //무브콘텐츠 테스트 기간 설정되어 있을 경우,테스트 키워드 체크하여 리다이렉트한다.
            var webURLString: String? = null
            val searchWebviewKeywordList = AppInitializer.resourceInfo?.searchWebviewKeyword
            if (searchWebviewKeywordList != null) {
                for (searchWebviewKeyword in searchWebviewKeywordList) {
                    KeyboardUtils.tryCatch({
                        firstStart.element = dateFormat.parse(searchWebviewKeyword.startDate).time
                        firstEnd.element = dateFormat.parse(searchWebviewKeyword.endDate).time
                    }, {
                        // A date that fails to parse zeroes both bounds, so the window test below
                        // fails for that entry.
                        firstStart.element = 0L
                        firstEnd.element = 0L
                    })
                    // Both bounds are exclusive, and an entry applies only while the current time
                    // is strictly inside its window.
                    if (firstStart.element < System.currentTimeMillis() && System.currentTimeMillis() < firstEnd.element) {
                        for (keyStr in searchWebviewKeyword.keyword) {
                            // Case-insensitive substring match, so the keyword "Red Shoes" matches
                            // the entry "shoes". break leaves only the inner loop, so a later
                            // matching entry overwrites the URL and the last match wins.
                            if (keyword?.lowercase(Locale.getDefault())?.contains(keyStr.lowercase(Locale.getDefault())) == true) {
                                webURLString = searchWebviewKeyword.webUrl
                                break
                            }
                        }
                    }
                }
            }
            // Stored through QUtils.safeString; finishSearchWithResult later sends this field back
            // to the activity.
            this.keyword = QUtils.safeString(keyword)
            searchType = info.gartaVelType

            // test 검색키워드인 경우 브라우저를 띄운다.
            if (!webURLString.isNullOrEmpty()) {
                // A test keyword opens its URL and closes the dialog at once, with no reverse
                // animation.
                AppUtils.routeUrlSimple(context, webURLString)
                listener?.onVisibilityChanged(true)
                dialog.dismiss()
            } else {
                // In the "search" view type the host activity re-runs the search itself, and the
                // dialog then reports the result and hides.
                if ("search" == viewType) {
                    if (!isKeywordAutoCorrection) {
                        category = ""
                    }

                    (context as ModuleBaseActivity).applyKeywordSearch(keyword, category)
                    finishSearchWithResult()
                    (context as ModuleBaseActivity).resetRelationKeywords()
                } else {
                    // Any other view type opens a new search screen. The search URL travels as the
                    // "url" extra, and the dialog is dismissed without the reverse animation.
                    val intent = Intent(context, ModuleBaseActivity::class.java)
                    val items = if (isKeywordAutoCorrection) {
                        listOf("keyword" to keyword,
                            "gartaVelType" to searchType?.eventLabel,
                            "category" to category)
                    } else {
                        listOf("keyword" to keyword,
                            "gartaVelType" to searchType?.eventLabel)
                    }
                    // The category is included only when auto-correction is requested.
                    val url = UrlBuilder.buildUrl("qoo10://GetSectionTotalSearchItems", items)
                    intent.putExtra("url", url)
                    context.startActivity(intent)
                    listener?.onVisibilityChanged(true)
                    dialog.dismiss()

                    (context as Activity).overridePendingTransition(R.anim.adv_fade_in, R.anim.move_fade_out)
                }
            }
        } else {
            // Move mode: "search" hands the trimmed keyword to the host activity, and any other
            // view type routes a move search URL.
            searchType = info.gartaVelType
            if ("search" == viewType) {
                val data = RelationKeywordData()
                data.keyword = info.keyword?.trim()
                (context as MoveModuleBaseActivity).applyRelationKeyword(data, searchType!!.eventLabel)
                (context as MoveModuleBaseActivity).clearRelationKeywords()
            } else {
                val intent = Intent(context, MoveModuleBaseActivity::class.java)
                val queryString = UrlBuilder.buildUrl(
                    "qoo10://GetMoveSearchData"
                    , listOf(
                        "keyword" to info.keyword?.trim(),
                        "gartaVelType" to searchType?.eventLabel
                    )
                )
                intent.putExtra("url", queryString)
                // Navigation here goes through routeUrlSimple with the built URL.
                AppUtils.routeUrlSimple(context, queryString)
            }
            // Both move cases finish with the animated hide sequence.
            hideSearch()
            (context as Activity).overridePendingTransition(R.anim.adv_fade_in, R.anim.move_fade_out)
        }
    }

    /**
     * Sends the current keyword and search type to the host activity. It then hides the dialog
     * only if the activity is not finishing; any exception is logged instead of thrown.
     */
    private fun finishSearchWithResult() {
        val data = RelationKeywordData()
        data.keyword = keyword
        (context as ModuleBaseActivity).sendKeywordResult(data, searchType!!.eventLabel)
        try {
            if (!(context as Activity).isFinishing) {
                listener?.onVisibilityChanged(true)
                hideSearch()
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    fun observeViewModel() {
        // Shared by the collector and the list callback: a search emission arms it, and the next
        // list commit scrolls to the top once and disarms it.
        val initScrollTop = Ref.BooleanRef()
        viewModel.getItemsLiveData().observe(lifecycleOwner, Observer {
            adapter.submitItems(it.filterIsInstance<RecyclerItems<*>>()) {
                if (initScrollTop.element) {
                    // Posted so the scroll runs after the list has laid out the new items.
                    binding.moveSearchDialogList.post {
                        binding.moveSearchDialogList.scrollToPosition(0)
                    }
                    initScrollTop.element = false
                }
            }
        })

        // Runs in the custom owner's scope, so collection stops when the dialog content detaches.
        lifecycleOwner.lifecycleScope.launch {
            viewModel.getSearchFlow().collect(object : FlowCollector<Unit> {
                override suspend fun emit(value: Unit) {
                    initScrollTop.element = true
                }
            })
        }
        // Keyword picks and submissions take the same path.
        viewModel.getKeywordLiveData().observe(lifecycleOwner, Observer { keywordInfo: KeywordInfo ->
            onKeywordSelected(keywordInfo, false)
        })
        viewModel.getSubmitLiveData().observe(lifecycleOwner, Observer { keywordInfo: KeywordInfo ->
            onKeywordSelected(keywordInfo, false)
        })
        viewModel.getUrlLiveData().observe(lifecycleOwner, Observer { s: String ->
            AppUtils.routeUrlSimple(context, s)
        })
        // A finish event dismisses at once, skipping the reverse animation.
        viewModel.getFinishLiveData().observe(lifecycleOwner, Observer {
            listener?.onVisibilityChanged(true)
            dialog.dismiss()
        })
        viewModel.getEventLiveData().observe(lifecycleOwner, Observer {
            // Refreshes the adapter item at fixed position 1.
            adapter.notifyItemChanged(1)
        })
    }

    /**
     * Returns inputLocked, which only addKeyword sets.
     */
    override fun isActive(): Boolean {
        return inputLocked
    }

    /**
     * Passes the flag to the view model, then refreshes the adapter item whose view type is 8.
     */
    override fun setActive(isVisible: Boolean) {
        viewModel.setResultsLoaded(isVisible)
        adapter.notifyItemChanged(adapter.findPositionByViewType(8))
    }

    override fun getCount(): Int {
        return listState
    }

    /**
     * Sets listState to 0, which getCount then returns, and refreshes the item of view type 12.
     */
    override fun clear() {
        listState = 0
        adapter.notifyItemChanged(
            adapter.findPositionByViewType(12)
        )
    }

    /**
     * "true" locks input, and "false" or "equal" unlocks it; any other string leaves the lock
     * unchanged. Only "false" reloads keywords, through the move or normal loader, for the view
     * type 12 position. Every other state just refreshes that item.
     */
    override fun addKeyword(state: String) {
        when (state) {
            "true" -> {
                inputLocked = true
            }
            "false", "equal" -> {
                inputLocked = false
            }
        }

        if (state == "false") {
            if (viewModel.isMoveMode()) {
                viewModel.loadMoveKeywords(true, adapter.findPositionByViewType(12))
            } else {
                viewModel.loadKeywords(true, adapter.findPositionByViewType(12))
            }
        } else {
            adapter.notifyItemChanged(
                adapter.findPositionByViewType(12)
            )
        }
    }

    /**
     * Hides the keyboard and cancels a running opening animation; the cancelled flag then stops
     * that animation from reopening the keyboard. After 50 ms it plays the reverse transition and
     * dismisses when that ends, or dismisses at once when there is no header or a step throws.
     */
    fun hideSearch() {
        binding.moveSearchEdit.clearFocus()
        KeyboardUtils.hideKeyboard(context, binding.moveSearchEdit)

        if (animatorSet.isRunning) {
            animatorSet.cancel()
        }

        // The dark theme is applied only for the main-search header type, before the reverse run.
        if (viewModel.getHeaderAnimationData().searchViewType == MoveSearchType.QOO10_MAIN) {
            applyDarkTheme()
        }

        val delay: Long = 50
        DelayedRunner.runDelayed(delay) {
            try {
                if (hasHeaderView) {
                    setViewsVisibility(true)
                    buildTransition(true)
                    animatorSet.apply {
                        // Added on top of the listener from buildTransition, which first restores
                        // the real views; this one then dismisses.
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator) = Unit
                            override fun onAnimationEnd(animation: Animator) {
                                dialog.dismiss()
                            }

                            override fun onAnimationCancel(animation: Animator) = Unit
                            override fun onAnimationStart(animation: Animator) = Unit
                        })
                        start()
                    }
                } else {
                    dialog.dismiss()
                }
            } catch (e: Exception) {
                Logger.logException(e)
                dialog.dismiss()
            }
        }
    }

    /**
     * Builds a LifecycleRegistry that mirrors each activity event. Adding the observer replays
     * events up to the activity's current state, so the copy catches up at once. When the root
     * detaches, following stops and the state is forced to DESTROYED, which removes the LiveData
     * observers and cancels the scope.
     */
    private fun createDialogLifecycleOwner(activity: FragmentActivity): LifecycleOwner {
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        val follower = LifecycleEventObserver { _, event -> owner.lifecycle.handleLifecycleEvent(event) }
        activity.lifecycle.addObserver(follower)
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit
            override fun onViewDetachedFromWindow(v: View) {
                activity.lifecycle.removeObserver(follower)
                owner.lifecycle.currentState = Lifecycle.State.DESTROYED
                v.removeOnAttachStateChangeListener(this)
            }
        })
        return owner
    }

    /**
     * Copies the lifecycle and saved-state owners from the activity window's decor view to the
     * dialog root, which has its own window.
     */
    private fun attachViewTreeOwners() {
        binding.root.setViewTreeLifecycleOwner(context.requireWindow().decorView.findViewTreeLifecycleOwner())
        binding.root.setViewTreeSavedStateRegistryOwner(context.requireWindow().decorView.findViewTreeSavedStateRegistryOwner())
    }
}
