/*
 * Contract for injecting dependencies into a FilterSortFragment instance.
 */
package net.sytador.common.module.filterpopup;

public interface FilterSortFragmentInjector {
  void inject(FilterSortFragment fragment);
}
