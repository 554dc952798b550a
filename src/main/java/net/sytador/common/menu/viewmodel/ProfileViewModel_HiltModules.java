/*
 * Pairs an abstract binding that exposes ProfileViewModel as a ViewModel with a key module whose
 * provide method always returns true.
 */
package net.sytador.common.menu.viewmodel;

import androidx.lifecycle.ViewModel;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ProfileViewModel vm);
  }

  public final static class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
