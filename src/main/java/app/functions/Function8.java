package app.functions;

import q6.e;

public interface Function8 extends e {

    /**
     * Takes eight untyped arguments and returns an untyped result.
     */
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8);
}
