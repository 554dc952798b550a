/*
 * Runtime-visible annotation with a required String value and an encoded flag that defaults to
 * false.
 */
package app.request.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FieldName {
    String value();

    boolean encoded() default false;
}
