package net.sytador.common.newweb.uploadProgress

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class WebviewUploadProgressViewModel : ViewModel() {

    val progressLiveData = MutableLiveData<UploadProgressViewState>()

    fun cancelUpload() {
        // Before any state exists, this posts null.
        progressLiveData.postValue(progressLiveData.value?.copy(cancelled = true))
    }

    /**
     * A -1 in either total means "keep the previous totals": the current state is copied with the
     * new count and bytes. With no state yet, this posts null.
     */
    fun updateProgress(numComplete: Int, numToUpload: Int, sizeDownloaded: Float, sizeToDownload: Float) {
        val state = if (numToUpload == -1 || sizeToDownload == -1f) {
            progressLiveData.value?.copy(numComplete = numComplete, sizeDownloaded = sizeDownloaded)
        } else {
            UploadProgressViewState(numToUpload, numComplete, sizeToDownload, sizeDownloaded)
        }
        progressLiveData.postValue(state)
    }
}
