package res

/** Dimension resources of the messaging SDK's HTML in-app view. */
object Dimens {
    @JvmField val webViewMargin: Int = R.dimen.margin
    @JvmField val closeButtonMargin: Int = R.dimen.margin_close
}
