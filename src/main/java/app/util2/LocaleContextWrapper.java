/*
 * Wraps a context whose locale combines the app's fixed language from FilterConstants.LANGUAGE
 * with the device's current country. If the stored preference differs from that language, the
 * language is saved to AppPreferences first.
 */
package app.util2;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import constants.FilterConstants;

import java.util.Locale;

import net.sytador.common.data.preference.AppPreferences;

public class LocaleContextWrapper extends ContextWrapper{

    public LocaleContextWrapper(Context context) {
        super(context);
    }

    public static ContextWrapper wrapWithLocale(Context context){
        String homeLang = FilterConstants.LANGUAGE;
        if(!homeLang.equals(AppPreferences.getInstance(context).getLanguageType()))
            AppPreferences.getInstance(context).setLanguageType(FilterConstants.LANGUAGE);

        String country = context.getResources().getConfiguration().locale.getCountry();
        Configuration config = context.getResources().getConfiguration();
        // An empty language leaves the context unchanged. Otherwise, language en with device
        // country US gives en_US, and the JVM default locale is replaced only when the current
        // default has no country.
        if (!homeLang.equals("")) {
            Locale loc = new Locale(homeLang, country);
            if(Locale.getDefault().getCountry() == null || Locale.getDefault().getCountry().isEmpty())
                Locale.setDefault(loc);
            config.setLocale(loc);
            context = context.createConfigurationContext(config);
        }
        return new LocaleContextWrapper(context);
    }

}
