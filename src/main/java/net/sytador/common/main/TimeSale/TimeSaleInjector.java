/*
 * Declares the member-injection call that Hilt_TimeSaleFragment.inject makes with its fragment.
 */
package net.sytador.common.main.TimeSale;

public interface TimeSaleInjector {
  void inject(TimeSaleFragment fragment);
}
