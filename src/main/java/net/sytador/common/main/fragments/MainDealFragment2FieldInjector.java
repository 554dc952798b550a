package net.sytador.common.main.fragments;

import disposal.DisposalSet;

import injection.FieldInjector;

public abstract class MainDealFragment2FieldInjector implements FieldInjector {
  /**
   * Writes straight to compositeDisposable, so that field must stay visible within this package.
   */
  public static void injectPresenter(MainDealFragment2 instance, DisposalSet presenter) {
    instance.compositeDisposable = presenter;
  }
}
