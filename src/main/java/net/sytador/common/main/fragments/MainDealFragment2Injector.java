/*
 * Lets a dependency component inject the fields of a MainDealFragment2.
 */
package net.sytador.common.main.fragments;

public interface MainDealFragment2Injector {
  void injectMainDealFragment2(MainDealFragment2 fragment);
}
