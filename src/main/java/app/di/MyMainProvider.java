package app.di;

import android.content.Context;

import net.sytador.common.mymain.MyMainResources;

public abstract class MyMainProvider implements A5.d_2 {
    /**
     * Takes a Context, such as the one from ContextProvider, not an Application.
     */
    public static MyMainResources provideMyMain(
            AppModule module,
            Context context) {
        return (MyMainResources) A5.c_2.c(module.provideMyMainStore(context));
    }
}
