/*
 * Lets a dependency component inject the fields of a BestSellerFragment2.
 */
package net.sytador.common.main.fragments;

public interface BestSellerFragment2Injector {
  void injectBestSellerFragment2(BestSellerFragment2 fragment);
}
