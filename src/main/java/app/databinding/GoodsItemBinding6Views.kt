package app.databinding

import android.widget.TextView

/*
 * The name ShareDialog gives the description line of its share sheet (layout_share_list, bound as
 * GoodsItemBinding6). The binding holds that layout's texts under generic names; the description
 * is taken to be its first text, titleText.
 */
val GoodsItemBinding6.tvDescription1: TextView get() = titleText
