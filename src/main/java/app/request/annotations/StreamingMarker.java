/*
 * Marker annotation with no members, kept in the class file and at run time.
 */
package app.request.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface StreamingMarker {
}
