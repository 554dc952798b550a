/*
 * Error callback that drops the Throwable and gives the wrapped block an empty list of
 * DeveloperContentsInfo instead.
 */
package net.sytador.qlibrary.contents

import net.sytador.qlibrary.contents.data.model.DeveloperContentsInfo

class ContentsManager2GetContentsVersionInfo1(private val block: (List<DeveloperContentsInfo>) -> Unit) : (Throwable) -> Unit {

  override fun invoke(throwable: Throwable) {

    block(emptyList<DeveloperContentsInfo>())
  }
}
