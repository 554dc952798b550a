/*
 * Injects dependencies into MoveAldeVexBaseFragment by assigning its fields directly:
 * injectPresenter sets analyticsManager and injectViewModel sets clickViewModel.
 */
package app.coupon.ui;

import analytics2.AnalyticsLogger;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.shopping.move.aldevex.MoveAldeVexBaseFragment;

public abstract class AldeVexBinder implements dagger.MembersInjector {
    public static void injectPresenter(MoveAldeVexBaseFragment instance, AnalyticsLogger presenter) {
        instance.analyticsManager = presenter;
    }

    public static void injectViewModel(MoveAldeVexBaseFragment instance, ClickViewModel viewModel) {
        instance.clickViewModel = viewModel;
    }
}
