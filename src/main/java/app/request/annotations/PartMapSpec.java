/*
 * Runtime-visible annotation whose encoding member defaults to the string binary.
 */
package app.request.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PartMapSpec {
    String encoding() default "binary";
}
