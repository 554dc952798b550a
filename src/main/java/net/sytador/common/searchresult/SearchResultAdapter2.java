/*
 * Grid adapter on top of ModuleRecyclerAdapter that adds two view types. Type 5 builds a filter
 * holder and type 18 a related-keyword holder, and both receive the view model and listener, while
 * every other type goes to the superclass. The constructor installs the span lookup on the given
 * layout manager right away. refreshSearchInfo stores a new SearchInfo, calls refreshAll, then
 * redraws every row.
 */
package net.sytador.common.searchresult;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.searchresult.holder.RelatedHolderFactory;

import net.sytador.common.module.WishViewModel;
import net.sytador.common.module.view.ModuleRecyclerAdapter;
import net.sytador.common.searchresult.holder.FilterHolder;
import net.sytador.common.shopping.search.BaseViewHolder;
import net.sytador.common.shopping.search.SearchInfo;

public class SearchResultAdapter2 extends ModuleRecyclerAdapter {
    private SearchViewModel searchViewModel;
    private SearchInfo searchInfo;

    public SearchResultAdapter2(GridLayoutManager gridLayoutManager, SearchViewModel searchViewModel, WishViewModel wishViewModel, SearchResultListener resultAdapter, Context context) {
        super(searchViewModel, wishViewModel);
        this.searchViewModel = searchViewModel;
        // resultAdapter is inherited. It holds the listener that both custom holders report to.
        this.resultAdapter = resultAdapter;

        setupSpanLookup(gridLayoutManager, context);
    }

    /**
     * Only stores the value, with no redraw. refreshSearchInfo is the path that also refreshes the
     * rows.
     */
    public void setSearchInfo(SearchInfo searchInfo) {
        this.searchInfo = searchInfo;
    }

    public void refreshSearchInfo(SearchInfo searchInfo) {
        this.searchInfo = searchInfo;
        refreshAll();
        // A full data-set change follows refreshAll, so every visible row binds again.
        notifyDataSetChanged();
    }

    /**
     * Sends generic binding to the BaseViewHolder overload, so every holder this adapter creates
     * must be a BaseViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;

        onBindViewHolder(viewHolder, position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // 18: related keyword row
        if (holder.getItemViewType() == 18) {
            // After the base binding, related-keyword rows get the view model's current
            // recommendKeywords.
            holder.bindData(searchViewModel.recommendKeywords);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // 5: filter row, 18: related keyword row
        if (viewType == 5) {
            return FilterHolder.createDefault(parent, searchViewModel, resultAdapter);
        } else if (viewType == 18) {
            return RelatedHolderFactory.create(parent, searchViewModel, resultAdapter);
        }
        // Any view type other than 5 or 18 is built by ModuleRecyclerAdapter.
        return super.onCreateViewHolder(parent, viewType);
    }
}
