/*
 * Declares an abstract class with no fields or methods, holding no state or behavior.
 */
package net.sytador.common.newweb;

public abstract class EmptyBaseComponent {
}
