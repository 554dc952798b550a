package injectors;

import net.sytador.common.shopping.move.innerwear.MoveInnerWearFragment;

/**
 * The fragment component is cast to this to set the inner-wear fragment's injected fields.
 */
public interface MoveInnerWearFragmentInjector {
    void inject(MoveInnerWearFragment fragment);
}
