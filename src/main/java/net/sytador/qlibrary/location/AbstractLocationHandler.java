package net.sytador.qlibrary.location;

/**
 * Declares no members; extending it adds no behaviour or state.
 */
public abstract class AbstractLocationHandler {
}
