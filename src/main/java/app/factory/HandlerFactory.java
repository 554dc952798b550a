package app.factory;

/**
 * Creates handlers. Implementations may return a shared instance, as NoOpFactory does.
 */
public interface HandlerFactory {
    Handler create(com.bumptech.glide.load.DataSource resid, boolean severe);
}
