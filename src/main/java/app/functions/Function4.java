package app.functions;

import q6.e;

public interface Function4 extends e {
    /**
     * Takes four untyped arguments and returns an untyped result.
     */
    Object invoke(Object p1, Object p2, Object p3, Object p4);
}
