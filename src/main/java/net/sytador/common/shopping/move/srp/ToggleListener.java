/*
 * Single callback that receives the new toggle state, on or off.
 */
package net.sytador.common.shopping.move.srp;

public interface ToggleListener {
    void setToggled(boolean toggle);
}
