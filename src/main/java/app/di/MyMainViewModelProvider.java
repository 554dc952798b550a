package app.di;

import android.content.Context;

import net.sytador.common.mymain.RetainedComponentHolder;
import net.sytador.qlibrary.contents.ContentsManager2;

public abstract class MyMainViewModelProvider implements dagger.internal.Factory {
    /**
     * Takes a Context, the Gson from GsonProvider and a ContentsManager2; the module receives them
     * in that order.
     */
    public static RetainedComponentHolder provideMyMainViewModel(
            MyMainModule2 module,
            Context applicationContext,
            com.google.gson.Gson gson,
            ContentsManager2 m) {
        return (RetainedComponentHolder) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideMyMainRepository(applicationContext, gson, m));
    }
}
