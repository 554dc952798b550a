/*
 * Lets a dependency component inject the fields of a PromotionFragment.
 */
package net.sytador.common.main.fragments;

public interface PromotionFragmentInjector {
  void injectPromotionFragment(PromotionFragment fragment);
}
