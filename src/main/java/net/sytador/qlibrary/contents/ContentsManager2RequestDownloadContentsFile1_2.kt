/*
 * Error handler for the contents request that starts a download through the manager using the
 * captured name, version, server address, directory and zip path.
 */
package net.sytador.qlibrary.contents

import io.reactivex.Single
import app.scheduler.MainSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class ContentsManager2RequestDownloadContentsFile1_2(private val apiName: String, private val manager: ContentsManager2, private val contentsName: String, private val updateVersion: String?, private val contentsServerAddress: String, private val contentDirPath: String, private val zipFilePath: String) : (Throwable?) -> Unit {

  override fun invoke(throwable: Throwable?) {
    // the error message is built but never logged
    StringBuilder().append("getContentsMock error - ").append(apiName)
    // The download runs on an I/O thread. The empty success and error lambdas discard its outcome,
    // so a failed download stays silent.
    val downloadFileJob = Single.fromCallable({ manager.callDownloadContents(contentsName, updateVersion, contentsServerAddress, contentDirPath, zipFilePath) })
        .subscribeOn(Schedulers.io())
        .observeOn(MainSchedulers.getScheduler())
        .subscribe({ }, { })
    downloadFileJob.addTo(manager.compositeDisposable)
  }
}
