/*
 * Shows one colour choice as either a circle-cropped remote image or a solid swatch drawn into the
 * row's GradientDrawable, with a selection overlay on top. bind stores the colour model, filter id
 * and position that toggleSelection needs later, so bind must run before a tap. A tap on either
 * the swatch or the image flips the model's isSelect in place, updates the overlay at once and
 * reports the change through MoveFilterPopupInterface.
 */
package app.move.filter2

import com.bumptech.glide.load.resource.bitmap.CircleCrop
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FrameOverlayBinding as ColorItemBinding
import com.bumptech.glide.request.RequestOptions
import net.sytador.common.R
import net.sytador.common.move.domain.models.filterpopup.MoveFilterSelectItemData
import net.sytador.common.move.domain.models.srp.MoveFilterColorDataVO
import net.sytador.common.shopping.move.filterpopup.MoveFilterPopupInterface
import app.util2.AppUtils
import app.util2.ImageLoader
import app.util2.ImageRequestData

class ColorViewHolder private constructor(
    private val binding: ColorItemBinding,
    private val popupInterface: MoveFilterPopupInterface?
) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        fun create(parent: ViewGroup,
                   mfpi: MoveFilterPopupInterface?): ColorViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = ColorItemBinding.inflate(layoutInflater, parent, false)
            return ColorViewHolder(binding, mfpi)
        }
    }

    private val context = binding.root.context
    private var requestOptionsValue: RequestOptions? = null
    private var selectedColor: MoveFilterColorDataVO? = null

    private var position = -1
    private var colorId = ""
    private var label = ""

    /**
     * Built on first use and then reused for every later load by this holder. The same drawable
     * covers the placeholder, error and missing-URL cases.
     */
    private val requestOptions: RequestOptions?
        get() {
            if (requestOptionsValue == null) {
                requestOptionsValue = RequestOptions()
                    .placeholder(R.drawable.temp_image)
                    .error(R.drawable.temp_image)
                    .fallback(R.drawable.temp_image)
                    .transform(CircleCrop())
            }

            return requestOptionsValue
        }

    init {
        binding.bottomView.setOnClickListener {
            onColorClick(it)
        }

        binding.rightIcon.setOnClickListener {
            onImageClick(it)
        }
    }

    private fun onImageClick(v: View) {
        toggleSelection()
    }

    private fun onColorClick(v: View) {
        toggleSelection()
    }

    fun setAnalyticsLabel(label: String, itemHeight: Int) {
        val param = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
    }

    fun bind(item: MoveFilterColorDataVO, colorId: String, position: Int) {
        this.selectedColor = item
        this.colorId = colorId
        this.position = position

        // A non-empty imageUrl shows the image view and hides the swatch; otherwise the reverse
        // happens, so a recycled holder never shows both.
        if (!item.imageUrl.isNullOrEmpty()) {
            binding.rightIcon.visibility = View.VISIBLE
            binding.bottomView.visibility = View.GONE

            if (item.hexColor == "#00FF0000") {
                // Night mode uses a local reset icon instead of the remote image
                if (binding.root.context.resources.configuration.uiMode
                    and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                    binding.rightIcon.setImageResource(R.drawable.ic_filter_color_reset)
                } else {
                    ImageLoader.loadImage(ImageRequestData(binding.rightIcon, item.imageUrl, itemView.context, requestOptions))
                }
            } else {
                ImageLoader.loadImage(ImageRequestData(binding.rightIcon, item.imageUrl, itemView.context, requestOptions))
            }
        } else {
            binding.rightIcon.visibility = View.GONE
            binding.bottomView.visibility = View.VISIBLE

            // mutate gives this view its own drawable state, so the stroke and colour set below do
            // not leak into other views that share the same background resource. The cast throws
            // if the background is not a GradientDrawable.
            val bgShape = binding.bottomView.background.mutate() as GradientDrawable

            // White swatches get a border so they stay visible
            if (item.hexColor!!.lowercase() == "#ffffff") {
                bgShape.setStroke(
                    AppUtils.dpToPxContext(itemView.context, 1f),
                    itemView.context.resources.getColor(R.color.c_dddddd))
            } else {
                // A 0dp stroke removes any border a recycled holder may still carry from an
                // earlier white swatch. The lowercase call above makes "#FFFFFF" match too.
                bgShape.setStroke(
                    AppUtils.dpToPxContext(itemView.context, 0f),
                    itemView.context.resources.getColor(R.color.c_dddddd))
            }

            // hexColor must be a colour string that Color.parseColor accepts, or this throws.
            bgShape.setColor(Color.parseColor(item.hexColor))
        }

        // Both states are set explicitly because holders are reused across items.
        if (item.isSelect) {
            binding.topView.visibility = View.VISIBLE
            binding.leftIcon.visibility = View.VISIBLE
        } else {
            binding.topView.visibility = View.GONE
            binding.leftIcon.visibility = View.GONE
        }
    }

    fun toggleSelection() {
        val selectData = MoveFilterSelectItemData()

        // Flipping isSelect on the model itself lets a later bind redraw the same state.
        if (selectedColor?.isSelect == true) {
            selectedColor?.isSelect = false
            selectData.isSelect = false
            binding.topView.visibility = View.GONE
            binding.leftIcon.visibility = View.GONE
        } else {
            selectedColor?.isSelect = true
            selectData.isSelect = true
            binding.topView.visibility = View.VISIBLE
            binding.leftIcon.visibility = View.VISIBLE
        }

        selectData.id = colorId
        selectData.code = selectedColor?.hexColor
        // selectPos uses the holder's current adapterPosition, while clearHeader below gets the
        // position stored at bind time.
        selectData.selectPos = adapterPosition

        // Throws if the holder was created with a null popup interface.
        popupInterface!!.selectItem(selectData)
        popupInterface.clearHeader(position)
    }
}
