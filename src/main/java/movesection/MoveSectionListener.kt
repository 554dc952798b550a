package movesection

import android.content.Context

/** Actions of the move sections shown inside a module list (links, impressions, recommendations). */
interface MoveSectionListener {
    fun openUrl(context: Context, url: String)

    fun openCategoryMove(context: Context)

    fun openAppLink(context: Context)

    fun onContentsImpression(
        contentId: String,
        contentTitle: String,
        goodsList: List<String?>,
        isGoodsShown: Boolean,
        contentScrollPosition: Int
    )

    /** Loads the goods recommended for a content and hands them to onResult on the main thread. */
    fun loadRecommendContents(contentId: String, gaProductType: String, onResult: (List<*>) -> Unit)
}
