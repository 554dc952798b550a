/*
 * Shows a full-width, focusable popup that lays the given section items out in a five-column grid.
 * The popup closes on an outside tap, on a tap on the count text, or when the view model's section
 * data emits. All setup runs once from init: the card layout is inflated as content, the section
 * observer is registered on the hosting FragmentActivity, padding is chosen from the display
 * width, and the adapter receives the item list.
 */
package net.sytador.common.module.view

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.context.findActivity
import app.databinding.RecyclerTextBinding3
import app.module.adapter.ModuleAdapter
import app.util2.AppUtils
import logging.Logger as AppLogger
import net.sytador.common.R
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.module.viewmodel.ModuleViewModel

internal class ItemGridPopup(context: Context,
    private val viewModel: ModuleViewModel,
    private val items: List<SectionItem>)  : PopupWindow(context) {
    private lateinit var binding : RecyclerTextBinding3
    private lateinit var layoutManager : GridLayoutManager
    private lateinit var adapter : ModuleAdapter

    init {

        setUpView(context)
    }

    private fun setUpView(context: Context) {

        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.WRAP_CONTENT

        isFocusable = true
        // Background should be set, otherwise popup cannot be dismissed.
        setBackgroundDrawable(BitmapDrawable())
        isOutsideTouchable = true

        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.material_card,
            null,
            false
        )
        // Inflated with no parent, so the layout's own root view becomes the popup content.
        contentView = binding.root

        try {
            // sectionLiveData 의 변화 감지
            if (context.findActivity() is FragmentActivity) viewModel.sectionLiveData.observe((context.findActivity() as FragmentActivity)) {
                // Every emission closes the popup; the observer follows the activity's lifecycle,
                // not the popup's.
                dismiss()
            }
        } catch (e : Exception) {
            // An exception here is only logged, so the popup is still built, just without the
            // auto-dismiss.
            AppLogger.d(e)
        }

        val display = (context.findActivity() as FragmentActivity).windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)

        // Screens at least 360dp wide get 11dp side padding and narrower ones 2dp; bottom padding
        // is 14dp in both cases.
        if (size.x >= AppUtils.dpToPxContext(context, 360f)) {
            binding.list.setPadding(
                AppUtils.dpToPxContext(context, 11f),
                0,
                AppUtils.dpToPxContext(context, 11f),
                AppUtils.dpToPxContext(context, 14f)
            )
        } else {
            binding.list.setPadding(
                AppUtils.dpToPxContext(context, 2f),
                0,
                AppUtils.dpToPxContext(context, 2f),
                AppUtils.dpToPxContext(context, 14f)
            )
        }

        // Five columns, so twelve items fill two full rows and two cells of a third.
        layoutManager = GridLayoutManager(context, 5)
        binding.list.layoutManager = layoutManager

        adapter = ModuleAdapter(context, viewModel, true)
        binding.list.adapter = adapter
        // The list is submitted once here and is not refreshed afterwards.
        adapter.summitList(items)

        binding.countText.setOnClickListener { v -> dismiss() }
    }
}
