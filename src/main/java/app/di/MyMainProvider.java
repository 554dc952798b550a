/*
 * Builds MyMainResources from a Context, such as the one ContextProvider supplies, through the
 * module's provideMyMainStore.
 */
package app.di;

import android.content.Context;

import net.sytador.common.mymain.MyMainResources;

public abstract class MyMainProvider implements dagger.internal.Factory {
    public static MyMainResources provideMyMain(
            AppModule module,
            Context context) {
        return (MyMainResources) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideMyMainStore(context));
    }
}
