/*
 * Adapts search results on top of ModuleRecyclerAdapter with the "search_default" key. It builds
 * its own holders for view types 18, 5, 70 and 71 and leaves every other type to the superclass.
 * After the superclass binds a holder, type 18 also receives the view model's recommended
 * keywords. Recycling disposes the Compose composition of title holders whose item view is a
 * ComposeView. The stored SearchInfo can be replaced with or without a full refresh.
 */
package net.sytador.common.searchresult

import android.content.Context
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media2.ItemCallback
import app.searchresult.holder.KeywordViewHolder
import net.sytador.common.module.WishViewModel
import net.sytador.common.module.view.ModuleRecyclerAdapter
import net.sytador.common.searchresult.holder.FilterHolder
import net.sytador.common.shopping.search.BaseViewHolder
import net.sytador.common.shopping.search.SearchInfo
import weltenor.holder.WelteNorGridHolder
import weltenor.holder.WelteNorTitleHolder

class SearchResultAdapter3(layoutManager: GridLayoutManager?, searchViewModel: SearchViewModel?, wishViewModel: WishViewModel?,
                           searchResultListener: SearchResultListener?, context: Context?, itemCallback: ItemCallback?) :
    ModuleRecyclerAdapter(searchViewModel, wishViewModel, itemCallback,"search_default") {
    private var searchInfo: SearchInfo? = null
    private var searchViewModel: SearchViewModel?
    private var filterInterface: SearchResultListener? = null

    init {
        this.searchViewModel = searchViewModel
        filterInterface = searchResultListener
        // Span lookup is set up once, at construction, on the given layout manager.
        setupSpanLookup(layoutManager, context)
    }

    fun setSearchInfo(searchInfo: SearchInfo?) {
        // Stores the info without refreshing; use refreshSearchInfo when visible rows must change.
        this.searchInfo = searchInfo
    }

    fun refreshSearchInfo(searchInfo: SearchInfo?) {
        this.searchInfo = searchInfo
        refreshAll()
    }

    override fun recycleHolder(holder: BaseViewHolder<Any>) {
        // Only a WelteNorTitleHolder whose itemView is a ComposeView has its composition disposed;
        // for any other holder the chain yields null and nothing happens.
        super.recycleHolder(holder)
        (if((holder is WelteNorTitleHolder)) holder.itemView else null).let {
            (if(it is ComposeView) it else null)?.disposeComposition()
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // The cast holds because onCreateViewHolder only returns BaseViewHolder instances.
        val baseHolder = holder as BaseViewHolder<Any>
        recycleHolder(baseHolder)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        // The superclass binds first. Type 18 then needs a non-null searchViewModel to supply
        // recommendKeywords.
        super.onBindViewHolder(holder, position)
        when (holder.itemViewType) {
            18 -> {
                val  keywordViewHolder = holder as KeywordViewHolder
                keywordViewHolder.bindData(searchViewModel!!.recommendKeywords)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        // Type 18 needs a non-null filterInterface. Type 5 and the superclass must return non-null
        // holders, or the !! throws.
        return when (viewType) {
            18 -> {
                KeywordViewHolder.create(parent, searchViewModel, filterInterface!!)
            }

            5 -> {
                FilterHolder.createDefault(parent, searchViewModel, filterInterface)!!
            }

            70 -> {
                WelteNorTitleHolder.create(parent, searchViewModel)
            }

            71 -> {
                WelteNorGridHolder.create(parent, searchViewModel, wishViewModel, "search_default")
            }

            else -> {
                super.onCreateViewHolder(parent, viewType)!!
            }
        } as BaseViewHolder<Any>
    }
}
