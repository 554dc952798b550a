/*
 * Drives the media detail screen. It reads items and selection state from DetailImageRepository
 * and pushes list, image, message and page-indicator updates to DetailView. Loading binds the list
 * and the default image before opening the pager at a position. Page changes and clicks refresh
 * the indicator for the item concerned.
 */
package detail

import com.sangcomz.fishbun.MediaData
import contract.DetailContract
import contract.DetailView
import fishbun.DetailImageRepository

class DetailPresenter(
    private val detailView: DetailView,
    private val detailImageRepository: DetailImageRepository,
) : DetailContract {

    /**
     * The selection guards run in a fixed order: limit, then video block, then duplicate. The
     * first one that fails shows its message and returns before the indicator update.
     */
    override fun onImageClick(position: Int) {
        val itemData = detailImageRepository.itemAt(position) ?: return
        if (detailImageRepository.isSelected(itemData)) {
            detailImageRepository.deselect(itemData)
        } else {
            if (detailImageRepository.isMaxLimitReached()) {
                detailView.showMessage(detailImageRepository.maxLimitMessage())
                return
            }
            if (detailImageRepository.isVideoBlocked(itemData)) {
                detailView.showMessage(detailImageRepository.videoBlockedMessage())
                return
            }
            if (detailImageRepository.isDuplicate(itemData)) {
                detailView.showMessage(detailImageRepository.duplicateMessage())
                return
            }
            detailImageRepository.select(itemData)
            // Filling the selection closes the view, but the indicator update below still runs.
            if (detailImageRepository.isFull()) detailView.close()
        }
        // 클릭된 항목 기준으로 indicator 갱신
        updatePageIndicator(itemData)
    }

    override fun onDetailLoaded(position: Int) {
        refreshDetailImages()
        showDefaultImage()
        openDetailAt(position)
    }

    override fun onPageChanged(position: Int) {
        detailImageRepository.itemAt(position)?.let { updatePageIndicator(it) }
    }

    private fun refreshDetailImages() {
        val list = detailImageRepository.detailImageList()
        detailView.bindDetailImageList(list)
        detailView.showDetailImages(list)
        detailView.notifyDataChanged()
    }

    private fun openDetailAt(position: Int) {
        val imageList = detailImageRepository.mediaList()
        if (imageList.isNotEmpty()) {
            // The indicator is updated before the pager is shown at position. An empty media list
            // shows the empty state instead.
            onPageChanged(position)
            detailView.showImagesAt(position, imageList)
        } else {
            detailView.showNoImages()
        }
    }

    private fun showDefaultImage() {
        detailView.displayDefaultImage(detailImageRepository.defaultImage())
    }

    private fun updatePageIndicator(data: MediaData) {
        // indexOf gives -1 for unselected items. Otherwise the indicator is 1-based, so index 0
        // shows "1".
        var index = detailImageRepository.indexOf(data)
        if (index == -1) {
            detailView.showUnselected()
        } else {
            // A found item with a count of 0 clears the indicator instead of numbering it.
            if (detailImageRepository.count() == 0) {
                detailView.clearPageIndicator()
            } else {
                detailView.setPageIndicator("${++index}")
            }
        }
    }
}
