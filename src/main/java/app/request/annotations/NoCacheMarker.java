/*
 * Marker annotation without members whose presence reflection can read at run time.
 */
package app.request.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NoCacheMarker {
}
