/*
 * Hilt_BaseFragment casts its component to this type and calls injectFragment once, on attach.
 */
package net.sytador.common.searchresult;

public interface BaseFragmentInjector {
  void injectFragment(BaseFragment baseFragment);
}
