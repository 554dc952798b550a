/*
 * Exposes the Application as a plain Context through the module's provideContext. MyMainProvider
 * takes a Context of that type.
 */
package app.di;

import android.app.Application;
import android.content.Context;

public abstract class ContextProvider implements dagger.internal.Factory {
    public static Context provideContext(
            AppModule module,
            Application applicationContext) {
        return (Context) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideContext(applicationContext));
    }
}
