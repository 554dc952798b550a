package app.di;

import android.content.Context;

import net.sytador.common.mymain.RetainedComponentHolder;
import net.sytador.qlibrary.contents.ContentsManager2;

public abstract class MyMainViewModelProvider implements A5.d_2 {
    /**
     * Takes a Context, the d_2 from GsonProvider and a ContentsManager2; the module receives them
     * in that order.
     */
    public static RetainedComponentHolder provideMyMainViewModel(
            MyMainModule2 module,
            Context applicationContext,
            com.google.gson.d_2 gson,
            ContentsManager2 m) {
        return (RetainedComponentHolder) A5.c_2.c(module.provideMyMainRepository(applicationContext, gson, m));
    }
}
