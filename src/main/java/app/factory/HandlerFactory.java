/*
 * Declares a factory that builds a Glide Transition from a data source and a boolean flag.
 */
package app.factory;

import com.bumptech.glide.request.transition.Transition;

public interface HandlerFactory {
    Transition create(com.bumptech.glide.load.DataSource resid, boolean severe);
}
