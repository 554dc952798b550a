/*
 * Supplies a Glide Transition that never animates, plus a factory that hands out one shared
 * instance of it.
 */
package app.factory;

import com.bumptech.glide.request.transition.Transition;

public class NoOpHandler implements Transition {


    /**
     * Returning false tells Glide the transition did not set the resource, so the target shows it
     * directly.
     */
    @Override
    public boolean transition(Object param1, Transition.ViewAdapter param2) {
        return false;
    }

    private static final HandlerFactory factory = new NoOpFactory();
    static final NoOpHandler INSTANCE = new NoOpHandler();

    public static HandlerFactory getFactory() {
        return factory;
    }

    public static class NoOpFactory implements HandlerFactory {
        @Override
        public Transition create(com.bumptech.glide.load.DataSource resid, boolean severe) {
            // Both arguments are ignored, and every call returns the same INSTANCE.
            return INSTANCE;
        }
    }
}
