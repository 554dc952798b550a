/*
 * Singleton factory whose every invocation returns a new, empty CompositeDisposable.
 */
package net.sytador.qlibrary.contents

import io.reactivex.disposables.CompositeDisposable

object ContentsManager2CompositeDisposable2 : () -> CompositeDisposable {

  override fun invoke(): CompositeDisposable {
    return CompositeDisposable()
  }
}
