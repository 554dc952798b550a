/*
 * Builds vector icons for Jetpack Compose by turning SVG-style path strings into ImageVectors,
 * with one composable factory per icon inside a single object. Each factory takes its colors plus
 * a width and height in dp. Every factory except makePoint has default colors, read from color
 * resources during composition. The whole build runs inside remember, keyed on every parameter, so
 * the path strings are parsed again only when a color or size changes at that call site. The
 * viewport stays fixed to the path data's coordinate space while the default size follows the
 * arguments, and paths are painted in the order added, so later shapes cover earlier ones.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.R

/**
 * Vector icons built as Jetpack Compose ImageVectors.
 * Icons use named color parameters for easy theming.
 *
 * Usage:
 * ```
 * Icon(
 *     imageVector = VectorIcons.makeChevronDown20(),
 *     contentDescription = null,
 *     tint = Color.Unspecified
 * )
 * ```
 */
object VectorIcons {

    /**
     * Draws a downward chevron as two separate stroked segments rather than one polyline, so each
     * arm can take its own colors. The default colors come from color resources resolved in the
     * caller's composition, so a theme or configuration change yields new Color values, new
     * remember keys and a rebuilt vector. Any parameter added here must also be added to the
     * remember keys, or calls differing only in that parameter will keep getting the cached
     * vector.
     */
    @Composable
    fun makeChevronDown20(
        fillColor1: Color = colorResource(id = R.color.icon_primary),
        strokeColor1: Color = colorResource(id = R.color.bg_toggle),
        fillColor2: Color = colorResource(id = R.color.icon_primary),
        strokeColor2: Color = colorResource(id = R.color.bg_toggle),
        width: Int = 20,
        height: Int = 20
    ): ImageVector = remember(fillColor1, strokeColor1, fillColor2, strokeColor2, width, height) {
        // width and height set only the default size in dp; the viewport stays 20 by 20, so
        // coordinates scale by width/20 horizontally and height/20 vertically. With width = 40 and
        // height = 20, drawn at default size, the tip at (10, 12.5) lands 20 dp across and 12.5 dp
        // down.
        ImageVector.Builder(
            defaultWidth = width.dp,
            defaultHeight = height.dp,
            viewportWidth = 20f,
            viewportHeight = 20f
        ).apply {
            // Left arm: a segment from (5, 7.5) down to the tip at (10, 12.5), seen through its
            // 1.2-unit stroke in strokeColor1. Round caps extend each end by half the width, 0.6
            // units, so the two arms overlap into a rounded tip.
            addPath(
                pathData = PathParser().parsePathString("M5,7.5L10,12.5").toNodes(),
                fill = SolidColor(fillColor1),
                stroke = SolidColor(strokeColor1),
                strokeLineWidth = 1.2f,
                strokeLineCap = StrokeCap.Round
            )
            // Right arm, mirrored about x = 10: from (15, 7.5) to the same tip (10, 12.5). It is
            // its own path, so fillColor2 and strokeColor2 affect this arm only.
            addPath(
                pathData = PathParser().parsePathString("M15,7.5L10,12.5").toNodes(),
                fill = SolidColor(fillColor2),
                stroke = SolidColor(strokeColor2),
                strokeLineWidth = 1.2f,
                strokeLineCap = StrokeCap.Round
            )
        }.build()
    }

    /**
     * Rounded square holding a downward chevron, built from three paths: the square first, then
     * two arms drawn on top of it. Each path has its own fill and stroke pair, numbered in drawing
     * order, and all eight parameters are remember keys.
     */
    @Composable
    fun makeChevronDownSquare20(
        fillColor1: Color = colorResource(id = R.color.bg_button_tertiary),
        strokeColor1: Color = colorResource(id = R.color.bg_shape),
        fillColor2: Color = colorResource(id = R.color.icon_static_white),
        strokeColor2: Color = colorResource(id = R.color.bg_shape_strong),
        fillColor3: Color = colorResource(id = R.color.icon_static_white),
        strokeColor3: Color = colorResource(id = R.color.bg_shape_strong),
        width: Int = 20,
        height: Int = 20
    ): ImageVector = remember(fillColor1, strokeColor1, fillColor2, strokeColor2, fillColor3, strokeColor3, width, height) {
        // The square runs from 1.511 to 18.489 on both axes with 2.6-unit corner arcs; its 0.8
        // stroke is centred on that edge, so the outline reaches 1.111 and 18.889, inside the
        // 20-unit viewport. The arms, from (7, 9) and (13, 9) to the tip at (10, 12), are added
        // after the square and so paint over its fill.
        ImageVector.Builder(
            defaultWidth = width.dp,
            defaultHeight = height.dp,
            viewportWidth = 20f,
            viewportHeight = 20f
        ).apply {
            // Main rounded square
            addPath(
                pathData = PathParser().parsePathString("M4.111,1.511L15.889,1.511A2.6,2.6 0,0 1,18.489 4.111L18.489,15.889A2.6,2.6 0,0 1,15.889 18.489L4.111,18.489A2.6,2.6 0,0 1,1.511 15.889L1.511,4.111A2.6,2.6 0,0 1,4.111 1.511z").toNodes(),
                fill = SolidColor(fillColor1),
                stroke = SolidColor(strokeColor1),
                strokeLineWidth = 0.8f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter
            )
            // Left diagonal line
            addPath(
                pathData = PathParser().parsePathString("M7,9L10,12").toNodes(),
                fill = SolidColor(fillColor2),
                stroke = SolidColor(strokeColor2),
                strokeLineWidth = 1.2f,
                strokeLineCap = StrokeCap.Round
            )
            // Right diagonal line
            addPath(
                pathData = PathParser().parsePathString("M13,9L10,12").toNodes(),
                fill = SolidColor(fillColor3),
                stroke = SolidColor(strokeColor3),
                strokeLineWidth = 1.2f,
                strokeLineCap = StrokeCap.Round
            )
        }.build()
    }

    /**
     * Upward counterpart of makeChevronDown20 with the same parameters, defaults and stroke
     * settings; only the segment endpoints differ, so callers can switch between the two without
     * changing arguments.
     */
    @Composable
    fun makeChevronUp20(
        fillColor1: Color = colorResource(id = R.color.icon_primary),
        strokeColor1: Color = colorResource(id = R.color.bg_toggle),
        fillColor2: Color = colorResource(id = R.color.icon_primary),
        strokeColor2: Color = colorResource(id = R.color.bg_toggle),
        width: Int = 20,
        height: Int = 20
    ): ImageVector = remember(fillColor1, strokeColor1, fillColor2, strokeColor2, width, height) {
        // Same 20-by-20 viewport as the downward chevron, so both icons scale identically for a
        // given width and height.
        ImageVector.Builder(
            defaultWidth = width.dp,
            defaultHeight = height.dp,
            viewportWidth = 20f,
            viewportHeight = 20f
        ).apply {
            // Right arm, from (15, 12.5) up to the tip at (10, 7.5); with the tip above the arm
            // ends, the V is upside down compared with makeChevronDown20.
            addPath(
                pathData = PathParser().parsePathString("M15,12.5L10,7.5").toNodes(),
                fill = SolidColor(fillColor1),
                stroke = SolidColor(strokeColor1),
                strokeLineWidth = 1.2f,
                strokeLineCap = StrokeCap.Round
            )
            // Left arm, from (5, 12.5) to the same tip (10, 7.5), drawn with fillColor2 and
            // strokeColor2 so it can be colored apart from the right arm.
            addPath(
                pathData = PathParser().parsePathString("M5,12.5L10,7.5").toNodes(),
                fill = SolidColor(fillColor2),
                stroke = SolidColor(strokeColor2),
                strokeLineWidth = 1.2f,
                strokeLineCap = StrokeCap.Round
            )
        }.build()
    }

    /**
     * Rounded square holding an upward chevron, with the same square, defaults and parameter list
     * as makeChevronDownSquare20. Here the second color pair belongs to the right arm and the
     * third pair to the left arm, the reverse of the downward variant.
     */
    @Composable
    fun makeChevronUpSquare20(
        fillColor1: Color = colorResource(id = R.color.bg_button_tertiary),
        strokeColor1: Color = colorResource(id = R.color.bg_shape),
        fillColor2: Color = colorResource(id = R.color.icon_static_white),
        strokeColor2: Color = colorResource(id = R.color.bg_shape_strong),
        fillColor3: Color = colorResource(id = R.color.icon_static_white),
        strokeColor3: Color = colorResource(id = R.color.bg_shape_strong),
        width: Int = 20,
        height: Int = 20
    ): ImageVector = remember(fillColor1, strokeColor1, fillColor2, strokeColor2, fillColor3, strokeColor3, width, height) {
        // The square path matches the downward variant. The arms run from (13, 10.889) and (7,
        // 10.889) to the tip at (10, 7.889), so this chevron spans y 7.889 to 10.889, while the
        // downward one spans y 9 to 12.
        ImageVector.Builder(
            defaultWidth = width.dp,
            defaultHeight = height.dp,
            viewportWidth = 20f,
            viewportHeight = 20f
        ).apply {
            // Main rounded square
            addPath(
                pathData = PathParser().parsePathString("M4.111,1.511L15.889,1.511A2.6,2.6 0,0 1,18.489 4.111L18.489,15.889A2.6,2.6 0,0 1,15.889 18.489L4.111,18.489A2.6,2.6 0,0 1,1.511 15.889L1.511,4.111A2.6,2.6 0,0 1,4.111 1.511z").toNodes(),
                fill = SolidColor(fillColor1),
                stroke = SolidColor(strokeColor1),
                strokeLineWidth = 0.8f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter
            )
            // Right diagonal line
            addPath(
                pathData = PathParser().parsePathString("M13,10.889L10,7.889").toNodes(),
                fill = SolidColor(fillColor2),
                stroke = SolidColor(strokeColor2),
                strokeLineWidth = 1.2f,
                strokeLineCap = StrokeCap.Round
            )
            // Left diagonal line
            addPath(
                pathData = PathParser().parsePathString("M7,10.889L10,7.889").toNodes(),
                fill = SolidColor(fillColor3),
                stroke = SolidColor(strokeColor3),
                strokeLineWidth = 1.2f,
                strokeLineCap = StrokeCap.Round
            )
        }.build()
    }

    /**
     * Single-path icon in one color, fillColor1, with a default size of 26 by 26 dp that matches
     * the viewport.
     */
    @Composable
    fun makeDownloadCouponCircle26(
        fillColor1: Color = colorResource(id = R.color.icon_secondary),
        width: Int = 26,
        height: Int = 26
    ): ImageVector = remember(fillColor1, width, height) {
        // The path begins with a full circle of radius 13 centred at (13, 13), filling the
        // viewport edge to edge; each Z followed by M starts another subpath for the inner shapes.
        // Under the default nonzero fill rule, whether an inner subpath shows as a hole depends on
        // its winding relative to the circle, so reversing a subpath's point order can change
        // which parts are painted.
        ImageVector.Builder(
            defaultWidth = width.dp,
            defaultHeight = height.dp,
            viewportWidth = 26f,
            viewportHeight = 26f
        ).apply {
            // Fill only, with no stroke, so the painted edge is exactly the path edge and nothing
            // extends past the circle's 0 to 26 bounds.
            addPath(
                pathData = PathParser().parsePathString("M13,0C20.18,0 26,5.82 26,13C26,20.18 20.18,26 13,26C5.82,26 0,20.18 0,13C0,5.82 5.82,0 13,0ZM19.104,14.819C18.717,14.82 18.403,15.133 18.403,15.519V17.276H7.615L7.616,15.519C7.616,15.133 7.303,14.819 6.916,14.819C6.53,14.82 6.217,15.132 6.217,15.519V17.977C6.217,18.363 6.53,18.677 6.917,18.677H19.104C19.289,18.677 19.467,18.603 19.599,18.472C19.73,18.34 19.804,18.162 19.804,17.977V15.519C19.804,15.133 19.49,14.819 19.104,14.819ZM13.012,6.613C12.625,6.613 12.313,6.926 12.313,7.313L12.311,12.618L10.256,10.556C9.983,10.282 9.539,10.281 9.266,10.554C8.992,10.826 8.991,11.27 9.264,11.544L12.511,14.802C12.648,14.94 12.829,15.008 13.01,15.007C13.191,15.008 13.372,14.94 13.51,14.802L16.756,11.544C17.029,11.27 17.028,10.827 16.754,10.554C16.48,10.281 16.037,10.282 15.765,10.556L13.711,12.615V7.313C13.711,6.926 13.398,6.613 13.012,6.613Z").toNodes(),
                fill = SolidColor(fillColor1)
            )
        }.build()
    }

    /**
     * Same circle-and-subpath structure and 26-unit viewport as makeDownloadCouponCircle26,
     * differing only in the inner subpath and the default color resource.
     */
    @Composable
    fun makeDownloadDoneCircle26(
        fillColor1: Color = colorResource(id = R.color.icon_positive),
        width: Int = 26,
        height: Int = 26
    ): ImageVector = remember(fillColor1, width, height) {
        // The viewport equals the default 26 by 26 size; passing width = 13 and height = 13 halves
        // every coordinate, so the circle's radius becomes 6.5 dp.
        ImageVector.Builder(
            defaultWidth = width.dp,
            defaultHeight = height.dp,
            viewportWidth = 26f,
            viewportHeight = 26f
        ).apply {
            // Outer circle of radius 13 centred at (13, 13), followed after ZM by one inner
            // subpath; as with the coupon icon, how that subpath shows under the nonzero rule
            // depends on its winding.
            addPath(
                pathData = PathParser().parsePathString("M13,0C20.18,0 26,5.82 26,13C26,20.18 20.18,26 13,26C5.82,26 0,20.18 0,13C0,5.82 5.82,0 13,0ZM20.066,8.101C19.754,7.788 19.247,7.788 18.935,8.101L11.028,16.006L7.607,12.585C7.295,12.273 6.789,12.273 6.477,12.585C6.164,12.897 6.164,13.404 6.477,13.717L10.463,17.703C10.775,18.015 11.282,18.015 11.595,17.703L20.066,9.231C20.378,8.919 20.378,8.413 20.066,8.101Z").toNodes(),
                fill = SolidColor(fillColor1)
            )
        }.build()
    }

    /**
     * Single-color 16 by 16 icon drawn from one path, with its color defaulting to the icon_orange
     * resource.
     */
    @Composable
    fun makeDownloadPasswordCouponLock16(
        fillColor1: Color = colorResource(id = R.color.icon_orange),
        width: Int = 16,
        height: Int = 16
    ): ImageVector = remember(fillColor1, width, height) {
        // Viewport and default size are both 16, so one path unit equals one dp unless width or
        // height is passed.
        ImageVector.Builder(
            defaultWidth = width.dp,
            defaultHeight = height.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            // Three subpaths, each closed with Z: an outer outline spanning x 2.5 to 13.5 and y
            // 0.5 to 15, then two inner shapes whose appearance as holes follows from the nonzero
            // fill rule and their winding.
            addPath(
                pathData = PathParser().parsePathString("M12.125,5.333H11.438V3.952C11.438,2.054 9.891,0.5 8,0.5C6.109,0.5 4.563,2.054 4.563,3.952V5.333H3.875C3.119,5.333 2.5,5.955 2.5,6.714V13.619C2.5,14.379 3.119,15 3.875,15H12.125C12.881,15 13.5,14.379 13.5,13.619V6.714C13.5,5.955 12.881,5.333 12.125,5.333ZM8,11.617C7.244,11.617 6.625,10.995 6.625,10.236C6.625,9.476 7.244,8.855 8,8.855C8.756,8.855 9.375,9.476 9.375,10.236C9.375,10.995 8.756,11.617 8,11.617ZM10.131,5.333H5.869V3.952C5.869,2.778 6.831,1.812 8,1.812C9.169,1.812 10.131,2.778 10.131,3.952V5.333Z").toNodes(),
                fill = SolidColor(fillColor1)
            )
        }.build()
    }

    /**
     * Heart over a two-layer circular badge. The first layer fills the full 30-unit circle at 35%
     * opacity; the second, of radius 14.5, is painted on top with fillAlpha left at its default of
     * 1, so only a 0.5-unit ring of the translucent layer stays visible. The heart is drawn last
     * at 95% opacity. This function and makeHeartCircleFill30Enabled share all paths and differ in
     * the heart's default color and opacity.
     */
    @Composable
    fun makeHeartCircleFill30Default(
        fillColor1: Color = colorResource(id = R.color.heart_circle_background),
        fillColor2: Color = colorResource(id = R.color.icon_static_white),
        strokeColor1: Color = colorResource(id = R.color.heart_circle_background),
        fillColor3: Color = colorResource(id = R.color.icon_static_black),
        width: Int = 30,
        height: Int = 30
    ): ImageVector = remember(fillColor1, fillColor2, strokeColor1, fillColor3, width, height) {
        // Each circle is written as four quarter arcs with sweep flag 1, each preceded by an L to
        // its own start point; from (15, 0) the first arc of the outer circle ends at (30, 15),
        // and four such arcs return to the start.
        ImageVector.Builder(
            defaultWidth = width.dp,
            defaultHeight = height.dp,
            viewportWidth = 30f,
            viewportHeight = 30f
        ).apply {
            // Background circle
            addPath(
                pathData = PathParser().parsePathString("M15,0L15,0A15,15 0,0 1,30 15L30,15A15,15 0,0 1,15 30L15,30A15,15 0,0 1,0 15L0,15A15,15 0,0 1,15 0z").toNodes(),
                fill = SolidColor(fillColor1),
                fillAlpha = 0.35f
            )
            // Inner filled circle with stroke
            addPath(
                pathData = PathParser().parsePathString("M15,0.5L15,0.5A14.5,14.5 0,0 1,29.5 15L29.5,15A14.5,14.5 0,0 1,15 29.5L15,29.5A14.5,14.5 0,0 1,0.5 15L0.5,15A14.5,14.5 0,0 1,15 0.5z").toNodes(),
                fill = SolidColor(fillColor2),
                stroke = SolidColor(strokeColor1),
                strokeAlpha = 0.10f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter
            )
            // Heart shape
            addPath(
                pathData = PathParser().parsePathString("M16.1,22.392C15.432,22.828 14.569,22.826 13.903,22.386L13.84,22.345C9.72,18.655 7,16.221 7,13.235C7,10.801 8.936,8.889 11.4,8.889C12.792,8.889 14.128,9.853 15,10.864C15.872,9.853 17.208,8.889 18.6,8.889C21.064,8.889 23,10.801 23,13.235C23,16.221 20.28,18.655 16.16,22.353L16.1,22.392Z").toNodes(),
                fill = SolidColor(fillColor3),
                fillAlpha = 0.95f
            )
        }.build()
    }

    /**
     * Same badge and heart geometry as makeHeartCircleFill30Default; the heart here defaults to
     * icon_orange_static and is painted at full opacity instead of 0.95. It uses the same six
     * remember keys.
     */
    @Composable
    fun makeHeartCircleFill30Enabled(
        fillColor1: Color = colorResource(id = R.color.heart_circle_background),
        fillColor2: Color = colorResource(id = R.color.icon_static_white),
        strokeColor1: Color = colorResource(id = R.color.heart_circle_background),
        fillColor3: Color = colorResource(id = R.color.icon_orange_static),
        width: Int = 30,
        height: Int = 30
    ): ImageVector = remember(fillColor1, fillColor2, strokeColor1, fillColor3, width, height) {
        // The inner circle's 1-unit stroke is centred on its 14.5 radius, so it covers radii 14 to
        // 15 at 10% alpha, laying strokeColor1 over both the inner fill's edge and the translucent
        // outer ring.
        ImageVector.Builder(
            defaultWidth = width.dp,
            defaultHeight = height.dp,
            viewportWidth = 30f,
            viewportHeight = 30f
        ).apply {
            // Background circle
            addPath(
                pathData = PathParser().parsePathString("M15,0L15,0A15,15 0,0 1,30 15L30,15A15,15 0,0 1,15 30L15,30A15,15 0,0 1,0 15L0,15A15,15 0,0 1,15 0z").toNodes(),
                fill = SolidColor(fillColor1),
                fillAlpha = 0.35f
            )
            // Inner filled circle with stroke
            addPath(
                pathData = PathParser().parsePathString("M15,0.5L15,0.5A14.5,14.5 0,0 1,29.5 15L29.5,15A14.5,14.5 0,0 1,15 29.5L15,29.5A14.5,14.5 0,0 1,0.5 15L0.5,15A14.5,14.5 0,0 1,15 0.5z").toNodes(),
                fill = SolidColor(fillColor2),
                stroke = SolidColor(strokeColor1),
                strokeAlpha = 0.10f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter
            )
            // Heart shape
            addPath(
                pathData = PathParser().parsePathString("M16.1,22.392C15.432,22.828 14.569,22.826 13.903,22.386L13.84,22.345C9.72,18.655 7,16.221 7,13.235C7,10.801 8.936,8.889 11.4,8.889C12.792,8.889 14.128,9.853 15,10.864C15.872,9.853 17.208,8.889 18.6,8.889C21.064,8.889 23,10.801 23,13.235C23,16.221 20.28,18.655 16.16,22.353L16.1,22.392Z").toNodes(),
                fill = SolidColor(fillColor3)
            )
        }.build()
    }

    /**
     * Question-mark badge from three fill-only paths: background circle, glyph, then dot, each
     * with its own color so glyph and dot can differ. Unlike makeHelpCircle20, nothing here is
     * stroked.
     */
    @Composable
    fun makeHelpCircle(
        fillColor1: Color = colorResource(id = R.color.help_circle_background),
        fillColor2: Color = colorResource(id = R.color.icon_static_black),
        fillColor3: Color = colorResource(id = R.color.icon_static_black),
        width: Int = 20,
        height: Int = 20
    ): ImageVector = remember(fillColor1, fillColor2, fillColor3, width, height) {
        // The background path moves to the centre (10, 10), steps left 9 with a relative m, then
        // draws two half-circle arcs of radius 9 across to x 19 and back, giving a circle from 1
        // to 19 on both axes. The dot uses the same form with centre (9.955, 13.495) and radius
        // 0.955.
        ImageVector.Builder(
            defaultWidth = width.dp,
            defaultHeight = height.dp,
            viewportWidth = 20f,
            viewportHeight = 20f
        ).apply {
            // Background circle
            addPath(
                pathData = PathParser().parsePathString("M10,10m-9,0a9,9 0,1 1,18 0a9,9 0,1 1,-18 0").toNodes(),
                fill = SolidColor(fillColor1)
            )
            // Question mark
            addPath(
                pathData = PathParser().parsePathString("M7,7.879C7,7.524 7.122,7.166 7.366,6.805C7.61,6.439 7.966,6.137 8.434,5.898C8.902,5.659 9.448,5.54 10.072,5.54C10.652,5.54 11.164,5.641 11.608,5.842C12.052,6.04 12.394,6.31 12.634,6.653C12.878,6.997 13,7.37 13,7.773C13,8.09 12.93,8.367 12.79,8.606C12.654,8.845 12.49,9.052 12.298,9.227C12.11,9.399 11.77,9.69 11.278,10.1C11.142,10.216 11.032,10.318 10.948,10.408C10.868,10.494 10.808,10.574 10.768,10.648C10.728,10.719 10.696,10.792 10.672,10.867C10.652,10.938 10.62,11.064 10.576,11.247C10.5,11.635 10.262,11.829 9.862,11.829C9.654,11.829 9.478,11.766 9.334,11.639C9.194,11.512 9.124,11.324 9.124,11.074C9.124,10.76 9.176,10.49 9.28,10.262C9.384,10.031 9.522,9.83 9.694,9.658C9.866,9.483 10.098,9.276 10.39,9.037C10.646,8.828 10.83,8.671 10.942,8.567C11.058,8.459 11.154,8.339 11.23,8.209C11.31,8.078 11.35,7.937 11.35,7.784C11.35,7.485 11.23,7.234 10.99,7.028C10.754,6.823 10.448,6.721 10.072,6.721C9.632,6.721 9.308,6.825 9.1,7.034C8.892,7.239 8.716,7.543 8.572,7.946C8.436,8.367 8.178,8.578 7.798,8.578C7.574,8.578 7.384,8.505 7.228,8.36C7.076,8.211 7,8.05 7,7.879Z").toNodes(),
                fill = SolidColor(fillColor2)
            )
            // Question mark dot
            addPath(
                pathData = PathParser().parsePathString("M9.955,13.495m-0.955,0a0.955,0.955 0,1 1,1.911 0a0.955,0.955 0,1 1,-1.911 0").toNodes(),
                fill = SolidColor(fillColor3)
            )
        }.build()
    }

    /**
     * Outlined question-mark badge with a default size of 21 by 20, matching a viewport one unit
     * wider than makeHelpCircle's. Its glyph and dot are makeHelpCircle's shifted right by about
     * 0.667, so the glyph starts at x 7.667 instead of 7. The circle gets a stroke in
     * strokeColor1, while glyph and dot default to the bg_button_tertiary resource.
     */
    @Composable
    fun makeHelpCircle20(
        strokeColor1: Color = colorResource(id = R.color.icon_primary),
        fillColor1: Color = colorResource(id = R.color.bg_toggle),
        fillColor2: Color = colorResource(id = R.color.bg_button_tertiary),
        fillColor3: Color = colorResource(id = R.color.bg_button_tertiary),
        width: Int = 21,
        height: Int = 20
    ): ImageVector = remember(strokeColor1, fillColor1, fillColor2, fillColor3, width, height) {
        // The circle is centred at (10.667, 10) with radius 8.4; its 1.2-unit stroke adds 0.6 on
        // each side, so the painted outline reaches radius 9, spanning x 1.667 to 19.667 and y 1
        // to 19.
        ImageVector.Builder(
            defaultWidth = width.dp,
            defaultHeight = height.dp,
            viewportWidth = 21f,
            viewportHeight = 20f
        ).apply {
            // Background circle with stroke
            addPath(
                pathData = PathParser().parsePathString("M10.667,10m-8.4,0a8.4,8.4 0,1 1,16.8 0a8.4,8.4 0,1 1,-16.8 0").toNodes(),
                fill = SolidColor(fillColor1),
                stroke = SolidColor(strokeColor1),
                strokeLineWidth = 1.2f
            )
            // Question mark
            addPath(
                pathData = PathParser().parsePathString("M7.667,7.879C7.667,7.524 7.789,7.166 8.033,6.805C8.277,6.439 8.633,6.137 9.101,5.898C9.569,5.659 10.115,5.54 10.739,5.54C11.319,5.54 11.831,5.641 12.275,5.842C12.719,6.04 13.061,6.31 13.301,6.653C13.545,6.997 13.667,7.37 13.667,7.772C13.667,8.09 13.597,8.367 13.457,8.606C13.321,8.845 13.157,9.052 12.965,9.227C12.777,9.399 12.437,9.69 11.945,10.1C11.809,10.216 11.699,10.318 11.615,10.408C11.535,10.494 11.475,10.574 11.435,10.648C11.395,10.719 11.363,10.792 11.339,10.867C11.319,10.937 11.287,11.064 11.243,11.247C11.167,11.635 10.929,11.829 10.529,11.829C10.321,11.829 10.145,11.766 10.001,11.639C9.861,11.512 9.791,11.323 9.791,11.074C9.791,10.76 9.843,10.49 9.947,10.262C10.051,10.031 10.189,9.83 10.361,9.658C10.533,9.483 10.765,9.276 11.057,9.037C11.313,8.828 11.497,8.671 11.609,8.567C11.725,8.459 11.821,8.339 11.897,8.209C11.977,8.078 12.017,7.937 12.017,7.784C12.017,7.485 11.897,7.233 11.657,7.028C11.421,6.823 11.115,6.721 10.739,6.721C10.299,6.721 9.975,6.825 9.767,7.034C9.559,7.239 9.383,7.543 9.239,7.946C9.103,8.367 8.845,8.578 8.465,8.578C8.241,8.578 8.051,8.505 7.895,8.36C7.743,8.211 7.667,8.05 7.667,7.879Z").toNodes(),
                fill = SolidColor(fillColor2)
            )
            // Question mark dot
            addPath(
                pathData = PathParser().parsePathString("M10.622,13.495m-0.955,0a0.955,0.955 0,1 1,1.911 0a0.955,0.955 0,1 1,-1.911 0").toNodes(),
                fill = SolidColor(fillColor3)
            )
        }.build()
    }

    /**
     * Outlined information badge: a stroked circle, then a body and a dot painted over it.
     * fillColor1 fills the circle and strokeColor1 outlines it, while strokeColor2 and
     * strokeColor3 serve as the fill colors of the body and the dot.
     */
    @Composable
    fun makeInformationCircle20(
        fillColor1: Color = colorResource(id = R.color.icon_primary),
        strokeColor1: Color = colorResource(id = R.color.bg_toggle),
        strokeColor2: Color = colorResource(id = R.color.bg_toggle),
        strokeColor3: Color = colorResource(id = R.color.bg_toggle),
        width: Int = 20,
        height: Int = 20
    ): ImageVector = remember(fillColor1, strokeColor1, strokeColor2, strokeColor3, width, height) {
        // Same circle as makeHelpCircle20 but centred at (10, 10) in a 20-unit viewport: radius
        // 8.4 plus half the 1.2 stroke gives an outline from 1 to 19 on both axes. The body path
        // is filled with the even-odd rule at an alpha of 1.
        ImageVector.Builder(
            defaultWidth = width.dp,
            defaultHeight = height.dp,
            viewportWidth = 20f,
            viewportHeight = 20f
        ).apply {
            // Background circle with stroke
            addPath(
                pathData = PathParser().parsePathString("M10,10m-8.4,0a8.4,8.4 0,1 1,16.8 0a8.4,8.4 0,1 1,-16.8 0").toNodes(),
                fill = SolidColor(fillColor1),
                stroke = SolidColor(strokeColor1),
                strokeLineWidth = 1.2f
            )
            // Information icon body
            addPath(
                pathData = PathParser().parsePathString("M8.891,7.209C8.842,6.556 9.358,6 10.012,6C10.666,6 11.183,6.556 11.134,7.209L10.924,10.002C10.888,10.48 10.491,10.849 10.012,10.849C9.534,10.849 9.136,10.48 9.1,10.002L8.891,7.209Z").toNodes(),
                fill = SolidColor(strokeColor2),
                fillAlpha = 1.0f,
                pathFillType = PathFillType.EvenOdd
            )
            // Information icon dot
            addPath(
                pathData = PathParser().parsePathString("M10.012,13.03m-0.97,0a0.97,0.97 0,1 1,1.939 0a0.97,0.97 0,1 1,-1.939 0").toNodes(),
                fill = SolidColor(strokeColor3)
            )
        }.build()
    }

    /**
     * Solid information badge in one color, drawn as a single path in a 21 by 20 viewport equal to
     * its default size.
     */
    @Composable
    fun makeInformationFill20(
        fillColor1: Color = colorResource(id = R.color.bg_toggle),
        width: Int = 21,
        height: Int = 20
    ): ImageVector = remember(fillColor1, width, height) {
        // The disc is centred at (10.333, 10) with radius 9, so it spans x 1.333 to 19.333 and y 1
        // to 19 in the 21 by 20 viewport.
        ImageVector.Builder(
            defaultWidth = width.dp,
            defaultHeight = height.dp,
            viewportWidth = 21f,
            viewportHeight = 20f
        ).apply {
            // After the disc, ZM starts two more subpaths: a small circle around (10.346, 13.03)
            // and a tapered shape from y 6 to about 10.849. Under the default nonzero fill rule
            // these appear as cut-outs only if they wind opposite to the disc.
            addPath(
                pathData = PathParser().parsePathString("M10.333,1C15.304,1 19.333,5.029 19.333,10C19.333,14.971 15.304,19 10.333,19C5.363,19 1.333,14.971 1.333,10C1.333,5.029 5.363,1 10.333,1ZM10.346,12.061C9.811,12.061 9.376,12.495 9.376,13.03C9.376,13.566 9.811,14 10.346,14C10.881,14 11.316,13.566 11.316,13.03C11.316,12.495 10.881,12.061 10.346,12.061ZM10.345,6C9.691,6 9.175,6.557 9.224,7.209L9.434,10.002C9.47,10.479 9.867,10.848 10.345,10.849C10.824,10.849 11.221,10.479 11.257,10.002L11.467,7.209C11.516,6.557 10.999,6 10.345,6Z").toNodes(),
                fill = SolidColor(fillColor1)
            )
        }.build()
    }

    /**
     * Padlock from three fill-only paths drawn in the order body, keyhole, shackle; each has its
     * own color parameter, and later paths cover earlier ones where they overlap.
     */
    @Composable
    fun makeLock12(
        fillColor1: Color = colorResource(id = R.color.icon_agot),
        fillColor2: Color = colorResource(id = R.color.icon_secondary_alternative),
        fillColor3: Color = colorResource(id = R.color.lock_shackle),
        width: Int = 12,
        height: Int = 12
    ): ImageVector = remember(fillColor1, fillColor2, fillColor3, width, height) {
        // In the 12-unit viewport the body spans y 5.018 to 11.001 and the shackle's lower ends
        // stop at y 5.017, so the two meet edge to edge rather than overlapping. The keyhole lies
        // inside the body and is drawn after it, so it stays visible.
        ImageVector.Builder(
            defaultWidth = width.dp,
            defaultHeight = height.dp,
            viewportWidth = 12f,
            viewportHeight = 12f
        ).apply {
            // Main lock body
            addPath(
                pathData = PathParser().parsePathString("M8.842,5.018H3.158C2.519,5.018 2,5.53 2,6.163V9.855C2,10.488 2.519,11.001 3.158,11.001H8.842C9.481,11.001 10,10.488 10,9.855V6.163C10,5.53 9.481,5.018 8.842,5.018Z").toNodes(),
                fill = SolidColor(fillColor1)
            )
            // Keyhole
            addPath(
                pathData = PathParser().parsePathString("M7.186,7.624C7.186,6.976 6.655,6.451 6,6.451C5.345,6.451 4.814,6.976 4.814,7.624C4.814,8.089 5.088,8.49 5.485,8.68V9.349C5.485,9.629 5.717,9.858 6,9.858C6.283,9.858 6.515,9.629 6.515,9.349V8.68C6.912,8.49 7.186,8.089 7.186,7.624Z").toNodes(),
                fill = SolidColor(fillColor2)
            )
            // Shackle
            addPath(
                pathData = PathParser().parsePathString("M8.712,3.508V5.017H7.511V3.598C7.511,2.979 7.131,2.448 6.588,2.221C6.407,2.145 6.209,2.104 6,2.104C5.165,2.104 4.489,2.773 4.489,3.598V5.017H3.288V3.508C3.288,2.129 4.429,1 5.824,1H6.176C7.571,1 8.712,2.129 8.712,3.508Z").toNodes(),
                fill = SolidColor(fillColor3)
            )
        }.build()
    }

    /**
     * Point icon - both colors must be given by the caller.
     */
    @Composable
    fun makePoint(
        fillColor: Color,
        textColor: Color,
        width: Int = 12,
        height: Int = 13
    ): ImageVector = remember(fillColor, textColor, width, height) {
        // The default size of 12 by 13 matches the viewport. The circle, centred at (6, 6.5) with
        // radius 6, spans x 0 to 12 and y 0.5 to 12.5. The glyph path is added second, so it is
        // painted over the circle in textColor.
        ImageVector.Builder(
            defaultWidth = width.dp,
            defaultHeight = height.dp,
            viewportWidth = 12f,
            viewportHeight = 13f
        ).apply {
            // Background circle
            addPath(
                pathData = PathParser().parsePathString("M6,6.5m-6,0a6,6 0,1 1,12 0a6,6 0,1 1,-12 0").toNodes(),
                fill = SolidColor(fillColor)
            )
            // Letter P
            addPath(
                pathData = PathParser().parsePathString("M4.1,9.618V3.8H6.503C6.939,3.8 7.315,3.885 7.631,4.056C7.949,4.224 8.195,4.46 8.367,4.763C8.539,5.064 8.626,5.415 8.626,5.814C8.626,6.216 8.537,6.567 8.361,6.868C8.187,7.167 7.938,7.399 7.614,7.564C7.29,7.729 6.906,7.811 6.461,7.811H4.978V6.703H6.199C6.412,6.703 6.589,6.666 6.731,6.593C6.875,6.519 6.984,6.416 7.057,6.283C7.131,6.148 7.168,5.992 7.168,5.814C7.168,5.634 7.131,5.479 7.057,5.348C6.984,5.216 6.875,5.113 6.731,5.041C6.587,4.97 6.41,4.934 6.199,4.934H5.506V9.618H4.1Z").toNodes(),
                fill = SolidColor(textColor)
            )
        }.build()
    }

    /**
     * Filled star whose outline is also stroked in fillColor1, 0.5 units wide, so the shape grows
     * by 0.25 units on every side without a second color.
     */
    @Composable
    fun makeStarFull(
        fillColor1: Color = colorResource(id = R.color.star_full),
        width: Int = 11,
        height: Int = 11
    ): ImageVector = remember(fillColor1, width, height) {
        // The default size is 11 by 11 dp while the viewport is 16 by 15, so at default size x is
        // scaled by 11/16 = 0.6875 and y by 11/15 ≈ 0.733; the top point at (8.477, 1.296) lands
        // near (5.83, 0.95) dp.
        ImageVector.Builder(
            defaultWidth = width.dp,
            defaultHeight = height.dp,
            viewportWidth = 16f,
            viewportHeight = 15f
        ).apply {
            // The star's points come within about 0.9 units of the left and top edges and reach
            // about 15.16 across and 14.5 down, so the 0.25-unit stroke overhang stays inside the
            // 16 by 15 viewport.
            addPath(
                pathData = PathParser().parsePathString("M8.477,1.296L10.229,4.835C10.306,4.992 10.456,5.101 10.629,5.126L14.544,5.693C14.98,5.756 15.155,6.291 14.839,6.598L12.005,9.353C11.88,9.475 11.823,9.65 11.852,9.822L12.521,13.712C12.595,14.146 12.139,14.476 11.749,14.271L8.247,12.435C8.092,12.353 7.908,12.353 7.752,12.435L4.25,14.271C3.86,14.476 3.404,14.145 3.478,13.712L4.147,9.822C4.177,9.65 4.119,9.475 3.994,9.353L1.161,6.597C0.846,6.29 1.02,5.756 1.456,5.693L5.371,5.125C5.545,5.1 5.694,4.991 5.771,4.835L7.523,1.296C7.719,0.901 8.282,0.901 8.477,1.296Z").toNodes(),
                fill = SolidColor(fillColor1),
                stroke = SolidColor(fillColor1),
                strokeLineWidth = 0.5f
            )
        }.build()
    }

    /**
     * Solid heart in one color, defaulting to the same icon_orange_static resource used for the
     * heart in makeHeartCircleFill30Enabled.
     */
    @Composable
    fun makeWishHeart(
        fillColor1: Color = colorResource(id = R.color.icon_orange_static),
        width: Int = 24,
        height: Int = 24
    ): ImageVector = remember(fillColor1, width, height) {
        // Viewport and default size are both 24; a caller passing width = 30 and height = 30 gets
        // each path unit drawn at 1.25 dp.
        ImageVector.Builder(
            defaultWidth = width.dp,
            defaultHeight = height.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // One closed path spanning x 1.2 to 22.8 and y 2.4 to about 21, symmetric about x 12,
            // where the two lobes meet at (12, 5.067); fill only, so the painted edge is exactly
            // the path.
            addPath(
                pathData = PathParser().parsePathString("M13.32,20.737C12.519,21.261 11.483,21.258 10.684,20.73L10.434,20.565C4.872,15.584 1.2,12.299 1.2,8.267C1.2,4.981 3.814,2.4 7.14,2.4C9.019,2.4 10.823,3.701 12,5.067C13.177,3.701 14.981,2.4 16.86,2.4C20.186,2.4 22.8,4.981 22.8,8.267C22.8,12.299 19.128,15.584 13.566,20.576L13.32,20.737Z").toNodes(),
                fill = SolidColor(fillColor1)
            )
        }.build()
    }
}
