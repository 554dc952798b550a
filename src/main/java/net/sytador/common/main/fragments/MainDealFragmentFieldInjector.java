package net.sytador.common.main.fragments;

import disposal.DisposalSet;

import injection.FieldInjector;

public abstract class MainDealFragmentFieldInjector implements FieldInjector {
  /**
   * Writes straight to presenter, which is why that field is package-private in MainDealFragment.
   */
  public static void injectPresenter(MainDealFragment instance, DisposalSet presenter) {
    instance.presenter = presenter;
  }
}
