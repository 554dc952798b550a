package app.functions;

import q6.e;

public interface Function7 extends e {

    /**
     * Takes seven untyped arguments and returns an untyped result.
     */
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7);
}
