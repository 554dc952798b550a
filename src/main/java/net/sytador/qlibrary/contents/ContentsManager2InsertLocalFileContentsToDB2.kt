/*
 * Completion callback that logs the successful insert and passes true with the raw string it was
 * built with.
 */
package net.sytador.qlibrary.contents

import logging.Logger

class ContentsManager2InsertLocalFileContentsToDB2(private val callback: (Boolean, String) -> Unit, private val rawString: String) : () -> Unit {

  override fun invoke() {
    Logger.tag("contents").info("insertLocalFileContentsToDB was succeeded.")
    callback(true, rawString)
  }
}
