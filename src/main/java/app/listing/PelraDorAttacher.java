package app.listing;

import net.sytador.common.shopping.move.shop.PelraDorFragment;

/**
 * Receives a PelraDorFragment to attach; nothing is returned to the caller.
 */
public interface PelraDorAttacher {
    void attachFragment(PelraDorFragment fragment);
}
