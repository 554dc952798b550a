package app.io;

/**
 * Base of the app's components (BaseComponent); nothing is called on it.
 */
public abstract class AbstractComponent {
}
