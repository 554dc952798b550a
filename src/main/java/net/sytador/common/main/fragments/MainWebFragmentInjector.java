/*
 * Lets a dependency component inject the fields of a MainWebFragment.
 */
package net.sytador.common.main.fragments;

public interface MainWebFragmentInjector {
  void injectMainWebFragment(MainWebFragment fragment);
}
