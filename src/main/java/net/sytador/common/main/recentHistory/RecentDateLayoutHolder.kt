/*
 * Binds a date row in the recent-view history. The price text is colored and the thumbnail
 * background is chosen by whether the row's date is today, and the top divider is shown only on
 * the first row.
 */
package net.sytador.common.main.recentHistory

import app.databinding.RecentHistoryItemBinding5

import android.view.View

import androidx.core.content.ContextCompat

import java.text.SimpleDateFormat
import java.util.Locale

import net.sytador.common.R
import net.sytador.common.domain.models.recent.RecentHistoryItemViewObject
import net.sytador.common.shopping.search.BaseViewHolder

class RecentDateLayoutHolder(private val binding: RecentHistoryItemBinding5)
    : BaseViewHolder<RecentHistoryItemViewObject>(binding.root) {


    private fun initView(isToday: Boolean, isFirstItem: Boolean) {
        binding.apply {
            topDivider.visibility = if (isFirstItem) View.VISIBLE else View.GONE
            val priceTextColor = if (isToday) R.color.red_D7393A else R.color.text_blue_5ABE
            priceText.setTextColor(ContextCompat.getColor(itemView.context, priceTextColor))

            // The accent background needs both conditions, so a today row that is not first gets
            // the normal one.
            if (isFirstItem && isToday) {
                thumbnailImage.setBackgroundResource(R.drawable.bg_date_accent)
            } else {
                thumbnailImage.setBackgroundResource(R.drawable.bg_date_normal)
            }
        }
    }

    override fun bindData(item: RecentHistoryItemViewObject) {
        binding.setItem(item)

        //날짜가 오늘일 때와 아닐때를 구분한다.
        val isToday = item.viewedDt.slice(0..9) == SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(System.currentTimeMillis())
        this.initView(isToday, item.index == 0)
    }
}
