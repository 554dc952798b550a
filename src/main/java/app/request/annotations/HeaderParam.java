/*
 * Runtime-visible annotation whose String value must be supplied at each use.
 */
package app.request.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface HeaderParam {
    String value();
}
