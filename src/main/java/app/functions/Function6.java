package app.functions;

import q6.e;

public interface Function6 extends e {

    /**
     * Takes six untyped arguments and returns an untyped result.
     */
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6);
}
