/*
 * Abstract class with no members, usable only as a type.
 */
package net.sytador.common.views;

public abstract class EmptyBase {}
