/*
 * Adapts a FishBunDataSource to the DetailImageRepository interface, forwarding most calls
 * unchanged and deriving the selection checks from the source's data. Positional lookups read
 * getMediaList, while selection membership, order and fullness read getSelectedItems, so the two
 * lists are not interchangeable here.
 */
package fishbun

import com.sangcomz.fishbun.MediaData
import datasource.FishBunDataSource
import picker.ImageAdapter

class FishBunMediaSource(private val dataSource: FishBunDataSource) : DetailImageRepository {
    override fun addMedia(mediaData: MediaData) {
        dataSource.addMedia(mediaData)
    }

    override fun getImagePath(): String {
        return dataSource.getImagePath()
    }

    override fun getLimitMessage(): String {
        return dataSource.getLimitMessage()
    }

    override fun getAlertMessage(): String {
        return dataSource.getAlertMessage()
    }

    override fun getPickerConfig(): ImageAdapter {
        return dataSource.getPickerConfig()
    }

    override fun getSelectedMedia(): List<MediaData> {
        return dataSource.getMediaList()
    }

    override fun removeMedia(mediaData: MediaData) {
        dataSource.removeMedia(mediaData)
    }

    /**
     * Returns true when the media's b() value is absent from the source's mime type list.
     */
    override fun isNotSelected(mediaData: MediaData): Boolean {
        return !dataSource.getMimeTypes().contains(mediaData.b())
    }

    /**
     * A null c() counts as 0, and the integer division truncates: with c() 2,500,000, unit
     * 1,000,000 and max 2, the result 2 is not over the limit.
     */
    override fun isSizeExceeded(mediaData: MediaData): Boolean {
        return ((mediaData.c() ?: 0L) / dataSource.getSizeUnit()) > dataSource.getMaxSize()
    }

    override fun getMaxCount(): Int {
        return dataSource.getMaxCount()
    }

    override fun isSelectionComplete(): Boolean {
        return dataSource.isMultiSelect() && isSelectionFull()
    }

    override fun getMediaAt(index: Int): MediaData? {
        return dataSource.getMediaList().getOrNull(index)
    }

    override fun indexOfMedia(mediaData: MediaData): Int {
        return dataSource.getSelectedItems().indexOf(mediaData)
    }

    /**
     * This is exact equality, so a selected list longer than the max count reports false.
     */
    override fun isSelectionFull(): Boolean {
        return dataSource.getMaxCount() == dataSource.getSelectedItems().size
    }

    override fun getSettings(): DetailImageList {
        return dataSource.getDetailList()
    }

    override fun isSelected(mediaData: MediaData): Boolean {
        return dataSource.getSelectedItems().contains(mediaData)
    }
}
