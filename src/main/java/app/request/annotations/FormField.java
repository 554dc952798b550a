/*
 * Runtime-visible annotation whose String value defaults to the empty string.
 */
package app.request.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FormField {
    String value() default "";
}
