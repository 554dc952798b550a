/*
 * Stores a CompositeDisposable into a MainDealFragment's presenter field for dependency injection.
 */
package net.sytador.common.main.fragments;

import io.reactivex.disposables.CompositeDisposable;

import dagger.MembersInjector;

public abstract class MainDealFragmentFieldInjector implements MembersInjector {
  public static void injectPresenter(MainDealFragment instance, CompositeDisposable presenter) {
    instance.presenter = presenter;
  }
}
