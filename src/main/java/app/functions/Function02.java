package app.functions;

import q6.e;

/**
 * It adds no members of its own; everything comes from e.
 */
public interface Function02 extends e {}
