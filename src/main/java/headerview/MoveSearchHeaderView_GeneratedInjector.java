package headerview;

import net.sytador.common.shopping.move.srp.view.MoveSearchHeaderView;

/**
 * The member injection that Hilt_MoveSearchHeaderView asks of its generated component, once, before the view is used.
 */
public interface MoveSearchHeaderView_GeneratedInjector {

    void injectView(MoveSearchHeaderView view);
}
