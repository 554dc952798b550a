/*
 * Three border states, with their entries collected once in a static list.
 */
package net.sytador.common.views;

public enum BorderMode {
    BORDER,
    NONE,
    INIT;

    private static final kotlin.enums.EnumEntries LOOKUP = kotlin.enums.EnumEntriesKt.enumEntries(values());

}
