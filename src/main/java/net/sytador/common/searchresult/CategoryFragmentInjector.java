/*
 * Hilt_CategoryFragment casts its component to this type to fill a CategoryFragment once.
 */
package net.sytador.common.searchresult;

public interface CategoryFragmentInjector {
  void injectCategoryFragment(CategoryFragment categoryFragment);
}
