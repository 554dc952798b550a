/*
 * Lets a dependency component inject the fields of a MainDealFragment.
 */
package net.sytador.common.main.fragments;

public interface MainDealFragmentInjector {
  void injectMainDealFragment(MainDealFragment fragment);
}
