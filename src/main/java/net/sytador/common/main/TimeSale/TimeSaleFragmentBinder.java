package net.sytador.common.main.TimeSale;

import app.disposable.TimerSource;
import dagger.MembersInjector;

public abstract class TimeSaleFragmentBinder implements MembersInjector {

  /**
   * Sets the TimerSource that setupList hands to TimeSaleTimer.
   */
  public static void bindViewModel(TimeSaleFragment target, TimerSource input) {
    target.adapterModel = input;
  }
}
