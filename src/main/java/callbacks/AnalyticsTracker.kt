package callbacks

import androidx.recyclerview.widget.DiffUtil
import net.sytador.common.data.models.module.RankingCategoryItem

/**
 * Diff rule of the best-ranking category row (BestRankingCategoryAdapter): an item is the same
 * category when its value matches, and unchanged when its title, image and selection match.
 */
class AnalyticsTracker : DiffUtil.ItemCallback<RankingCategoryItem?>() {

    override fun areItemsTheSame(oldItem: RankingCategoryItem, newItem: RankingCategoryItem): Boolean =
        oldItem.value == newItem.value

    override fun areContentsTheSame(oldItem: RankingCategoryItem, newItem: RankingCategoryItem): Boolean =
        oldItem.title == newItem.title && oldItem.imageUrl == newItem.imageUrl && oldItem.isSelect == newItem.isSelect
}
