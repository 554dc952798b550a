/*
 * Success callback that turns each Contents into DeveloperContentsInfo, pairing it with the server
 * version the manager reports for its name. It then passes the built list to the block.
 */
package net.sytador.qlibrary.contents

import net.sytador.common.data.models.contents.Contents
import net.sytador.qlibrary.contents.data.model.DeveloperContentsInfo
import net.sytador.qlibrary.contents.data.model.mapToDeveloperContentsInfo

class ContentsManager2GetContentsVersionInfo2(private val block: (List<DeveloperContentsInfo>) -> Unit, private val manager: ContentsManager2) : (List<Contents>) -> Unit {

  override fun invoke(tmpContents: List<Contents>) {
    // An empty list never calls the block, whereas the error callback passes an empty list.
    if (tmpContents.isNotEmpty()) {
      var newContentsList = ArrayList<DeveloperContentsInfo>(tmpContents.size)
      for (item in tmpContents) {
        val updatedVersion = manager.getServerVersion(item.contentsName)
        newContentsList.add(item.mapToDeveloperContentsInfo(updatedVersion))
      }
      block(newContentsList)
    }
  }
}
