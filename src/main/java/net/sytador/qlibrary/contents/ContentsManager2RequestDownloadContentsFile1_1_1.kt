/*
 * Error handler for the contents-data save that logs the failure message and unregisters the
 * callback held for this contents name.
 */
package net.sytador.qlibrary.contents

import logging.Logger

class ContentsManager2RequestDownloadContentsFile1_1_1(private val manager: ContentsManager2, private val contentsName: String) : (Throwable) -> Unit {

  override fun invoke(throwable: Throwable) {
    Logger.tag("contents").error("insertLocalFileContentsToDB was failed. ${throwable.message}")
    manager.unRegisterCallbackObj(contentsName)
  }
}
