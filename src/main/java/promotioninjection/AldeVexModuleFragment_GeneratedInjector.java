package promotioninjection;

import net.sytador.common.shopping.move.aldevex.MoveAldeVexModuleFragment;

/**
 * The member injection that Hilt_MoveAldeVexModuleFragment asks of its generated component, once, before the fragment is used.
 */
public interface AldeVexModuleFragment_GeneratedInjector {

    void injectAldeVexModuleFragment(MoveAldeVexModuleFragment fragment);
}
