package net.sytador.common.main.TimeSale;

import io.reactivex.disposables.CompositeDisposable;
import dagger.MembersInjector;

public abstract class TimeSaleFragmentBinder implements MembersInjector {

  /**
   * Sets the CompositeDisposable that setupList hands to TimeSaleTimer.
   */
  public static void bindViewModel(TimeSaleFragment target, CompositeDisposable input) {
    target.adapterModel = input;
  }
}
