package app.functions;

import q6.e;

public interface Function3 extends e {
    /**
     * Takes three untyped arguments and returns an untyped result.
     */
    Object invoke(Object p1, Object p2, Object p3);
}
