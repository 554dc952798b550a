/*
 * Runtime-visible annotation with a String value that defaults to empty.
 */
package app.request.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RequestPath {
    String value() default "";
}
