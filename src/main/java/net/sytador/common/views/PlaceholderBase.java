/*
 * Declares an empty abstract base class with no members.
 */
package net.sytador.common.views;

public abstract class PlaceholderBase {

}
