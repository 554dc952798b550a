/*
 * Shows a single slot that cycles through the popular keywords, updating the rank, keyword and
 * change badge every three seconds. A self-reposting runnable on a main-thread handler does the
 * rotation; the attach listener restarts it when the view attaches and cancels it on detach, so it
 * only ticks while on screen. Binding replaces the list and resets the index. Tapping the label
 * submits its current text as a search, and tapping the icon activates the search history through
 * the interface.
 */
package search.holder

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.analytics2.SearchEvent
import app.databinding.CountInfoBinding
import net.sytador.common.R
import net.sytador.common.move.data.models.search.MoveSearchPopular
import net.sytador.common.shopping.move.search.MoveSearchDialogViewModel
import net.sytador.common.shopping.move.search.SearchHistoryContract
import net.sytador.common.shopping.search.BaseViewHolder

class PopularKeywordViewHolder(layoutId: Int, parent: ViewGroup, private val searchInterface: SearchHistoryContract, private val viewModel: MoveSearchDialogViewModel) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    val binding: CountInfoBinding = requireNotNull(DataBindingUtil.bind<CountInfoBinding>(itemView))

    /**
     * Index of the next keyword the runnable will show. It wraps back to 0 after the last entry.
     */
    var currentIndex = 0
    lateinit var item: ArrayList<MoveSearchPopular>

    /**
     * A Handler built without arguments uses the creating thread's Looper, so the holder must be
     * created on a thread that has one.
     */
    val handler = Handler()

    init {
        binding.icon.setOnClickListener { view -> onExpandClicked(view) }
        binding.label.setOnClickListener { view -> onHotKeywordClicked(view) }

        // Rotates through the popular keywords every three seconds
        val runnable = object : Runnable {
            override fun run() {
                if (item != null) {
                    // Reposts first, so each tick schedules the next one three seconds later.
                    handler.postDelayed(this, 3000)

                    // The shown rank is 1-based: index 0 displays "1".
                    binding.value.text = "${currentIndex + 1}"
                    binding.label.text = item[currentIndex].keyword

                    // Uses the same badge rules as the list entries: an empty value hides the
                    // badge, a positive value shows down, the new flag shows new, 0 shows keep,
                    // and a negative value is negated and shows up.
                    if (item[currentIndex].rankingFluctuation != "") {
                        binding.unit.visibility = View.VISIBLE
                        binding.extra.visibility = View.VISIBLE
                        if (item[currentIndex].rankingFluctuation!!.toInt() > 0) {
                            binding.unit.text = item[currentIndex].rankingFluctuation.toString()
                            binding.extra.setImageResource(R.drawable.tmall_search_ico_keyword_down)
                        } else {
                            if (item[currentIndex].new) {
                                binding.unit.text = ""
                                binding.extra.setImageResource(R.drawable.tmall_search_ico_keyword_new)
                            } else {
                                if (item[currentIndex].rankingFluctuation!!.toInt() == 0) {
                                    binding.unit.text = ""
                                    binding.extra.setImageResource(R.drawable.tmall_search_ico_keyword_keep)
                                } else {
                                    binding.unit.text = (item[currentIndex].rankingFluctuation!!.toInt() * -1).toString()
                                    binding.extra.setImageResource(R.drawable.tmall_search_ico_keyword_up)
                                }
                            }
                        }
                    } else {
                        binding.unit.visibility = View.GONE
                        binding.extra.visibility = View.GONE
                    }
                    // With 5 keywords, the index runs 0 to 4 and then returns to 0.
                    currentIndex++
                    if (currentIndex == item.size) {
                        currentIndex = 0
                    }
                }
            }
        }
        // This first run happens on a later turn of the main loop, so item must be set by
        // bindKeywords before then.
        handler.post(runnable)
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Removing before posting ensures a repeated attach never leaves two runnables
                // queued, which would double the rotation speed.
                handler.removeCallbacks(runnable)
                handler.post(runnable)
            }

            override fun onViewDetachedFromWindow(v: View) {
                handler.removeCallbacks(runnable)
            }
        })
    }

    private fun onHotKeywordClicked(view: View) {
        viewModel!!.submitSearch(binding.label.text.toString(), "hotkeyword", -1, SearchEvent.POPULAR_KEYWORD)
    }

    private fun onExpandClicked(view: View) {
        searchInterface.setActive(true)
    }

    fun bindKeywords(keywords: ArrayList<MoveSearchPopular>?) {
        // The list must be non-null and non-empty, because entry 0 is shown immediately. The next
        // tick shows index 0 again along with its rank and badge.
        this.item = keywords!!
        currentIndex = 0
        binding.label.text = keywords[0].keyword
    }

    override fun bindData(data: Any?) {
        val keywords = data as ArrayList<MoveSearchPopular>?
        bindKeywords(keywords)
    }
}
