/*
 * Runtime-visible annotation with an optional value, empty by default, and an encoding that
 * defaults to binary.
 */
package app.request.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PartSpec {
    String value() default "";
    String encoding() default "binary";
}
