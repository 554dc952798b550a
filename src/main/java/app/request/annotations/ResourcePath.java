/*
 * Runtime-visible annotation carrying an optional String value, empty by default.
 */
package app.request.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ResourcePath {
    String value() default "";
}
