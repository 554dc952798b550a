/*
 * Runtime-visible annotation holding a required array of Strings as its value.
 */
package app.request.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface HeadersList {
    String[] value();
}
