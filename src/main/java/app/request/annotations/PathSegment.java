/*
 * Runtime-visible annotation holding one String value, empty when omitted.
 */
package app.request.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PathSegment {
    String value() default "";
}
