package app.di;

import android.app.Application;
import android.content.Context;

public abstract class ContextProvider implements A5.d_2 {
    /**
     * Returns AppModule's Context for the application; MyMainProvider takes this as input.
     */
    public static Context provideContext(
            AppModule module,
            Application applicationContext) {
        return (Context) A5.c_2.c(module.provideContext(applicationContext));
    }
}
