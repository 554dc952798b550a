/*
 * Empty abstract base class that declares no members of its own.
 */
package net.sytador.common.newweb;

public abstract class WebviewBaseAdapter {
}
