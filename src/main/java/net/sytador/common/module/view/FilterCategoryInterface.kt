/*
 * Parcelable category-filter contract that reports category type and selection state and receives
 * category and detail clicks.
 */
package net.sytador.common.module.view

import android.os.Parcelable

interface FilterCategoryInterface : Parcelable {
    fun getCategoryType(): String
    fun onCategoryDetailSelected(type: String, code: String, position: Int)
    fun onCategoryClick(type: String, position: Int)
    fun isCategorySelected(): Boolean
}
