/*
 * Static setter that writes the view-model creator function into
 * CategoryFragment.categoryVMCreator during member injection. A null argument is stored as given.
 */
package net.sytador.common.searchresult;

import kotlin.jvm.functions.Function1;

import dagger.MembersInjector;

public abstract class CategoryFieldInjector implements MembersInjector {
  public static void injectCategoryCallback(CategoryFragment instance,
      Function1 categoryVMCreator) {
    instance.categoryVMCreator = categoryVMCreator;
  }
}
