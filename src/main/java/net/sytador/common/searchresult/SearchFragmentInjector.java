/*
 * Component contract that fills a SearchFragment's injected members in one call.
 */
package net.sytador.common.searchresult;

public interface SearchFragmentInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
