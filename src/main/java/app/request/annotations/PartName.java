/*
 * Runtime-visible annotation with an optional String value that defaults to empty.
 */
package app.request.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PartName {
    String value() default "";
}
