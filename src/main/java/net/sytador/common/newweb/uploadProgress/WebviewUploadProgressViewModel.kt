/*
 * Keeps the newest upload progress state and publishes it through LiveData; synchronized methods
 * let callers on any thread update or cancel it.
 */
package net.sytador.common.newweb.uploadProgress

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class WebviewUploadProgressViewModel : ViewModel() {

    val progressLiveData = MutableLiveData<UploadProgressViewState>()

    /**
     * Kept because postValue applies the value later, so back-to-back calls build on the newest
     * state instead of one not yet delivered.
     */
    private var latestState: UploadProgressViewState? = null

    @Synchronized
    fun cancelUpload() {
        val state = (latestState ?: progressLiveData.value)?.copy(cancelled = true)
        latestState = state
        progressLiveData.postValue(state)
    }

    @Synchronized
    fun updateProgress(numComplete: Int, numToUpload: Int, sizeDownloaded: Float, sizeToDownload: Float) {
        // A -1 total means keep the previous totals and change only the count and bytes; with no
        // earlier state this gives null, which the fragment's observer ignores.
        val state = if (numToUpload == -1 || sizeToDownload == -1f) {
            (latestState ?: progressLiveData.value)?.copy(numComplete = numComplete, sizeDownloaded = sizeDownloaded)
        } else {
            UploadProgressViewState(numToUpload, numComplete, sizeToDownload, sizeDownloaded)
        }
        latestState = state
        progressLiveData.postValue(state)
    }
}
