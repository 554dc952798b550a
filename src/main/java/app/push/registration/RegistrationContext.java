package app.push.registration;

import net.sytador.common.data.preference.AppPreferences;
import net.sytador.common.data.preference.DebugPreferences;

/**
 * What one push-id registration carries to its result: the preferences the outcome is written to and
 * the id that was sent.
 */
public record RegistrationContext(DebugPreferences debugPreferences, AppPreferences appPreferences,
                                  String registrationId) {
}
