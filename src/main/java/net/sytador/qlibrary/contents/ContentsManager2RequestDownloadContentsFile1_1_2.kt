/*
 * Completion handler for the contents-data save that sets the stored Contents row to the server
 * version, then fires and unregisters this name's callback.
 */
package net.sytador.qlibrary.contents

import logging.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.sytador.common.data.models.contents.Contents

class ContentsManager2RequestDownloadContentsFile1_1_2(private val manager: ContentsManager2, private val contentsName: String, private val contentsDataFileName: String) : () -> Unit {

  override fun invoke() {
    Logger.tag("contents").info("insertLocalFileContentsToDB was succeeded.")

    val version = manager.getServerVersion(contentsName)
    val prevContents = manager.contentsRepository.getContents(contentsName)
    // Only the version changes, and the name, url and zip file name are copied from the existing
    // row. A missing row is recorded in Crashlytics instead.
    if (prevContents != null) {
      try {
        val updateContents = Contents(prevContents.contentsName, version, prevContents.url, prevContents.zipfileName)
        manager.contentsRepository.saveContents(updateContents)
      } catch (e: Exception) {
        // a failed version update is ignored
      }
    } else {
      FirebaseCrashlytics.getInstance().recordException(Exception("getContents: no row for $contentsName/$contentsDataFileName"))
    }

    // This runs even when the row is missing or its update threw, and firing precedes
    // unregistering.
    manager.fireCallback(contentsName, contentsDataFileName)
    manager.unRegisterCallbackObj(contentsName)
  }
}
