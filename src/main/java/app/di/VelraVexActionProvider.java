/*
 * Turns a VelraVexViewModel.Factory into a raw kotlin Function1 through the module's
 * velraVexVMCreator. It follows the same pattern as the other view-model action providers here.
 */
package app.di;

import kotlin.jvm.functions.Function1;

import net.sytador.common.main.velravex.VelraVexViewModel;

public abstract class VelraVexActionProvider implements dagger.internal.Factory {
    public static Function1 provideVelraVexAction(ViewModelHelperModule module, VelraVexViewModel.Factory factoryProvider) {
        return (Function1) dagger.internal.Preconditions.checkNotNullFromProvides(module.velraVexVMCreator(factoryProvider));
    }
}
