package net.sytador.common.searchresult;

import kotlin.jvm.functions.Function1;

import p5.a_2;

public abstract class CategoryFieldInjector implements a_2 {
  public static void injectCategoryCallback(CategoryFragment instance,
      Function1 categoryVMCreator) {
    // Overwrites any creator already set. A null argument is stored without a check.
    instance.categoryVMCreator = categoryVMCreator;
  }
}
