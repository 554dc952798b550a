/*
 * Hilt_CategoryPopupFragment casts its component to this type to fill a CategoryPopupFragment
 * once.
 */
package net.sytador.common.searchresult;

public interface CategoryPopupFragmentInjector {
  void injectCategoryPopupFragment(CategoryPopupFragment categoryPopupFragment);
}
