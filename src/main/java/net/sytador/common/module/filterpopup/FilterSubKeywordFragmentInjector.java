/*
 * Contract for injecting dependencies into a FilterSubKeywordFragment instance.
 */
package net.sytador.common.module.filterpopup;

public interface FilterSubKeywordFragmentInjector {
  void inject(FilterSubKeywordFragment fragment);
}
