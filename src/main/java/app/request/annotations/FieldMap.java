/*
 * Runtime-visible annotation whose only member, encoded, defaults to false.
 */
package app.request.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FieldMap {
    boolean encoded() default false;
}
