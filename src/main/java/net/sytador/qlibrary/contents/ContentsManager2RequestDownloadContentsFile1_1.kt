/*
 * Handles a contents response by saving a ContentsData row with the contents name, data file name,
 * response version and current local time. The save runs on the I/O scheduler, and its result is
 * observed on the main scheduler. Failure goes to the first follow-up callback and completion to
 * the second.
 */
package net.sytador.qlibrary.contents

import network.ContentsResponse
import net.sytador.common.data.models.contents.ContentsData
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.text.SimpleDateFormat
import java.util.Locale

class ContentsManager2RequestDownloadContentsFile1_1(private val manager: ContentsManager2, private val contentsName: String, private val contentsDataFileName: String) : (ContentsResponse?) -> Unit {

  override fun invoke(response: ContentsResponse?) {
    // A null response saves nothing and fires neither follow-up callback.
    if (response != null) {
      val version = response.version
      val curTime = System.currentTimeMillis()
      val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
      val strCurTime = simpleDateFormat.format(curTime)
      val savingJob = manager.contentsRepository
          .saveContentsData(ContentsData(contentsName, contentsDataFileName, version, strCurTime))
          .subscribeOn(manager.schedulerProvider.getIoScheduler())
          .observeOn(manager.schedulerProvider.getMainScheduler())
          .subscribeBy(ContentsManager2RequestDownloadContentsFile1_1_1(manager, contentsName), ContentsManager2RequestDownloadContentsFile1_1_2(manager, contentsName, contentsDataFileName))
      // The subscription is disposed together with the manager's other jobs whenever that
      // composite is cleared.
      savingJob.addTo(manager.compositeDisposable)
    }
  }
}
