package app.di;

import session.SessionManager;

public abstract class SessionManagerProvider implements A5.d_2 {

    /**
     * Returns the result of AppModule.provideAppHelper(), typed as SessionManager.
     */
    public static SessionManager provideSessionManager(AppModule module) {
        return (SessionManager) A5.c_2.c(module.provideAppHelper());
  }
}
