/*
 * Gets SharedPreferences for the Application through the module's provideSharedPreferences. If
 * that object is null, checkNotNullFromProvides throws NullPointerException rather than passing it
 * on.
 */
package app.di;

import android.app.Application;
import android.content.SharedPreferences;

public abstract class SharedPreferencesProvider implements dagger.internal.Factory {
    public static SharedPreferences provideSharedPreferences(
            AppModule module,
            Application applicationContext) {
        return (SharedPreferences) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSharedPreferences(applicationContext));
    }
}
