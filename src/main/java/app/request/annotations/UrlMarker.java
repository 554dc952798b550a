/*
 * Marker annotation without members, retained for reflection at run time.
 */
package app.request.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface UrlMarker {
}
