/*
 * Declares an empty abstract base class with no fields or methods.
 */
package net.sytador.common.views.option;

public abstract class OptionBase {
}
