/*
 * Static setter that stores the given Function1 in the module activity's searchWelteNorVMCreator
 * field.
 */
package net.sytador.common.shopping.weltenor.presentation.views;

import kotlin.jvm.functions.Function1;

public abstract class WelteNorModuleActivityBinder implements dagger.MembersInjector {
  public static void setCallback(WelteNorModuleActivity instance, Function1 searchWelteNorVMCreator) {
    instance.searchWelteNorVMCreator = searchWelteNorVMCreator;
  }
}
