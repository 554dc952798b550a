package app.video.list;

import net.sytador.common.shopping.move.video.MoveVideoFragment;

/**
 * The member injection that Hilt_MoveVideoFragment asks of its generated component, once, before the fragment is used.
 */
public interface MoveVideoFragmentComponent {

    void injectVideoFragment(MoveVideoFragment fragment);
}
