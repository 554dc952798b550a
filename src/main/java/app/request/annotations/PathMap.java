/*
 * Runtime-visible annotation with a single encoded flag that defaults to false.
 */
package app.request.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PathMap {
    boolean encoded() default false;
}
