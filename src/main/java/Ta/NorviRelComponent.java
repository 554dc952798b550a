package Ta;

import net.sytador.common.shopping.move.pick.NorviRelFragment;

/**
 * The fragment component is cast to this to set the pick fragment's injected fields.
 */
public interface NorviRelComponent {
    void injectNorviRelFragment(NorviRelFragment fragment);
}
