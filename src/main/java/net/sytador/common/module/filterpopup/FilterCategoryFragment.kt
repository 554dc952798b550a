/*
 * Shows a three-level category picker ("lc", "mc", "sc") as a breadcrumb list plus a ViewPager
 * that pages the current level's entries six at a time. newInstance packs the arguments, and
 * onCreateView inflates the binding and calls init, which reads them back, restores saved
 * positions from the FilterRelationInterface in category mode and then calls initView.
 * onCategoryDetailSelected descends into an entry chosen on the current pager page, while
 * onCategoryClick/selectItem cuts the breadcrumb back to a tapped entry; both update the position
 * fields and then rebuild everything through initView. In category mode every position change is
 * mirrored into relationInterface, and stale isCheck flags on the category tree are cleared along
 * the way.
 */
package net.sytador.common.module.filterpopup

import app.module.adapter.CategoryFilterAdapter
import app.module.adapter.FilterPagerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.TitleHeaderBinding
import logging.ErrorLogger
import net.sytador.common.R
import net.sytador.common.data.models.module.CategorysList
import net.sytador.common.data.models.module.CategorysListData
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.data.models.searchresult.FilterData
import net.sytador.common.module.view.FilterCategoryInterface
import net.sytador.common.module.view.FilterRelationInterface
import net.sytador.common.searchresult.data.FilterSelectItemData

/**
 * Holds the selection as two sets of indices: lcPos/mcPos/scPos mark entries whose isCheck flags
 * may need clearing, and the nm* indices drive what initView displays.
 */
@SuppressLint("ParcelCreator")
@AndroidEntryPoint
class FilterCategoryFragment : Hilt_FilterCategoryFragment(), FilterCategoryInterface {

    private var filterData: FilterData? = null
    private var pagerAdapter: FilterPagerAdapter? = null
    private var activity: AppCompatActivity? = null
    private var categorys: CategorysList? = null
    private var relationInterface: FilterRelationInterface? = null
    /**
     * When true, positions and type are read from relationInterface in init and written back on
     * every change.
     */
    private var categoryMode: Boolean = false

    private var listAdapter: CategoryFilterAdapter? = null
    /**
     * Set when an "sc" entry is picked while categoryType is already "sc", so initView drops the
     * earlier "sc" breadcrumb before adding the new one.
     */
    private var scReselected: Boolean = false
    private var selectedPosition: Int = 0
    private var skipInitView: Boolean = false

    lateinit var binding: TitleHeaderBinding
    lateinit var mContext: Context

    /**
     * An empty string means the top level showing every "lc"; "lc" and "mc" mean that entry is
     * open; any other value is treated as "sc".
     */
    private var categoryType: String = ""
    private var lcPos: Int = -1
    private var mcPos: Int = -1
    private var scPos: Int = -1
    private var lastType: String = ""

    /**
     * These stay -1 for levels not on the displayed path; selectItem resets only these, leaving
     * lcPos/mcPos/scPos for later flag clearing.
     */
    private var nmLcPos: Int = -1
    private var nmMcPos: Int = -1
    private var nmScPos: Int = -1

    /**
     * Breadcrumb path: index 0 is the "all categories" item, followed by at most one lc, mc and sc
     * section, so its size is at most four.
     */
    private var selectedItems: MutableList<SectionItem> = ArrayList()
    private var currentSection: SectionItem = SectionItem()

    /**
     * The first initView rebuilds the whole breadcrumb from restored nm* positions; later calls
     * add only one section based on categoryType.
     */
    private var firstLoad: Boolean = true

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        // Shows the page number 1-based, so page index 2 displays "3".
        override fun onPageSelected(position: Int) {
            binding.headerTitle.text = (position + 1).toString()
        }
    }

    companion object Factory {
        /**
         * The keys used here must match the ones init reads back.
         */
        fun newInstance(filterData: FilterData, filterRelationInterface: FilterRelationInterface, isCategory: Boolean): FilterCategoryFragment {
            val bundle = Bundle()
            bundle.putSerializable("filterData", filterData)
            bundle.putParcelable("interface", filterRelationInterface)
            bundle.putBoolean("isCategory", isCategory)

            return FilterCategoryFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Must run after binding is inflated, because it takes the context and listView from it.
     */
    private fun init() {
        this.mContext = binding.root.context

        try {

            filterData = requireArguments().getSerializable("filterData") as FilterData?
            relationInterface = requireArguments().getParcelable("interface") as FilterRelationInterface?
            categoryMode = requireArguments().getBoolean("isCategory")

            // Restores both position sets so a reopened popup continues from the earlier
            // selection.
            if (categoryMode) {
                categoryType = relationInterface!!.cateType
                lcPos = relationInterface!!.cateLcPos
                mcPos = relationInterface!!.cateMcPos
                scPos = relationInterface!!.cateScPos

                nmLcPos = relationInterface!!.cateNmLcPos
                nmMcPos = relationInterface!!.cateNmMcPos
                nmScPos = relationInterface!!.cateNmScPos
            }

            if (categoryMode) {
                categorys = filterData!!.categorys
            }

            listAdapter = CategoryFilterAdapter(mContext, this)

            binding.listView.adapter = listAdapter

            // Seeds the breadcrumb with the top-level item before initView adds any deeper
            // sections.
            currentSection.title = mContext.getString(R.string.all_categories)

            selectedItems.add(currentSection)

            initView()
        } catch (e: Exception) {
            // Any failure, such as a null interface or null filter data hit by !!, is only logged,
            // leaving the view partly set up.
            ErrorLogger.logException(e)
        }
    }

    override fun isCategorySelected(): Boolean {
        return categoryMode
    }

    override fun onCategoryClick(type: String, position: Int) {
        selectItem(type, position)
    }

    /**
     * Turns a tapped slot on the current pager page into an index at the level named by type,
     * updates the positions and rebuilds the view.
     */
    override fun onCategoryDetailSelected(type: String, code: String, position: Int) {
        if (type == "sc" && categoryType == type) { //LC에서 MC 변경 시 본 조건이 만족하지 않음 (LC,MC,SC) 3단계일때만 사용
            scReselected = true
        } else {
            scReselected = false
        }

        // Without category data nothing else changes, although scReselected has already been
        // updated.
        if (categorys == null) return

        // 6 categories per page
        selectedPosition = (binding.viewPager.currentItem * 6) + position

        // selectedPosition combines page and slot: second page (index 1), slot 3 gives 1*6+3 = 9.
        categoryType = type
        lastType = type

        if (categoryMode) {
            relationInterface!!.setCateType(categoryType)
        }

        // Unchecks the previously chosen "sc" entry, but only when a full three-level path was
        // set.
        if (lcPos != -1 && mcPos != -1 && scPos != -1) {
            categorys!!.lc[lcPos].subCategory[mcPos].subCategory[scPos].isCheck = false
        }

        // Picking an "lc" starts a new path, so the deeper levels of both position sets go back to
        // -1.
        if (categoryType == "lc") {
            lcPos = selectedPosition
            mcPos = -1
            scPos = -1

            nmLcPos = lcPos
            nmMcPos = -1
            nmScPos = -1
            if (categoryMode) {
                relationInterface!!.setCateLcPos(lcPos)
                relationInterface!!.setCateMcPos(mcPos)
                relationInterface!!.setCateScPos(scPos)

                relationInterface!!.setCateNmLcPos(nmLcPos)
                relationInterface!!.setCateNmMcPos(nmMcPos)
                relationInterface!!.setCateNmScPos(nmScPos)
            }
        } else if (categoryType == "mc") {
            mcPos = selectedPosition
            scPos = -1

            nmMcPos = mcPos
            nmScPos = -1
            // Moving down to an "mc" unchecks its parent "lc".
            categorys!!.lc[lcPos].isCheck = false
            if (categoryMode) {
                relationInterface!!.setCateMcPos(mcPos)
                relationInterface!!.setCateScPos(scPos)

                relationInterface!!.setCateNmMcPos(nmMcPos)
                relationInterface!!.setCateNmScPos(nmScPos)
            }
        } else {
            // Picking an "sc" copies the whole path into the nm* set so initView can show the sc's
            // siblings.
            scPos = selectedPosition

            nmLcPos = lcPos
            nmMcPos = mcPos
            nmScPos = scPos
            // Unchecks the parent "mc" of the chosen "sc".
            categorys!!.lc[lcPos].subCategory[mcPos].isCheck = false
            if (categoryMode) {
                relationInterface!!.setCateScPos(scPos)

                relationInterface!!.setCateNmScPos(nmScPos)
            }
        }

        initView()
    }

    override fun getCategoryType(): String {
        return categoryType
    }

    /**
     * Pushes a breadcrumb section for the current level, selects the list whose entries the pager
     * shows, then rebuilds the pager from scratch in chunks of six.
     */
    fun initView() {

        currentSection = SectionItem()

        var list: ArrayList<CategorysListData>

        if (categorys == null) {
            return
        }

        // On a first load with a saved path, every stored level is pushed in order, and list ends
        // at the deepest opened level.
        if (firstLoad && nmLcPos != -1) {
            list = categorys!!.lc[nmLcPos].subCategory

            currentSection.title = categorys!!.lc[nmLcPos].name
            currentSection.value = categorys!!.lc[nmLcPos].code
            selectedItems.add(currentSection)

            if (nmMcPos != -1) {
                currentSection = SectionItem()
                list = categorys!!.lc[nmLcPos].subCategory[nmMcPos].subCategory

                currentSection.title = categorys!!.lc[nmLcPos].subCategory[nmMcPos].name
                currentSection.value = categorys!!.lc[nmLcPos].subCategory[nmMcPos].code
                selectedItems.add(currentSection)
            }

            // With an "sc" selected, list stays at the mc's children, so the pager shows that sc
            // together with its siblings.
            if (nmScPos != -1) {
                currentSection = SectionItem()
                list = categorys!!.lc[nmLcPos].subCategory[nmMcPos].subCategory

                currentSection.title = categorys!!.lc[nmLcPos].subCategory[nmMcPos].subCategory[nmScPos].name
                currentSection.value = categorys!!.lc[nmLcPos].subCategory[nmMcPos].subCategory[nmScPos].code
                selectedItems.add(currentSection)
            }

            listAdapter!!.summitList(selectedItems)
        } else {
            if (scReselected) { //이미 선택된 SC를 다시 눌렀다.
                selectedItems.removeAt(selectedItems.size - 1) //이전에 추가된 SC를 제거
            }


            // Returning to the top replaces the breadcrumb with a fresh one holding only the "all
            // categories" item.
            if (categoryType == "") {
                list = categorys!!.lc

                selectedItems = ArrayList()
                currentSection.title = mContext.getString(R.string.all_categories)

                selectedItems.add(currentSection)
            } else if (categoryType == "lc") {
                list = categorys!!.lc[nmLcPos].subCategory
                currentSection.title = categorys!!.lc[nmLcPos].name
                currentSection.value = categorys!!.lc[nmLcPos].code

                selectedItems.add(currentSection)
            } else if (categoryType == "mc") {
                list = categorys!!.lc[nmLcPos].subCategory[nmMcPos].subCategory
                currentSection.title = categorys!!.lc[nmLcPos].subCategory[nmMcPos].name
                currentSection.value = categorys!!.lc[nmLcPos].subCategory[nmMcPos].code

                selectedItems.add(currentSection)
            } else {
                // For "sc", list stays the mc's children, as in the first-load branch.
                list = categorys!!.lc[nmLcPos].subCategory[nmMcPos].subCategory
                currentSection.title = categorys!!.lc[nmLcPos].subCategory[nmMcPos].subCategory[nmScPos].name
                currentSection.value = categorys!!.lc[nmLcPos].subCategory[nmMcPos].subCategory[nmScPos].code

                selectedItems.add(currentSection)
            }

            listAdapter!!.summitList(selectedItems)
        }

        // Each CategorysList in list3 becomes one pager page, with its up-to-six entries stored in
        // its lc field.
        var list2 = CategorysList()
        val list3 = ArrayList<CategorysList>()

        var dataList = ArrayList<CategorysListData>()

        // A single entry becomes one page; resetting dataList keeps the trailing check from adding
        // it a second time.
        if (list.size == 1) {
            dataList.add(list[0])
            list2.lc = dataList
            //새로 추가하기
            list3.add(list2)

            list2 = CategorysList()
            dataList = ArrayList()
        } else {
            // Each sixth entry closes a page: 14 entries give pages of 6, 6 and 2, while 12 give
            // exactly 2 and leave dataList empty.
            for (i in 1..list.size) {
                if (i % 6 != 0) {
                    dataList.add(list[i - 1])
                } else {
                    dataList.add(list[i - 1])
                    list2.lc = dataList
                    //새로 추가하기
                    list3.add(list2)

                    list2 = CategorysList()
                    dataList = ArrayList()
                }
            }
        }

        // Adds the last partial page; an empty list leaves list3 empty and the page count shows
        // "0".
        if (dataList.size > 0) {
            list2.lc = dataList
            //새로 추가하기
            list3.add(list2)
        }

        // A new adapter is built on each call, so the pager always starts again at page 0.
        pagerAdapter = FilterPagerAdapter(mContext, fragmentManager, list3, relationInterface, this, categoryMode)
        binding.viewPager.adapter = pagerAdapter

        binding.headerTitle.text = "1"
        binding.actionText.text = list3.size.toString()

        // Removing before adding keeps repeated initView calls from registering the listener more
        // than once.
        binding.viewPager.removeOnPageChangeListener(pageChangeListener)
        binding.viewPager.addOnPageChangeListener(pageChangeListener)

        // Called whether or not category mode is on, so relationInterface must be non-null here.
        relationInterface!!.resetFilter()
        firstLoad = false
    }

    /**
     * Cuts the breadcrumb back to the tapped entry and makes its level current.
     */
    fun selectItem(type: String, position: Int) {
        var data: FilterSelectItemData

        scReselected = false

        if (categorys == null) return

        data = FilterSelectItemData()
        data.name = selectedItems[position].title
        if (categoryMode) {
            data.id = "category"
        }
        data.code = selectedItems[position].value

        if (type == "") {
            data.isSelect = false
        } else {
            data.isSelect = true
        }

        // The distance from the end tells how deep the cut goes: with [all, lc, mc, sc] and
        // position 0 the distance is 4, so all three levels are unchecked.
        if (selectedItems.size - position == 4) {
            categorys!!.lc[lcPos].isCheck = false

            if (mcPos != -1) {
                categorys!!.lc[lcPos].subCategory[mcPos].isCheck = false
            }

            if (scPos != -1) {
                categorys!!.lc[lcPos].subCategory[mcPos].subCategory[scPos].isCheck = false
            }
        } else if (selectedItems.size - position == 3) {
            categorys!!.lc[lcPos].isCheck = false

            if (mcPos != -1) {
                categorys!!.lc[lcPos].subCategory[mcPos].isCheck = false
            }

            if (scPos != -1) {
                categorys!!.lc[lcPos].subCategory[mcPos].subCategory[scPos].isCheck = false
            }
        } else if (selectedItems.size - position == 2) {
            // At distance 2, tapping an "lc" unchecks only the "sc", while tapping the top item
            // unchecks both "mc" and "sc".
            if ("lc" == type) {
                if (scPos != -1) categorys!!.lc[lcPos].subCategory[mcPos].subCategory[scPos].isCheck =
                    false
            } else if ("" == type) {
                if (mcPos != -1) categorys!!.lc[lcPos].subCategory[mcPos].isCheck = false
                if (scPos != -1) categorys!!.lc[lcPos].subCategory[mcPos].subCategory[scPos].isCheck =
                    false
            }
        }

        // Only the levels below the tapped one lose their nm* position; the tapped level keeps its
        // own.
        when (type) {
            "" ->
            {
                nmLcPos = -1
                nmMcPos = -1
                nmScPos = -1
                if (categoryMode) {
                    relationInterface!!.setCateNmLcPos(nmLcPos)
                    relationInterface!!.setCateNmMcPos(nmMcPos)
                    relationInterface!!.setCateNmScPos(nmScPos)
                }
            }
            "lc" ->
            {
                nmMcPos = -1
                nmScPos = -1
                if (categoryMode) {
                    relationInterface!!.setCateNmMcPos(nmMcPos)
                    relationInterface!!.setCateNmScPos(nmScPos)
                }
            }
            "mc" ->
            {
                nmScPos = -1
                if (categoryMode) {
                    relationInterface!!.setCateNmScPos(nmScPos)
                }

            }
            else -> {
            }
        }
        categoryType = type
        if (categoryMode) {
            relationInterface!!.setCateType(categoryType)
        }
        // Removes the tapped item and everything after it: with four items and position 1, indices
        // 3, 2 and 1 go and only [all] remains.
        var i = selectedItems.size
        while (-1 < i) {
            if (i == position) {
                break
            }
            selectedItems.removeAt(i - 1)
            i--
        }

        // initView then adds the tapped level's section back, for example giving [all, lc] again
        // after tapping the lc.
        if (!skipInitView) {
            initView()
        }
    }

    /**
     * Keeps the host only when it is an AppCompatActivity; otherwise the field stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AppCompatActivity) {
            activity = context
        }
    }

    /**
     * The binding has to be assigned before init runs, since init reads its views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TitleHeaderBinding.inflate(inflater, container, false)

        init()
        return binding.root
    }

    /**
     * Returns 0 to Parcelable, declaring no file descriptors in the contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

}
