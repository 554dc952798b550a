/*
 * Declares an empty abstract base type with no members.
 */
package net.sytador.common.main;

public abstract class MainBase {
}
