/*
 * Singleton no-argument callback whose invocation has no effect.
 */
package net.sytador.qlibrary.contents

object ContentsManager2ClearContentsNSyncTime2 : () -> Unit {

  override fun invoke() {

  }
}
