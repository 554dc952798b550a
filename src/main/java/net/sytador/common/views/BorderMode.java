package net.sytador.common.views;

/**
 * Border mode with three constants; the lookup is built once.
 */
public enum BorderMode {
    BORDER,
    NONE,
    INIT;

    private static final u6.a_2 LOOKUP = u6.b_2.a(values());

}
