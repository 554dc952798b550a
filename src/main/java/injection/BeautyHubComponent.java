package injection;

import net.sytador.common.main.velravex.VelraVexFragment;

/**
 * Hilt_VelraVexFragment.inject() casts its component to this type and calls it once.
 */
public interface BeautyHubComponent {
    void inject(VelraVexFragment fragment);
}
