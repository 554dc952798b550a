package app.databinding

import android.widget.TextView

/*
 * The name ErrorHolderStyle gives the description line above its detail text. The binding holds
 * the layout's texts under generic names; the description is taken to be its first text, labelText.
 */
val TextGridBinding.tvDescription1: TextView get() = labelText
