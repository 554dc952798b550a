/*
 * Collects the app's text styles: four typography groups created with each instance, plus
 * composable functions that each return a new TextStyle for one screen element. Most of these
 * functions pair a size passed through TextStyles.dpToSp with a font weight, and a few also set a
 * line height or platform style. textStyle instead takes the caller's own size, weight and line
 * height and hands them to TextStyles.createTextStyle. The class is abstract, so a subclass must
 * supply the instance, and that subclass may override goodsPrice, the one open style.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The Material group defaults to a new MaterialTypography, but a subclass can pass its own through
 * the constructor.
 */
abstract class Typographies(val materialTypo: MaterialTypography = MaterialTypography()) {
  val bodyStyles: BodyTypography = BodyTypography()
  val captionStyles: CaptionTypography = CaptionTypography()
  // The title and display groups are the theme's header and label styles.
  val headerStyles: TitleTypography = TitleTypography()
  val labelStyles: AppTypography = AppTypography()

  @Composable
  fun couponDescription(): TextStyle =
    TextStyle(
      fontSize = TextStyles.dpToSp(11f),
      fontWeight = FontWeight.Normal
    )

  @Composable
  fun couponText(): TextStyle =
    TextStyle(
      fontSize = TextStyles.dpToSp(15f),
      fontWeight = FontWeight.Medium
    )

  /**
   * Unlike the other coupon styles, this one sets a fixed 23 sp line height.
   */
  @Composable
  fun couponTitle(): TextStyle =
    TextStyle(
      fontSize = TextStyles.dpToSp(15f),
      fontWeight = FontWeight.Bold,
      lineHeight = 23.sp
    )

  /**
   * If left out, weight is Normal and line height is TextUnit.Unspecified, and all three values go
   * to TextStyles.createTextStyle unchanged.
   */
  @Composable
  fun textStyle(
    fontSize: Float,
    fontWeight: FontWeight = FontWeight.Normal,
    lineHeight: TextUnit = TextUnit.Unspecified
  ): TextStyle =
    TextStyles.createTextStyle(fontSize, fontWeight, lineHeight)

  @Composable
  open fun goodsPrice(): TextStyle =
    TextStyle(
      fontSize = TextStyles.dpToSp(11f),
      fontWeight = FontWeight.Bold
    )

  @Composable
  fun moreButton(): TextStyle =
    TextStyle(
      fontSize = TextStyles.dpToSp(11f),
      fontWeight = FontWeight.Bold
    )

  /**
   * isBold true gives Bold and false gives Medium, while the size stays 12 either way.
   */
  @Composable
  fun promotionCouponDownload(isBold: Boolean): TextStyle =
    TextStyle(
      fontSize = TextStyles.dpToSp(12f),
      fontWeight = if (isBold) FontWeight.Bold else FontWeight.Medium
    )

  @Composable
  fun promotionCouponHelpTitle(): TextStyle =
    TextStyle(
      fontSize = TextStyles.dpToSp(12f),
      fontWeight = FontWeight.Bold
    )

  /**
   * Setting includeFontPadding to false removes Android's extra font padding above and below the
   * text, so the size-22 text sits within its fixed 20 sp line height.
   */
  @Composable
  fun promotionCouponMainTitle(): TextStyle =
    TextStyle(
      fontSize = TextStyles.dpToSp(22f),
      fontWeight = FontWeight.Bold,
      lineHeight = 20.sp,
      platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

  @Composable
  fun promotionCouponTitle(): TextStyle =
    TextStyle(
      fontSize = TextStyles.dpToSp(9f),
      fontWeight = FontWeight.Bold
    )

  @Composable
  fun welteNorCornerDescription(): TextStyle =
    TextStyle(
      fontSize = TextStyles.dpToSp(12f),
      fontWeight = FontWeight.Bold
    )

  @Composable
  fun welteNorCornerDiscountInfo(): TextStyle =
    TextStyle(
      fontSize = TextStyles.dpToSp(10f),
      fontWeight = FontWeight.Bold
    )

  @Composable
  fun welteNorCornerNext(): TextStyle =
    TextStyle(
      fontSize = TextStyles.dpToSp(13f),
      fontWeight = FontWeight.Bold
    )

  @Composable
  fun welteNorCornerTitle(): TextStyle =
    TextStyle(
      fontSize = TextStyles.dpToSp(22f),
      fontWeight = FontWeight.Bold
    )
}
