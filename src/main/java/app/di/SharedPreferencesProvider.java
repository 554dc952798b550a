package app.di;

import android.app.Application;
import android.content.SharedPreferences;

public abstract class SharedPreferencesProvider implements A5.d_2 {
    /**
     * Returns SharedPreferences built by AppModule from the application; a null module throws
     * NullPointerException.
     */
    public static SharedPreferences provideSharedPreferences(
            AppModule module,
            Application applicationContext) {
        return (SharedPreferences) A5.c_2.c(module.provideSharedPreferences(applicationContext));
    }
}
