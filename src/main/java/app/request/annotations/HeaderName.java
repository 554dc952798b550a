/*
 * Runtime-visible annotation with an optional String value, empty unless given.
 */
package app.request.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface HeaderName {
    String value() default "";
}
