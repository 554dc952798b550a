package net.sytador.common.main.TimeSale;

import app.disposable.TimerSource;
import app.injection.FieldInjector;

public abstract class TimeSaleFragmentBinder implements FieldInjector {

  /**
   * Sets the TimerSource that setupList hands to TimeSaleTimer.
   */
  public static void bindViewModel(TimeSaleFragment target, TimerSource input) {
    target.adapterModel = input;
  }
}
