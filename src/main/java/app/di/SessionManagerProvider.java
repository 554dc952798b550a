/*
 * Returns the module's provideAppHelper result as a SessionManager. If the module returns null, it
 * throws NullPointerException.
 */
package app.di;

import session.SessionManager;

public abstract class SessionManagerProvider implements dagger.internal.Factory {

    public static SessionManager provideSessionManager(AppModule module) {
        return (SessionManager) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAppHelper());
  }
}
