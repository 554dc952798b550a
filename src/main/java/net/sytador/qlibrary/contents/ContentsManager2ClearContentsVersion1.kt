/*
 * Singleton error callback that receives a Throwable and ignores it.
 */
package net.sytador.qlibrary.contents

object ContentsManager2ClearContentsVersion1 : (Throwable) -> Unit {

  override fun invoke(throwable: Throwable) {
  }
}
