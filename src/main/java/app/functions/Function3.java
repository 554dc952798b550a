/*
 * Kotlin function type whose invoke takes three Object arguments, returning Object.
 */
package app.functions;

import kotlin.Function;

public interface Function3 extends Function {
    Object invoke(Object p1, Object p2, Object p3);
}
