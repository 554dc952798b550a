/*
 * Stores a CompositeDisposable into a MainDealFragment2's compositeDisposable field for dependency
 * injection.
 */
package net.sytador.common.main.fragments;

import io.reactivex.disposables.CompositeDisposable;

import dagger.MembersInjector;

public abstract class MainDealFragment2FieldInjector implements MembersInjector {
  public static void injectPresenter(MainDealFragment2 instance, CompositeDisposable presenter) {
    instance.compositeDisposable = presenter;
  }
}
