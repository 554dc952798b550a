package app.coupon.ui;

import net.sytador.common.shopping.move.aldevex.MoveAldeVexFragment;

public interface AldeVexFragmentListener {
    /**
     * Callback that receives the MoveAldeVexFragment instance as its only argument.
     */
    void onPromotionFragmentReady(MoveAldeVexFragment fragment);
}
