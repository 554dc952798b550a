/*
 * Singleton (Boolean, String) callback that ignores both the success flag and result.
 */
package net.sytador.qlibrary.contents

object ContentsManager2ProcessGetContents1 : (Boolean, String) -> Unit {

  override fun invoke(succeeded: Boolean, result: String) {
  }
}
