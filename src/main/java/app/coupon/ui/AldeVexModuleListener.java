package app.coupon.ui;

import net.sytador.common.shopping.move.aldevex.MoveAldeVexModuleFragment;

public interface AldeVexModuleListener {
    /**
     * Callback that receives the MoveAldeVexModuleFragment instance as its only argument.
     */
    void onModuleFragmentReady(MoveAldeVexModuleFragment fragment);
}
