/*
 * RecyclerView adapter for ranking category items, which are held and diffed by an
 * AsyncListDiffer. Each holder is created with the view model, this adapter, the BeautyController
 * and a flag that records which constructor ran. summitList sets selection from the controller's
 * label before it submits a list, and updateSelection reselects items in place. The Parcelable
 * support writes and restores no state.
 */
package net.sytador.common.module.adapter

import callbacks.AnalyticsTracker
import app.holder.BestRankingHolder
import app.holder.RankingCategoryViewHolder
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.data.models.module.RankingCategoryItem
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.module.view.BeautyController
import net.sytador.common.module.view.RankingCategoryView
import net.sytador.common.module.viewmodel.ModuleViewModel

class BestRankingCategoryAdapter() :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>(), Parcelable {

    /**
     * Items are compared through the AnalyticsTracker given as the item callback, and currentList
     * is the only place items are stored.
     */
    private val diffHelper = AsyncListDiffer(this, AnalyticsTracker())

    private var context: Context? = null
    /**
     * Both lateinit fields are set only by the two full constructors, and they must be set before
     * onCreateViewHolder runs.
     */
    private lateinit var mModel: ModuleViewModel
    private lateinit var beautyInterface: BeautyController
    private var rankingCategoryHolder: BestRankingHolder? = null

    /**
     * True only when the adapter is built with a RankingCategoryView; the value is passed to each
     * new holder.
     */
    private var isRankingView = false
    private var rankingCategoryView: RankingCategoryView? = null
    private var analyticsDTO: AnalyticsDTO? = null

    constructor(
        context: Context?,
        mModel: ModuleViewModel, beautyInterface: BeautyController,
        rankingCategoryHolder: BestRankingHolder
    ) : this() {
        this.context = context
        this.mModel = mModel
        this.beautyInterface = beautyInterface
        this.rankingCategoryHolder = rankingCategoryHolder
        isRankingView = false
    }

    constructor(
        context: Context?,
        mModel: ModuleViewModel, beautyInterface: BeautyController,
        rankingCategoryView: RankingCategoryView
    ) : this() {
        this.context = context
        this.mModel = mModel
        this.beautyInterface = beautyInterface
        this.rankingCategoryView = rankingCategoryView
        isRankingView = true
    }

    /**
     * Reads nothing from the parcel, so context, model and controller stay unset.
     */
    constructor(parcel: Parcel) : this()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun getItemCount(): Int {
        return diffHelper.currentList.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val rankingCategoryViewHolder = viewHolder as RankingCategoryViewHolder
        rankingCategoryViewHolder.bindItem(diffHelper.currentList[position])

        // Each row gets its own copy of the shared DTO with index set to its position, so row 3
        // gets index 3; a null DTO passes null.
        rankingCategoryViewHolder.bindAnalytics(
            analyticsDTO?.copy(index = position)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RankingCategoryViewHolder.create(
            parent,
            mModel,
            this@BestRankingCategoryAdapter,
            beautyInterface,
            isRankingView
        )
    }

    fun setAnalyticsDTO(analyticsDTO: AnalyticsDTO?) {
        this.analyticsDTO = analyticsDTO
    }

    /**
     * On the first submit with label "0", only the first item is flagged and the other flags stay
     * as given, so the list must not be empty. Otherwise selection follows the label, for example
     * "skin" selects an item whose value is "SKIN".
     */
    fun summitList(list: List<RankingCategoryItem?>) {
        val selectBestCategory: String
        if (diffHelper.currentList.isEmpty() &&
            "0" == beautyInterface.getLabel()
        ) {
            list[0]?.isSelect = true
            diffHelper.submitList(list)
            return
        }
        selectBestCategory = beautyInterface.getLabel()

        markSelected(list, selectBestCategory)
        diffHelper.submitList(list)
    }

    /**
     * The match ignores case and skips null items, and every matching item is selected, not just
     * the first one.
     */
    fun markSelected(
        list: List<RankingCategoryItem?>,
        value: String
    ) {
        for (item in list) {
            if (value.equals(item?.value, ignoreCase = true)) {
                item?.isSelect = true
            } else {
                item?.isSelect = false
            }
        }
    }

    /**
     * Items are changed in place rather than resubmitted, so notifyDataSetChanged is what rebinds
     * the rows.
     */
    fun updateSelection(value: String) {
        markSelected(diffHelper.currentList, value)
        notifyDataSetChanged()
    }

    companion object CREATOR : Parcelable.Creator<BestRankingCategoryAdapter> {
        override fun createFromParcel(parcel: Parcel): BestRankingCategoryAdapter {
            return BestRankingCategoryAdapter(parcel)
        }

        override fun newArray(i: Int): Array<BestRankingCategoryAdapter?> {
            return arrayOfNulls(i)
        }
    }
}
