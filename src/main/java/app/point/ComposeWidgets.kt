package app.point

import android.graphics.drawable.Drawable
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButtonColors
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.util2.ImageRequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

/**
 * Reusable Jetpack Compose widgets and helpers: styled span text,
 * a canvas-drawn radio button, a drawable wrapper, an image with fallback
 * and composable height measurement.
 */
object ComposeWidgets {

    /**
     * Displays [text] with [absoluteSpanStyle] applied to the first occurrence
     * of [absoluteSpanText].
     *
     * Builds an [AnnotatedString] when a match is found.
     *
     * @param text Base text to render; nothing is shown when null or empty.
     * @param style Typography style for the text.
     * @param textColor Default text color.
     * @param absoluteSpanText Substring to apply the span style to.
     * @param absoluteSpanStyle Text style applied to [absoluteSpanText].
     * @param modifier Optional Compose modifier.
     */
    @Composable
    fun AbsoluteSpanText(
        text: String?,
        style: TextStyle,
        textColor: Color,
        absoluteSpanText: String,
        absoluteSpanStyle: TextStyle,
        modifier: Modifier = Modifier
    ) {
        // Null or empty text emits no Text node at all.
        if (text.isNullOrEmpty()) return

        // textColor and style are applied by Text, not baked into the string, so they are not keys
        // here.
        val content = remember(text, absoluteSpanText, absoluteSpanStyle) {
            // Only the first match is styled. Example: "Total 5 items" with span "5" styles range
            // 6 to 7. An empty span text matches at 0 and styles nothing.
            val start = text.indexOf(absoluteSpanText)
            if (start >= 0) {
                androidx.compose.ui.text.buildAnnotatedString {
                    append(text)
                    addStyle(
                        style = absoluteSpanStyle.toSpanStyle(),
                        start = start,
                        end = start + absoluteSpanText.length
                    )
                }
            } else {
                AnnotatedString(text)
            }
        }

        Text(
            text = content,
            modifier = modifier,
            color = textColor,
            style = style
        )
    }

    /**
     * Radio button drawn on a [Canvas] with an animated inner dot.
     *
     * Uses [RadioButtonColors] for the ring and dot color.
     *
     * @param isSelected Whether this radio is selected.
     * @param onSelect Optional click callback; without it the button is not selectable.
     * @param modifier Compose modifier.
     * @param enabled Enable/disable interaction.
     * @param interaction Interaction source for the selectable modifier.
     * @param colors Material color configuration.
     */
    @Composable
    fun CommonRadioButton(
        isSelected: Boolean,
        onSelect: (() -> Unit)?,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        interaction: MutableInteractionSource = remember { MutableInteractionSource() },
        colors: RadioButtonColors = RadioButtonDefaults.colors()
    ) {
        val outerPadding = 2.dp
        val radioButtonSize = 20.dp
        val radioRadius = radioButtonSize / 2
        val dotSize = 12.dp
        val radioStrokeWidth = 1.dp

        // Animates between 0.dp and 6dp (half of dotSize) over 100 ms.
        val dotRadius = animateDpAsState(
            targetValue = if (isSelected) dotSize / 2 else 0.dp,
            animationSpec = tween(durationMillis = 100)
        )

        val color = colors.radioColor(enabled, isSelected)

        // Without onSelect there is no click handling and no radio-button role in semantics.
        val selectable = if (onSelect != null) {
            // indication = null means no ripple on press.
            Modifier.selectable(
                selected = isSelected,
                interactionSource = interaction,
                indication = null,
                enabled = enabled,
                role = Role.RadioButton,
                onClick = onSelect
            )
        } else Modifier

        // selectable comes before padding, so the 2dp padding is part of the touch area.
        // requiredSize fixes the circle at 20dp whatever the parent offers, 24dp in all with
        // padding.
        val finalModifier = modifier
            .then(selectable)
            .wrapContentSize(Alignment.Center, unbounded = false)
            .padding(outerPadding)
            .requiredSize(radioButtonSize)

        // The lambda reads color and dotRadius as State inside the draw phase, so the 100 ms dot
        // animation redraws without rebuilding the lambda each frame.
        val draw: DrawScope.() -> Unit = remember(color, dotRadius) {
            {
                val stroke = radioStrokeWidth.toPx()
                val outer = radioRadius.toPx()
                val halfStroke = stroke / 2

                // The stroke is centred on the circle, so the radius shrinks by half the stroke to
                // keep it inside the 20dp box: 10dp - 0.5dp = 9.5dp.
                drawCircle(
                    color = color.value,
                    radius = outer - halfStroke,
                    style = Stroke(stroke)
                )
                // A collapsed dot (0.dp) is not drawn. When selected, the fill radius is 6dp -
                // 0.5dp = 5.5dp.
                if (dotRadius.value > 0.dp) {
                    drawCircle(
                        color = color.value,
                        radius = dotRadius.value.toPx() - halfStroke,
                        style = Fill
                    )
                }
            }
        }

        Canvas(finalModifier, onDraw = draw)
    }

    /**
     * Request listener that records in Compose state whether the image failed to load.
     */
    private class ImageLoadStateListener(
        private val state: MutableState<Boolean>
    ) : RequestListener<Drawable> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // Marks the load as failed so the caller swaps the image for the fallback.
            updateState(state, true)
            return true
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // A successful load clears the failure flag.
            updateState(state, false)
            return false
        }
    }

    /**
     * Places optional drawables around a content block using a ConstraintLayout.
     *
     * The content is anchored to the drawables that are present (or to the parent
     * otherwise) with the matching side of [contentPadding] as margin.
     * Start/end padding follows the layout direction.
     */
    @Composable
    fun DrawableWrapper(
        modifier: Modifier = Modifier,
        topDrawableRes: Int? = null,
        startDrawableRes: Int? = null,
        bottomDrawableRes: Int? = null,
        endDrawableRes: Int? = null,
        contentPadding: PaddingValues = PaddingValues(),
        content: @Composable () -> Unit
    ) {
        // Read outside the layout so it can key the remembered constraint block below; a direction
        // change rebuilds it.
        val localeDirection = LocalLayoutDirection.current

        ConstraintLayout(modifier = modifier) {
            // All four drawable refs exist even when their resource is null; absent ones are never
            // constrained and are not used as anchors.
            val (startImage, topImage, bottomImage, endImage, container) = createRefs()

            // Content block with padded anchors
            val containerConstraints: ConstrainScope.() -> Unit = remember(
                topDrawableRes,
                topImage,
                contentPadding,
                bottomDrawableRes,
                bottomImage,
                startDrawableRes,
                startImage,
                localeDirection,
                endDrawableRes,
                endImage
            ) {
                PaddedAnchorConstraints(
                    topDrawableRes,
                    contentPadding,
                    bottomDrawableRes,
                    startDrawableRes,
                    localeDirection,
                    endDrawableRes,
                    topImage,
                    bottomImage,
                    startImage,
                    endImage
                )::applyConstraints
            }
            Box(
                modifier = Modifier.constrainAs(
                    ref = container,
                    constrainBlock = containerConstraints
                ),
                contentAlignment = Alignment.TopStart
            ) {
                content()
            }

            // Optional drawables placed outside the padded content bounds
            topDrawableRes?.let { resId ->
                val painter = painterResource(resId)
                val constraints: ConstrainScope.() -> Unit = remember(container) {
                    // The top image is pinned to the parent top and centred horizontally over the
                    // content, which hangs below it.
                    ConstrainHorizontalFill(container)::applyConstraints
                }
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.constrainAs(
                        ref = topImage,
                        constrainBlock = constraints
                    )
                )
            }

            startDrawableRes?.let { resId ->
                val painter = painterResource(resId)
                val constraints: ConstrainScope.() -> Unit = remember(container) {
                    // The start image is centred vertically on the content and pinned to the
                    // parent start.
                    ConstrainTopBottomStart(container)::applyConstraints
                }
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.constrainAs(
                        ref = startImage,
                        constrainBlock = constraints
                    )
                )
            }

            bottomDrawableRes?.let { resId ->
                val painter = painterResource(resId)
                val constraints: ConstrainScope.() -> Unit = remember(container) {
                    // The bottom image is pinned to the parent bottom and centred horizontally
                    // under the content.
                    ConstrainBottomFill(container)::applyConstraints
                }
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.constrainAs(
                        ref = bottomImage,
                        constrainBlock = constraints
                    )
                )
            }

            endDrawableRes?.let { resId ->
                val painter = painterResource(resId)
                val constraints: ConstrainScope.() -> Unit = remember(container) {
                    // The end image is centred vertically on the content and pinned to the parent
                    // end.
                    ConstrainTopBottomEnd(container)::applyConstraints
                }
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.constrainAs(
                        ref = endImage,
                        constrainBlock = constraints
                    )
                )
            }
        }
    }

    /**
     * Constraints applied to the container in [DrawableWrapper] to anchor
     * it inside the margins around surrounding drawables.
     */
    private class PaddedAnchorConstraints(
        private val topRes: Int?,
        private val padding: PaddingValues,
        private val bottomRes: Int?,
        private val startRes: Int?,
        private val layoutDir: LayoutDirection,
        private val endRes: Int?,
        private val top: ConstrainedLayoutReference,
        private val bottom: ConstrainedLayoutReference,
        private val start: ConstrainedLayoutReference,
        private val end: ConstrainedLayoutReference
    ) {
        fun applyConstraints(scope: ConstrainScope) {
            // Example: with no top drawable and 8dp top padding, the content starts 8dp below the
            // parent top; with one, it starts 8dp below the image's bottom.
            scope.top.linkTo(
                (if (topRes != null) top.bottom else null) ?: scope.parent.top,
                margin = padding.calculateTopPadding()
            )
            scope.bottom.linkTo(
                (if (bottomRes != null) bottom.top else null) ?: scope.parent.bottom,
                margin = padding.calculateBottomPadding()
            )
            // Start and end padding are resolved against the layout direction, so in RTL the start
            // margin applies on the right.
            scope.start.linkTo(
                (if (startRes != null) start.end else null) ?: scope.parent.start,
                margin = padding.calculateStartPadding(layoutDir)
            )
            scope.end.linkTo(
                (if (endRes != null) end.start else null) ?: scope.parent.end,
                margin = padding.calculateEndPadding(layoutDir)
            )
        }
    }

    /** Horizontal span constraints for drawable anchored to top. */
    private class ConstrainHorizontalFill(
        private val containerRef: ConstrainedLayoutReference
    ) {
        fun applyConstraints(scope: ConstrainScope) {
            scope.top.linkTo(scope.parent.top)
            scope.start.linkTo(containerRef.start)
            scope.end.linkTo(containerRef.end)
        }
    }

    /** Start drawable, vertically aligned to the content. */
    private class ConstrainTopBottomStart(
        private val containerRef: ConstrainedLayoutReference
    ) {
        fun applyConstraints(scope: ConstrainScope) {
            scope.top.linkTo(containerRef.top)
            scope.bottom.linkTo(containerRef.bottom)
            scope.start.linkTo(scope.parent.start)
        }
    }

    /** Bottom drawable, horizontally aligned to the content. */
    private class ConstrainBottomFill(
        private val containerRef: ConstrainedLayoutReference
    ) {
        fun applyConstraints(scope: ConstrainScope) {
            scope.bottom.linkTo(scope.parent.bottom)
            scope.start.linkTo(containerRef.start)
            scope.end.linkTo(containerRef.end)
        }
    }

    /** End drawable, vertically aligned to the content. */
    private class ConstrainTopBottomEnd(
        private val containerRef: ConstrainedLayoutReference
    ) {
        fun applyConstraints(scope: ConstrainScope) {
            scope.top.linkTo(containerRef.top)
            scope.bottom.linkTo(containerRef.bottom)
            scope.end.linkTo(scope.parent.end)
        }
    }

    /**
     * Updates a boolean [MutableState].
     *
     * @param state Compose state object to update.
     * @param value New boolean value.
     */
    fun updateState(state: MutableState<Boolean>, value: Boolean) {
        writeState(state, value)
    }

    /** Internal state accessor. */
    private fun writeState(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    /**
     * Loads the image url matching the system theme, or shows [fallbackText] when:
     * - [asFallback] is set,
     * - the url is null/empty, or
     * - the image fails to load.
     *
     * The dark url is used only in dark theme and when it is not empty.
     *
     * @param asFallback Always render fallback instead of the image.
     * @param lightImageUrl URL for normal theme.
     * @param darkImageUrl URL for dark theme when system is dark.
     * @param fallbackText Displayed instead of the image.
     */
    @Composable
    fun loadImageWithFallback(
        asFallback: Boolean = false,
        lightImageUrl: String?,
        darkImageUrl: String?,
        fallbackText: @Composable () -> Unit
    ) {
        // Returns before the theme lookup, so no image request is made.
        if (asFallback) {
            fallbackText()
            return
        }

        val isDarkTheme = isSystemInDarkTheme()

        val urlToLoad = remember(isDarkTheme, lightImageUrl, darkImageUrl) {
            // Falls back to the light url in light theme or when the dark url is null or empty;
            // the light url may itself be null.
            if (!isDarkTheme || darkImageUrl.isNullOrEmpty()) lightImageUrl else darkImageUrl
        }

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Blank urls never reach the loader.
            if (urlToLoad.isNullOrEmpty()) {
                fallbackText()
            } else {
                // Remember load failure per url
                val showFallback = remember(urlToLoad) { mutableStateOf(false) }

                // Reading the state here subscribes to it, so a failure reported later by the
                // listener recomposes this branch into the fallback.
                if (showFallback.readState()) {
                    fallbackText()
                } else {
                    // Rebuilt with each new url's flag, so the listener always writes to the
                    // current url's state.
                    val requestBuilder = remember(showFallback) {
                        { builder: ImageRequestBuilder ->
                            builder
                                .setRequestOptions(com.bumptech.glide.request.RequestOptions().override(Int.MIN_VALUE))
                                .setRequestListener(ImageLoadStateListener(showFallback))
                        }
                    }

                    loadGlideImageFromUrl(
                        url = urlToLoad,
                        modifier = Modifier.fillMaxHeight(),
                        configure = requestBuilder
                    )
                }
            }
        }
    }

    private fun MutableState<Boolean>.readState(): Boolean = value

    /**
     * Returns the height stored in [cache] for [recalcKey]; otherwise measures the
     * maximum height of [itemContent] over [items] and stores a positive result
     * in [cache].
     *
     * @param cache Store of measured heights.
     * @param items Items to measure.
     * @param recalcKey Key used to retrieve or store the height.
     * @param minFallbackHeight Height returned in inspection mode.
     * @param modifier Wrapper modifier per item.
     * @param itemContent Composable per item.
     *
     * @return Max observed height as [Dp].
     */
    @Composable
    fun rememberCachedMeasuredMaxHeightWithItems(
        cache: SizeStore,
        items: List<Any?>,
        recalcKey: String,
        minFallbackHeight: Dp = 400.dp,
        modifier: Modifier = Modifier.fillMaxWidth(),
        itemContent: @Composable (itemRaw: Any?, position: Int, isMeasuring: Boolean) -> Unit
    ): Dp {
        val cachedDp = cache.getDp(recalcKey)
        // A cache hit returns before any measurement, so changed items under the same key are
        // never re-measured.
        if (cachedDp != null) return cachedDp

        // The items are snapshotted per recalcKey; later changes to the list under the same key
        // are ignored.
        val safeItems = remember(recalcKey) { items.toMutableList() }

        val count = safeItems.size

        // Out-of-range indexes and null entries render nothing.
        val lambdaItem: @Composable (Int, Boolean) -> Unit = { idx, measuring ->
            safeItems.getOrNull(idx)?.let { raw -> itemContent(raw, idx, measuring) }
        }

        val measured = rememberMeasuredMaxHeight(count, recalcKey, minFallbackHeight, modifier, lambdaItem)

        LaunchedEffect(recalcKey, measured) {
            // Only positive heights are cached, so an incomplete (0.dp) result is measured again
            // next time.
            if (measured > 0.dp) cache.putDp(recalcKey, measured.value)
        }

        return measured
    }

    /**
     * Measures the maximum height of [pageContent] over [pageCount] pages without
     * placing anything. The height is only reported once every page measured a
     * positive height.
     */
    @Composable
    fun rememberMeasuredMaxHeight(
        pageCount: Int,
        cacheKey: Any?,
        minFallbackHeight: Dp = 400.dp,
        modifier: Modifier = Modifier.fillMaxWidth(),
        pageContent: @Composable (index: Int, isMeasuring: Boolean) -> Unit
    ): Dp {
        // Preview rendering skips subcomposition and returns the fallback height.
        if (LocalInspectionMode.current) return minFallbackHeight

        val density = LocalDensity.current
        // Fallback height bound for unbounded constraints: three screen heights
        val maxScreenHeightPx = density.run { LocalConfiguration.current.screenHeightDp.dp.roundToPx() } * 3


        // No pages means nothing to measure; the caller gets 0.dp.
        if (pageCount <= 0) return Dp.Hairline

        // Keyed on pageCount and cacheKey, so a new key starts again from Hairline.
        val maxHeightState = remember(pageCount, cacheKey) { mutableStateOf(Dp.Hairline) }

        val measureLayout: SubcomposeMeasureScope.(Constraints) -> MeasureResult = remember(
            pageCount,
            pageContent,
            modifier,
            density,
            maxScreenHeightPx,
            maxHeightState
        ) {
            { constraints ->
                val constraintMaxHeight = if (constraints.hasBoundedHeight)
                    // Unbounded height is capped at three screen heights so pages get a finite
                    // max. Example: screenHeightDp 800 at density 2.0 gives 1600 px, so the cap is
                    // 4800 px.
                    constraints.maxHeight else maxScreenHeightPx

                // minHeight 0 lets each page report its natural height instead of being stretched
                // to the incoming minimum.
                val measureConstraints = constraints.copy(
                    minHeight = 0,
                    maxHeight = constraintMaxHeight
                )

                val measuredHeights = mutableListOf<Int>()

                fun measurePage(index: Int): Int {
                    return try {
                        // Each page gets its own slot id, so pages keep separate compositions and
                        // no id repeats within one pass.
                        subcompose("measure$index") {
                            MeasureBoxContent(
                                modifier, pageContent, index
                            ).applyContent()
                        }.map { it.measure(measureConstraints) }.maxOfOrNull { it.height } ?: 0
                    } catch (e: Exception) {
                        0
                    }
                }

                for (i in 0 until pageCount) {
                    val h = measurePage(i)
                    if (h > 0) measuredHeights += h
                }

                val maxHeightPx = measuredHeights.maxOrNull() ?: 0

                val maxHeightDp = with(density) { maxHeightPx.toDp() }
                // The height is published only when every page measured a positive height; one
                // page at zero (empty, failed or null item) keeps the state at Hairline. Writing
                // only on change avoids invalidating the state on every measure pass.
                if (maxHeightDp > 0.dp && measuredHeights.size == pageCount&& maxHeightState.value != maxHeightDp) {
                    maxHeightState.value = maxHeightDp
                }

                // The layout is zero-sized and places nothing; it exists only to run the
                // measurement.
                layout(0, 0) {}
            }
        }

        // Important: SubcomposeLayout is used to measure only; it places nothing visually.
        SubcomposeLayout(measurePolicy = measureLayout)

        // Callers get Hairline (0.dp) on the first pass and the real height after the state write
        // triggers recomposition.
        return maxHeightState.value
    }

    /**
     * Runs item content with isMeasuring = true so items can tell the measuring pass from normal
     * rendering.
     */
    private class MeasureBoxContent(
        private val modifier: Modifier,
        private val content: @Composable (Int, Boolean) -> Unit,
        private val index: Int
    ) {
        @Composable
        fun applyContent() {
            Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
                content(index, true)
            }
        }
    }
}
