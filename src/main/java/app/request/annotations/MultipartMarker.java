/*
 * Marker annotation with no members, retained at run time for reflective lookup.
 */
package app.request.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface MultipartMarker {
}
