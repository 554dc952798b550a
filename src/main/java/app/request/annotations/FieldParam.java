/*
 * Runtime-visible annotation holding a required String value plus an encoded flag, false by
 * default.
 */
package app.request.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FieldParam {
    String value();

    boolean encoded() default false;
}
