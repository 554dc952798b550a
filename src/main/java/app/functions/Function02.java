package app.functions;

import kotlin.Function;

/**
 * It adds no members of its own; everything comes from Function.
 */
public interface Function02 extends Function {}
