package net.sytador.common.shopping.move.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.isActive
import net.sytador.common.move.data.models.MoveHomeContentsResponse
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.ContentsManager2
import net.sytador.qlibrary.contents.OnContentsManagerListener

/**
 * Reads one screen's contents (contentsName) through the application's [ContentsManager2] for an
 * owner that is not injected: the main banner file and the main coupon file, each parsed as a
 * [MoveHomeContentsResponse]. A listener is answered only while the owner is not cleared; with no
 * manager yet it is answered at once with no data, so a caller waiting on it never hangs.
 */
class ContentsManager(private val contentsName: String, private val owner: ViewModel) {

    fun getMoveHomeContentsData(listener: OnContentsManagerListener) = load(BANNER_FILE, listener)

    fun getMoveHomeCouponData(listener: OnContentsManagerListener) = load(COUPON_FILE, listener)

    private fun load(fileName: String, listener: OnContentsManagerListener) {
        val manager = ContentsManager2.current
        if (manager == null) {
            listener.onContentsLoaded(ContentsLoadData(contentsFileName = fileName, contentsName = contentsName), null)
            return
        }
        manager.getContents(contentsName, fileName, "D", MoveHomeContentsResponse::class.java, object : OnContentsManagerListener {
            override fun onContentsLoaded(loadedData: ContentsLoadData, data: Any?) {
                if (owner.viewModelScope.isActive) {
                    listener.onContentsLoaded(loadedData, data)
                }
            }
        })
    }

    private companion object {
        const val BANNER_FILE = "Contents.json"
        const val COUPON_FILE = "Contents_Coupon.json"
    }
}
