package injection;

import net.sytador.common.main.velravex.Qoo10OnlyFragment;

/**
 * Hilt_Qoo10OnlyFragment.inject() casts its component to this type and calls it once.
 */
public interface Qoo10OnlyComponent {
    void inject(Qoo10OnlyFragment fragment);
}
