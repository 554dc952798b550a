/*
 * Binds MainViewModel as a ViewModel through BindsModule and supplies a true key flag through
 * KeyModule; neither class can be instantiated.
 */
package net.sytador.common.main.viewmodel;

import androidx.lifecycle.ViewModel;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MainViewModel mainViewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return Boolean.valueOf(true);
    }
  }
}
