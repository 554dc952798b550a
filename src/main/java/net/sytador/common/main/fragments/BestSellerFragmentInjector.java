/*
 * Lets a dependency component inject the fields of a BestSellerFragment.
 */
package net.sytador.common.main.fragments;

public interface BestSellerFragmentInjector {
  void injectBestSellerFragment(BestSellerFragment fragment);
}
