package promotioninjection;

import net.sytador.common.shopping.move.aldevex.MoveAldeVexFragment;

/**
 * The member injection that Hilt_MoveAldeVexFragment asks of its generated component, once, before the fragment is used.
 */
public interface AldeVexFragment_GeneratedInjector {

    void injectAldeVexFragment(MoveAldeVexFragment fragment);
}
