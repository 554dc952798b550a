package app.factory;

/**
 * Creates handlers. Implementations may return a shared instance, as NoOpFactory does.
 */
public interface HandlerFactory {
    Handler create(O.a_2 resid, boolean severe);
}
