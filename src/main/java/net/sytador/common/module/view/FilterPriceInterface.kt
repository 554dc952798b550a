/*
 * Parcelable callback notified when the selected price position changes.
 */
package net.sytador.common.module.view

import android.os.Parcelable

interface FilterPriceInterface : Parcelable {
    fun onPricePositionChanged(position: Int)
}
