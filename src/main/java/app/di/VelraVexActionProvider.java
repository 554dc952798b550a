package app.di;

import kotlin.jvm.functions.Function1;

import net.sytador.common.main.velravex.VelraVexViewModel;

public abstract class VelraVexActionProvider implements A5.d_2 {
    /**
     * Returns a raw Function1 built from the factory; callers must cast its result themselves.
     */
    public static Function1 provideVelraVexAction(ViewModelHelperModule module, VelraVexViewModel.Factory factoryProvider) {
        return (Function1) A5.c_2.c(module.velraVexVMCreator(factoryProvider));
    }
}
