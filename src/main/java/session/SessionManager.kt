package session

/**
 * The app-wide helper that the object graph hands out (AppModule.provideAppHelper, typed as
 * SessionManager by SessionManagerProvider). No caller reads members from it.
 */
open class SessionManager
