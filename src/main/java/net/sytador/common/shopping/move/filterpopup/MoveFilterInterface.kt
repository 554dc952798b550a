/*
 * Callbacks that the move search popups use to read the current search info and view model and to
 * report a chosen id, a search result or a sort choice. Implementers inherit default Parcelable
 * members, so they only supply the search methods.
 */
package net.sytador.common.shopping.move.filterpopup

import android.os.Parcel
import android.os.Parcelable
import net.sytador.common.move.domain.models.srp.MoveSearchInfo
import net.sytador.common.shopping.move.srp.MoveSearchFilterViewModel

@Suppress("EmptyMethod")
interface MoveFilterInterface : Parcelable {
    fun getSearchInfoData(): MoveSearchInfo?
    fun getSearchViewModel(): MoveSearchFilterViewModel?
    fun indexOfType(type: String): Int
    fun setSelectedId(id: String)
    fun applySearchResult(selectPopupItemData: List<*>, searchInfo: MoveSearchInfo)
    /**
     * MoveSortPopupFragment calls this with the tapped row index and that row's title.
     */
    fun onSortSelected(selectPos: Int, selectTitle: String)
    override fun describeContents(): Int = 0

    @Suppress("UNUSED_PARAMETER")
    override fun writeToParcel(dest: Parcel, flags: Int){

    }
}
