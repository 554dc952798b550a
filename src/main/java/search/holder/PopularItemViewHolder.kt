/*
 * Shows one ranked entry of the popular-keyword list: its position, its keyword and a rank-change
 * badge. Clicking the card submits the displayed title as a search. The click reads the view's
 * text rather than a stored model, so it always submits what the last bind wrote.
 */
package search.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.analytics2.SearchEvent
import app.databinding.CardBinding
import net.sytador.common.R
import net.sytador.common.move.data.models.search.MoveSearchPopular
import net.sytador.common.shopping.move.search.MoveSearchDialogViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class PopularItemViewHolder(layoutId: Int, parent: ViewGroup, private val viewModel: MoveSearchDialogViewModel) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    private val binding: CardBinding = requireNotNull(DataBindingUtil.bind<CardBinding>(itemView))

    init {
        binding.rootLayout.setOnClickListener { onKeywordClicked(it) }
    }

    private fun onKeywordClicked(view: View) {
        // Passes the same source label, position and event that the rotating keyword holder uses
        // when its label is tapped.
        viewModel.submitSearch(binding.titleText.text.toString(), "hotkeyword", -1, SearchEvent.POPULAR_KEYWORD)
    }

    override fun bindData(data: Any?) {
        bindPopular(data as MoveSearchPopular?)
    }

    fun bindPopular(popular: MoveSearchPopular?) {
        // adapterPosition is shown exactly as returned, so the first row reads "0".
        binding.subtitleText.text = adapterPosition.toString()
        binding.titleText.text = popular!!.keyword

        // An empty rankingFluctuation hides both badge views. Any other value, including null,
        // reaches toInt and must parse as an Int. Examples: "3" shows 3 with the down icon, "0"
        // shows the keep icon, and "-2" is negated and shows 2 with the up icon.
        if (popular.rankingFluctuation != "") {
            binding.priceText.visibility = View.VISIBLE
            binding.thumbnail.visibility = View.VISIBLE
            // The positive check runs before the new flag, so a new keyword with a positive change
            // still shows the down icon and its number.
            if (popular.rankingFluctuation!!.toInt() > 0) {
                binding.priceText.text = popular.rankingFluctuation.toString()
                binding.thumbnail.setImageResource(R.drawable.tmall_search_ico_keyword_down)
            } else {
                if (popular.new) {
                    binding.priceText.text = ""
                    binding.thumbnail.setImageResource(R.drawable.tmall_search_ico_keyword_new)
                } else {
                    if (popular.rankingFluctuation!!.toInt() == 0) {
                        binding.priceText.text = ""
                        binding.thumbnail.setImageResource(R.drawable.tmall_search_ico_keyword_keep)
                    } else {
                        binding.priceText.text = (popular.rankingFluctuation!!.toInt() * -1).toString()
                        binding.thumbnail.setImageResource(R.drawable.tmall_search_ico_keyword_up)
                    }
                }
            }
        } else {
            binding.priceText.visibility = View.GONE
            binding.thumbnail.visibility = View.GONE
        }
    }
}
