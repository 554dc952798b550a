package app.listing;

import analytics2.AnalyticsLogger;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.shopping.move.shop.PelraDorFragment;
import dagger.MembersInjector;

// Field injection helpers for PelraDorFragment.
public abstract class PelraDorBinder implements MembersInjector {
    /**
     * Writes straight into the fragment's field, so it must run before the fragment first reads
     * clickViewModel.
     */
    public static void bindViewModel(PelraDorFragment fragment, ClickViewModel viewModel) {
        fragment.clickViewModel = viewModel;
    }

    /**
     * Sets only the fragment's analyticsManager field; nothing else changes.
     */
    public static void bindPresenter(PelraDorFragment fragment, AnalyticsLogger logger) {
        fragment.analyticsManager = logger;
    }
}
